/*
 * Collects the fields of an object set create request and turns them into a TPDCreateObjectSet.
 * getCreateObject checks the name and set type, then resolves that type's operation translation
 * for the given array through the object set manager. It stores the operation it builds in the
 * inherited apiObject, so later calls return that same object. getNotificationSubType maps the set
 * type text to a notification subtype, but only for host, volume and domain sets.
 */
package com.hp.tpd.objectset.web.v1.wrappers;

import com.hp.tpd.objectset.web.v1.model.ObjectSetCreateV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetType;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.BaseSetWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.notification.TPDNotificationSubType;
import com.tpd.inform.data.objset.TPDObjectSetType;
import com.tpd.inform.data.objset.op.TPDCreateObjectSet;

import java.util.List;

/**
 * A wrapper for creating an object set.
 */
public class ObjectSetCreateWrapperV1 extends BaseSetWrapper implements ObjectSetCreateV1 {
    /**
     * These fields are public as well as reachable through the accessors, and the update subclass
     * reads name, setType and comment directly.
     */
    public String name;
    public String domain;
    public String setType;
    public List<String> memberNames;
    public String comment;
    /**
     * Only stored and returned; none of the operation builders here read it.
     */
    public String systemWWN;

    public ObjectSetCreateWrapperV1() {
    }

    public ObjectSetCreateWrapperV1(String name, String domain, String setType, List<String> memberNames, String comment) {
        this.name = name;
        this.domain = domain;
        this.setType = setType;
        this.memberNames = memberNames;
        this.comment = comment;
    }

    public TPDCreateObjectSet getCreateObject(TPDStorageArray array) throws BaseException {
        // Only the first call checks and builds. Once apiObject is set, the array argument and any
        // later field changes are ignored.
        if (super.apiObject == null) {
            if (this.name == null || this.name.isEmpty()) {
                // A null or empty name is rejected with status 400 and key ObjectSets.0002 before
                // the set type is looked up.
                throw new BaseException("name must be specified", 400).setExtendedErrorMessage("ObjectSets.0002", new String[0]);
            }

            // WrapperUtil turns the text into a TPDObjectSetType. A null result or UNKNOWN is
            // rejected with status 400 and key ObjectSets.0001, with the raw text, or "null", as
            // the argument.
            TPDObjectSetType tpdSetType = ObjectSetType.getSetType(setType);
            if (tpdSetType == null || tpdSetType.equals(TPDObjectSetType.UNKNOWN)) {
                throw new BaseException("Invalid set type", 400).setExtendedErrorMessage("ObjectSets.0001", new String[] {String.valueOf(setType)});
            }
            TPDOpXlatType setTypeXlat = TPDApi.getInstance().getObjectSetManager().findSetTypesOpXlat(array, tpdSetType.getStateValue());
            // Null member names become an empty array, so the create operation always receives an
            // array.
            String[] members = memberNames == null ? (new String[0]) : memberNames.toArray(new String[0]);
            TPDCreateObjectSet createObjectSet = new TPDCreateObjectSet(name, domain, setTypeXlat, comment, members);
            super.apiObject = createObjectSet;
        }
        return (TPDCreateObjectSet) super.apiObject;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public String getSetType() {
        return this.setType;
    }

    @Override
    public void setSetType(String setType) {
        this.setType = setType;
    }

    @Override
    public List<String> getMemberNames() {
        return this.memberNames;
    }

    @Override
    public void setMemberNames(List<String> memberNames) {
        this.memberNames = memberNames;
    }

    @Override
    public String getComment() {
        return this.comment;
    }

    @Override
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSystemWWN() {
        return this.systemWWN;
    }

    public void setSystemWWN(String systemWWN) {
        this.systemWWN = systemWWN;
    }
    
    public TPDNotificationSubType getNotificationSubType() {
        if (setType != null) {
            // This path has no UNKNOWN check. Any type other than HOST, VOLUME or DOMAIN falls to
            // default and yields null, as a null setType does.
            final TPDObjectSetType setTypeEnum = WrapperUtil.getObjectSetType(this.setType);
            switch (setTypeEnum) {
                case HOST:
                    return TPDNotificationSubType.OBJECT_SET_HOST;
                case VOLUME:
                    return TPDNotificationSubType.OBJECT_SET_VOLUME;
                case DOMAIN:
                    return TPDNotificationSubType.OBJECT_SET_DOMAIN;
                default:
                    break;
            }
        }
        return null;
    }
}
