/*
 * Stand-in for the storage array's API (the device): reads objects of the in-memory array.
 */
package com.tpd.inform.api;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.provisioning.TPDVlun;

import java.util.List;

public interface TPDProvisioningManagerIfc {
    /** The object with that UID, or null. */
    TPDBaseObject getObject(String uid) throws TPDException;

    /** The VLUN templates that export to the set; the stand-in holds templates only, whatever the flag. */
    List<TPDVlun> getVluns(TPDObjectSet objectSet, boolean active) throws TPDException;
}
