/*
 * Maps this layer's object set types to TPDObjectSetType by a shared numeric index and supplies a
 * localized label for each. toString goes through that mapping and WrapperUtil, so it returns
 * WrapperUtil's text for the matching TPDObjectSetType rather than the constant's name.
 */
package com.hp.tpd.objectset.web.v1.model;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.tpd.inform.data.objset.TPDObjectSetType;

public enum ObjectSetType implements LocalizableEnum {
    UNKNOWN(-1, "Unknown"),
    HOST(0, "Host"),
    VOLUME(1, "Volume"),
    CPG(2, "CPG"),
    LD(3, "LD"),
    RCOPY_GROUP(4, "Remote Copy Group"),
    DOMAIN(5, "Domain");

    private int tpdIndex;
    private String unlocalizedString;

    ObjectSetType(int tpdIndex, String unlocalizedString) {
        this.tpdIndex = tpdIndex;
        this.unlocalizedString = unlocalizedString;
    }

    public int getStateValue() {
        return this.tpdIndex;
    }

    public String getLocalizedString() {
        return LocalizableEnumHelper.getLocalizedString(this, this.unlocalizedString);
    }

    @Override
    public String toString() {
        return WrapperUtil.getObjectSetType(getSetType(this));
    }

    public static TPDObjectSetType getSetType(String text) {
        return WrapperUtil.getObjectSetType(text);
    }

    /**
     * Searches TPDObjectSetType.values() in order for the first entry whose getStateValue equals
     * this constant's index. For example, VOLUME (1) returns the entry reporting 1, and a null
     * argument or no match yields TPDObjectSetType.UNKNOWN.
     */
    public static TPDObjectSetType getSetType(ObjectSetType setType) {
        if (setType == null) {
            return TPDObjectSetType.UNKNOWN;
        }
        for (TPDObjectSetType type : TPDObjectSetType.values()) {
            if (type.getStateValue() == setType.getStateValue()) {
                return type;
            }
        }
        return TPDObjectSetType.UNKNOWN;
    }
}
