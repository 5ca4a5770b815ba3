/*
 * The stand-in server's discussion and message paths: questions (kind "question") and inbox
 * conversations (kind "message") under v1/messageTitle, answers in v1/message, votes, uploads and
 * the category list; users' results of a training (kind "result", message type 10) share the
 * messageTitle paths and the votes, and so do the comments of a shop product or a channel post
 * (kind "comment", listed by shopProduct_uuid or messageTitle_uuid) and forum topics (kind
 * "forum", open to all, with their replies). Seed data: stubs/server/discuss.json; what the app posts is kept
 * in memory, uploaded files too (served under files/).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.StubServer.Reply;
import server.StubServer.Request;

/**
 * Tags each seeded item with its kind and keeps them all in one in-memory titles list, then
 * registers thirteen paths. Handlers find the user by token: guestOr lets a guest through but
 * answers 401 for a wrong token, while withUser answers 401 whenever no user matches. Titles are
 * filtered by kind and visibility, sorted, paged, and rendered into reply JSON by render, answer
 * and user. New items get ids from one shared counter starting at 100 and fixed dates. Uploads are
 * kept by file uuid, with their bytes kept by path. Only supporters may reply, change a status or
 * pin.
 */
public class Discuss {

    private final StubServer server;
    public final JsonObject data = StubServer.seed("discuss.json");
    /** Questions and conversations, oldest first. */
    public final List<JsonObject> titles = new ArrayList<>();
    private final JsonObject uploads = new JsonObject();
    /** What was uploaded, by its path under files/. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final int perPage;
    private int next = 100;

    Discuss(StubServer server) {
        this.server = server;
        perPage = data.get("per_page").getAsInt();
        for (JsonElement e : data.getAsJsonArray("questions")) {
            e.getAsJsonObject().addProperty("kind", "question");
            titles.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("messages")) {
            e.getAsJsonObject().addProperty("kind", "message");
            titles.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("results")) {
            e.getAsJsonObject().addProperty("kind", "result");
            titles.add(e.getAsJsonObject());
        }
        for (String kind : new String[]{"comment", "forum"})
            for (JsonElement e : data.getAsJsonArray(kind + "s")) {
                e.getAsJsonObject().addProperty("kind", kind);
                titles.add(e.getAsJsonObject());
            }
        server.route("v1/messageTitle/list", this::list);
        server.route("v1/messageTitle/search", this::search);
        server.route("v1/message/message/list", request -> withUser(request, user -> page(request, t -> isMessageTo(t, user), user)));
        server.route("v1/messageTitle/single", this::single);
        server.route("v1/messageTitle/set", this::set);
        server.route("v1/messageTitle/reply", this::reply);
        server.route("v1/message/set-answer", this::setAnswer);
        server.route("v1/messageTitle/change-status", this::changeStatus);
        server.route("v1/messageTitle/pin", this::pin);
        server.route("v1/messageTitle/destroy", this::destroy);
        server.route("v1/action/vote/store", this::vote);
        server.route("v1/upload", this::upload);
        server.route("v1/category/list", this::categories);
    }

    public JsonObject title(String uuid) {
        for (JsonObject t : titles)
            if (t.get("uuid").getAsString().equals(uuid))
                return t;
        return null;
    }

    private interface UserRoute {
        Reply answer(JsonObject user);
    }

    /** 401 for a wrong token; a guest (no token) is passed on as null. */
    private Reply guestOr(Request request, UserRoute route) {
        JsonObject user = server.user(request);
        if (user == null && !request.field("api_token").isEmpty())
            return StubServer.status(401, "unauthorized");
        return route.answer(user);
    }

    private Reply withUser(Request request, UserRoute route) {
        JsonObject user = server.user(request);
        return user == null ? StubServer.status(401, "unauthorized") : route.answer(user);
    }

    private static boolean supporter(JsonObject user) {
        return user != null && user.has("supporter") && user.get("supporter").getAsInt() == 1;
    }

    private static String uuid(JsonObject user) {
        return user == null ? "" : user.get("uuid").getAsString();
    }

    private static boolean isQuestion(JsonObject t) {
        return t.get("kind").getAsString().equals("question");
    }

