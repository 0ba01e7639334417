/*
 * Tests the object set service end to end through ObjectSetCommunicator, plus a few raw RESTEasy
 * proxy and HTTP calls. One server, started on port 0 from the data file before all tests and
 * stopped after the last, answers every call, with its port read back from its address. Tests
 * share that server, so sets that one test creates are seen by the others; each test therefore
 * uses set names of its own. assertError runs a call that must throw BaseException and checks the
 * status, message key and arguments it carries.
 */
package com.hp.tpd.objectset.intercomm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.tpd.foundation.web.response.ResponseUtil;
import com.hp.tpd.objectset.ObjectSetServer;
import com.hp.tpd.objectset.web.v1.model.ObjectSetType;
import com.hp.tpd.objectset.web.v1.model.ObjectSetV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.ResteasyClientHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.ws.rs.core.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The object set service, through ObjectSetCommunicator against the started program.
 */
public class ObjectSetCommunicatorTest {
    /**
     * Sent as the session token; the 401 case shows that a null token is refused.
     */
    private static final String TOKEN = "session";
    /**
     * System WWN that most tests work on and that receives the sets they create.
     */
    private static final String WWN = "2FF70002AC001A2B";
    private static HttpServer server;
    private static URI uri;

    @BeforeClass
    public static void start() throws Exception {
        server = ObjectSetServer.start(0, new File("stubs/objectset-data.json"));
        // Only the scheme, host and port of this URI matter: ResteasyClientHelper resolves "/" +
        // basePath against it, and an absolute path replaces /any/page.
        uri = URI.create("http://localhost:" + server.getAddress().getPort() + "/any/page");
    }

    @AfterClass
    public static void stop() {
        // Stops with no delay; the server is shared by every test in the class, so it stops only
        // after the last.
        server.stop(0);
    }

    /**
     * Lets a lambda that throws the checked BaseException be passed to assertError.
     */
    private interface Call {
        void run() throws BaseException;
    }

    /**
     * A null messageKey or arguments asserts that the exception carries none, since
     * assertArrayEquals treats two nulls as equal.
     */
    private static void assertError(int status, String messageKey, String[] arguments, Call call) {
        try {
            call.run();
            // fail throws an AssertionError, which is no BaseException, so it escapes the catch
            // below and fails the test.
            fail("no error");
        } catch (BaseException e) {
            assertEquals(status, e.getStatus());
            assertEquals(messageKey, e.getMessageKey());
            assertArrayEquals(arguments, e.getArguments());
        }
    }

    private static List<String> names(List<ObjectSetV1> sets) {
        List<String> names = new ArrayList<String>();
        for (ObjectSetV1 set : sets) {
            names.add(set.getName());
        }
        // Sorted so that comparisons don't depend on the order the service returns sets in.
        Collections.sort(names);
        return names;
    }

    /**
     * Type text is matched regardless of case ("host", "VOLUME"); unknown text is refused with 400
     * and key ObjectSets.0001 naming that text, and a missing token gives 401 with no key or
     * arguments.
     */
    @Test
    public void listsTheSetsOfEverySystem() throws BaseException {
        // the other tests add host sets to the first system
        assertTrue(names(ObjectSetCommunicator.getObjectSets(uri, TOKEN, "host")).containsAll(Arrays.asList("bench", "db", "ledger", "web")));
        assertEquals(Arrays.asList("data"), names(ObjectSetCommunicator.getObjectSets(uri, TOKEN, "VOLUME")));
        assertError(400, "ObjectSets.0001", new String[] {"bogus"}, () -> ObjectSetCommunicator.getObjectSets(uri, TOKEN, "bogus"));
        assertError(401, null, null, () -> ObjectSetCommunicator.getObjectSets(uri, null, "HOST"));
    }

    /**
     * With a null type the second system gives only bench, and that system's WWN comes back on the
     * set; an unknown system is answered with 404.
     */
    @Test
    public void listsTheSetsOfOneSystem() throws BaseException {
        assertEquals(Arrays.asList("data"), names(ObjectSetCommunicator.getObjectSets(uri, TOKEN, WWN, "VOLUME")));
        List<ObjectSetV1> sets = ObjectSetCommunicator.getObjectSets(uri, TOKEN, "2FF70002AC001A2C", null);
        assertEquals(Arrays.asList("bench"), names(sets));
        assertEquals("2FF70002AC001A2C", sets.get(0).getSystemWWN());
        assertError(404, null, null, () -> ObjectSetCommunicator.getObjectSets(uri, TOKEN, "nosystem", null));
    }

    /**
     * s-6 belongs to the second system, so reading it under WWN is 404, while the proxy call by
     * UID alone, with no system in the path, finds it; s-0 exists on neither system.
     */
    @Test
    public void readsOneSet() throws BaseException {
        ObjectSetV1 web = ObjectSetCommunicator.getObjectSet(uri, TOKEN, WWN, "s-1");
        assertEquals("web", web.getName());
        assertEquals("engineering", web.getDomain());
        assertEquals(Arrays.asList("h-1", "h-2"), web.getMemberUIDs());
        assertTrue(web.getHasActiveExports());
        assertError(404, null, null, () -> ObjectSetCommunicator.getObjectSet(uri, TOKEN, WWN, "s-6"));

        // Proxy rooted at /objectset/REST on the test server's host and port.
        ObjectSetClient client = ResteasyClientHelper.getProxyClient(ObjectSetClient.class, uri, "objectset/REST");
        Response response = client.getObjectSetByUID("V1", TOKEN, "s-6");
        assertEquals("bench", ResponseUtil.getObject(response, ObjectSetV1.class, TOKEN).getName());
        // ResponseUtil.getObject turns the 404 response into a BaseException that assertError can
        // check.
        assertError(404, null, null, () -> ResponseUtil.getObject(client.getObjectSetByUID("V1", TOKEN, "s-0"), ObjectSetV1.class, TOKEN));
    }

