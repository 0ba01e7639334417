package com.hp.tpd.share.web.model.base;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * A link of a resource: its relation, its URL and, where one is given, the HTTP method to use.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Link {
    private String rel;
    private String href;
    private String method;

    public Link() {
    }

    public Link(String rel, String href, String method) {
        this.rel = rel;
        this.href = href;
        this.method = method;
    }

    public String getRel() {
        return rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
