/*
 * The shop part of the REST server stand-in: product categories and products, a product's page,
 * each user's basket, and searching products (and trainings) by a word, from
 * stubs/server/shop.json and the state kept here. Paying for the basket goes to the payment path
 * (Trainings), which answers unpaid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shop {

    private final StubServer server;
    public final JsonObject data = StubServer.seed("shop.json");
    private final int perPage = data.get("perPage").getAsInt();
    /** Each user's basket: one row a product added. */
    public final Map<String, List<JsonObject>> baskets = new HashMap<>();
    private int next = 1;

    public Shop(StubServer server) {
        this.server = server;
        server.route("v1/shopProduct/list", this::list);
        server.route("v1/shopProduct/single", this::single);
        server.route("v1/basket/add", this::add);
        server.route("v1/basket/list", this::basket);
        server.route("v1/basket/delete", this::delete);
        server.route("v1/search", this::search);
    }

    /** A guest sends no uuid; a uuid with a token that isn't its own is refused. */
    private boolean refused(StubServer.Request request) {
        return !request.field("uuid").isEmpty() && server.user(request) == null;
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsString() : "";
    }

    private JsonObject find(String kind, String uuid) {
        for (JsonElement element : data.getAsJsonArray(kind))
            if (text(element.getAsJsonObject(), "uuid").equals(uuid))
                return element.getAsJsonObject();
        return null;
    }

    /** What the product costs now: its discounted price when it has a discount. */
    private static String toPay(JsonObject product) {
        return product.has("discount_price") ? text(product, "discount_price") : text(product, "price");
    }

    /** A product as a row of a list (Obj_Data). */
    private JsonObject row(JsonObject product) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"uuid", "title", "price", "discount_price"})
            if (product.has(key))
                row.add(key, product.get(key));
        row.addProperty("discount_percent", product.has("discount_percent") ? product.get("discount_percent").getAsInt() : 0);
        row.addProperty("percent", -1);
        row.addProperty("category_title", text(find("categories", text(product, "category")), "title"));
        JsonObject file = new JsonObject();
        file.addProperty("directory", "shop/");
        file.addProperty("file_name", "cover");
        file.addProperty("extension", ".png");
        row.add("fileObj", file);
        return row;
    }

    /** No category: the categories (as parents); a category: its products, page by page. */
    private StubServer.Reply list(StubServer.Request request) {
        if (refused(request))
            return StubServer.status(401, "unauthorized");
        String category = request.field("category_uuid");
        List<JsonObject> rows = new ArrayList<>();
        if (!category.isEmpty())
            for (JsonElement element : data.getAsJsonArray("products"))
                if (text(element.getAsJsonObject(), "category").equals(category))
                    rows.add(row(element.getAsJsonObject()));
        JsonObject body = StubServer.paged(rows, request.intField("page", 1), perPage);
        body.add("parents", category.isEmpty() ? data.getAsJsonArray("categories") : new JsonArray());
        return StubServer.ok(body);
    }

    private StubServer.Reply single(StubServer.Request request) {
        if (refused(request))
            return StubServer.status(401, "unauthorized");
        JsonObject product = find("products", request.field("shopProduct_uuid"));
        if (product == null)
            return StubServer.status(404, "no such product");
        JsonObject shown = row(product);
        shown.add("description", product.get("description"));
        shown.addProperty("bookmark", server.trainings.bookmarked(request.field("uuid"), text(product, "uuid")) ? 1 : 0);
        JsonObject body = new JsonObject();
        body.add("data", shown);
        return StubServer.ok(body);
    }

    private List<JsonObject> basketOf(JsonObject user) {
        return baskets.computeIfAbsent(text(user, "uuid"), key -> new ArrayList<>());
    }

    private StubServer.Reply add(StubServer.Request request) {
        JsonObject user = server.user(request);
        if (user == null)
            return StubServer.status(401, "unauthorized");
        JsonObject product = find("products", request.field("shopProduct_uuid"));
        if (product == null)
            return StubServer.status(404, "no such product");
        JsonObject line = new JsonObject();
        line.addProperty("uuid", "bk-" + next++);
        line.addProperty("product", text(product, "uuid"));
        basketOf(user).add(line);
        return StubServer.status(200, "به سبد خرید اضافه شد");
    }

    private StubServer.Reply basket(StubServer.Request request) {
        JsonObject user = server.user(request);
        if (user == null)
            return StubServer.status(401, "unauthorized");
        JsonArray rows = new JsonArray();
        long total = 0;
        for (JsonObject line : basketOf(user)) {
            JsonObject product = find("products", text(line, "product"));
            JsonObject row = new JsonObject();
            row.add("uuid", line.get("uuid"));
            row.add("title", product.get("title"));
            row.addProperty("price", toPay(product));
            rows.add(row);
            total += Long.parseLong(toPay(product));
        }
        JsonObject body = new JsonObject();
        body.add("data", rows);
        body.addProperty("total_price", String.valueOf(total));
        return StubServer.ok(body);
    }

    private StubServer.Reply delete(StubServer.Request request) {
        JsonObject user = server.user(request);
        if (user == null)
            return StubServer.status(401, "unauthorized");
        if (!basketOf(user).removeIf(line -> text(line, "uuid").equals(request.field("basket_uuid"))))
            return StubServer.status(404, "not in the basket");
        return StubServer.status(200, "از سبد خرید حذف شد");
    }

    /** type 2: the shop's products whose title holds the word; any other type: the trainings. */
    private StubServer.Reply search(StubServer.Request request) {
        if (refused(request))
            return StubServer.status(401, "unauthorized");
        String word = request.field("body").trim();
        List<JsonObject> rows = new ArrayList<>();
        if (request.intField("type", 1) != 2)
            rows.addAll(server.trainings.search(request.field("uuid"), word));
        else if (!word.isEmpty())
            for (JsonElement element : data.getAsJsonArray("products"))
                if (text(element.getAsJsonObject(), "title").contains(word))
                    rows.add(row(element.getAsJsonObject()));
        return StubServer.ok(StubServer.paged(rows, request.intField("page", 1), perPage));
    }
}
