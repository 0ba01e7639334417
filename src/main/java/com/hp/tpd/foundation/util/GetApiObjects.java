package com.hp.tpd.foundation.util;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.ObjectNotFoundException;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.datastore.TPDDataStore;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads objects of one kind from the storage systems and wraps them.
 *
 * @param <W> the wrapper
 * @param <A> the array object
 */
public abstract class GetApiObjects<W, A extends TPDBaseObject> {
    private final String objectName;
    protected final CapacityUnit capacityUnit;

    public GetApiObjects(String objectName, CapacityUnit capacityUnit) {
        this.objectName = objectName;
        this.capacityUnit = capacityUnit;
    }

    protected abstract Iterable<A> getApiObjects(TPDStorageArray array, URI baseUri, String sessionToken)
            throws BaseException;

    protected abstract W newWrapper(A apiObject, TPDStorageArray array, URI baseUri) throws BaseException, TPDException;

    /**
     * The wrapped objects of every system.
     */
    public List<W> getWrappers(URI baseUri, String sessionToken) throws BaseException {
        return getWrappers(TPDDataStore.getInstance().systems, baseUri, sessionToken, null);
    }

    /**
     * The wrapped objects of one system; an unknown system gives 404.
     */
    public List<W> getWrappers(URI baseUri, String sessionToken, String systemWWN) throws BaseException {
        return getWrappers(Collections.singletonList(SystemUtil.getStorageArray(systemWWN)), baseUri, sessionToken, null);
    }

    /**
     * The wrapped object with that UID on any system; none gives 404.
     */
    public W getWrapperWithUID(URI baseUri, String sessionToken, String uid) throws BaseException {
        return getWrapperWithUID(TPDDataStore.getInstance().systems, baseUri, sessionToken, uid);
    }

    /**
     * The wrapped object with that UID on one system; none gives 404.
     */
    public W getWrapperWithUID(URI baseUri, String sessionToken, String systemWWN, String uid) throws BaseException {
        return getWrapperWithUID(Collections.singletonList(SystemUtil.getStorageArray(systemWWN)), baseUri, sessionToken, uid);
    }

    private W getWrapperWithUID(List<TPDStorageArray> arrays, URI baseUri, String sessionToken, String uid)
            throws BaseException {
        List<W> wrappers = getWrappers(arrays, baseUri, sessionToken, uid);
        if (wrappers.isEmpty()) {
            throw new ObjectNotFoundException(objectName + " " + uid + " not found");
        }
        return wrappers.get(0);
    }

    /**
     * The wrapped objects of the systems, only the one with the UID where one is given.
     */
    private List<W> getWrappers(List<TPDStorageArray> arrays, URI baseUri, String sessionToken, String uid)
            throws BaseException {
        List<W> wrappers = new ArrayList<W>();
        try {
            for (TPDStorageArray array : arrays) {
                for (A apiObject : getApiObjects(array, baseUri, sessionToken)) {
                    if (uid == null || uid.equals(apiObject.getUID())) {
                        wrappers.add(newWrapper(apiObject, array, baseUri));
                    }
                }
            }
        } catch (TPDException e) {
            throw new BaseException(e.getMessage(), 500);
        }
        return wrappers;
    }
}
