/*
 * Stand-in for the storage array's API (the device): a system of the in-memory array; its UID is its WWN.
 */
package com.tpd.inform.data.array;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDStorageArray extends TPDBaseObject {
}