    /**
     * Names are matched case-sensitively: "DB" gives 404 with key ObjectSets.0005 naming it,
     * whereas findObjectSetByName returns null instead of throwing, here because db is a host set
     * and not a volume set.
     */
    @Test
    public void findsASetByName() throws BaseException {
        assertEquals("s-2", ObjectSetCommunicator.getObjectSetByName(uri, TOKEN, WWN, "db", "HOST").getUID());
        assertError(404, "ObjectSets.0005", new String[] {"DB"}, () -> ObjectSetCommunicator.getObjectSetByName(uri, TOKEN, WWN, "DB", "HOST"));
        assertNull(ObjectSetCommunicator.findObjectSetByName(uri, TOKEN, WWN, "db", "VOLUME"));
    }

    /**
     * Members are sent by name and come back as UIDs in the order given: db1 becomes h-3 and web1
     * becomes h-1. An empty name is refused with ObjectSets.0002 and no arguments; CPG is refused
     * with ObjectSets.0001 and argument UNKNOWN, the array set type it maps to; an existing name
     * gives 409.
     */
    @Test
    public void createsASet() throws BaseException {
        ObjectSetV1 created = ObjectSetCommunicator.createObjectSet(uri, TOKEN, WWN, "created", ObjectSetType.HOST, "new",
                Arrays.asList("db1", "web1"), "engineering");
        assertEquals(Arrays.asList("h-3", "h-1"), created.getMemberUIDs());
        assertEquals(created.getUID(), ObjectSetCommunicator.getObjectSetByName(uri, TOKEN, WWN, "created", "HOST").getUID());
        assertError(400, "ObjectSets.0002", new String[0],
                () -> ObjectSetCommunicator.createObjectSet(uri, TOKEN, WWN, "", ObjectSetType.HOST, null, null, null));
        assertError(400, "ObjectSets.0001", new String[] {"UNKNOWN"},
                () -> ObjectSetCommunicator.createObjectSet(uri, TOKEN, WWN, "cpgs", ObjectSetType.CPG, null, null, null));
        assertError(409, null, null, () -> ObjectSetCommunicator.createObjectSet(uri, TOKEN, WWN, "web", ObjectSetType.HOST, null, null, null));
    }

    @Test
    public void modifiesASet() throws BaseException {
        // After this update, comment "new", name "changed", web2 added and web1 removed are all
        // read back below.
        ObjectSetCommunicator.createObjectSet(uri, TOKEN, WWN, "tochange", ObjectSetType.HOST, "old", Arrays.asList("web1", "db1"), null);
        Response response = ObjectSetCommunicator.updateObjectSet(uri, TOKEN, WWN, "tochange", ObjectSetType.HOST, "new", "changed",
                Arrays.asList("web2"), Arrays.asList("web1"), null);
        assertEquals(200, response.getStatus());
        // The caller owns the Response returned by updateObjectSet, so it is closed here.
        response.close();
        ObjectSetV1 changed = ObjectSetCommunicator.getObjectSetByName(uri, TOKEN, WWN, "changed", "HOST");
        assertEquals("new", changed.getComment());
        assertEquals(Arrays.asList("db1", "web2"), changed.getMemberNames());
        // After the rename the old name no longer exists, so a second update by "tochange" is 404
        // with ObjectSets.0005 naming it.
        assertError(404, "ObjectSets.0005", new String[] {"tochange"}, () -> ObjectSetCommunicator.updateObjectSet(uri, TOKEN, WWN,
                "tochange", ObjectSetType.HOST, "c", null, null, null, null));
    }

    /**
     * Counts are per domain and type: finance has one host set on WWN and no volume sets.
     */
    @Test
    public void countsTheSetsOfADomain() throws BaseException {
        assertEquals(Integer.valueOf(1), ObjectSetCommunicator.getDomainCount(uri, TOKEN, WWN, "finance", "HOST"));
        assertEquals(Integer.valueOf(0), ObjectSetCommunicator.getDomainCount(uri, TOKEN, WWN, "finance", "VOLUME"));
    }

    /**
     * Deletion is checked through raw HTTP: the first DELETE is 204 and the name can no longer be
     * found; sending the same request again gets 404.
     */
    @Test
    public void deletesASet() throws Exception {
        String uid = ObjectSetCommunicator.createObjectSet(uri, TOKEN, WWN, "todelete", ObjectSetType.HOST, null, null, null).getUID();
        HttpRequest delete = HttpRequest.newBuilder(uri.resolve("/objectset/REST/objectsetservice/systems/" + WWN + "/sets/" + uid))
                .header("Authorization", TOKEN).DELETE().build();
        assertEquals(204, HttpClient.newHttpClient().send(delete, HttpResponse.BodyHandlers.discarding()).statusCode());
        assertNull(ObjectSetCommunicator.findObjectSetByName(uri, TOKEN, WWN, "todelete", "HOST"));
        assertEquals(404, HttpClient.newHttpClient().send(delete, HttpResponse.BodyHandlers.discarding()).statusCode());
    }
}
