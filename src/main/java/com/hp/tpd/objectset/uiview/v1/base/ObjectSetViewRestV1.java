/*
 * Serves read-only JSON endpoints that list, fetch and check the names of object sets on storage
 * systems. Subclasses supply the logic module for each API version, a wrapper factory, the class
 * used to build redirect paths and the names for self links. Each endpoint reads the caller's
 * capacity unit from user preferences and fetches sets through the logic module. It then wraps
 * each set, filters the collection with a ChrpFilter built from the request URI and decorates
 * members with hypermedia links. A lookup by UID alone answers with a redirect to the per-system
 * path.
 */
package com.hp.tpd.objectset.uiview.v1.base;

import com.google.common.base.Preconditions;
import com.hp.tpd.foundation.intercomm.ListCommunicator;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.web.HypermediaUtil;
import com.hp.tpd.objectset.uiview.logic.base.ObjectSetViewLogic;
import com.hp.tpd.objectset.uiview.v1.model.ObjectSetViewV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.chrp.collections.ChrpFilter;
import com.hp.tpd.share.collections.FilterableCollection;
import com.hp.tpd.share.collections.FilterableViewCollection;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.representations.ObjectViewRepresentation;
import com.hp.tpd.share.resteasy.filters.ClientSessionDataStore;
import com.hp.tpd.share.web.annotations.RegisterLinkRelation;
import com.hp.tpd.share.web.model.base.BaseHypermedia;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.BaseValueGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.objset.TPDObjectSetType;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.StringUtils;

/**
 * S is the wrapper type that newWrapper returns, and T is the device type carried by each
 * ObjectSetViewV1.
 */
public abstract class ObjectSetViewRestV1<S extends ObjectSetViewV1, T extends DeviceGet> extends ServerResource {

    /**
     * Passed as the preference name to UserPreferences.getUserCapacityUnit.
     */
    private String capacityUnitPreferenceName;
    /**
     * Passed to UserPreferences.getUserCapacityUnit as the fallback unit.
     */
    private CapacityUnit capacityUnitDefaultValue;
    /**
     * Element class given to every FilterableViewCollection built here; it is passed through a raw
     * Class cast.
     */
    protected Class<?> objectSetClass;

    public ObjectSetViewRestV1(String capacityUnitPreferenceName, CapacityUnit capacityUnitDefaultValue, Class<?> clazz) {
        this.capacityUnitPreferenceName = capacityUnitPreferenceName;
        this.capacityUnitDefaultValue = capacityUnitDefaultValue;
        objectSetClass = clazz;
    }

    /**
     * Resolved from the X-API-Version header on each request, so a single resource can serve
     * several logic implementations.
     */
    protected abstract ObjectSetViewLogic getLogicModule(final String apiVersion) throws BaseException;

    /**
     * Applied to every set before it goes into a collection or a single-object representation.
     */
    protected abstract S newWrapper(ObjectSetViewV1 objectset);

    /**
     * Resource class handed to getRedirectString, which targets its "getSingle" method.
     */
    protected abstract Class<?> getSelfRefClass();

    /**
     * Plugin name for the self link that getSystemAllCollection puts on each set.
     */
    protected abstract String getLinkPluginName();

    /**
     * Service name for that same self link.
     */
    protected abstract String getLinkServiceName();

    /**
     * Ignores sessionToken and uses only the URI info with the configured name and default;
     * subclasses may override this to use the session.
     */
    protected CapacityUnit getCapacityUnit(final String sessionToken, final UriInfo uriInfo) throws BaseException {
        return UserPreferences.getUserCapacityUnit(uriInfo, capacityUnitPreferenceName, capacityUnitDefaultValue);
    }

