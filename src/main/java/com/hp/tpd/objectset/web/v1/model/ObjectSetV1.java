/*
 * Read contract for an object set as exposed in JSON. Each getter is bound to a JSON property
 * name, and getHasActiveExports is the only one declared to throw, as BaseException.
 */
package com.hp.tpd.objectset.web.v1.model;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.model.base.DeviceGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Interface defining the Object Set View Model.
 */
public interface ObjectSetV1 extends DeviceGet {

    @JsonProperty("type")
    String getType();

    @JsonProperty("comment")
    String getComment();

    @JsonProperty("memberNames")
    List<String> getMemberNames();

    @JsonProperty("memberUIDs")
    List<String> getMemberUIDs();

    @JsonProperty("memberCount")
    int getMemberCount();

    @JsonProperty("isVVolSC")
    boolean getIsVVolSC();

    @JsonProperty("isFlashCache")
    boolean getIsFlashCache();

    @JsonProperty("isQos")
    boolean getIsQos();

    @JsonProperty("hasActiveExports")
    Boolean getHasActiveExports() throws BaseException;
}
