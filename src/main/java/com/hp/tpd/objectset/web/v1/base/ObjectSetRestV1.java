/*
 * Serves object sets from TPDDataStore's systems. Reads go through GetObjectSetApiObjects built
 * with the requested set type; UID lookups pass null and take the first match. Each write keeps
 * one order. It finds the target first, giving 404 for an unknown system or set, then checks the
 * session's permission for the domain through SessionCommunicator. Only then does it call
 * TPDObjectSetManager, whose TPDException becomes 409. createset, updateset and deleteset are
 * registered as link relations so the views can link to these routes.
 */
package com.hp.tpd.objectset.web.v1.base;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.objectset.intercomm.ObjectSetClient;
import com.hp.tpd.objectset.uiview.logic.base.GetObjectSetApiObjects;
import com.hp.tpd.objectset.web.v1.model.ObjectSetCreateV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetType;
import com.hp.tpd.objectset.web.v1.model.ObjectSetUpdateV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetV1;
import com.hp.tpd.objectset.web.v1.wrappers.ObjectSetCreateWrapperV1;
import com.hp.tpd.objectset.web.v1.wrappers.ObjectSetUpdateWrapperV1;
import com.hp.tpd.objectset.web.v1.wrappers.ObjectSetWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.collections.BaseCollection;
import com.hp.tpd.share.collections.FilterableCollection;
import com.hp.tpd.share.web.annotations.RegisterLinkRelation;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDObjectSetManager;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.objset.op.TPDCreateObjectSet;

import javax.ws.rs.DELETE;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * The object set service: ObjectSetClient's routes, and the removal of a set. Sets are read within
 * the domains that the session may reach.
 */
@Path("/objectsetservice")
public class ObjectSetRestV1 extends ServerResource implements ObjectSetClient {

    @Context
    private UriInfo uriInfo;

    @Override
    public Response getAll(String headerAPIVersion, String authorizationHeader, String setType) throws BaseException {
        // Spans every system; a TPDException while reading becomes 500 in GetApiObjects.
        return buildResponse(new BaseCollection<ObjectSetV1>(
                new GetObjectSetApiObjects(setType).getWrappers(uriInfo.getBaseUri(), authorizationHeader)), uriInfo);
    }

    @Override
    public Response getObjectSetByUID(String headerAPIVersion, String authorizationHeader, String objectSetUID)
            throws BaseException {
        // A null type lets a set of any type match; every system is searched and none found gives
        // 404.
        return okResponse(new GetObjectSetApiObjects(null).getWrapperWithUID(uriInfo.getBaseUri(), authorizationHeader,
                objectSetUID));
    }

    @Override
    public Response getSystemAll(String headerAPIVersion, String authorizationHeader, String storageSystemWWN,
            String setType) throws BaseException {
        // An unknown WWN fails with 404 in SystemUtil before any set is read.
        return buildResponse(new FilterableCollection<ObjectSetV1>(new GetObjectSetApiObjects(setType).getWrappers(
                uriInfo.getBaseUri(), authorizationHeader, storageSystemWWN)), uriInfo);
    }

    @Override
    public Response getSingle(String headerAPIVersion, String authorizationHeader, String storageSystemWWN,
            String objectSetUID) throws BaseException {
        return okResponse(new GetObjectSetApiObjects(null).getWrapperWithUID(uriInfo.getBaseUri(), authorizationHeader,
                storageSystemWWN, objectSetUID));
    }

    @Override
    @RegisterLinkRelation("createset")
    public Response createObjectSet(String headerAPIVersion, String authorizationHeader, String storageSystemWWN,
            ObjectSetCreateV1 createParameters) throws BaseException {
        // The permission check comes first, so a refused session changes nothing on the array.
        SessionCommunicator.checkUserPermissions(uriInfo.getBaseUri(), authorizationHeader, storageSystemWWN,
                createParameters.getDomain(), null, null);
        TPDStorageArray array = SystemUtil.getStorageArray(storageSystemWWN);
        // The cast holds because JsonConfig builds ObjectSetCreateV1 bodies as
        // ObjectSetCreateWrapperV1.
        TPDCreateObjectSet createObjectSet = ((ObjectSetCreateWrapperV1) createParameters).getCreateObject(array);
        TPDObjectSetManager manager = TPDApi.getInstance().getObjectSetManager();
        try {
            manager.createObjectSet(array, createObjectSet);
        } catch (TPDException e) {
            throw new BaseException(e.getMessage(), 409);
        }
        // The set is read back by name and type so the answer shows it as the array stored it.
        return okResponse(new ObjectSetWrapperV1(manager.getObjectSet(array, createObjectSet.getName(),
                ObjectSetType.getSetType(createParameters.getSetType()))));
    }

