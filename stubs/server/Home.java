package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StubServer.Reply;
import server.StubServer.Request;

/**
 * The home screen's part of the API (seed home.json): the first page and its sections, the
 * teachers, and the signed-in user's profile and push token. Its lists of trainings and categories
 * are read from trainings.json; pictures and the new version's installer are served from files/.
 */
public class Home {

    private final StubServer server;
    /** The seed, which a test may change (a newer version, an empty section). */
    public final JsonObject data = StubServer.seed("home.json");
    private final JsonObject trainings = StubServer.seed("trainings.json");

    Home(StubServer server) {
        this.server = server;
        server.route("v1/firstpage", this::firstPage);
        for (String kind : new String[]{"slider", "banner", "ad", "special-offer"})
            server.route("v1/firstpage/slide/" + kind, request -> list(data.getAsJsonObject("slides").getAsJsonArray(kind)));
        server.route("v1/firstpage/tag/tag", request -> list(data.getAsJsonArray("tags")));
        server.route("v1/firstpage/product/blog", request -> list(data.getAsJsonArray("blogs")));
        server.route("v1/firstpage/shop-product/shop-product", request -> list(data.getAsJsonArray("shop")));
        server.route("v1/firstpage/product/training", request -> list(rows(trainings.getAsJsonArray("trainings"))));
        server.route("v1/firstpage/product/category", request -> list(categories()));
        server.route("v1/firstpage/user/teacher", request -> list(teachers()));
        server.route("v1/teacher/list", this::teacherList);
        server.route("v1/teacher/single", this::teacherSingle);
        server.route("v1/user/show", this::show);
        server.route("v1/user/update", this::update);
        server.route("v1/user/push_token", this::pushToken);
    }

    private static Reply list(JsonArray items) {
        JsonObject body = new JsonObject();
        body.add("data", items);
        return StubServer.ok(body);
    }

    /** Wrong token: 401; a user whose device was removed: 409; else the settings, counts and is_supporter. */
    private Reply firstPage(Request request) {
        JsonObject user = server.user(request);
        if (user == null && !request.field("api_token").isEmpty())
            return StubServer.status(401, "unauthorized");
        if (user != null && user.has("device_removed"))
            return StubServer.status(409, "device removed");
        JsonObject settings = server.sortConfig.getAsJsonObject("settings").deepCopy();
        JsonObject general = settings.getAsJsonObject("general");
        for (java.util.Map.Entry<String, JsonElement> entry : data.getAsJsonObject("settings").getAsJsonObject("general").entrySet())
            general.add(entry.getKey(), entry.getValue());
        for (String key : new String[]{"new_app_url", "link_video_splash"})
            if (!general.get(key).getAsString().isEmpty())
                general.addProperty(key, server.fileUrl() + general.get(key).getAsString());
        general.addProperty("file_url", server.fileUrl());
        JsonObject body = new JsonObject();
        body.add("settings", settings);
        body.addProperty("current_time", System.currentTimeMillis() / 1000);
        JsonObject counts = user == null ? null : data.getAsJsonObject("counts").getAsJsonObject(user.get("uuid").getAsString());
        for (String key : new String[]{"message_count", "forum_count", "channel_count"})
            body.addProperty(key, counts != null && counts.has(key) ? counts.get(key).getAsInt() : 0);
        body.addProperty("is_supporter", user != null && user.has("supporter") ? user.get("supporter").getAsInt() : 0);
        return StubServer.ok(body);
    }

    /** Trainings as rows of a list (Obj_Data), with their category's title. */
    private JsonArray rows(JsonArray items) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : items) {
            JsonObject training = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"uuid", "title", "price", "ex_price", "type"})
                if (training.has(key))
                    row.add(key, training.get(key));
            for (JsonElement category : trainings.getAsJsonArray("categories"))
                if (category.getAsJsonObject().get("uuid").equals(training.get("category")))
                    row.add("parent_title", category.getAsJsonObject().get("title"));
            row.add("fileObj", Trainings.fileObj());
            row.add("image", Trainings.image());
            rows.add(row);
        }
        return rows;
    }

    private JsonArray categories() {
        JsonArray categories = new JsonArray();
        for (JsonElement element : trainings.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            category.addProperty("image", "category.png");
            categories.add(category);
        }
        return categories;
    }

    private JsonArray teachers() {
        JsonArray teachers = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("teachers")) {
            JsonObject teacher = element.getAsJsonObject().deepCopy();
            teacher.remove("trainings");
            teachers.add(teacher);
        }
        return teachers;
    }

    private Reply teacherList(Request request) {
        int perPage = data.get("per_page").getAsInt(), page = Math.max(request.intField("page", 1), 1);
        return StubServer.ok(StubServer.paged(teachers().asList(), page, perPage));
    }

    private Reply teacherSingle(Request request) {
        for (JsonElement element : data.getAsJsonArray("teachers")) {
            JsonObject teacher = element.getAsJsonObject();
            if (!teacher.get("uuid").getAsString().equals(request.field("user_uuid")))
                continue;
            JsonArray theirs = new JsonArray();
            for (JsonElement training : trainings.getAsJsonArray("trainings"))
                if (teacher.getAsJsonArray("trainings").contains(training.getAsJsonObject().get("uuid")))
                    theirs.add(training);
            JsonObject body = new JsonObject();
            JsonObject user = teacher.deepCopy();
            user.remove("trainings");
            body.add("user", user);
            body.add("data", rows(theirs));
            return StubServer.ok(body);
        }
        return StubServer.status(404, "no such teacher");
    }

    private Reply show(Request request) {
        JsonObject user = server.user(request);
        if (user == null)
            return StubServer.status(401, "unauthorized");
        JsonObject body = new JsonObject();
        for (String key : new String[]{"name", "family", "mobile", "avatar"})
            if (user.has(key))
                body.add(key, user.get(key));
        return StubServer.ok(body);
    }

    private Reply update(Request request) {
        JsonObject user = server.user(request);
        if (user == null)
            return StubServer.status(401, "unauthorized");
        if (request.field("first_name").trim().isEmpty())
            return StubServer.status(422, "نام را وارد کنید");
        user.addProperty("name", request.field("first_name").trim());
        user.addProperty("family", request.field("last_name").trim());
        return StubServer.status(200, "اطلاعات شما ثبت شد");
    }

    /** Keeps the user's push token and the device it came from. */
    private Reply pushToken(Request request) {
        JsonObject user = server.user(request);
        if (user == null)
            return StubServer.status(401, "unauthorized");
        user.addProperty("push_token", request.field("push_token"));
        user.addProperty("push_device", request.field("device_id"));
        return StubServer.status(200, "ok");
    }
}
