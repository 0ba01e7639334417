package com.hp.tpd.share.collections;

import com.hp.tpd.share.web.model.base.BaseHypermedia;
import com.hp.tpd.share.web.model.base.Link;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * A list of resources and their count. Each member's JSON carries its class.
 */
public class BaseCollection<T> implements BaseHypermedia {
    private List<T> members = new ArrayList<T>();
    private List<Link> links = new ArrayList<Link>();
    private List<Link> parents = new ArrayList<Link>();

    public BaseCollection() {
    }

    public BaseCollection(List<T> members) {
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

    public List<T> getMembers(Class<T> memberClass) {
        return members;
    }

    public int getTotal() {
        return members.size();
    }

    @Override
    public List<Link> getLinks() {
        return links;
    }

    @Override
    public void setLinks(List<Link> links) {
        this.links = new ArrayList<Link>(links);
    }

    @Override
    public List<Link> getParents() {
        return parents;
    }

    @Override
    public void setParents(List<Link> parents) {
        this.parents = new ArrayList<Link>(parents);
    }
}
