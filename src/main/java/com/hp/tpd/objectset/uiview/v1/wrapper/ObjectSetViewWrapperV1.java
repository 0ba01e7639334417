/*
 * Holds an object set as a mutable view that starts as a copy of another ObjectSetV1. The
 * underlying API object is passed to the parent wrapper, and each view field is copied into a
 * local field that the setters may later change. The overall state is computed on first request
 * from the worst state among the members and then cached. Equality and hashing combine the
 * parent's result with type, comment, member names, members, state and member count.
 */
package com.hp.tpd.objectset.uiview.v1.wrapper;

import com.hp.tpd.objectset.uiview.v1.model.ObjectSetViewV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetV1;
import com.hp.tpd.objectset.web.v1.wrappers.ObjectSetWrapperV1;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.tpd.inform.data.objset.TPDObjectSet;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * A wrapper for ObjectSet class
 */
public class ObjectSetViewWrapperV1<T extends DeviceGet> extends ObjectSetWrapperV1 implements ObjectSetViewV1<T> {
    private String type;
    private String comment;
    private List<String> memberNames;
    private List<String> memberUIDs;
    private List<T> members;
    /**
     * Stays null until getState first runs on a non-shadow object. Nothing in this class clears
     * it, so a later setMembers does not change a state already computed.
     */
    private OverallState overallState;
    private int memberCount;
    private boolean isVVolSC;
    private boolean isFlashCache;
    private boolean isQos;


    public ObjectSetViewWrapperV1() {
    }

    /**
     * Copies another view together with its own member list.
     */
    public ObjectSetViewWrapperV1(ObjectSetViewV1 wrapper) {
        this(wrapper, wrapper.getMembers());
    }

    /**
     * Constructor which takes an object set and its members.
     * 
     * @param wrapper
     *            The object set to copy.
     * @param members
     *            The object set members.
     */
    public ObjectSetViewWrapperV1(ObjectSetV1 wrapper, List<T> members) {
        // The cast needs the source's API object to be a TPDObjectSet; any other type throws
        // ClassCastException before any field is copied.
        super((TPDObjectSet)wrapper.getApiObject());
        setCapacityUnit(wrapper.getCapacityUnit());
        this.type = wrapper.getType();
        this.comment = wrapper.getComment();
        // Going through the setters rather than assigning directly turns null member names, UIDs
        // and members into empty lists.
        this.setMemberNames(wrapper.getMemberNames());
        this.setMemberUIDs(wrapper.getMemberUIDs());
        this.setMembers(members);
        this.setLinks(wrapper.getLinks());
        this.setParents(wrapper.getParents());
        // The member count is copied as the source reports it, not derived from the members
        // argument.
        this.memberCount = wrapper.getMemberCount();
        this.isFlashCache = wrapper.getIsFlashCache();
        this.isQos = wrapper.getIsQos();
        this.isVVolSC = wrapper.getIsVVolSC();
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }
    
    @Override
    public String getComment() {
        return this.comment;
    }

    @Override
    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public List<String> getMemberNames() {
        return this.memberNames;
    }

    @Override
    public void setIsVVolSC(boolean isVVolSC) {
        this.isVVolSC = isVVolSC;
    }

    @Override
    public boolean getIsVVolSC() {
        return this.isVVolSC;
    }

    @Override
    public boolean getIsFlashCache() {
        return isFlashCache;
    }

    @Override
    public void setIsFlashCache(boolean isFlashCache) {
        this.isFlashCache = isFlashCache;
    }

    @Override
    public boolean getIsQos() {
        return isQos;
    }

    @Override
    public void setIsQos(boolean isQos) {
        this.isQos = isQos;
    }

    @Override
    public void setMemberNames(List<String> memberNames) {
        // After this setter runs, getMemberNames never returns null, because null becomes an
        // immutable empty list. Through the no-argument constructor the field stays null until a
        // setter is called.
        this.memberNames = memberNames != null ? memberNames : Collections.<String>emptyList();
    }

    @Override
    public List<String> getMemberUIDs() {
        return this.memberUIDs;
    }

    @Override
    public void setMemberUIDs(List<String> memberUIDs) {
        this.memberUIDs = memberUIDs != null ? memberUIDs : Collections.<String>emptyList();
    }

    @Override
    public int getMemberCount() {
        return this.memberCount;
    }

    @Override
    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    @Override
    public List<T> getMembers() {
        return this.members;
    }

    @Override
    public void setMembers(List<T> members) {
        this.members = members != null ? members : Collections.<T>emptyList();
    }
    
    @Override
    public OverallState getState() {
        // Shadow objects skip the member scan and cache nothing, so every call returns UNKNOWN.
        if (super.isShadowObject()) {
            return OverallState.UNKNOWN;
        }
        if (this.overallState == null) {
            // The scan starts from UNKNOWN and replaces it only when a member's state is worseThan
            // the current one, skipping members whose state is null. With no members, or none
            // worse than UNKNOWN, the result stays UNKNOWN.
            this.overallState = OverallState.UNKNOWN;
            if (members != null) {
                for (T member : members) {
                    if (member.getState() != null && member.getState().worseThan(this.overallState)) {
                        this.overallState = member.getState();
                    }
                }
            }
        }
        return this.overallState;
    }

    

    /**
     * Hash code.
     */
    @Override
    public int hashCode() {
        // Calling getState here may compute and cache the state. Member UIDs and the three flags
        // are left out, which matches equals.
        return Objects.hash(super.hashCode(), this.type, this.comment, this.memberNames, this.members, getState(),
                this.memberCount);
    }

    /**
     * Equals object.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Exact class comparison means an instance of a subclass never equals an instance of this
        // class.
        if (obj.getClass() != this.getClass()) {
            return false;
        }

        final ObjectSetViewWrapperV1 rhs = (ObjectSetViewWrapperV1) obj;
        // getState runs on both objects, so comparing two views may compute and cache each one's
        // state.
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.type, rhs.type)
                .append(this.comment, rhs.comment).append(this.memberNames, rhs.memberNames)
                .append(this.members, rhs.members).append(getState(), rhs.getState())
                .append(this.memberCount, rhs.memberCount).isEquals();
    }


}
