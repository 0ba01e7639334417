/*
 * Extends the create request with a new name and with lists of members to add and remove, and
 * turns it into a TPDSetObjectSet modify operation. The overload taking an existing TPDObjectSet
 * reads the current name, array and type from that set and rebuilds the operation on every call.
 * The overload taking an array applies the create-side checks to the request's own name and type
 * text and caches its result. areAnyAttributesModified reports whether the request would change
 * anything on a given set.
 */
package com.hp.tpd.objectset.web.v1.wrappers;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.objectset.web.v1.model.ObjectSetType;
import com.hp.tpd.objectset.web.v1.model.ObjectSetUpdateV1;
import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.objset.TPDObjectSetType;
import com.tpd.inform.data.objset.op.TPDSetObjectSet;
import com.tpd.inform.data.util.TPDCollectionUtil;

import java.util.List;

public class ObjectSetUpdateWrapperV1 extends ObjectSetCreateWrapperV1 implements ObjectSetUpdateV1 {
    private String newName;
    private List<String> memberNamesAdd;
    private List<String> memberNamesRemove;

    public ObjectSetUpdateWrapperV1() {
    }

    public ObjectSetUpdateWrapperV1(String name, String domain, String type, List<String> memberNamesAdd, String comment, String newName,
            List<String> memberNamesRemove) {
        // The create-side memberNames is passed as null, so membership changes travel only through
        // the add and remove lists.
        super(name, domain, type, null, comment);
        this.newName = newName;
        this.memberNamesAdd = memberNamesAdd;
        this.memberNamesRemove = memberNamesRemove;
    }

    public TPDSetObjectSet getModifyObject(TPDObjectSet objectSet) throws BaseException {
        // The array comes from the existing set's array UID and the type from the set itself, so
        // this request's setType is not used on this path.
        TPDStorageArray array = SystemUtil.getStorageArray(objectSet.getArrayUID());
        TPDOpXlatType setTypeXlat = TPDApi.getInstance().getObjectSetManager().findSetTypesOpXlat(array, objectSet.getType().getStateValue());

        String newObjSetName;
        // A new name equal to the current one is sent as null, so no rename happens. With current
        // name "a": newName "a" gives null, "b" gives "b", and an absent newName gives null.
        if ((this.newName != null) && (this.newName.equals(objectSet.getName()))) {
            newObjSetName = null;
        } else {
            newObjSetName = this.newName;
        }

        // Null add or remove lists stay null instead of becoming empty arrays, unlike the member
        // names in the create path.
        TPDSetObjectSet setObjectSet = new TPDSetObjectSet(objectSet.getName(), setTypeXlat, this.comment, newObjSetName,
                (this.getMemberNamesAdd() != null) ? this.getMemberNamesAdd().toArray(new String[] {}) : null,
                (this.getMemberNamesRemove() != null) ? this.getMemberNamesRemove().toArray(new String[] {}) : null);

        // Overwrites whatever apiObject held, so the array overload called afterwards returns this
        // operation.
        super.apiObject = setObjectSet;
        return setObjectSet;
    }

    public TPDSetObjectSet getModifyObject(TPDStorageArray array) throws BaseException {
        // Once apiObject holds an operation, it is returned with no new checks and is not rebuilt.
        if (super.apiObject == null) {
            if (this.name == null || this.name.isEmpty()) {
                throw new BaseException("name must be specified", 400).setExtendedErrorMessage("ObjectSets.0002", new String[0]);
            }

            TPDObjectSetType tpdSetType = ObjectSetType.getSetType(setType);
            if (tpdSetType == null || tpdSetType.equals(TPDObjectSetType.UNKNOWN)) {
                throw new BaseException("Invalid set type", 400).setExtendedErrorMessage("ObjectSets.0001", new String[] {String.valueOf(setType)});
            }
            TPDOpXlatType setTypeXlat = TPDApi.getInstance().getObjectSetManager().findSetTypesOpXlat(array, tpdSetType.getStateValue());
            // Here newName is passed unchanged, even when it equals name.
            TPDSetObjectSet setObjectSet = new TPDSetObjectSet(name, setTypeXlat, comment, newName, (this.getMemberNamesAdd() != null) ? this
                    .getMemberNamesAdd().toArray(new String[] {}) : null, (this.getMemberNamesRemove() != null) ? this.getMemberNamesRemove()
                    .toArray(new String[] {}) : null);

            super.apiObject = setObjectSet;
        }
        return (TPDSetObjectSet) super.apiObject;
    }

    /**
     * True when the new name differs from the set's name, when the comment is non-null and differs
     * from the set's comment, or when either member list has entries; null fields count as
     * unchanged. For example, a null newName, an equal comment, an empty add list and a null
     * remove list give false.
     */
    public boolean areAnyAttributesModified(TPDObjectSet objectSet) {
        return ((this.newName != null) && (!this.newName.equals(objectSet.getName())) ||
                ((this.comment != null) && !this.comment.equals(objectSet.getComment())) ||
                !TPDCollectionUtil.nullOrEmpty(memberNamesAdd) || !TPDCollectionUtil.nullOrEmpty(memberNamesRemove));
    }

    @Override
    public String getNewName() {
        return this.newName;
    }

    @Override
    public void setNewName(String newName) {
        this.newName = newName;
    }

    @Override
    public List<String> getMemberNamesAdd() {
        return this.memberNamesAdd;
    }

    @Override
    public void setMemberNamesAdd(List<String> memberNamesAdd) {
        this.memberNamesAdd = memberNamesAdd;
    }

    @Override
    public List<String> getMemberNamesRemove() {
        return this.memberNamesRemove;
    }

    @Override
    public void setMemberNamesRemove(List<String> memberNamesRemove) {
        this.memberNamesRemove = memberNamesRemove;
    }

}
