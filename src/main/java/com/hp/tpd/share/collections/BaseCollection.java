/*
 * Holds a members list whose JSON carries each member's class in "@class", so ResponseUtil can
 * read members back as their own types. The total is derived from the list's size.
 */
package com.hp.tpd.share.collections;

import com.hp.tpd.share.web.model.base.BaseHypermediaObject;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * A list of resources and their count. Each member's JSON carries its class.
 */
public class BaseCollection<T> extends BaseHypermediaObject {
    private List<T> members = new ArrayList<T>();

    public BaseCollection() {
    }

    public BaseCollection(List<T> members) {
        // Keeps the caller's list itself, so later changes to that list show in the collection.
        this.members = members;
    }

    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
    public List<T> getMembers() {
        return members;
    }

    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
    public void setMembers(List<T> members) {
        this.members = members;
    }

    /**
     * Ignores memberClass and returns the same list, with no check on member types.
     */
    public List<T> getMembers(Class<T> memberClass) {
        return members;
    }

    public int getTotal() {
        return members.size();
    }
}
