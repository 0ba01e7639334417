package com.hp.tpd.objectset.web.v1.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Interface defining the Object Set View Model.
 */
public interface ObjectSetUpdateV1 extends ObjectSetCreateV1 {

    /**
     * Get new object set name.
     * 
     * @return Returns the new object set name.
     */
    @JsonProperty("newName")
    String getNewName();

    /**
     * Set new object set name.
     * 
     * @param newName
     *            The new object set name.
     */
    @JsonProperty("newName")
    void setNewName(String newName);

    /**
     * Get the names of the existing objects to be added to the set.
     */
    @JsonProperty("memberNamesAdd")
    List<String> getMemberNamesAdd();

    /**
     * Names to add to the set. The update wrapper passes null on as a null array, meaning no
     * additions.
     */
    @JsonProperty("memberNamesAdd")
    void setMemberNamesAdd(List<String> memberNamesAdd);

    /**
     * Get the names of the existing objects to be removed from the set.
     */
    @JsonProperty("memberNamesRemove")
    List<String> getMemberNamesRemove();

    /**
     * Names to remove from the set. Null is passed on as a null array, meaning no removals.
     */
    @JsonProperty("memberNamesRemove")
    void setMemberNamesRemove(List<String> memberNamesRemove);

}
