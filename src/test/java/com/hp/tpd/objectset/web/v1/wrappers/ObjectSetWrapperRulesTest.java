/*
 * Tests, without a server, the wrapper and type rules the services rest on. The data file is
 * loaded into TPDDataStore once, and the WWN's array and its host set web are read through TPDApi,
 * to serve as the array to create on and the set to modify. Create and update wrappers are checked
 * for the order of their validations, their error keys, how request fields become array operations
 * and which changes count as modifications. Set type, notification subtype, category and view
 * state mappings are checked case by case.
 */
package com.hp.tpd.objectset.web.v1.wrappers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.objectset.uiview.v1.wrapper.ObjectSetViewWrapperV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetType;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.notification.TPDNotificationSubType;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.objset.TPDObjectSetType;
import com.tpd.inform.data.objset.op.TPDCreateObjectSet;
import com.tpd.inform.data.objset.op.TPDSetObjectSet;
import com.tpd.inform.datastore.TPDDataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the set wrappers and types that the services rest on; no server.
 */
public class ObjectSetWrapperRulesTest {
    private static final String WWN = "2FF70002AC001A2B";
    private static TPDStorageArray array;
    private static TPDObjectSet web;

    @BeforeClass
    public static void loadArray() throws Exception {
        TPDDataStore.load(new File("stubs/objectset-data.json"));
        array = SystemUtil.getStorageArray(WWN);
        web = TPDApi.getInstance().getObjectSetManager().getObjectSet(array, "web", TPDObjectSetType.HOST);
    }

    /**
     * Each refusal must be a 400 BaseException from getCreateObject; reaching fail means an
     * operation was built.
     */
    private static void assertRefused(ObjectSetCreateWrapperV1 wrapper, String messageKey, String[] arguments) {
        try {
            wrapper.getCreateObject(array);
            fail("created " + wrapper.getName());
        } catch (BaseException e) {
            assertEquals(400, e.getStatus());
            assertEquals(messageKey, e.getMessageKey());
            assertArrayEquals(arguments, e.getArguments());
        }
    }

    /**
     * An empty or null name is refused with ObjectSets.0002 and no arguments even when the type is
     * also bad, so the name is checked before the type.
     */
    @Test
    public void createRefusesAnEmptyNameBeforeABadType() {
        assertRefused(new ObjectSetCreateWrapperV1("", null, "bogus", null, null), "ObjectSets.0002", new String[0]);
        assertRefused(new ObjectSetCreateWrapperV1(null, null, "HOST", null, null), "ObjectSets.0002", new String[0]);
    }

    /**
     * Unknown text and the literal UNKNOWN type are both refused with ObjectSets.0001; a missing
     * type reports the text "null" as its argument.
     */
    @Test
    public void createRefusesAnUnknownOrMissingType() {
        assertRefused(new ObjectSetCreateWrapperV1("s", null, "bogus", null, null), "ObjectSets.0001", new String[] {"bogus"});
        assertRefused(new ObjectSetCreateWrapperV1("s", null, "unknown", null, null), "ObjectSets.0001", new String[] {"unknown"});
        assertRefused(new ObjectSetCreateWrapperV1("s", null, null, null, null), "ObjectSets.0001", new String[] {"null"});
    }

    /**
     * Null members are sent as an empty array, and the type text, matched regardless of case, is
     * sent as that type's state value. The operation is built once and kept: after setName the
     * same object still carrying the old name comes back, so a changed request needs a new
     * wrapper.
     */
    @Test
    public void createSendsNullMembersAsEmptyAndBuildsTheOperationOnce() throws BaseException {
        ObjectSetCreateWrapperV1 wrapper = new ObjectSetCreateWrapperV1("s", "engineering", "volume", null, "c");
        TPDCreateObjectSet create = wrapper.getCreateObject(array);
        assertArrayEquals(new String[0], create.getMembers());
        assertEquals(TPDObjectSetType.VOLUME.getStateValue(), create.getSetType().getValue());
        assertEquals("engineering", create.getDomain());

        wrapper.setName("other");
        assertSame(create, wrapper.getCreateObject(array));
        assertEquals("s", wrapper.getCreateObject(array).getName());
    }

