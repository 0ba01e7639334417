/*
 * Tests the host set view service over plain HTTP against one server, started on port 0 from the
 * data file before all tests and stopped after. Each request goes to base + "hostsetviewservice" +
 * path; get adds the Authorization header only when a token is given, and json requires status 200
 * and parses the body. values, member and link pick text fields, sets by name and links by HTTP
 * method out of the JSON. The last test calls HostSetViewLogicV1 directly to check how domains,
 * quoting and type case affect whether a set name counts as taken.
 */
package com.hp.tpd.objectset.uiview.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.tpd.objectset.ObjectSetServer;
import com.hp.tpd.objectset.uiview.logic.HostSetViewLogicV1;
import com.hp.tpd.share.BaseException;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The host set view service, through HTTP against the started program.
 */
public class HostSetViewServiceTest {
    private static final String WWN = "2FF70002AC001A2B";
    private static HttpServer server;
    /**
     * Ends in "/" so service names append directly and link URLs can be compared as base plus a
     * path.
     */
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        server = ObjectSetServer.start(0, new File("stubs/objectset-data.json"));
        base = "http://localhost:" + server.getAddress().getPort() + "/objectset/REST/";
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static HttpResponse<String> get(String path, String token) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + "hostsetviewservice" + path));
        if (token != null) {
            request.header("Authorization", token);
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonNode json(String path) throws Exception {
        HttpResponse<String> response = get(path, "session");
        // The body is the failure message, so a non-200 answer shows what the server said.
        assertEquals(response.body(), 200, response.statusCode());
        return new ObjectMapper().readTree(response.body());
    }

    private static List<String> values(JsonNode nodes, String field) {
        List<String> values = new ArrayList<String>();
        for (JsonNode node : nodes) {
            values.add(node.get(field).getTextValue());
        }
        return values;
    }

    /**
     * Finds a set in the collection's members by exact name; throws AssertionError so that a
     * missing set fails the test with its name.
     */
    private static JsonNode member(JsonNode collection, String name) {
        for (JsonNode set : collection.get("members")) {
            if (set.get("name").getTextValue().equals(name)) {
                return set;
            }
        }
        throw new AssertionError("no set " + name);
    }

    /**
     * Returns the href of the first link whose method equals the one asked for.
     */
    private static String link(JsonNode links, String method) {
        for (JsonNode link : links) {
            if (link.path("method").getValueAsText().equals(method)) {
                return link.get("href").getTextValue();
            }
        }
        throw new AssertionError("no " + method + " link");
    }

    /**
     * Lists the host sets of both systems in a fixed order. The collection carries templated POST
     * and DELETE links to the object set service with {SystemWWN} and {ObjectSetUID} placeholders;
     * each set's fourth link is its own view URL and its PUT link points at the object set
     * service.
     */
    @Test
    public void showsTheHostSetsOfEverySystem() throws Exception {
        JsonNode sets = json("/sets");
        assertEquals(Arrays.asList("web", "db", "ledger", "bench"), values(sets.get("members"), "name"));
        assertEquals(base + "objectsetservice/systems/{SystemWWN}/sets", link(sets.get("links"), "POST"));
        assertEquals(base + "objectsetservice/systems/{SystemWWN}/sets/{ObjectSetUID}", link(sets.get("links"), "DELETE"));

        JsonNode web = member(sets, "web");
        assertEquals(Arrays.asList("web1", "web2"), values(web.get("members"), "name"));
        assertEquals("DEGRADED", web.get("state").getTextValue());
        assertEquals(base + "hostsetviewservice/systems/" + WWN + "/sets/s-1", web.get("links").get(3).get("href").getTextValue());
        assertEquals(base + "objectsetservice/systems/" + WWN + "/sets/s-1", link(web.get("links"), "PUT"));

        JsonNode db = member(sets, "db");
        // memberNames keeps every stored name, olddb and "--" included, while members lists only
        // db1.
        assertEquals("[\"db1\",\"olddb\",\"--\"]", db.get("memberNames").toString());
        assertEquals(Arrays.asList("db1"), values(db.get("members"), "name"));
        assertEquals("FAILED", member(sets, "ledger").get("state").getTextValue());

        // listUID limits the answer to a saved list: favourites holds web and bench; an unknown
        // list is 404, and no token is 401.
        assertEquals(Arrays.asList("web", "bench"), values(json("/sets?listUID=favourites").get("members"), "name"));
        assertEquals(404, get("/sets?listUID=nolist", "session").statusCode());
        assertEquals(401, get("/sets", null).statusCode());
    }

    /**
     * A set asked for without its system is answered with 301 to its system-scoped URL, here the
     * second system's; an unknown UID is 404.
     */
    @Test
    public void redirectsASetToItsSystemURL() throws Exception {
        HttpResponse<String> response = get("/sets/s-6", "session");
        assertEquals(301, response.statusCode());
        assertEquals(base + "hostsetviewservice/systems/2FF70002AC001A2C/sets/s-6", response.headers().firstValue("Location").get());
        assertEquals(404, get("/sets/s-0", "session").statusCode());
    }

    /**
     * Only the system's own sets appear, so bench is absent. SERVERS finds web, whose comment is
     * "web servers" as the wrapper rules test shows, so search ignores case; the second system has
     * no match and reports total 0.
     */
    @Test
    public void showsAndFiltersTheHostSetsOfOneSystem() throws Exception {
        JsonNode sets = json("/systems/" + WWN + "/sets");
        assertEquals(Arrays.asList("web", "db", "ledger"), values(sets.get("members"), "name"));
        assertEquals(base + "hostsetviewservice/systems/" + WWN + "/sets/s-2", member(sets, "db").get("links").get(0).get("href").getTextValue());
        assertEquals(Arrays.asList("web"), values(json("/systems/" + WWN + "/sets?search=SERVERS").get("members"), "name"));
        assertEquals(0, json("/systems/2FF70002AC001A2C/sets?search=servers").get("total").getIntValue());
    }

    /**
     * The single-set view is wrapped in "object"; its first link is its own URL and it has no
     * parents. s-6 asked for under the wrong system is 404, not a redirect.
     */
    @Test
    public void showsOneSet() throws Exception {
        JsonNode web = json("/systems/" + WWN + "/sets/s-1").get("object");
        assertEquals(Arrays.asList("web1", "web2"), values(web.get("members"), "name"));
        assertEquals("DEGRADED", web.get("state").getTextValue());
        assertEquals(base + "hostsetviewservice/systems/" + WWN + "/sets/s-1", web.get("links").get(0).get("href").getTextValue());
        assertEquals(0, web.get("parents").size());
        assertEquals(404, get("/systems/" + WWN + "/sets/s-6", "session").statusCode());
    }

    /**
     * The answer is {"value": boolean}; type is matched regardless of case, and a check without it
     * is refused with 400.
     */
    @Test
    public void checksWhetherASetNameIsTaken() throws Exception {
        String check = "/systems/" + WWN + "/checkexistingname?name=web";
        assertTrue(json(check + "&type=host").get("value").getBooleanValue());
        assertFalse(json(check + "&type=volume").get("value").getBooleanValue());
        assertEquals(400, get(check, "session").statusCode());
    }

    /**
     * Quotes around domain and name are ignored and so is type case. A name counts as taken only
     * in its own domain, yet an empty domain still finds ledger, and DOMAIN_###_NONE finds db but
     * not web, which is in engineering. An unknown type gives 400 with key ObjectSets.0005.
     */
    @Test
    public void setNamesAreTakenInADomainOrWithoutOne() throws BaseException {
        HostSetViewLogicV1 logic = new HostSetViewLogicV1();
        assertTrue(logic.isExistingObjectSetName(WWN, "engineering", "web", "HOST"));
        assertTrue(logic.isExistingObjectSetName(WWN, "\"engineering\"", "\"web\"", "host"));
        assertFalse(logic.isExistingObjectSetName(WWN, "finance", "web", "HOST"));
        assertFalse(logic.isExistingObjectSetName(WWN, "engineering", "nosuchset", "HOST"));
        assertTrue(logic.isExistingObjectSetName(WWN, "", "ledger", "HOST"));
        assertTrue(logic.isExistingObjectSetName(WWN, "DOMAIN_###_NONE", "db", "HOST"));
        assertFalse(logic.isExistingObjectSetName(WWN, "DOMAIN_###_NONE", "web", "HOST"));
        try {
            logic.isExistingObjectSetName(WWN, null, "web", "bogus");
            fail();
        } catch (BaseException e) {
            assertEquals(400, e.getStatus());
            assertEquals("ObjectSets.0005", e.getMessageKey());
        }
    }
}