    @Path("/sets")
    @GET
    @Produces("application/json;charset=UTF-8")
    @RegisterLinkRelation("allviewsetsforsystems")
    public Response getAll(@HeaderParam("X-API-Version") final String apiVersion,
            @HeaderParam("Authorization") final String sessionToken,
            @QueryParam("listUID") final String listUID, @Context final UriInfo uriInfo) throws BaseException {
        // Any listUID filtering and ChrpFilter filtering are done inside getAllCollection, so the
        // links added below go on the filtered result.
        FilterableViewCollection<ObjectSetViewV1<T>> collection = getAllCollection(apiVersion, sessionToken, uriInfo, listUID);
        Response resp = buildResponse(collection, uriInfo);
        // The entity is cast to BaseHypermedia so that collection-level links can be attached to
        // it after buildResponse.
        BaseHypermedia sets = (BaseHypermedia) resp.getEntity();

        // The create link is added only when the session may perform HOST_SET_CREATE on this base
        // URI.
        if (SessionCommunicator.isOperationAuthorized(uriInfo.getBaseUri(), sessionToken,
                TPDOperation.HOST_SET_CREATE)) {
            HypermediaUtil.addLinkRelationWithMethod("set", "objectset", "objectsetservice",
                    "createset", "POST", "", uriInfo, sets);
        }

        // The delete link is gated the same way on HOST_SET_REMOVE.
        if (SessionCommunicator.isOperationAuthorized(uriInfo.getBaseUri(), sessionToken,
                TPDOperation.HOST_SET_REMOVE)) {
            HypermediaUtil.addLinkRelationWithMethod("set", "objectset", "objectsetservice",
                    "deleteset", "DELETE", "", uriInfo, sets);
        }
        return resp;
    }

    /**
     * Self is first set to the request URI, and the system parent link is added in every case. The
     * type-specific links and the create, delete and update links are skipped when the session
     * data's noExtraFields flag is set.
     */
    protected void addLinks(final ObjectSetViewV1<T> wrapper, final UriInfo uriInfo) throws BaseException {
        wrapper.updateLink("self", uriInfo.getRequestUri().toString());
        if (!ClientSessionDataStore.INSTANCE.getSessionData().getNoExtraFields()) {
            // Set types other than HOST and VOLUME get no provisioning links, only the create,
            // delete and update set links.
            TPDObjectSetType setType = WrapperUtil.getObjectSetType(wrapper.getType());
            if (setType == TPDObjectSetType.HOST) {
                HypermediaUtil.addLinkRelation("provisioning", "hostviewservice",
                        "hostsbyset", "", uriInfo, wrapper, wrapper.getSystemWWN(), wrapper.getUID());
            } else if (setType == TPDObjectSetType.VOLUME) {
                HypermediaUtil.addLinkRelation("provisioning", "volumeviewservice",
                        "volumesbyset", "", uriInfo, wrapper, wrapper.getSystemWWN(), wrapper.getUID());
                HypermediaUtil.addLinkRelationWithMethod("provisioning", "volumesetservice",
                        "createconsistencygroupvcopy", "POST", uriInfo, wrapper);
                HypermediaUtil.addLinkRelation("provisioning",
                        "volumesetviewservice",
                        "dialogdatacreateconsistencygroupvcopy", uriInfo,
                        wrapper);
            }

            HypermediaUtil.addLinkRelationWithMethod("set", "objectset",
                    "objectsetservice", "createset", "POST", "", uriInfo, wrapper);

            HypermediaUtil.addLinkRelationWithMethod("set", "objectset",
                    "objectsetservice", "deleteset", "DELETE", "", uriInfo, wrapper);

            // Unlike create and delete, update is addressed to this particular set by system WWN
            // and UID.
            HypermediaUtil.addLinkRelationWithMethod("set", "objectset",
                    "objectsetservice", "updateset", "PUT", "", uriInfo, wrapper, wrapper.getSystemWWN(),
                    wrapper.getUID());
        }

        HypermediaUtil.addParent("system", "systemviewservice", "system", "", uriInfo,
                wrapper, wrapper.getSystemWWN());
    }

