/*
 * Stand-in for the storage array's API (the device): a host of the in-memory array.
 */
package com.tpd.inform.data.host;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDHost extends TPDBaseObject {
}
