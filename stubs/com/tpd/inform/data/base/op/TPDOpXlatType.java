/*
 * Stand-in for the storage array's API (the device): a set type as an operation sends it.
 */
package com.tpd.inform.data.base.op;

public class TPDOpXlatType {
    private final int value;

    public TPDOpXlatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
