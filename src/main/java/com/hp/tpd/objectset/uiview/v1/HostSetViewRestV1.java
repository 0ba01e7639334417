/*
 * Plugs host sets into the shared object set view service. It hands the base class its logic, its
 * wrapper factory and the plugin and service names used to look up link routes.
 */
package com.hp.tpd.objectset.uiview.v1;

import com.hp.tpd.objectset.uiview.logic.HostSetViewLogicV1;
import com.hp.tpd.objectset.uiview.logic.base.ObjectSetViewLogic;
import com.hp.tpd.objectset.uiview.v1.base.ObjectSetViewRestV1;
import com.hp.tpd.objectset.uiview.v1.model.ObjectSetViewV1;
import com.hp.tpd.objectset.uiview.v1.wrapper.ObjectSetViewWrapperV1;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import javax.ws.rs.Path;

/**
 * The host set view service: host sets with their member hosts, state and links.
 */
@Path("/hostsetviewservice")
public class HostSetViewRestV1 extends ObjectSetViewRestV1<ObjectSetViewWrapperV1<DeviceGet>, DeviceGet> {
    /**
     * One logic instance is shared by all requests and, since getLogicModule ignores apiVersion,
     * by every API version.
     */
    private final HostSetViewLogicV1 logic = new HostSetViewLogicV1();

    public HostSetViewRestV1() {
        super("hostSetCapacityUnit", CapacityUnit.GIB, ObjectSetViewV1.class);
    }

    @Override
    protected ObjectSetViewLogic getLogicModule(String apiVersion) {
        return logic;
    }

    /**
     * Each view gets its own wrapper around the given ObjectSetViewV1.
     */
    @Override
    protected ObjectSetViewWrapperV1<DeviceGet> newWrapper(ObjectSetViewV1 objectset) {
        return new ObjectSetViewWrapperV1<DeviceGet>(objectset);
    }

    @Override
    protected Class<?> getSelfRefClass() {
        return HostSetViewRestV1.class;
    }

    @Override
    protected String getLinkPluginName() {
        return "objectset";
    }

    @Override
    protected String getLinkServiceName() {
        // Must equal the class Path without its leading slash, because registerLinkRelations keys
        // routes by that value; a mismatch makes every link lookup miss.
        return "hostsetviewservice";
    }
}
