package com.hp.tpd.share;

import com.hp.tpd.share.collections.BaseCollection;

import java.net.URI;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * The base of the services' resources: their answers and the URLs of their routes.
 */
public abstract class ServerResource {

    public Response okResponse(Object entity) {
        return Response.ok(entity).build();
    }

    public Response buildResponse(BaseCollection<?> collection, UriInfo uriInfo) {
        return Response.ok(collection).build();
    }

    public Response movedResponse(String url) {
        return Response.status(Response.Status.MOVED_PERMANENTLY).location(URI.create(url)).build();
    }

    /**
     * The URL of the route of method to on the resource class, its parameters filled in order.
     */
    public String getRedirectString(UriInfo uriInfo, Class<?> resourceClass, String from, String to, Object... params) {
        return uriInfo.getBaseUriBuilder().path(resourceClass).path(resourceClass, to).build(params).toString();
    }
}
