/*
 * Stand-in for the storage array's API (the device): a set of hosts, volumes or domains of the
 * in-memory array, its members named.
 */
package com.tpd.inform.data.objset;

import com.tpd.inform.data.base.TPDBaseObject;

import java.util.ArrayList;
import java.util.List;

public class TPDObjectSet extends TPDBaseObject {
    public TPDObjectSetType type;
    public String comment;
    public List<String> members = new ArrayList<String>();
    public boolean flashCache;
    public boolean vvolSC;
    public boolean qos;

    public TPDObjectSetType getType() {
        return type;
    }

    public String getComment() {
        return comment;
    }

    public List<String> getMembers() {
        return members;
    }

    public int getMemberCount() {
        return members.size();
    }

    public boolean isFlashCache() {
        return flashCache;
    }

    public boolean isVVolSC() {
        return vvolSC;
    }

    public boolean isQos() {
        return qos;
    }
}
