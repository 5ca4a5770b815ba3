/*
 * Stand-in for the app's REST server, which can't be had here. It answers the paths of
 * RetrofitApiInterface that the app's jobs call, under /api/, from the seed data in
 * stubs/server/*.json and the state it keeps in memory. Tests and the launcher start it in-process
 * on a free port of 127.0.0.1.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** What a path answers: an HTTP code and a JSON body. */
    public static class Reply {
        final int code;
        final JsonElement body;

        public Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    /** One request: its method, its path under /api/ and its form or query fields. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields;

        Request(String method, String path, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.fields = fields;
        }

        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        public int intField(String name, int otherwise) {
            try {
                return Integer.parseInt(field(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    public interface Route {
        Reply answer(Request request);
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> forcedStatus = new ConcurrentHashMap<>();
    private volatile boolean down;
    public final JsonObject config = seed("config.json");
    public final JsonObject sortConfig = seed("sort_config.json");
    public final JsonObject users = seed("users.json");
    private final Users accounts;
    public final Trainings trainings;
    public final Webinars webinars;
    public final Home home;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/", this::handle);
        http.createContext("/files/", this::file);
        accounts = new Users(this);
        route("application/config", this::applicationConfig);
        route("v1/sort-config", request -> accounts.deviceRemoved() ? status(409, "device removed") : ok(sortConfig));
        discuss = new Discuss(this);
        trainings = new Trainings(this);
        webinars = new Webinars(this);
        shop = new Shop(this);
        content = new Content(this);
        home = new Home(this);
        files = new Files(this);
    }

    /** Each part of the app's API (a file of this folder) adds its paths here. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route that answers this path (a test wraps it to fail some of its calls). */
    public Route route(String path) {
        return routes.get(path);
    }

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL of the API, as the app config gives it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** Where the server's files (images, media) are served from. */
    public String fileUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/";
    }

    /** The verification code the stand-in texted to this number (what the user reads on the phone). */
    public String codeFor(String mobile) {
        synchronized (this) {
            return accounts.codes.get(mobile);
        }
    }

    /** Removes the devices of this user, so that the app is told its device is gone. */
    public void removeDevices(String uuid) {
        synchronized (this) {
            accounts.removeDevices(uuid);
        }
    }

    /** From now on the path answers only this HTTP code (a test's way to reach an error branch). */
    public void forceStatus(String path, int code) {
        forcedStatus.put(path, code);
    }

    public void clearStatus(String path) {
        forcedStatus.remove(path);
    }

    /** While down, every connection is closed unanswered, as when the server can't be reached. */
    public void setDown(boolean down) {
        this.down = down;
    }

    public static JsonObject seed(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/server/" + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Page `page` of the rows (pages count from 1), perPage a page. */
    public static JsonArray page(List<? extends JsonElement> rows, int page, int perPage) {
        JsonArray array = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * perPage; i < rows.size() && i < page * perPage; i++)
            array.add(rows.get(i));
        return array;
    }

    /** A paged list's meta: its page size. */
    public static JsonObject meta(int perPage) {
        JsonObject meta = new JsonObject();
        meta.addProperty("perPage", perPage);
        return meta;
    }

    /** A paged list's answer: page `page` of the rows as "data", and the "meta". */
    public static JsonObject paged(List<? extends JsonElement> rows, int page, int perPage) {
        JsonObject body = new JsonObject();
        body.add("data", page(rows, page, perPage));
        body.add("meta", meta(perPage));
        return body;
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    public static Reply status(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", code < 300);
        body.addProperty("message", message);
        return new Reply(code, body);
    }

    /** The user whose uuid and api_token the request carries, or null. */
    public JsonObject user(Request request) {
        for (JsonElement element : users.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("uuid").getAsString().equals(request.field("uuid"))
                    && user.get("api_token").getAsString().equals(request.field("api_token")))
                return user;
        }
        return null;
    }

    private Reply applicationConfig(Request request) {
        JsonObject body = new JsonObject();
        JsonArray appTokens = config.getAsJsonArray("app_tokens");
        if (!appTokens.contains(GSON.toJsonTree(request.field("uuid")))) {
            body.addProperty("status", 0);
            body.addProperty("msg", config.get("unknown_app_msg").getAsString());
            return ok(body);
        }
        body.addProperty("status", 1);
        body.addProperty("apiUrl", url());
        body.add("configs", config.get("configs"));
        return ok(body);
    }

    /** The course files, and the files made for them (served under the file URL). */
    public Files files;
    private final Map<String, byte[]> made = new ConcurrentHashMap<>();

    /** Serves these bytes at this path under the file URL. */
    public void serve(String path, byte[] bytes) {
        made.put(path, bytes);
    }

    /** Serves stubs/server/files/, a file a path, the files uploaded to it and what was made to serve. */
    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] uploaded = discuss.files.get(path.substring("/files/".length()));
        if (uploaded == null)
            uploaded = made.get(path.substring("/files/".length()));
        InputStream in = uploaded != null ? new java.io.ByteArrayInputStream(uploaded) : StubServer.class.getResourceAsStream("/server" + path);
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = readAll(in);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> fields = new HashMap<>();
        parseFields(exchange.getRequestURI().getRawQuery(), fields);
        byte[] requestBody = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded"))
            parseFields(new String(requestBody, StandardCharsets.UTF_8), fields);
        else if (contentType != null && contentType.startsWith("multipart/form-data"))
            parseMultipart(contentType, requestBody, fields);

        Reply reply;
        Integer forced = forcedStatus.get(path);
        Route route = routes.get(path);
        if (forced != null)
            reply = status(forced, "forced");
        else if (route == null)
            reply = status(404, "no such path");
        else
            synchronized (this) {
                reply = route.answer(new Request(exchange.getRequestMethod(), path, fields));
            }
        System.out.println("[server] " + exchange.getRequestMethod() + " " + path + " -> " + reply.code);

        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseFields(String encoded, Map<String, String> fields) throws IOException {
        if (encoded == null || encoded.isEmpty())
            return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** The shop's paths (products, basket, search) and the content's (stories, blog, channels, about us). */
    public Shop shop;
    public Content content;

    /** The discussion and message paths, and their state. */
    public Discuss discuss;

    /**
     * Multipart parts as fields: a text part under its name; a file part gives its file name under
     * its name, its byte count and type under name.size and name.type, and its bytes (one char a
     * byte) under name.bytes.
     */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> fields) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0)
                continue;
            String headers = part.substring(0, end);
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find())
                continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                java.util.regex.Matcher type = java.util.regex.Pattern.compile("Content-Type: *(\\S+)").matcher(headers);
                fields.put(name.group(1), file.group(1));
                fields.put(name.group(1) + ".size", String.valueOf(value.length()));
                fields.put(name.group(1) + ".type", type.find() ? type.group(1) : "");
                fields.put(name.group(1) + ".bytes", value);
            } else {
                fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
