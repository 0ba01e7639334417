package com.hp.tpd.share.web.wrappers.util;

import com.tpd.inform.data.objset.TPDObjectSetType;

public class WrapperUtil {

    /**
     * The set type whose name is the text, regardless of case; null for null or unknown text.
     */
    public static TPDObjectSetType getObjectSetType(String text) {
        for (TPDObjectSetType type : TPDObjectSetType.values()) {
            if (type.name().equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }

    public static String getObjectSetType(TPDObjectSetType type) {
        return type == null ? null : type.name();
    }
}
