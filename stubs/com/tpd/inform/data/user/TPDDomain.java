/*
 * Stand-in for the storage array's API (the device): a domain of the in-memory array.
 */
package com.tpd.inform.data.user;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDDomain extends TPDBaseObject {
}