    /**
     * A new name equal to the current one is sent as no rename (null); null added members stay
     * null, while an empty removal list is sent as an empty array.
     */
    @Test
    public void modifySendsARenameToTheSameNameAsNone() throws BaseException {
        ObjectSetUpdateWrapperV1 same = new ObjectSetUpdateWrapperV1("web", null, "HOST", null, null, "web", null);
        TPDSetObjectSet modify = same.getModifyObject(web);
        assertNull(modify.getNewName());
        assertNull(modify.getAddMembers());
        assertEquals(TPDObjectSetType.HOST.getStateValue(), modify.getSetType().getValue());

        ObjectSetUpdateWrapperV1 rename = new ObjectSetUpdateWrapperV1("web", null, "HOST", Arrays.asList("db1"), null, "www",
                Collections.<String>emptyList());
        modify = rename.getModifyObject(web);
        assertEquals("www", modify.getNewName());
        assertArrayEquals(new String[] {"db1"}, modify.getAddMembers());
        assertArrayEquals(new String[0], modify.getRemoveMembers());
    }

    /**
     * Nothing counts as modified when the new name equals the current one, member lists are empty
     * or null, and the comment matches the stored "web servers"; a different name, a different
     * comment or any non-empty add or remove list does count.
     */
    @Test
    public void modifiedAttributes() {
        List<String> none = Collections.emptyList();
        assertFalse(new ObjectSetUpdateWrapperV1("web", null, "HOST", none, null, "web", none).areAnyAttributesModified(web));
        assertFalse(new ObjectSetUpdateWrapperV1("web", null, "HOST", null, "web servers", null, null).areAnyAttributesModified(web));
        assertTrue(new ObjectSetUpdateWrapperV1("web", null, "HOST", null, null, "www", null).areAnyAttributesModified(web));
        assertTrue(new ObjectSetUpdateWrapperV1("web", null, "HOST", null, "new", null, null).areAnyAttributesModified(web));
        assertTrue(new ObjectSetUpdateWrapperV1("web", null, "HOST", Arrays.asList("db1"), null, null, null).areAnyAttributesModified(web));
        assertTrue(new ObjectSetUpdateWrapperV1("web", null, "HOST", null, null, null, Arrays.asList("web1")).areAnyAttributesModified(web));
    }

    /**
     * CPG and null map to the UNKNOWN array type, and LD prints as UNKNOWN. Mapping from text
     * ignores case, but unknown or null text gives null rather than UNKNOWN.
     */
    @Test
    public void setTypesMapBothWays() {
        assertEquals(TPDObjectSetType.HOST, ObjectSetType.getSetType(ObjectSetType.HOST));
        assertEquals(TPDObjectSetType.UNKNOWN, ObjectSetType.getSetType(ObjectSetType.CPG));
        assertEquals(TPDObjectSetType.UNKNOWN, ObjectSetType.getSetType((ObjectSetType) null));
        assertEquals("VOLUME", ObjectSetType.VOLUME.toString());
        assertEquals("UNKNOWN", ObjectSetType.LD.toString());
        assertEquals(TPDObjectSetType.VOLUME, ObjectSetType.getSetType("Volume"));
        assertNull(ObjectSetType.getSetType("bogus"));
        assertNull(ObjectSetType.getSetType((String) null));
        assertEquals("Remote Copy Group", ObjectSetType.RCOPY_GROUP.getLocalizedString());
    }