    protected FilterableViewCollection<ObjectSetViewV1<T>> getAllCollection(final String apiVersion,
            final String sessionToken, final UriInfo uriInfo, final String listUID) throws BaseException {
        CapacityUnit capacityUnit = getCapacityUnit(sessionToken, uriInfo);
        // Covers all systems, because no system WWN is passed.
        List<ObjectSetViewV1<T>> sets = getLogicModule(apiVersion).getObjectSets(uriInfo.getBaseUri(), sessionToken, capacityUnit);
        List<ObjectSetViewV1<T>> wrappers = new ArrayList<ObjectSetViewV1<T>>();
        for (ObjectSetViewV1<T> set : sets) {
            final S wrapper = newWrapper(set);
            wrappers.add(wrapper);
        }

        // When a list UID is given, ListCommunicator.getList receives the wrappers and its result
        // replaces them.
        if (listUID != null) {
            wrappers = ListCommunicator.getList(uriInfo.getRequestUri(), listUID, wrappers);
        }
        FilterableViewCollection<ObjectSetViewV1<T>> collection = new FilterableViewCollection<ObjectSetViewV1<T>>(wrappers,
                (Class) objectSetClass).filter(new ChrpFilter(uriInfo));
        // Links are added only to members that survived filtering.
        for (ObjectSetViewV1<T> set : collection.getMembers()) {
            String altPath = getRedirectString(uriInfo, getSelfRefClass(), "getAll", "getSingle", set.getSystemWWN(), set.getUID())
                    .toString();
            // Order matters here: addLinks sets self to the request URI, and the next line
            // overwrites it with the per-system getSingle path. Swapping the two lines would leave
            // each member's self link pointing at the /sets listing.
            addLinks(set, uriInfo);
            set.updateLink("self", altPath);
        }
        return collection;
    }

    @Path("/sets/{ObjectSetUID}")
    @GET
    @Produces("application/json;charset=UTF-8")
    public Response getObjectSetByUID(@HeaderParam("X-API-Version") final String apiVersion,
            @HeaderParam("Authorization") final String sessionToken,
            @PathParam("ObjectSetUID") final String objectSetUID, @Context final UriInfo uriInfo) throws BaseException {
        CapacityUnit capacityUnit = getCapacityUnit(sessionToken, uriInfo);
        // The set is fetched only to learn its system WWN, which the redirect path needs.
        ObjectSetViewV1<T> set = getLogicModule(apiVersion)
                .getObjectSetWithUID(uriInfo.getBaseUri(), sessionToken, objectSetUID, capacityUnit);
        // Build Redirect Path
        String redirect = getRedirectString(uriInfo, getSelfRefClass(), "getObjectSetByUID", "getSingle", set.getSystemWWN(),
                objectSetUID);
        // The client is sent to /systems/{SystemWWN}/sets/{ObjectSetUID}, so getSingle serves the
        // actual content.
        return movedResponse(redirect);
    }

    @Path("/systems/{SystemWWN}/sets")
    @GET
    @Produces("application/json;charset=UTF-8")
    @RegisterLinkRelation("sets")
    public Response getSystemAll(@HeaderParam("X-API-Version") final String apiVersion,
            @HeaderParam("Authorization") final String sessionToken,
            @PathParam("SystemWWN") final String systemWWN, @Context final UriInfo uriInfo) throws BaseException {
        // A null domain name turns off domain filtering.
        FilterableCollection<ObjectSetViewV1<T>> collection = getSystemAllCollection(apiVersion, sessionToken, systemWWN, null,
                uriInfo);
        return buildResponse(collection, uriInfo);
    }

