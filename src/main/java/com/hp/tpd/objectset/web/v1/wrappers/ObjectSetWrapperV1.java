/*
 * Presents a TPDObjectSet, held in the inherited apiObject, through the ObjectSetV1 getters, and
 * most values are read straight from it. getHasActiveExports queries the provisioning manager for
 * the set's TPDVlun templates. getMemberUIDs resolves member names to UIDs through the data store,
 * according to the set type. getCategory turns the set type into a path segment. Nearly every
 * getter casts apiObject to TPDObjectSet, so it must hold one before they are called.
 */
package com.hp.tpd.objectset.web.v1.wrappers;

import com.hp.tpd.objectset.web.v1.model.ObjectSetV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDProvisioningManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.objset.TPDObjectSetType;
import com.tpd.inform.data.provisioning.TPDVlun;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.user.TPDDomain;
import com.tpd.inform.datastore.TPDDataStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A wrapper for TPDObjectSet class
 */
public class ObjectSetWrapperV1 extends DeviceGetWrapper implements ObjectSetV1 {

    public ObjectSetWrapperV1() {
    }

    /**
     * Constructor which takes object set.
     * 
     * @param apiObject
     *            The object set.
     */
    public ObjectSetWrapperV1(TPDObjectSet apiObject) {
        super(apiObject);
    }

    @Override
    public String getType() {
        // Uses the same WrapperUtil conversion that ObjectSetType.toString relies on.
        return WrapperUtil.getObjectSetType(((TPDObjectSet) apiObject).getType());
    }

    @Override
    public String getComment() {
        return ((TPDObjectSet) apiObject).getComment();
    }

    @Override
    public boolean getIsFlashCache() {
        return ((TPDObjectSet) apiObject).isFlashCache();
    }

    @Override
    public boolean getIsVVolSC() {
        return ((TPDObjectSet) apiObject).isVVolSC();
    }

    @Override
    public boolean getIsQos() {
        return ((TPDObjectSet) apiObject).isQos();
    }

    @Override
    public Boolean getHasActiveExports() throws BaseException {
        // Has three possible outcomes. It stays null when the set is not found, has no templates,
        // or the lookup throws TPDException before any template is checked. It is false when
        // templates exist and none has an active count above zero, and true at the first one that
        // does.
        Boolean hasActiveExports = null;
        try {
            TPDProvisioningManagerIfc provMgr = TPDApi.getInstance().getProvisioningManager();
            TPDBaseObject obj = provMgr.getObject(getUID());
            // The set is fetched again by UID from the provisioning manager rather than taken from
            // apiObject, and the instanceof test also rejects null.
            if (obj != null && obj instanceof TPDObjectSet) {
                List<TPDVlun> templates = provMgr.getVluns((TPDObjectSet) obj, false);
                if (templates != null && !templates.isEmpty()) {
                    hasActiveExports = false;
                    for (TPDVlun template : templates) {
                        if (template.getActiveCount() > 0) {
                            hasActiveExports = true;
                            break;
                        }
                    }
                }
            }
        } catch (TPDException e) {
            // the result is returned as determined so far
        }
        return hasActiveExports;
    }

    @Override
    public List<String> getMemberNames() {
        // A null member list from the set becomes an immutable empty list.
        return (((TPDObjectSet) apiObject).getMembers() != null) ? ((TPDObjectSet) apiObject).getMembers() : Collections.<String> emptyList();
    }

    /*
     * Gets the member UIDs for the object set, looking them up by name
     * according to the set type.
     */
    @Override
    public List<String> getMemberUIDs() {
        TPDObjectSet objset = (TPDObjectSet) apiObject;
        List<String> memberList = objset.getMembers();
        List<String> memberUIDs = new ArrayList<String>();
        // A set with no member list yields a new, empty, mutable list without any store lookup.
        if (memberList == null) {
            return memberUIDs;
        }

        // Names are resolved only when the object set manager finds the set's storage array, and
        // only for host, volume and domain sets. Any other type returns an empty list even when it
        // has members.
        TPDStorageArray array = TPDApi.getInstance().getObjectSetManager().getStorageArray(this.apiObject);
        if (array != null) {
            if (objset.getType() == TPDObjectSetType.HOST) {
                iterateMembers(memberList, memberUIDs, TPDHost.class);
            } else if (objset.getType() == TPDObjectSetType.VOLUME) {
                iterateMembers(memberList, memberUIDs, TPDVolume.class);
            } else if (objset.getType() == TPDObjectSetType.DOMAIN) {
                iterateMembers(memberList, memberUIDs, TPDDomain.class);
            }
        }
        return memberUIDs;
    }

    /**
     * Resolves all names in one data store call for objects of class cls on this set's array and
     * appends the UIDs it returns. Their order and count are whatever the store gives back, and a
     * null or empty result adds nothing.
     */
    private <T extends TPDBaseObject> void iterateMembers(List<String> members, List<String> memberUIDs, Class<T> cls) {
        if ((members == null) || (members.isEmpty())) {
            return;
        }

        // The array UID comes from apiObject; the array found in getMemberUIDs only decides
        // whether this lookup runs.
        List<String> uidList = TPDDataStore.getInstance().getUIDsByNames(
                cls, apiObject.getArrayUID(), members);
        if (uidList != null && !uidList.isEmpty()) {
            memberUIDs.addAll(uidList);
        }
    }

    @Override
    public int getMemberCount() {
        return ((TPDObjectSet) apiObject).getMemberCount();
    }

    /**
     * Maps VOLUME, HOST and DOMAIN to "vv-sets", "host-sets" and "domain-sets". Any other type
     * throws a RuntimeException that names the type.
     */
    public String getCategory() {
        TPDObjectSetType setType = ((TPDObjectSet) apiObject).getType();
        switch (setType) {
        case VOLUME:
            return "vv-sets";
        case HOST:
            return "host-sets";
        case DOMAIN:
            return "domain-sets";
        default:
            throw new RuntimeException("Unknown object set category: " + setType.name());
        }
    }

}
