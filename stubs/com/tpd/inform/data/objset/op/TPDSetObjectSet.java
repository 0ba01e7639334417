/*
 * Stand-in for the storage array's API (the device): the operation that modifies a set. A null
 * comment, new name or member array changes nothing.
 */
package com.tpd.inform.data.objset.op;

import com.tpd.inform.data.base.op.TPDOpXlatType;

public class TPDSetObjectSet {
    private final String name;
    private final TPDOpXlatType setType;
    private final String comment;
    private final String newName;
    private final String[] addMembers;
    private final String[] removeMembers;

    public TPDSetObjectSet(String name, TPDOpXlatType setType, String comment, String newName, String[] addMembers,
            String[] removeMembers) {
        this.name = name;
        this.setType = setType;
        this.comment = comment;
        this.newName = newName;
        this.addMembers = addMembers;
        this.removeMembers = removeMembers;
    }

    public String getName() {
        return name;
    }

    public TPDOpXlatType getSetType() {
        return setType;
    }

    public String getComment() {
        return comment;
    }

    public String getNewName() {
        return newName;
    }

    public String[] getAddMembers() {
        return addMembers;
    }

    public String[] getRemoveMembers() {
        return removeMembers;
    }
}
