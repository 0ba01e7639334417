package com.hp.tpd.share.representations;

import javax.ws.rs.core.UriInfo;

/**
 * One object's view, with the URL it was asked at.
 */
public class ObjectViewRepresentation<T> {
    private final T object;
    private final String uri;

    public ObjectViewRepresentation(T object, UriInfo uriInfo) {
        this.object = object;
        this.uri = uriInfo.getRequestUri().toString();
    }

    public T getObject() {
        return object;
    }

    public String getUri() {
        return uri;
    }
}
