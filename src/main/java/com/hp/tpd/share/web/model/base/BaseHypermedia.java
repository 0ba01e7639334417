package com.hp.tpd.share.web.model.base;

import java.util.List;

import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * A resource with links and parents. Its JSON carries its class, so that a client reads it back as
 * the class the server sent.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface BaseHypermedia {

    List<Link> getLinks();

    void setLinks(List<Link> links);

    List<Link> getParents();

    void setParents(List<Link> parents);

    /**
     * Replaces the links of that relation with one to href.
     */
    default void updateLink(String rel, String href) {
        getLinks().removeIf(link -> rel.equals(link.getRel()));
        getLinks().add(new Link(rel, href, null));
    }

    default void clearLinks() {
        getLinks().clear();
    }
}
