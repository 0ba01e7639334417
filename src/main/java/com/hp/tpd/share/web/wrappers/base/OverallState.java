package com.hp.tpd.share.web.wrappers.base;

/**
 * The state of an object, from best to worst.
 */
public enum OverallState {
    UNKNOWN,
    NORMAL,
    DEGRADED,
    FAILED;

    public boolean worseThan(OverallState other) {
        return compareTo(other) > 0;
    }
}