    /**
     * The notification subtype follows the type, case ignored; an UNKNOWN or missing type gives
     * null rather than an error.
     */
    @Test
    public void notificationSubTypeFollowsTheSetType() {
        assertEquals(TPDNotificationSubType.OBJECT_SET_HOST, new ObjectSetCreateWrapperV1("s", null, "host", null, null).getNotificationSubType());
        assertEquals(TPDNotificationSubType.OBJECT_SET_VOLUME, new ObjectSetCreateWrapperV1("s", null, "VOLUME", null, null).getNotificationSubType());
        assertEquals(TPDNotificationSubType.OBJECT_SET_DOMAIN, new ObjectSetCreateWrapperV1("s", null, "DOMAIN", null, null).getNotificationSubType());
        assertNull(new ObjectSetCreateWrapperV1("s", null, "UNKNOWN", null, null).getNotificationSubType());
        assertNull(new ObjectSetCreateWrapperV1("s", null, null, null, null).getNotificationSubType());
    }

    /**
     * The category is read from the set's type field: VOLUME gives vv-sets, HOST host-sets and
     * DOMAIN domain-sets, while UNKNOWN throws a RuntimeException naming the type.
     */
    @Test
    public void categoryFollowsTheSetType() {
        // One bare set whose public type field is reassigned, so a single object covers each type.
        TPDObjectSet set = new TPDObjectSet();
        set.type = TPDObjectSetType.VOLUME;
        assertEquals("vv-sets", new ObjectSetWrapperV1(set).getCategory());
        assertEquals("host-sets", new ObjectSetWrapperV1(web).getCategory());
        set.type = TPDObjectSetType.DOMAIN;
        assertEquals("domain-sets", new ObjectSetWrapperV1(set).getCategory());
        set.type = TPDObjectSetType.UNKNOWN;
        try {
            new ObjectSetWrapperV1(set).getCategory();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Unknown object set category: UNKNOWN", e.getMessage());
        }
    }

    /**
     * A member carrying only a state; DeviceGetWrapper reads a null state as UNKNOWN and other
     * text through OverallState.valueOf.
     */
    private static DeviceGet member(String state) {
        TPDBaseObject host = new TPDBaseObject();
        host.state = state;
        return new DeviceGetWrapper(host);
    }

    /**
     * The view state is the worst member state in OverallState order, where UNKNOWN ranks lowest:
     * FAILED beats DEGRADED and NORMAL, a null state beside NORMAL gives NORMAL, and a null member
     * list gives UNKNOWN.
     */
    @Test
    public void viewStateIsTheWorstMemberState() {
        List<DeviceGet> members = new ArrayList<DeviceGet>(Arrays.asList(member("NORMAL"), member("FAILED"), member("DEGRADED")));
        ObjectSetWrapperV1 set = new ObjectSetWrapperV1(web);
        assertEquals(OverallState.FAILED, new ObjectSetViewWrapperV1<DeviceGet>(set, members).getState());
        assertEquals(OverallState.NORMAL, new ObjectSetViewWrapperV1<DeviceGet>(set, Arrays.asList(member(null), member("NORMAL"))).getState());
        assertEquals(OverallState.UNKNOWN, new ObjectSetViewWrapperV1<DeviceGet>(set, null).getState());
    }

    /**
     * Reading the state must not change equals or hashCode: the view is hashed into the set first
     * and must still be found after getState; two views built from the same set and members are
     * equal.
     */
    @Test
    public void viewsOfOneSetStayEqualWhenTheStateIsRead() {
        List<DeviceGet> members = Arrays.asList(member("FAILED"));
        ObjectSetViewWrapperV1<DeviceGet> view = new ObjectSetViewWrapperV1<DeviceGet>(new ObjectSetWrapperV1(web), members);
        Set<ObjectSetViewWrapperV1<DeviceGet>> views = new HashSet<ObjectSetViewWrapperV1<DeviceGet>>(Collections.singleton(view));
        view.getState();
        assertTrue(views.contains(view));
        assertEquals(view, new ObjectSetViewWrapperV1<DeviceGet>(new ObjectSetWrapperV1(web), members));
    }
}
