package com.hp.tpd.share.view.menu;

/**
 * Gives the label of an enum constant. No translations ship with this program, so each label is its
 * unlocalized text.
 */
public class LocalizableEnumHelper {
    public static String getLocalizedString(LocalizableEnum constant, String unlocalizedString) {
        return unlocalizedString;
    }
}
