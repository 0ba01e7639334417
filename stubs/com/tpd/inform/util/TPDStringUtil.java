/*
 * Stand-in for the storage array's API: its string helper.
 */
package com.tpd.inform.util;

public class TPDStringUtil {
    /** Strips one pair of double quotes around the text. */
    public static String removeQuotes(String text) {
        if (text != null && text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }
}
