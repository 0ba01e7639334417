package com.hp.tpd.share.web.wrappers.util;

/**
 * The unit that capacities are shown in.
 */
public enum CapacityUnit {
    GIB
}
