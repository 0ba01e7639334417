package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.BaseHypermediaObject;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.data.base.TPDBaseObject;

import java.util.Objects;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Shows an object of the array. Its JSON carries the array object with its class, so that a client
 * reads the wrapper back with the object behind it.
 */
public class DeviceGetWrapper extends BaseHypermediaObject implements DeviceGet {
    protected TPDBaseObject apiObject;
    private CapacityUnit capacityUnit;

    public DeviceGetWrapper() {
    }

    public DeviceGetWrapper(TPDBaseObject apiObject) {
        this.apiObject = apiObject;
    }

    @Override
    public String getUID() {
        return apiObject.getUID();
    }

    @Override
    public String getName() {
        return apiObject.getName();
    }

    @Override
    public String getSystemWWN() {
        return apiObject.getArrayUID();
    }

    @Override
    public String getDomain() {
        return apiObject.getDomain();
    }

    /**
     * The state the array gives the object; UNKNOWN where it gives none.
     */
    @Override
    public OverallState getState() {
        return apiObject.getState() == null ? OverallState.UNKNOWN : OverallState.valueOf(apiObject.getState());
    }

    @Override
    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
    public TPDBaseObject getApiObject() {
        return apiObject;
    }

    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
    public void setApiObject(TPDBaseObject apiObject) {
        this.apiObject = apiObject;
    }

    /**
     * True when no array object stands behind the wrapper.
     */
    @JsonIgnore
    public boolean isShadowObject() {
        return apiObject == null;
    }

    @Override
    public CapacityUnit getCapacityUnit() {
        return capacityUnit;
    }

    public void setCapacityUnit(CapacityUnit capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    /**
     * Wrappers of the same class are equal when they show the same object of the same system.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        DeviceGetWrapper other = (DeviceGetWrapper) obj;
        return Objects.equals(getUID(), other.getUID()) && Objects.equals(getSystemWWN(), other.getSystemWWN());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getUID(), getSystemWWN());
    }
}