    private static boolean isResult(JsonObject t) {
        return t.get("kind").getAsString().equals("result");
    }

    /** A training of the trainings part, named as the discussion's products are. */
    private JsonObject training(String uuid) {
        for (JsonElement e : server.trainings.data.getAsJsonArray("trainings"))
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid))
                for (JsonElement c : server.trainings.data.getAsJsonArray("categories"))
                    if (c.getAsJsonObject().get("uuid").getAsString().equals(e.getAsJsonObject().get("category").getAsString())) {
                        JsonObject product = new JsonObject();
                        product.add("name", e.getAsJsonObject().get("title"));
                        product.add("parent_name", c.getAsJsonObject().get("title"));
                        return product;
                    }
        return null;
    }

    private static boolean isMessageTo(JsonObject t, JsonObject user) {
        return t.get("kind").getAsString().equals("message") && t.get("to").getAsString().equals(uuid(user));
    }

    private static boolean visible(JsonObject t, JsonObject user) {
        if (t.get("kind").getAsString().equals("forum"))
            return true;
        return isQuestion(t) ? t.get("is_public").getAsInt() == 1 || supporter(user) || t.get("user").getAsString().equals(uuid(user))
                : isMessageTo(t, user);
    }

    /**
     * type 0: the user's conversations; 1: the questions they may see; 2: their own questions; 10:
     * the results of a training, newest first or (orderBy 3) most liked first. Given a
     * shopProduct_uuid or a messageTitle_uuid (a channel post), the comments on it.
     */
    private Reply list(Request request) {
        return guestOr(request, user -> {
            int type = request.intField("type", 1);
            if (type == 10) {
                Reply reply = page(request, t -> isResult(t) && text(t, "product_uuid").equals(request.field("product_uuid")), user,
                        request.intField("orderBy", 0) == 3 ? Comparator.comparingInt(t -> -count(t, 1)) : (a, b) -> 0);
                reply.body.getAsJsonObject().addProperty("add_message_able", 1);
                return reply;
            }
            String shopProduct = request.field("shopProduct_uuid");
            String post = request.field("messageTitle_uuid");
            if (!shopProduct.isEmpty() || !post.isEmpty())
                return page(request, t -> t.get("kind").getAsString().equals("comment") && (shopProduct.isEmpty()
                        ? post.equals(text(t, "messageTitle_uuid")) : shopProduct.equals(text(t, "shopProduct_uuid"))), user);
            String category = request.field("category_uuid");
            String product = request.field("product_uuid");
            return page(request, t -> (type == 0 ? isMessageTo(t, user)
                    : isQuestion(t) && visible(t, user) && (type != 2 || t.get("user").getAsString().equals(uuid(user))))
                    && (category.isEmpty() || category.equals(text(t, "category_uuid")))
                    && (product.isEmpty() || product.equals(text(t, "product_uuid"))), user);
        });
    }

    private Reply search(Request request) {
        return guestOr(request, user -> {
            String body = request.field("body");
            String product = request.field("product_uuid");
            return page(request, t -> isQuestion(t) && visible(t, user)
                    && (text(t, "title").contains(body) || text(t, "description").contains(body))
                    && (product.isEmpty() || product.equals(text(t, "product_uuid"))), user);
        });
    }

    /** Pinned first, then newest first; perPage a page. */
    private Reply page(Request request, Predicate<JsonObject> filter, JsonObject user) {
        return page(request, filter, user, (a, b) -> number(b, "is_pinned") - number(a, "is_pinned"));
    }

    /** In the given order, newest first among equals; perPage a page. */
    private Reply page(Request request, Predicate<JsonObject> filter, JsonObject user, Comparator<JsonObject> order) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = titles.size() - 1; i >= 0; i--)
            if (filter.test(titles.get(i)))
                found.add(titles.get(i));
        found.sort(order);
        int page = Math.max(1, request.intField("page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            JsonObject item = render(found.get(i), user);
            JsonArray answers = new JsonArray();
            if (found.get(i).has("answer"))
                answers.add(answer(found.get(i).getAsJsonObject("answer")));
            item.add("answer", answers);
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("data", items);
        JsonObject meta = new JsonObject();
        meta.addProperty("perPage", perPage);
        meta.addProperty("total", found.size());
        body.add("meta", meta);
        body.addProperty("max_upload_size", 20 * 1024 * 1024);
        return StubServer.ok(body);
    }

    /** Opening marks it read (status 0 to 1) when its addressee opens it: the user, or for a question a supporter. */
    private Reply single(Request request) {
        return guestOr(request, user -> {
            JsonObject t = title(request.field("messageTitle_uuid"));
            if (t == null || !visible(t, user))
                return StubServer.status(404, "not found");
            if (number(t, "status") == 0 && (isQuestion(t) ? supporter(user) : isMessageTo(t, user)))
                t.addProperty("status", 1);
            JsonObject item = render(t, user);
            item.add("answer", t.has("answer") ? answer(t.getAsJsonObject("answer")) : JsonNull.INSTANCE);
            JsonArray messages = new JsonArray();
            if (t.has("messages"))
                for (JsonElement m : t.getAsJsonArray("messages"))
                    messages.add(answer(m.getAsJsonObject()));
            JsonObject body = new JsonObject();
            body.add("data", item);
            body.add("messages", messages);
            return StubServer.ok(body);
        });
    }

    /** A new question: a title, and a text or an uploaded file. Type 10: a result, a text and its pictures. */
    private Reply set(Request request) {
        return withUser(request, user -> {
            if (request.intField("type", 0) == 10)
                return setResult(request, user);
            String file = request.field("file_uuid");
            if (request.field("title").trim().isEmpty() || (request.field("description").trim().isEmpty() && file.isEmpty()))
                return StubServer.status(422, "title and text or file needed");
            JsonObject t = new JsonObject();
            t.addProperty("uuid", "q-" + next++);
            t.addProperty("kind", "question");
            t.addProperty("user", uuid(user));
            t.addProperty("title", request.field("title"));
            t.addProperty("description", request.field("description"));
            t.addProperty("created_at", "1403/03/01");
            t.addProperty("is_public", request.intField("is_public", 1));
            t.addProperty("is_pinned", 0);
            t.addProperty("status", 0);
            t.addProperty("category_uuid", request.field("category_uuid"));
            t.addProperty("product_uuid", request.field("product_uuid"));
            if (uploads.has(file))
                t.add("file", uploads.get(file));
            t.add("votes", new JsonObject());
            titles.add(t);
            return new Reply(201, stored("پرسش ثبت شد"));
        });
    }

    /** files_uuid: "" or a JSON array of {"file_uuid": ...} of uploaded pictures. */
    private Reply setResult(Request request, JsonObject user) {
        if (request.field("description").trim().isEmpty())
            return StubServer.status(422, "text needed");
        JsonArray pictures = new JsonArray();
        if (!request.field("files_uuid").isEmpty())
            for (JsonElement e : com.google.gson.JsonParser.parseString(request.field("files_uuid")).getAsJsonArray()) {
                JsonElement file = uploads.get(e.getAsJsonObject().get("file_uuid").getAsString());
                if (file == null)
                    return StubServer.status(422, "no such file");
                pictures.add(file);
            }
        JsonObject t = new JsonObject();
        t.addProperty("uuid", "r-" + next++);
        t.addProperty("kind", "result");
        t.addProperty("user", uuid(user));
        t.addProperty("product_uuid", request.field("product_uuid"));
        t.addProperty("description", request.field("description"));
        t.addProperty("created_at", "1403/03/04");
        t.add("files", pictures);
        t.add("votes", new JsonObject());
        titles.add(t);
        return new Reply(201, stored("نتیجه ثبت شد"));
    }

    /** A supporter's answer to a question; with message_uuid of the answer given, it replaces it. */
    private Reply reply(Request request) {
        return withUser(request, user -> {
            JsonObject t = title(request.field("messageTitle_uuid"));
            if (!supporter(user))
                return StubServer.status(403, "supporters only");
            if (t == null || !isQuestion(t))
                return StubServer.status(404, "not found");
            String file = request.field("file_uuid");
            if (request.field("description").trim().isEmpty() && file.isEmpty())
                return StubServer.status(422, "text or file needed");
            JsonObject answer = new JsonObject();
            answer.addProperty("uuid", t.has("answer") && request.field("message_uuid").equals(t.getAsJsonObject("answer").get("uuid").getAsString())
                    ? request.field("message_uuid") : "a-" + next++);
            answer.addProperty("user", uuid(user));
            answer.addProperty("description", request.field("description"));
            answer.addProperty("created_at", "1403/03/02");
            if (uploads.has(file))
                answer.add("file", uploads.get(file));
            t.add("answer", answer);
            t.addProperty("is_public", request.intField("is_public", 1));
            return StubServer.ok(stored("پاسخ ثبت شد"));
        });
    }

    /** The user's answer in one of their conversations. */
    private Reply setAnswer(Request request) {
        return withUser(request, user -> {
            JsonObject t = title(request.field("messageTitle_uuid"));
            if (t == null || !isMessageTo(t, user))
                return StubServer.status(404, "not found");
            if (request.field("description").trim().isEmpty())
                return StubServer.status(422, "text needed");
            JsonObject message = new JsonObject();
            message.addProperty("uuid", "mm-" + next++);
            message.addProperty("user", uuid(user));
            message.addProperty("description", request.field("description"));
            message.addProperty("created_at", "1403/03/03");
            t.getAsJsonArray("messages").add(message);
            return StubServer.ok(stored("پیام ارسال شد"));
        });
    }

    private Reply changeStatus(Request request) {
        return withUser(request, user -> {
            JsonObject t = title(request.field("messageTitle_uuid"));
            if (!supporter(user))
                return StubServer.status(403, "supporters only");
            if (t == null)
                return StubServer.status(404, "not found");
            t.addProperty("status", request.intField("status", 0));
            return StubServer.ok(stored("وضعیت تغییر کرد"));
        });
    }

    private Reply pin(Request request) {
        return withUser(request, user -> {
            JsonObject t = title(request.field("messageTitle_uuid"));
            if (!supporter(user))
                return StubServer.status(403, "supporters only");
            if (t == null)
                return StubServer.status(404, "not found");
            t.addProperty("is_pinned", 1 - number(t, "is_pinned"));
            JsonObject body = stored(number(t, "is_pinned") == 1 ? "سنجاق شد" : "سنجاق برداشته شد");
            body.addProperty("is_pinned", number(t, "is_pinned"));
            return StubServer.ok(body);
        });
    }

    /** The user deletes a conversation of theirs or a question they asked. */
    private Reply destroy(Request request) {
        return withUser(request, user -> {
            JsonObject t = title(request.field("messageTitle_uuid"));
            if (t == null || !(isMessageTo(t, user) || isQuestion(t) && t.get("user").getAsString().equals(uuid(user))))
                return StubServer.status(404, "not found");
            titles.remove(t);
            return new Reply(201, stored("پیام حذف شد"));
        });
    }

    /**
     * value 1 likes, -1 dislikes; the same vote again takes it back. Answers the user's vote and the
     * count of the value voted.
     */
    private Reply vote(Request request) {
        return withUser(request, user -> {
            JsonObject t = title(request.field("value_uuid"));
            int value = request.intField("value", 0);
            if (t == null || !(isQuestion(t) || isResult(t)) || Math.abs(value) != 1)
                return StubServer.status(404, "not found");
            if (isQuestion(t) && t.get("user").getAsString().equals(uuid(user)))
                return StubServer.status(403, "own question");
            JsonObject votes = t.getAsJsonObject("votes");
            if (votes.has(uuid(user)) && votes.get(uuid(user)).getAsInt() == value)
                votes.remove(uuid(user));
            else
                votes.addProperty(uuid(user), value);
            JsonObject body = new JsonObject();
            body.addProperty("vote", votes.has(uuid(user)) ? value : 0);
            body.addProperty("likes_count", count(t, value));
            return StubServer.ok(body);
        });
    }

    /** Keeps the file, served under files/; an .mp3 is a voice (type 2), any other a video (type 1). */
    private Reply upload(Request request) {
        return withUser(request, user -> {
            String name = request.field("file");
            if (name.isEmpty() || request.intField("file.size", 0) == 0)
                return StubServer.status(422, "no file");
            String fileUuid = "f-" + next++;
            JsonObject file = new JsonObject();
            file.addProperty("type", name.toLowerCase().endsWith(".mp3") ? 2 : 1);
            file.addProperty("path", "uploads/" + fileUuid + "-" + name);
            file.addProperty("time", "");
            uploads.add(fileUuid, file);
            files.put(file.get("path").getAsString(), request.field("file.bytes").getBytes(StandardCharsets.ISO_8859_1));
            JsonObject body = new JsonObject();
            body.addProperty("status", true);
            body.addProperty("file_uuid", fileUuid);
            body.addProperty("file_path", file.get("path").getAsString());
            return StubServer.ok(body);
        });
    }

    private Reply categories(Request request) {
        JsonArray found = new JsonArray();
        if (request.intField("type", 0) == 7)
            found.addAll(server.content.data.getAsJsonArray("storyCategories"));
        for (JsonElement c : data.getAsJsonArray("categories"))
            if (c.getAsJsonObject().get("type").getAsInt() == request.intField("type", 0))
                found.add(c);
        JsonObject body = new JsonObject();
        body.add("data", found);
        return StubServer.ok(body);
    }

    private JsonObject render(JsonObject t, JsonObject viewer) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"uuid", "title", "description", "status", "is_public", "is_pinned"})
            item.add(key, t.get(key));
        String date = t.has("date") ? text(t, "date") : text(t, "created_at");
        item.addProperty("date", date);
        item.addProperty("created_at", date);
        String description = text(t, "description");
        item.addProperty("summary", description.length() > 40 ? description.substring(0, 40) + "…" : description);
        item.add("user", user(text(t, "user")));
        item.add("file", t.has("file") ? t.get("file") : fileNone());
        item.addProperty("category", "");
        for (JsonElement c : data.getAsJsonArray("categories"))
            if (c.getAsJsonObject().get("uuid").getAsString().equals(text(t, "category_uuid")))
                item.add("category", c.getAsJsonObject().get("title"));
        JsonObject product = data.getAsJsonObject("products").getAsJsonObject(text(t, "product_uuid"));
        if (isResult(t)) {
            item.add("files", t.get("files"));
            product = training(text(t, "product_uuid"));
        }
        item.addProperty("product_name", product == null ? "" : text(product, "name"));
        item.addProperty("product_parent_name", product == null ? "" : text(product, "parent_name"));
        if (t.has("votes")) {
            item.addProperty("likes_count", count(t, 1));
            item.addProperty("disLikes_count", count(t, -1));
            JsonElement mine = t.getAsJsonObject("votes").get(uuid(viewer));
            item.addProperty("vote_status", mine == null ? 0 : mine.getAsInt());
        }
        item.addProperty("answer_count", t.has("answer") ? 1 : 0);
        return item;
    }

    private JsonObject answer(JsonObject a) {
        JsonObject item = new JsonObject();
        item.add("uuid", a.get("uuid"));
        item.add("description", a.get("description"));
        item.add("created_at", a.get("created_at"));
        item.add("user", user(text(a, "user")));
        item.add("file", a.has("file") ? a.get("file") : fileNone());
        return item;
    }

    private JsonObject user(String uuid) {
        JsonObject out = new JsonObject();
        for (JsonElement e : server.users.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("uuid").getAsString().equals(uuid)) {
                out.add("uuid", u.get("uuid"));
                out.add("name", u.get("name"));
                out.add("family", u.get("family"));
            }
        }
        out.addProperty("avatar", "");
        return out;
    }

    private static JsonObject fileNone() {
        JsonObject file = new JsonObject();
        file.addProperty("type", 0);
        return file;
    }

    private static JsonObject stored(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.addProperty("message", message);
        return body;
    }

    private static int count(JsonObject t, int value) {
        int n = 0;
        for (String voter : t.getAsJsonObject("votes").keySet())
            if (t.getAsJsonObject("votes").get(voter).getAsInt() == value)
                n++;
        return n;
    }

    private static int number(JsonObject t, String key) {
        return t.has(key) ? t.get(key).getAsInt() : 0;
    }

    private static String text(JsonObject t, String key) {
        return t.has(key) && !t.get(key).isJsonNull() ? t.get(key).getAsString() : "";
    }
}
