/*
 * Stand-in for the storage array's API (the device): the entry to its managers, which read and
 * change the in-memory array of TPDDataStore.
 */
package com.tpd.inform.api;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.provisioning.TPDVlun;
import com.tpd.inform.datastore.TPDDataStore;

import java.util.ArrayList;
import java.util.List;

public class TPDApi {
    private static final TPDApi INSTANCE = new TPDApi();

    private final TPDObjectSetManager objectSetManager = new TPDObjectSetManager();

    private final TPDProvisioningManagerIfc provisioningManager = new TPDProvisioningManagerIfc() {
        @Override
        public TPDBaseObject getObject(String uid) {
            for (TPDBaseObject object : TPDDataStore.getInstance().getObjects()) {
                if (object.getUID().equals(uid)) {
                    return object;
                }
            }
            return null;
        }

        @Override
        public List<TPDVlun> getVluns(TPDObjectSet objectSet, boolean active) {
            List<TPDVlun> vluns = new ArrayList<TPDVlun>();
            for (TPDVlun vlun : TPDDataStore.getInstance().vluns) {
                if (objectSet.getUID().equals(vlun.objectSetUID)) {
                    vluns.add(vlun);
                }
            }
            return vluns;
        }
    };

    public static TPDApi getInstance() {
        return INSTANCE;
    }

    public TPDObjectSetManager getObjectSetManager() {
        return objectSetManager;
    }

    public TPDProvisioningManagerIfc getProvisioningManager() {
        return provisioningManager;
    }
}
