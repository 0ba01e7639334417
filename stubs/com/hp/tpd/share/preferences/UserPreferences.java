/*
 * Stand-in for the preference service: nobody has preferences, so each answer is the given default.
 */
package com.hp.tpd.share.preferences;

import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import javax.ws.rs.core.UriInfo;

public class UserPreferences {
    public static CapacityUnit getUserCapacityUnit(UriInfo uriInfo, String preferenceName, CapacityUnit defaultValue) {
        return defaultValue;
    }
}
