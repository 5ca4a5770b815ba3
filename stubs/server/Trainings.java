/*
 * The trainings part of the REST server stand-in: categories, trainings and their courses, the
 * special lists, bookmarks, discount codes, payments, introducing a bought training to another user
 * and users' results (of trainings and webinars), from stubs/server/trainings.json and the state
 * kept here. Webinars are bought through the same payment paths, by webinar_uuid.
 *
 * Payment paths answer unpaid: no purchase goes through. Only a test may set paymentsGoThrough, by
 * code, to reach the bought branches; nothing else sets it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Trainings {

    /** Set by a test alone: payments and wallet purchases then go through. */
    public boolean paymentsGoThrough = false;

    private final StubServer server;
    public final JsonObject data = StubServer.seed("trainings.json");
    private final int perPage = data.get("perPage").getAsInt();
    private final Map<String, Set<String>> bought = new HashMap<>();
    private final Map<String, Set<String>> bookmarks = new HashMap<>();
    private final Map<String, List<JsonObject>> introduced = new HashMap<>();

    public Trainings(StubServer server) {
        this.server = server;
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("bought").entrySet())
            for (JsonElement uuid : entry.getValue().getAsJsonArray())
                owned(bought, entry.getKey()).add(uuid.getAsString());
        server.route("v1/product/list/category", this::categories);
        server.route("v1/product/single", this::single);
        server.route("v1/product/get-popular-products", request -> list(request, item -> has(item, "popular")));
        server.route("v1/product/list/training", request -> list(request, item ->
                (request.intField("is_introduction", 0) == 0 || has(item, "is_introduction"))
                        && (request.intField("is_free", 0) == 0 || "0".equals(item.get("price").getAsString()))));
        server.route("v1/action/bookmark/store", this::bookmark);
        server.route("v1/discount/apply", this::discount);
        server.route("v1/payment/prepare", request -> pay(request, "پرداخت انجام نشد"));
        server.route("v1/wallet/buy", request -> pay(request, "موجودی کیف پول کافی نیست"));
        server.route("v1/product/introduce/list", this::introduceList);
        server.route("v1/product/introduce/check", this::introduceCheck);
        server.route("v1/product/introduce/add", this::introduceAdd);
        server.route("v1/user-result/list", this::userResults);
        server.route("v1/product/user-product", request -> server.user(request) == null
                ? StubServer.status(401, "unauthorized") : list(request, item -> isBought(userOf(request), item)));
    }

    private interface Filter {
        boolean keeps(JsonObject item);
    }

    private static Set<String> owned(Map<String, Set<String>> map, String user) {
        return map.computeIfAbsent(user, key -> new HashSet<>());
    }

    private static boolean has(JsonObject item, String flag) {
        JsonElement value = item.get(flag);
        return value != null && (value.getAsJsonPrimitive().isBoolean() ? value.getAsBoolean() : value.getAsInt() == 1);
    }

    private static int intOf(JsonObject item, String key, int otherwise) {
        return item.has(key) ? item.get(key).getAsInt() : otherwise;
    }

    private static String stringOf(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsString() : "";
    }

    /** A guest sends no uuid; a uuid with a token that isn't its own is refused (null). */
    private boolean refused(StubServer.Request request) {
        return !request.field("uuid").isEmpty() && server.user(request) == null;
    }

    private String userOf(StubServer.Request request) {
        return request.field("uuid");
    }

    private JsonObject find(String kind, String uuid) {
        for (JsonElement element : data.getAsJsonArray(kind))
            if (element.getAsJsonObject().get("uuid").getAsString().equals(uuid))
                return element.getAsJsonObject();
        return null;
    }

    /** Whether the user bought this product or webinar (by uuid) through the payment paths. */
    public boolean owns(String user, String uuid) {
        return owned(bought, user).contains(uuid);
    }

    private boolean isBought(String user, JsonObject item) {
        Set<String> mine = owned(bought, user);
        return mine.contains(item.get("uuid").getAsString()) || mine.contains(stringOf(item, "category"));
    }

    /** The price as this user sees it: "-2" once bought, else the product's own code or amount. */
    private String priceFor(String user, JsonObject item) {
        return isBought(user, item) ? "-2" : item.get("price").getAsString();
    }

    /** Every training and course shows the one cover the stand-in serves (its lists add "thumb/medium/"). */
    static JsonObject fileObj() {
        JsonObject file = new JsonObject();
        file.addProperty("directory", "trainings/");
        file.addProperty("file_name", "cover");
        file.addProperty("extension", ".png");
        return file;
    }

    /** A training row's picture (Obj_Data's image object). */
    static JsonObject image() {
        JsonObject image = new JsonObject();
        image.addProperty("path", "media/image.png");
        return image;
    }

    private JsonObject category(String user, JsonObject category) {
        JsonObject shown = category.deepCopy();
        shown.addProperty("price", priceFor(user, category));
        return shown;
    }

    /** A training as a row of a list (Obj_Data). */
    private JsonObject row(String user, JsonObject training) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"uuid", "title", "ex_price", "discount_price", "description"})
            if (training.has(key))
                row.add(key, training.get(key));
        row.addProperty("price", priceFor(user, training));
        row.addProperty("discount_percent", intOf(training, "discount_percent", 0));
        row.addProperty("type", intOf(training, "type", 1));
        row.addProperty("percent", isBought(user, training) ? intOf(training, "percent", 0) : -1);
        String categoryTitle = find("categories", training.get("category").getAsString()).get("title").getAsString();
        row.addProperty("parent_title", categoryTitle);
        row.addProperty("category_title", categoryTitle);
        row.add("fileObj", fileObj());
        row.add("image", image());
        return row;
    }

    private List<JsonObject> trainings(Filter filter) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("trainings"))
            if (filter.keeps(element.getAsJsonObject()))
                kept.add(element.getAsJsonObject());
        return kept;
    }

    private StubServer.Reply categories(StubServer.Request request) {
        if (refused(request))
            return StubServer.status(401, "unauthorized");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("categories"))
            shown.add(category(userOf(request), element.getAsJsonObject()));
        return StubServer.ok(StubServer.paged(shown, request.intField("page", 1), perPage));
    }

    private StubServer.Reply list(StubServer.Request request, Filter filter) {
        if (refused(request))
            return StubServer.status(401, "unauthorized");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject training : trainings(filter))
            rows.add(row(userOf(request), training));
        return StubServer.ok(StubServer.paged(rows, request.intField("page", 1), perPage));
    }

    /**
     * A category's page lists its trainings; a training's page lists its courses, of one learning
     * status when asked (0 completed, 1 in progress, 2 all); a course, or a training of type 2 (a
     * course of its own), is answered as a course page (Files.java).
     */
    private StubServer.Reply single(StubServer.Request request) {
        if (refused(request))
            return StubServer.status(401, "unauthorized");
        String user = userOf(request);
        String uuid = request.field("product_uuid");
        JsonObject information = new JsonObject();
        List<JsonObject> rows = new ArrayList<>();
        JsonObject category = find("categories", uuid);
        JsonObject training = find("trainings", uuid);
        if (category != null) {
            information = category(user, category);
            for (JsonObject item : trainings(item -> uuid.equals(item.get("category").getAsString())))
                rows.add(row(user, item));
        } else if (training != null && intOf(training, "type", 1) != 2) {
            information = row(user, training);
            for (String key : new String[]{"tags", "slider", "share_text", "share_link"})
                if (training.has(key))
                    information.add(key, training.get(key));
            information.addProperty("description", stringOf(training, "description"));
            information.addProperty("bookmark", owned(bookmarks, user).contains(uuid) ? 1 : 0);
            information.addProperty("continuous", intOf(training, "continuous", 0));
            information.addProperty("userAccessCount", intOf(training, "userAccessCount", 0));
            information.addProperty("remember_status", 1);
            information.addProperty("introduce_status", isBought(user, training) ? intOf(training, "introduce_status", 0) : 0);
            information.addProperty("introduce_count", intOf(training, "introduce_count", 0));
            int status = request.intField("learning_status", 2);
            if (training.has("courses"))
                for (JsonElement element : training.getAsJsonArray("courses")) {
                    JsonObject course = element.getAsJsonObject().deepCopy();
                    int percent = course.get("percent").getAsInt();
                    if (status == 2 || (status == 0) == (percent == 100)) {
                        course.add("fileObj", fileObj());
                        rows.add(course);
                    }
                }
        } else if (server.files.course(uuid) != null) {
            return server.files.single(request, user);
        } else {
            StubServer.Reply post = server.content.post(request);
            return post != null ? post : StubServer.status(404, "no such product");
        }
        JsonObject config = new JsonObject();
        config.addProperty("bookmark_able", 1);
        config.addProperty("quiz_able", 1);
        config.addProperty("comment_able", training == null ? 1 : intOf(training, "comment_able", 1));
        JsonObject single = new JsonObject();
        single.add("information", information);
        single.add("config", config);
        single.add("list", StubServer.page(rows, request.intField("page", 1), perPage));
        single.add("meta", StubServer.meta(perPage));
        JsonObject body = new JsonObject();
        body.add("data", single);
        return StubServer.ok(body);
    }

    /** For the course files (Files.java): whether the user bought the training of this uuid. */
    boolean bought(String user, String trainingUuid) {
        JsonObject training = find("trainings", trainingUuid);
        return training != null && isBought(user, training);
    }

    private StubServer.Reply bookmark(StubServer.Request request) {
        if (server.user(request) == null)
            return StubServer.status(401, "unauthorized");
        Set<String> mine = owned(bookmarks, userOf(request));
        String uuid = request.field("product_uuid").isEmpty() ? request.field("shopProduct_uuid") : request.field("product_uuid");
        if (!mine.remove(uuid))
            mine.add(uuid);
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.addProperty("bookmark", mine.contains(uuid) ? 1 : 0);
        return StubServer.ok(body);
    }

    /** Whether the user bookmarked the product (a training, a shop product, a blog post). */
    public boolean bookmarked(String user, String uuid) {
        return owned(bookmarks, user).contains(uuid);
    }

    /** The trainings whose title holds the word, as rows of a list (v1/search answers them). */
    public List<JsonObject> search(String user, String word) {
        List<JsonObject> rows = new ArrayList<>();
        if (!word.isEmpty())
            for (JsonObject training : trainings(item -> item.get("title").getAsString().contains(word)))
                rows.add(row(user, training));
        return rows;
    }

    private JsonObject product(String uuid) {
        JsonObject product = find("trainings", uuid);
        return product != null ? product : find("categories", uuid);
    }

    private StubServer.Reply discount(StubServer.Request request) {
        if (server.user(request) == null)
            return StubServer.status(401, "unauthorized");
        JsonObject body = new JsonObject();
        JsonElement percent = data.getAsJsonObject("discounts").get(request.field("code"));
        JsonObject product = product(request.field("product_uuid"));
        JsonObject webinar = server.webinars.find(request.field("webinar_uuid"));
        // A webinar's price is a code (1: for sale) and its amount what it costs.
        String amount = webinar != null ? ("1".equals(stringOf(webinar, "price")) ? stringOf(webinar, "amount") : "")
                : product != null ? product.get("price").getAsString() : "";
        if (percent == null || !amount.matches("[1-9][0-9]*")) {
            body.addProperty("status", false);
            body.addProperty("message", "کد تخفیف معتبر نیست");
            return StubServer.ok(body);
        }
        long price = Long.parseLong(amount);
        body.addProperty("status", true);
        body.addProperty("message", "کد تخفیف اعمال شد");
        body.addProperty("price", String.valueOf(price * (100 - percent.getAsInt()) / 100));
        return StubServer.ok(body);
    }

    /** Unpaid unless a test set paymentsGoThrough: then the product is the user's. */
    private StubServer.Reply pay(StubServer.Request request, String unpaid) {
        if (server.user(request) == null)
            return StubServer.status(401, "unauthorized");
        JsonObject body = new JsonObject();
        body.addProperty("status", paymentsGoThrough);
        if (paymentsGoThrough) {
            String webinar = request.field("webinar_uuid");
            owned(bought, userOf(request)).add(webinar.isEmpty() ? request.field("product_uuid") : webinar);
            body.addProperty("message", "پرداخت با موفقیت انجام شد");
        } else {
            body.addProperty("message", unpaid);
        }
        return StubServer.ok(body);
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonElement element : server.users.getAsJsonArray("users"))
            if (element.getAsJsonObject().get("mobile").getAsString().equals(mobile))
                return element.getAsJsonObject();
        return null;
    }

    private static JsonObject person(JsonObject user) {
        JsonObject person = new JsonObject();
        person.add("uuid", user.get("uuid"));
        person.add("name", user.get("name"));
        person.add("family", user.get("family"));
        return person;
    }

    private StubServer.Reply introduceList(StubServer.Request request) {
        if (server.user(request) == null)
            return StubServer.status(401, "unauthorized");
        JsonArray people = new JsonArray();
        for (JsonObject person : introduced.getOrDefault(userOf(request) + request.field("product_uuid"), new ArrayList<>()))
            people.add(person);
        JsonObject body = new JsonObject();
        body.add("data", people);
        return StubServer.ok(body);
    }

    private StubServer.Reply introduceCheck(StubServer.Request request) {
        if (server.user(request) == null)
            return StubServer.status(401, "unauthorized");
        JsonObject user = userByMobile(request.field("mobile"));
        JsonObject body = new JsonObject();
        body.addProperty("status", user != null && user != server.user(request));
        if (user == null || user == server.user(request))
            body.addProperty("message", "کاربری با این شماره یافت نشد");
        else
            body.add("user", person(user));
        return StubServer.ok(body);
    }

    private StubServer.Reply introduceAdd(StubServer.Request request) {
        if (server.user(request) == null)
            return StubServer.status(401, "unauthorized");
        JsonObject training = find("trainings", request.field("product_uuid"));
        JsonObject user = userByMobile(request.field("mobile"));
        List<JsonObject> people = introduced.computeIfAbsent(userOf(request) + request.field("product_uuid"), key -> new ArrayList<>());
        JsonObject body = new JsonObject();
        if (training == null || user == null || !isBought(userOf(request), training) || intOf(training, "introduce_status", 0) != 1) {
            body.addProperty("status", false);
            body.addProperty("message", "این دوره قابل معرفی نیست");
        } else if (people.size() >= intOf(training, "introduce_count", 0)) {
            body.addProperty("status", false);
            body.addProperty("message", "ظرفیت معرفی این دوره تکمیل است");
        } else {
            people.add(person(user));
            owned(bought, user.get("uuid").getAsString()).add(training.get("uuid").getAsString());
            body.addProperty("status", true);
            body.addProperty("message", "دوره به کاربر داده شد");
        }
        return StubServer.ok(body);
    }

    private StubServer.Reply userResults(StubServer.Request request) {
        if (server.user(request) == null)
            return StubServer.status(401, "unauthorized");
        JsonObject training = find("trainings", request.field("product_uuid"));
        List<JsonObject> results = request.field("webinar_uuid").isEmpty() ? new ArrayList<>() : server.webinars.results(request.field("webinar_uuid"));
        if (training != null && training.has("results"))
            for (JsonElement element : training.getAsJsonArray("results"))
                results.add(element.getAsJsonObject());
        return StubServer.ok(StubServer.paged(results, request.intField("page", 1), perPage));
    }
}
