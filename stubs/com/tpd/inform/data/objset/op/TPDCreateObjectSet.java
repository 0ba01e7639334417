/*
 * Stand-in for the storage array's API (the device): the operation that creates a set.
 */
package com.tpd.inform.data.objset.op;

import com.tpd.inform.data.base.op.TPDOpXlatType;

public class TPDCreateObjectSet {
    private final String name;
    private final String domain;
    private final TPDOpXlatType setType;
    private final String comment;
    private final String[] members;

    public TPDCreateObjectSet(String name, String domain, TPDOpXlatType setType, String comment, String[] members) {
        this.name = name;
        this.domain = domain;
        this.setType = setType;
        this.comment = comment;
        this.members = members;
    }

    public String getName() {
        return name;
    }

    public String getDomain() {
        return domain;
    }

    public TPDOpXlatType getSetType() {
        return setType;
    }

    public String getComment() {
        return comment;
    }

    public String[] getMembers() {
        return members;
    }
}
