/*
 * Stand-in for the storage array's API (the device): a volume of the in-memory array.
 */
package com.tpd.inform.data.provisioning;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDVolume extends TPDBaseObject {
}
