package com.hp.tpd.share.web.model.base;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.data.base.TPDBaseObject;

/**
 * An object of a storage system, as the services show it.
 */
public interface DeviceGet extends BaseHypermedia {

    String getUID();

    String getName();

    String getSystemWWN();

    String getDomain();

    OverallState getState();

    TPDBaseObject getApiObject();

    CapacityUnit getCapacityUnit();
}
