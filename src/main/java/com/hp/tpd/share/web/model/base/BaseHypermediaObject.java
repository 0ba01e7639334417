/*
 * Keeps a resource's links and parents in growable lists that start empty, so BaseHypermedia's
 * updateLink and clearLinks can change them in place.
 */
package com.hp.tpd.share.web.model.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the links and parents of a resource.
 */
public abstract class BaseHypermediaObject implements BaseHypermedia {
    private List<Link> links = new ArrayList<Link>();
    private List<Link> parents = new ArrayList<Link>();

    @Override
    public List<Link> getLinks() {
        return links;
    }

    @Override
    public void setLinks(List<Link> links) {
        // Copied so that later changes to the caller's list, fixed-size or not, never reach this
        // object.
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
