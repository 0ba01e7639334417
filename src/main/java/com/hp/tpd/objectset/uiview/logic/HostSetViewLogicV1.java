/*
 * Supplies the host-specific parts that ObjectSetViewLogicV1 asks for. These are the set type
 * string of HOST, a set reader built for that type, and the lookup of a member host by name.
 * Members are resolved from TPDDataStore's host list rather than through another service.
 */
package com.hp.tpd.objectset.uiview.logic;

import com.hp.tpd.foundation.util.GetApiObjects;
import com.hp.tpd.objectset.uiview.logic.base.GetObjectSetApiObjects;
import com.hp.tpd.objectset.uiview.logic.base.ObjectSetViewLogicV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetType;
import com.hp.tpd.share.web.ObjectNotFoundException;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.datastore.TPDDataStore;

import java.net.URI;

/**
 * The logic of the host set view: host sets, whose members are hosts of the set's system.
 */
public class HostSetViewLogicV1 extends ObjectSetViewLogicV1<DeviceGet> {

    @Override
    protected String getObjectSetType() {
        return ObjectSetType.HOST.toString();
    }

    @Override
    protected GetApiObjects getApiObjects(CapacityUnit capacityUnit) {
        // A new reader on each call, carrying the caller's capacity unit.
        return new GetObjectSetApiObjects(getObjectSetType(), capacityUnit);
    }

    @Override
    protected DeviceGet getWrapperByName(URI baseUri, String sessionToken, String storageSystemWWN, String memberName,
            CapacityUnit capacityUnit) throws ObjectNotFoundException {
        // Linear scan: the first host whose array UID equals storageSystemWWN and whose name
        // matches exactly, case included, wins; same-named hosts on other systems are skipped.
        for (TPDHost host : TPDDataStore.getInstance().hosts) {
            if (host.getArrayUID().equals(storageSystemWWN) && host.getName().equals(memberName)) {
                DeviceGetWrapper wrapper = new DeviceGetWrapper(host);
                // Set on each returned wrapper so the view reports capacity in the requested unit.
                wrapper.setCapacityUnit(capacityUnit);
                return wrapper;
            }
        }
        throw new ObjectNotFoundException("host " + memberName + " not found");
    }
}