    protected FilterableCollection<ObjectSetViewV1<T>> getSystemAllCollection(final String apiVersion,
            final String sessionToken, final String systemWWN, final String domainName, final UriInfo uriInfo)
                    throws BaseException {

        // Permissions for this system and domain are checked before any sets are fetched, so an
        // unauthorized caller gets no data.
        SessionCommunicator.checkUserPermissions(uriInfo.getBaseUri(), sessionToken, systemWWN, domainName, null, null);
        CapacityUnit capacityUnit = getCapacityUnit(sessionToken, uriInfo);
        List<ObjectSetViewV1<T>> sets = getLogicModule(apiVersion).getObjectSetWrappers(uriInfo.getBaseUri(), sessionToken,
                systemWWN, capacityUnit);
        List<ObjectSetViewV1<T>> wrappers = new ArrayList<ObjectSetViewV1<T>>();
        for (ObjectSetViewV1<T> set : sets) {
            // Existing links are cleared and replaced by a self link built from the subclass's
            // plugin and service names; addLinks is not called on this path.
            set.clearLinks();
            HypermediaUtil.addLinkRelation("self", getLinkPluginName(), getLinkServiceName(), "set", "", uriInfo,
                    set, set.getSystemWWN(), set.getUID());

            // include sets matching domain only
            if (domainName != null) {
                // A set with no domain is compared as the sentinel string "DOMAIN_###_NONE". For
                // example, with domainName "D1" a domainless set yields the sentinel, which is not
                // equal to "D1", so it is skipped. It matches only if the caller passes that exact
                // sentinel.
                String objectDomain = set.getDomain() == null ? "DOMAIN_###_NONE" : set.getDomain();
                if (!objectDomain.equals(domainName)) {
                    continue;
                }
            }
            // The self link is added before the domain check, so skipped sets are still modified
            // but are not collected.
            final S wrapper = newWrapper(set);
            wrappers.add(wrapper);
        }

        // ChrpFilter runs after the domain filter, so it sees only sets from the requested domain.
        return new FilterableViewCollection<ObjectSetViewV1<T>>(wrappers, (Class) objectSetClass).filter(new ChrpFilter(uriInfo));
    }

    @Path("/systems/{SystemWWN}/sets/{ObjectSetUID}")
    @GET
    @Produces("application/json;charset=UTF-8")
    @RegisterLinkRelation("set")
    public Response getSingle(@HeaderParam("X-API-Version") final String apiVersion,
            @HeaderParam("Authorization") final String sessionToken,
            @PathParam("SystemWWN") final String systemWWN,
            @PathParam("ObjectSetUID") final String objectSetUID, @Context final UriInfo uriInfo) throws BaseException {
        CapacityUnit capacityUnit = getCapacityUnit(sessionToken, uriInfo);
        ObjectSetViewV1<T> set = getLogicModule(apiVersion).getObjectSetWrapper(uriInfo.getBaseUri(), sessionToken, systemWWN,
                objectSetUID, capacityUnit);
        // Links are added to the fetched set before it is wrapped, so the wrapper is built from an
        // already linked object.
        addLinks(set, uriInfo);
        final S wrapper = newWrapper(set);
        // Unlike the list endpoints, a single set is returned in an ObjectViewRepresentation with
        // no ChrpFilter.
        ObjectViewRepresentation<ObjectSetViewV1<T>> representation = new ObjectViewRepresentation<ObjectSetViewV1<T>>(wrapper,
                uriInfo);
        return okResponse(representation);
    }

    @Path("/systems/{SystemWWN}/checkexistingname")
    @GET
    @Produces("application/json;charset=UTF-8")
    @RegisterLinkRelation("validateobjectsetname")
    public Response getObjectSetNameValidation(@HeaderParam("X-API-Version") final String apiVersion,
            @HeaderParam("Authorization") final String sessionToken,
            @PathParam("SystemWWN") final String systemWWN, @QueryParam("name") @DefaultValue("") final String name,
            @QueryParam("domain") @DefaultValue("") final String domain, @QueryParam("type") final String type,
            @Context final UriInfo uriInfo) throws BaseException {
        // Guava throws IllegalArgumentException when type is null or empty, while name and domain
        // default to empty strings when omitted.
        Preconditions.checkArgument(StringUtils.isNotEmpty(type), "type must be specified");
        boolean objectSetExists = getLogicModule(apiVersion).isExistingObjectSetName(systemWWN, domain, name, type);
        // The response holds only the boolean result, wrapped as a value object.
        return okResponse(new BaseValueGetWrapper(objectSetExists));
    }

}
