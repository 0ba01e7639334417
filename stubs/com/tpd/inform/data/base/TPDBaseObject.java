/*
 * Stand-in for the storage array's API (the device): an object held by the in-memory array that
 * TPDDataStore loads from stubs/objectset-data.json.
 */
package com.tpd.inform.data.base;

public class TPDBaseObject {
    public String uid;
    public String name;
    public String domain;
    public String arrayUID;
    /** NORMAL, DEGRADED or FAILED; null where the array reports no state. */
    public String state;

    public String getUID() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getDomain() {
        return domain;
    }

    public String getArrayUID() {
        return arrayUID;
    }

    public String getState() {
        return state;
    }
}