    @Override
    @RegisterLinkRelation("updateset")
    public Response modifyObjectSet(String headerAPIVersion, String authorizationHeader, String storageSystemWWN,
            String objectSetUID, ObjectSetUpdateV1 modifyParameters) throws BaseException {
        // The set is found first so the permission check uses the set's own domain, not one from
        // the request.
        TPDObjectSet objectSet = getObjectSet(authorizationHeader, storageSystemWWN, objectSetUID);
        SessionCommunicator.checkUserPermissions(uriInfo.getBaseUri(), authorizationHeader, storageSystemWWN,
                objectSet.getDomain(), null, null);
        ObjectSetUpdateWrapperV1 update = (ObjectSetUpdateWrapperV1) modifyParameters;
        // When nothing differs, no call reaches the array and the answer is still 200.
        if (update.areAnyAttributesModified(objectSet)) {
            try {
                TPDApi.getInstance().getObjectSetManager().setObjectSet(SystemUtil.getStorageArray(storageSystemWWN),
                        update.getModifyObject(objectSet));
            } catch (TPDException e) {
                throw new BaseException(e.getMessage(), 409);
            }
        }
        return okResponse(new ObjectSetWrapperV1(objectSet));
    }

    /**
     * Declared here rather than inherited, so its route is the one registered as "deleteset".
     */
    @DELETE
    @Path("/systems/{SystemWWN}/sets/{ObjectSetUID}")
    @RegisterLinkRelation("deleteset")
    public Response deleteObjectSet(@HeaderParam("X-API-Version") String headerAPIVersion,
            @HeaderParam("Authorization") String authorizationHeader, @PathParam("SystemWWN") String storageSystemWWN,
            @PathParam("ObjectSetUID") String objectSetUID) throws BaseException {
        TPDObjectSet objectSet = getObjectSet(authorizationHeader, storageSystemWWN, objectSetUID);
        SessionCommunicator.checkUserPermissions(uriInfo.getBaseUri(), authorizationHeader, storageSystemWWN,
                objectSet.getDomain(), null, null);
        try {
            TPDApi.getInstance().getObjectSetManager().removeObjectSet(SystemUtil.getStorageArray(storageSystemWWN),
                    objectSet.getName(), objectSet.getType());
        } catch (TPDException e) {
            throw new BaseException(e.getMessage(), 409);
        }
        // Success answers 204 with no body.
        return Response.noContent().build();
    }

    @Override
    public Response getDomainCount(String headerAPIVersion, String authorizationHeader, String storageSystemWWN,
            String domainName, String setType) throws BaseException {
        int count = 0;
        for (ObjectSetV1 objectSet : new GetObjectSetApiObjects(setType).getWrappers(uriInfo.getBaseUri(),
                authorizationHeader, storageSystemWWN)) {
            // Exact match only, and sets with a null domain are never counted: domains "D1", "D1",
            // null with domainName "D1" give 2.
            if (domainName.equals(objectSet.getDomain())) {
                count++;
            }
        }
        return okResponse(count);
    }

    /**
     * The set with that UID on the system, among those the session may reach; none gives 404.
     */
    private TPDObjectSet getObjectSet(String sessionToken, String storageSystemWWN, String objectSetUID)
            throws BaseException {
        // Reuses the UID lookup, so a missing set gives 404, and unwraps the stored object behind
        // the wrapper.
        return (TPDObjectSet) new GetObjectSetApiObjects(null).getWrapperWithUID(uriInfo.getBaseUri(), sessionToken,
                storageSystemWWN, objectSetUID).getApiObject();
    }
}
