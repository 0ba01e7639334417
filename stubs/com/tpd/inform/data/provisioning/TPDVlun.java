/*
 * Stand-in for the storage array's API (the device): a VLUN template that exports to a set, and
 * how many of its VLUNs are active.
 */
package com.tpd.inform.data.provisioning;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDVlun extends TPDBaseObject {
    public String objectSetUID;
    public int activeCount;

    public int getActiveCount() {
        return activeCount;
    }
}
