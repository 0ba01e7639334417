/*
 * Declares the writable view of an object set. It adds setters for fields that ObjectSetV1 only
 * exposes as getters, plus a member list whose element type is fixed by T, so callers get member
 * objects instead of only names or UIDs.
 */
package com.hp.tpd.objectset.uiview.v1.model;

import com.hp.tpd.objectset.web.v1.model.ObjectSetV1;
import com.hp.tpd.share.search.IndexFieldForSearch;
import com.hp.tpd.share.web.model.base.DeviceGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Interface defining the Object Set View Model.
 */
public interface ObjectSetViewV1<T extends DeviceGet> extends ObjectSetV1 {

    @JsonProperty("type")
    void setType(String type);

    /**
     * The comment is the only property here marked with IndexFieldForSearch.
     */
    @JsonProperty("comment")
    @IndexFieldForSearch
    void setComment(String comment);

    @JsonProperty("memberNames")
    void setMemberNames(List<String> memberNames);

    @JsonProperty("memberUIDs")
    void setMemberUIDs(List<String> memberUIDs);

    @JsonProperty("memberCount")
    void setMemberCount(int memberCount);

    @JsonProperty("isVVolSC")
    void setIsVVolSC(boolean isVVolSC);

    @JsonProperty("isFlashCache")
    void setIsFlashCache(boolean isFlashCache);

    @JsonProperty("isQos")
    void setIsQos(boolean isQos);

    List<T> getMembers();

    void setMembers(List<T> members);

}
