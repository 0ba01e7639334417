package com.hp.tpd.share.web.wrappers.base;

/**
 * A single value, answered as {"value": ...}.
 */
public class BaseValueGetWrapper {
    private final Object value;

    public BaseValueGetWrapper(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
