package com.hp.tpd.share.web.wrappers.base;

/**
 * A request body that builds an operation on the array.
 */
public abstract class BaseSetWrapper {
    /**
     * The operation, once built.
     */
    protected Object apiObject;
}
