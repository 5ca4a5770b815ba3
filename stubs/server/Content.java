/*
 * The content part of the REST server stand-in: story categories and their stories (and users'
 * ratings of them), blog posts, channels and their posts, the about-us answer and the lessons of
 * learning the app, from stubs/server/content.json and the state kept here. "{files}" in a text
 * stands for the address the server's files are served from.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers seven paths with the server when built, and each answers from the seeded content.json
 * object. Lists are paged by the seed's perPage, with a requested page below 1 taken as 1. The
 * rows helper works on copies, putting server.fileUrl() in place of "{files}" in descriptions, so
 * the seed keeps its placeholders. A rating needs a logged-in user, a story found in some category
 * and a value from 1 to 5, with unparsable text taken as 0. It is stored by story and then user,
 * so a repeat replaces the earlier value. The channel paths refuse only a uuid whose token does
 * not match, and post is called from Trainings.
 */
public class Content {

    private final StubServer server;
    public final JsonObject data = StubServer.seed("content.json");
    private final int perPage = data.get("perPage").getAsInt();
    /** The stars each user gave a story: story uuid, then user uuid. */
    public final Map<String, Map<String, Float>> ratings = new HashMap<>();

    public Content(StubServer server) {
        this.server = server;
        server.route("v1/firstpage/slide/story", request -> list(data.getAsJsonArray("storyCategories")));
        server.route("v1/action/rate/store", this::rate);
        server.route("v1/product/list/blog", request -> page(rows(data.getAsJsonArray("posts")), request));
        server.route("v1/channel/list", this::channels);
        server.route("v1/channel/single", this::channel);
        server.route("v1/about-us", request -> StubServer.ok(data.getAsJsonObject("aboutUs")));
        server.route("v1/product/list/education", request -> page(rows(data.getAsJsonArray("education")), request));
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsString() : "";
    }

    private static JsonObject find(JsonArray items, String uuid) {
        for (JsonElement element : items)
            if (text(element.getAsJsonObject(), "uuid").equals(uuid))
                return element.getAsJsonObject();
        return null;
    }

    /** A copy of each item, its "{files}" made the files' address. */
    private List<JsonObject> rows(JsonArray items) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            if (row.has("description"))
                row.addProperty("description", text(row, "description").replace("{files}", server.fileUrl()));
            rows.add(row);
        }
        return rows;
    }

    private static StubServer.Reply list(JsonArray items) {
        JsonObject body = new JsonObject();
        body.add("data", items);
        return StubServer.ok(body);
    }

    private JsonObject paged(List<JsonObject> rows, StubServer.Request request) {
        return StubServer.paged(rows, Math.max(request.intField("page", 1), 1), perPage);
    }

    private StubServer.Reply page(List<JsonObject> rows, StubServer.Request request) {
        return StubServer.ok(paged(rows, request));
    }

    /** A guest sends no uuid; a uuid with a token that isn't its own is refused. */
    private boolean refused(StubServer.Request request) {
        return !request.field("uuid").isEmpty() && server.user(request) == null;
    }

    private StubServer.Reply rate(StubServer.Request request) {
        JsonObject user = server.user(request);
        if (user == null)
            return StubServer.status(401, "unauthorized");
        String story = request.field("story_uuid");
        boolean found = false;
        for (JsonElement category : data.getAsJsonArray("storyCategories"))
            found |= find(category.getAsJsonObject().getAsJsonArray("stories"), story) != null;
        float value;
        try {
            value = Float.parseFloat(request.field("value"));
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (!found || value < 1 || value > 5)
            return StubServer.status(422, "امتیاز معتبر نیست");
        ratings.computeIfAbsent(story, key -> new HashMap<>()).put(text(user, "uuid"), value);
        return StubServer.status(200, "امتیاز شما ثبت شد");
    }

    private static JsonObject channelInfo(JsonObject channel) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"uuid", "title", "image", "count", "description"})
            info.add(key, channel.get(key));
        return info;
    }

    private StubServer.Reply channels(StubServer.Request request) {
        if (refused(request))
            return StubServer.status(401, "unauthorized");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("channels"))
            rows.add(channelInfo(element.getAsJsonObject()));
        return page(rows, request);
    }

    private StubServer.Reply channel(StubServer.Request request) {
        if (refused(request))
            return StubServer.status(401, "unauthorized");
        JsonObject channel = find(data.getAsJsonArray("channels"), request.field("channel_uuid"));
        if (channel == null)
            return StubServer.status(404, "no such channel");
        JsonObject body = paged(rows(channel.getAsJsonArray("posts")), request);
        body.add("information", channelInfo(channel));
        return StubServer.ok(body);
    }

    /** A blog post for v1/product/single (Trainings answers that path), or null when none. */
    public StubServer.Reply post(StubServer.Request request) {
        JsonObject post = find(data.getAsJsonArray("posts"), request.field("product_uuid"));
        if (post == null)
            return null;
        JsonObject shown = post.deepCopy();
        shown.addProperty("description", text(post, "description").replace("{files}", server.fileUrl()));
        shown.addProperty("bookmark", server.trainings.bookmarked(request.field("uuid"), text(post, "uuid")) ? 1 : 0);
        JsonObject body = new JsonObject();
        body.add("data", shown);
        return StubServer.ok(body);
    }
}
