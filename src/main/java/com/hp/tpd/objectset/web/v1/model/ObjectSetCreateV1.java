package com.hp.tpd.objectset.web.v1.model;

import com.hp.tpd.share.web.model.base.BaseDomainSet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Interface defining the Object Set View Model.
 */
public interface ObjectSetCreateV1 extends BaseDomainSet {

    /**
     * Get object set name.
     * 
     * @return Returns the object set name.
     */
    @JsonProperty("name")
    String getName();

    /**
     * Set object set name.
     * 
     * @param name
     *            The object set name.
     */
    @JsonProperty("name")
    void setName(String name);

    /**
     * Get object set type.
     * 
     * @return Returns the object set type.
     */
    @JsonProperty("type")
    String getSetType();

    /**
     * Set object set type.
     * 
     * @param type
     *            The object set type.
     */
    @JsonProperty("type")
    void setSetType(String type);

    /**
     * Get the names of the existing objects currently in the set.
     */
    @JsonProperty("memberNames")
    List<String> getMemberNames();

    /**
     * Shares the JSON name memberNames with the getter, so the JSON property reads and writes the
     * same list.
     */
    @JsonProperty("memberNames")
    void setMemberNames(List<String> memberNames);

    /**
     * Optional free text sent with the set; it uses the same JSON name for reading and writing.
     */
    @JsonProperty("comment")
    String getComment();

    @JsonProperty("comment")
    void setComment(String comment);

}
