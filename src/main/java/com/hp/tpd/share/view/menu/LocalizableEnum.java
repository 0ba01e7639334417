package com.hp.tpd.share.view.menu;

/**
 * An enum whose constants have a label to show.
 */
public interface LocalizableEnum {
    String getLocalizedString();
}
