/*
 * Stand-in for the storage array's API: its collection helper.
 */
package com.tpd.inform.data.util;

import java.util.Collection;

public class TPDCollectionUtil {
    public static boolean nullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
