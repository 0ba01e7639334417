/*
 * Stand-in for the storage array's API (the device): the set types, with the indices that
 * ObjectSetType gives them.
 */
package com.tpd.inform.data.objset;

public enum TPDObjectSetType {
    UNKNOWN(-1),
    HOST(0),
    VOLUME(1),
    DOMAIN(5);

    private final int stateValue;

    TPDObjectSetType(int stateValue) {
        this.stateValue = stateValue;
    }

    public int getStateValue() {
        return stateValue;
    }
}
