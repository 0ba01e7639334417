package com.hp.tpd.share.web.model.base;

/**
 * The domain of a set to create.
 */
public interface BaseDomainSet {

    String getDomain();

    void setDomain(String domain);
}
