package com.hp.tpd.logic.util;

import com.hp.tpd.share.web.ObjectNotFoundException;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.datastore.TPDDataStore;

public class SystemUtil {

    /**
     * The storage system whose UID (its WWN) is given; an unknown one gives 404.
     */
    public static TPDStorageArray getStorageArray(String wwnOrUid) throws ObjectNotFoundException {
        for (TPDStorageArray array : TPDDataStore.getInstance().systems) {
            if (array.getUID().equals(wwnOrUid)) {
                return array;
            }
        }
        throw new ObjectNotFoundException("system " + wwnOrUid + " not found");
    }
}
