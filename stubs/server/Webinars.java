/*
 * The webinars part of the REST server stand-in: the list (searched by keyword, paged), a
 * webinar's page and the link that joins it, from stubs/server/webinars.json and the state kept
 * here and in Trainings (purchases and bookmarks, whose paths Trainings registers).
 *
 * A webinar for sale is joined only once bought, and buying goes through Trainings' payment paths,
 * which answer unpaid unless a test set paymentsGoThrough.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class Webinars {

    /** The price codes of MyConstants.webinar.price. */
    private static final int PAID = -2, FREE = 0;

    private final StubServer server;
    private final JsonObject data = StubServer.seed("webinars.json");
    private final int perPage = data.get("perPage").getAsInt();

    public Webinars(StubServer server) {
        this.server = server;
        server.route("v1/webinar/list", this::list);
        server.route("v1/webinar/single", this::single);
        server.route("v1/webinar/get-login-url", this::loginUrl);
    }

    public JsonObject find(String uuid) {
        for (JsonElement element : data.getAsJsonArray("webinars"))
            if (element.getAsJsonObject().get("uuid").getAsString().equals(uuid))
                return element.getAsJsonObject();
        return null;
    }

    /** A guest sends no uuid; a uuid with a token that isn't its own is refused. */
    private boolean refused(StubServer.Request request) {
        return !request.field("uuid").isEmpty() && server.user(request) == null;
    }

    private boolean bought(String user, String uuid) {
        JsonArray seeded = data.getAsJsonObject("bought").getAsJsonArray(user);
        return (seeded != null && seeded.contains(new JsonPrimitive(uuid))) || server.trainings.owns(user, uuid);
    }

    /** A webinar as this user sees it: bought ones show the paid code. */
    private JsonObject shown(String user, JsonObject webinar) {
        JsonObject row = webinar.deepCopy();
        row.remove("results");
        if (row.get("price").getAsInt() != FREE && bought(user, webinar.get("uuid").getAsString()))
            row.addProperty("price", PAID);
        return row;
    }

    /** The keyword comes in product_uuid, the field RetrofitApiInterface.webinar sends it in. */
    private StubServer.Reply list(StubServer.Request request) {
        if (refused(request))
            return StubServer.status(401, "unauthorized");
        String keyword = request.field("product_uuid").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("webinars")) {
            JsonObject webinar = element.getAsJsonObject();
            if (webinar.get("title").getAsString().contains(keyword) || webinar.get("teacher").getAsString().contains(keyword))
                rows.add(shown(request.field("uuid"), webinar));
        }
        return StubServer.ok(StubServer.paged(rows, Math.max(request.intField("page", 1), 1), perPage));
    }

    private StubServer.Reply single(StubServer.Request request) {
        if (refused(request))
            return StubServer.status(401, "unauthorized");
        JsonObject webinar = find(request.field("webinar_uuid"));
        if (webinar == null)
            return StubServer.status(404, "no such webinar");
        String user = request.field("uuid");
        JsonObject single = shown(user, webinar);
        single.addProperty("bookmark", server.trainings.bookmarked(user, webinar.get("uuid").getAsString()) ? 1 : 0);
        JsonObject body = new JsonObject();
        body.add("data", single);
        return StubServer.ok(body);
    }

    /** The room's link (a page this stand-in serves) for a webinar free or bought. */
    private StubServer.Reply loginUrl(StubServer.Request request) {
        if (server.user(request) == null)
            return StubServer.status(401, "unauthorized");
        JsonObject webinar = find(request.field("webinar_uuid"));
        if (webinar == null)
            return StubServer.status(404, "no such webinar");
        int price = shown(request.field("uuid"), webinar).get("price").getAsInt();
        JsonObject body = new JsonObject();
        body.addProperty("status", price == PAID || price == FREE);
        if (price == PAID || price == FREE)
            body.addProperty("url", server.fileUrl() + "webinar-room.html?webinar=" + webinar.get("uuid").getAsString());
        else
            body.addProperty("message", "ابتدا وبینار را خریداری کنید");
        return StubServer.ok(body);
    }

    /** The users' results of a webinar, for Trainings' v1/user-result/list. */
    public List<JsonObject> results(String uuid) {
        List<JsonObject> results = new ArrayList<>();
        JsonObject webinar = find(uuid);
        if (webinar != null && webinar.has("results"))
            for (JsonElement element : webinar.getAsJsonArray("results"))
                results.add(element.getAsJsonObject());
        return results;
    }
}
