/*
 * Stand-in for the storage array's API (the device): reads, creates, modifies and removes the sets
 * of the in-memory array of TPDDataStore. A set's name is unique among the sets of its type on its
 * system.
 */
package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.objset.TPDObjectSetType;
import com.tpd.inform.data.objset.op.TPDCreateObjectSet;
import com.tpd.inform.data.objset.op.TPDSetObjectSet;
import com.tpd.inform.datastore.TPDDataStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class TPDObjectSetManager {

    public TPDOpXlatType findSetTypesOpXlat(TPDStorageArray array, int setType) {
        return new TPDOpXlatType(setType);
    }

    /** The sets of the system that have no domain or one of the domains. */
    public List<TPDObjectSet> getObjectSetsByDomains(TPDStorageArray array, Set<String> domains) {
        return getObjectSetsByDomains(array, null, domains);
    }

    /** As above, of one type; a null type gives every type, null domains every domain. */
    public List<TPDObjectSet> getObjectSetsByDomains(TPDStorageArray array, TPDObjectSetType type, Set<String> domains) {
        List<TPDObjectSet> sets = new ArrayList<TPDObjectSet>();
        for (TPDObjectSet set : TPDDataStore.getInstance().sets) {
            if (set.getArrayUID().equals(array.getUID()) && (type == null || set.getType() == type)
                    && (set.getDomain() == null || domains == null || domains.contains(set.getDomain()))) {
                sets.add(set);
            }
        }
        return sets;
    }

    /** The system that holds the object, or null. */
    public TPDStorageArray getStorageArray(TPDBaseObject object) {
        for (TPDStorageArray array : TPDDataStore.getInstance().systems) {
            if (array.getUID().equals(object.getArrayUID())) {
                return array;
            }
        }
        return null;
    }

    public boolean isObjectSetExists(TPDStorageArray array, String name, TPDObjectSetType type) throws TPDException {
        if (type == null) {
            throw new TPDException("no set type given");
        }
        return getObjectSet(array, name, type) != null;
    }

    /** The set of that name and type on the system, or null. */
    public TPDObjectSet getObjectSet(TPDStorageArray array, String name, TPDObjectSetType type) {
        for (TPDObjectSet set : getObjectSetsByDomains(array, type, null)) {
            if (set.getName().equals(name)) {
                return set;
            }
        }
        return null;
    }

    public synchronized void createObjectSet(TPDStorageArray array, TPDCreateObjectSet create) throws TPDException {
        TPDObjectSetType type = getType(create.getSetType());
        checkNameFree(array, create.getName(), type);
        TPDObjectSet set = new TPDObjectSet();
        set.uid = UUID.randomUUID().toString();
        set.name = create.getName();
        set.domain = create.getDomain();
        set.arrayUID = array.getUID();
        set.type = type;
        set.comment = create.getComment();
        set.members.addAll(Arrays.asList(create.getMembers()));
        TPDDataStore.getInstance().sets.add(set);
    }

    public synchronized void setObjectSet(TPDStorageArray array, TPDSetObjectSet modify) throws TPDException {
        TPDObjectSetType type = getType(modify.getSetType());
        TPDObjectSet set = getExistingObjectSet(array, modify.getName(), type);
        if (modify.getNewName() != null) {
            checkNameFree(array, modify.getNewName(), type);
            set.name = modify.getNewName();
        }
        if (modify.getComment() != null) {
            set.comment = modify.getComment();
        }
        if (modify.getAddMembers() != null) {
            for (String member : modify.getAddMembers()) {
                if (!set.members.contains(member)) {
                    set.members.add(member);
                }
            }
        }
        if (modify.getRemoveMembers() != null) {
            set.members.removeAll(Arrays.asList(modify.getRemoveMembers()));
        }
    }

    public synchronized void removeObjectSet(TPDStorageArray array, String name, TPDObjectSetType type) throws TPDException {
        TPDDataStore.getInstance().sets.remove(getExistingObjectSet(array, name, type));
    }

    private TPDObjectSet getExistingObjectSet(TPDStorageArray array, String name, TPDObjectSetType type) throws TPDException {
        TPDObjectSet set = getObjectSet(array, name, type);
        if (set == null) {
            throw new TPDException("set " + name + " does not exist");
        }
        return set;
    }

    private void checkNameFree(TPDStorageArray array, String name, TPDObjectSetType type) throws TPDException {
        if (getObjectSet(array, name, type) != null) {
            throw new TPDException("set name " + name + " is already used");
        }
    }

    private static TPDObjectSetType getType(TPDOpXlatType setType) {
        for (TPDObjectSetType type : TPDObjectSetType.values()) {
            if (type.getStateValue() == setType.getValue()) {
                return type;
            }
        }
        return TPDObjectSetType.UNKNOWN;
    }
}
