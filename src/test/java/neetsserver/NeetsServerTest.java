/*
 * Starts the server once for the class, drives it over HTTP with one shared client and parses
 * replies with Gson. call returns the body without checking the status code, so tests judge
 * replies only by their JSON shape. All tests share one server state: the like and watch tests
 * undo their changes, while the error test leaves a new note behind.
 */
package neetsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server rules the app's jobs rest on, checked over plain HTTP against a started server. */
public class NeetsServerTest {

    private static NeetsServer server;
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    @BeforeClass
    public static void start() {
        // Port 0 is passed, so requests take their address from baseUrl() instead of a fixed port.
        server = NeetsServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Paths are appended to baseUrl() without a leading slash. A null json sends an empty body,
     * and a null user sends the request with no Authorization header.
     */
    private static String call(String method, String path, String user, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json");
        if (user != null) b.header("Authorization", "userId=" + user);
        return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    private static JsonObject obj(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** total is the exact count and more turns false on the last page, so "loaded == total" ends paging. */
    @Test
    public void pagingTotalsAreExact() throws Exception {
        // The expected total comes from the server's in-memory state, not from HTTP.
        int total = server.state().items.size();
        int loaded = 0;
        // Paging stops only when more is false. With 12 items at size 5, for example, pages 1 to 3
        // hold 5, 5 and 2 items, and only page 3 reports more false.
        for (int page = 1; ; page++) {
            JsonObject o = obj(call("GET", "main/items/recommend?pageNo=" + page + "&pageSize=5", null, null));
            assertEquals(total, o.get("total").getAsInt());
            loaded += o.getAsJsonArray("list").size();
            if (!o.get("more").getAsBoolean()) break;
        }
        assertEquals(total, loaded);
        // Page 9 at size 5 lies past the end as long as there are fewer than 41 items.
        JsonObject beyond = obj(call("GET", "main/items/recommend?pageNo=9&pageSize=5", null, null));
        assertEquals(0, beyond.getAsJsonArray("list").size());
    }

    /** Like adds one, a second like is refused with extension.message, unlike takes one back. */
    @Test
    public void noteLikeTogglesCount() throws Exception {
        int before = obj(call("GET", "community/notes/4", null, null)).get("likeCount").getAsInt();
        JsonObject liked = obj(call("POST", "community/note-likes/4", "10003", null));
        assertEquals("操作成功", liked.get("message").getAsString());
        assertEquals(before + 1, obj(call("GET", "community/notes/4", "10003", null)).get("likeCount").getAsInt());
        // liked is reported per user, so this GET must carry the same user id as the like.
        assertEquals(1, obj(call("GET", "community/notes/4", "10003", null)).get("liked").getAsInt());
        JsonObject again = obj(call("POST", "community/note-likes/4", "10003", null));
        // A refused like puts its text under extension.message, not the top-level message.
        assertEquals("已经点过赞", again.getAsJsonObject("extension").get("message").getAsString());
        assertEquals("操作成功", obj(call("DELETE", "community/note-likes/4", "10003", null)).get("message").getAsString());
        // Unliking restores the starting count, so note 4 ends as it began.
        assertEquals(before, obj(call("GET", "community/notes/4", "10003", null)).get("likeCount").getAsInt());
    }

    /** series-reach/{id}/0 marks an episode watched, /1 unmarks it, and episode lists show it. */
    @Test
    public void watchedTogglesEpisodeState() throws Exception {
        // The episode id comes from server state: the third episode of item 8.
        String id = server.state().episodesOf("8").get(2).id;
        assertEquals("0", obj(call("GET", "main/series-reach/" + id + "/0", "10002", null)).get("code").getAsString());
        assertEquals(1, watchState("10002", id));
        obj(call("GET", "main/series-reach/" + id + "/1", "10002", null));
        assertEquals(0, watchState("10002", id));
    }

    /**
     * Reads one user's watchState for one episode from item 8's ascending list. An unlisted
     * episode fails the test instead of yielding a default.
     */
    private static int watchState(String user, String seriesId) throws Exception {
        JsonObject o = obj(call("GET", "main/item-series/8?order=asc", user, null));
        for (JsonElement e : o.getAsJsonObject("series").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("seriesId").getAsString().equals(seriesId)) {
                return e.getAsJsonObject().get("watchState").getAsInt();
            }
        }
        throw new AssertionError("episode not listed");
    }

    /** Errors carry extension.message; success bodies never contain the word, even in user text. */
    @Test
    public void errorsUseExtensionShape() throws Exception {
        JsonObject missing = obj(call("GET", "community/notes/99999?pageNo=1&pageSize=10", null, null));
        assertTrue(missing.getAsJsonObject("extension").get("message").getAsString().length() > 0);
        JsonObject created = obj(call("POST", "community/notes", "10001", "{\"title\":\"about extension\",\"content\":\"x\"}"));
        String body = call("GET", "community/notes/" + created.get("id").getAsInt(), null, null);
        // The raw body must lack the word while the parsed title still holds it, so the server has
        // to write the title in an escaped form that JSON parsing turns back into plain text.
        assertFalse(body.contains("extension"));
        assertEquals("about extension", obj(body).get("title").getAsString());
    }
}
