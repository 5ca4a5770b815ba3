/*
 * The course files part of the REST server stand-in (seed stubs/server/files.json, media in
 * stubs/server/files/media/): a course's page and its files, all files at once, the free files,
 * registering a free file, and the watch and study marks the app sends.
 *
 * Each file goes out as the app's file format has it: its links AES/CBC-encrypted (Base64) and its
 * downloadable content AES/CTR-encrypted, with the keys of the key number the file carries, read
 * from the app's own key table (Global.getkt, Global.getkf). A paid file's links go only to a
 * buyer of its training; this part sells nothing (Trainings.java keeps purchases).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.Component.Global;

public class Files {

    private static final byte[] IV = "0000000000000000".getBytes();

    private final StubServer server;
    public final JsonObject data = StubServer.seed("files.json");
    /** Per user: file uuid to how far the user got (100 once watched to the end). */
    private final Map<String, Map<String, Integer>> marks = new HashMap<>();
    /** Per user: the free files registered for the user. */
    private final Map<String, Set<String>> registered = new HashMap<>();

    public Files(StubServer server) {
        this.server = server;
        for (JsonElement course : data.getAsJsonArray("courses"))
            for (JsonElement element : course.getAsJsonObject().getAsJsonArray("files")) {
                JsonObject file = element.getAsJsonObject();
                server.serve(download(file), crypt(Cipher.ENCRYPT_MODE, "AES/CTR/NoPadding", Global.getkf(key(file)), mediaBytes(mediaName(file))));
            }
        server.route("v1/product/all-files", this::allFiles);
        server.route("v1/product/list/freeFile", this::freeFiles);
        server.route("v1/payment/buy-free-product", this::registerFree);
        server.route("v1/file-watch/send", this::watched);
        server.route("v1/file-study/send", this::studied);
    }

    /** The course of this uuid, or null. */
    public JsonObject course(String uuid) {
        for (JsonElement course : data.getAsJsonArray("courses"))
            if (course.getAsJsonObject().get("uuid").getAsString().equals(uuid))
                return course.getAsJsonObject();
        return null;
    }

    /** How far the user got in the file, as the lists show it. */
    public int mark(String user, String file) {
        return marks.computeIfAbsent(user, key -> new HashMap<>()).getOrDefault(file, 0);
    }

    private static int key(JsonObject file) {
        return file.get("keyNumber").getAsInt();
    }

    private static String mediaName(JsonObject file) {
        return file.get("media").getAsString();
    }

    /** Where the file's encrypted content is served, under the server's file URL. */
    private static String download(JsonObject file) {
        return "enc/" + file.get("uuid").getAsString() + mediaName(file).substring(mediaName(file).lastIndexOf('.'));
    }

    private static byte[] mediaBytes(String name) {
        try (InputStream in = Files.class.getResourceAsStream("/server/files/media/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] crypt(int mode, String transformation, String key, byte[] bytes) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A link as the app reads it: AES/CBC with the link key of the file's key number, in Base64. */
    private static String link(JsonObject file, String path) {
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, "AES/CBC/PKCS5Padding", Global.getkt(key(file)), path.getBytes()));
    }

    private JsonObject training(JsonObject course) {
        for (JsonElement training : server.trainings.data.getAsJsonArray("trainings"))
            if (training.getAsJsonObject().get("uuid").getAsString().equals(course.get("training").getAsString()))
                return training.getAsJsonObject();
        throw new IllegalStateException("no training for " + course);
    }

    private String priceFor(String user, JsonObject course, JsonObject file) {
        String price = file.get("price").getAsString();
        return !"0".equals(price) && server.trainings.bought(user, course.get("training").getAsString()) ? "-2" : price;
    }

    /**
     * A file as a row of a list (Obj_Data). Its links go out when it is free or bought; its online
     * link is the plain media to stream, except a PDF among the home screen's free files
     * (pdfDownloaded), which the app downloads and decrypts to open.
     */
    private JsonObject row(String user, JsonObject course, JsonObject file, boolean pdfDownloaded) {
        String uuid = file.get("uuid").getAsString();
        String price = priceFor(user, course, file);
        boolean open = "0".equals(price) || "-2".equals(price);
        JsonObject media = new JsonObject();
        media.addProperty("type", file.get("type").getAsInt());
        media.addProperty("keyNumber", key(file));
        media.addProperty("size", String.valueOf(mediaBytes(mediaName(file)).length));
        media.addProperty("time", file.has("time") ? file.get("time").getAsString() : "");
        media.addProperty("downloadable", 1);
        media.addProperty("watermarkable", file.has("watermarkable") ? file.get("watermarkable").getAsInt() : 0);
        media.addProperty("cover", "media/image.png");
        media.addProperty("hls_path", "");
        media.addProperty("path", open ? link(file, download(file)) : "");
        media.addProperty("online_path", open ? link(file, pdfDownloaded && file.get("type").getAsInt() == 3 ? download(file) : "media/" + mediaName(file)) : "");
        JsonObject row = new JsonObject();
        row.addProperty("uuid", uuid);
        row.add("title", file.get("title"));
        row.addProperty("description", file.has("description") ? file.get("description").getAsString() : "");
        row.addProperty("price", price);
        if (file.has("ex_price"))
            row.add("ex_price", file.get("ex_price"));
        row.addProperty("imagePath", "media/image.png");
        row.add("tags", new JsonArray());
        row.addProperty("percent", open && !user.isEmpty() ? mark(user, uuid) : -1);
        row.addProperty("bookmark", server.trainings.bookmarked(user, uuid) ? 1 : 0);
        row.addProperty("checkFreeFile", "0".equals(price) && !user.isEmpty() && !registered.computeIfAbsent(user, key -> new HashSet<>()).contains(uuid));
        row.add("file", media);
        return row;
    }

    private List<JsonObject> rows(String user, JsonObject course, int fileType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : course.getAsJsonArray("files"))
            if (fileType == 0 || element.getAsJsonObject().get("type").getAsInt() == fileType)
                rows.add(row(user, course, element.getAsJsonObject(), false));
        return rows;
    }

    private static JsonObject model(String uuid, String title, String price) {
        JsonObject model = new JsonObject();
        model.addProperty("uuid", uuid);
        model.addProperty("title", title);
        model.addProperty("image_path", "media/image.png");
        model.addProperty("price", price);
        return model;
    }

    /**
     * A course's page (v1/product/single, answered for courses from Trainings.java): the course,
     * its training and its files of one type (file_type; 0 all), paged.
     */
    public StubServer.Reply single(StubServer.Request request, String user) {
        JsonObject course = course(request.field("product_uuid"));
        JsonObject training = training(course);
        String trainingPrice = server.trainings.bought(user, training.get("uuid").getAsString()) ? "-2" : training.get("price").getAsString();
        String title = "";
        for (JsonElement element : training.getAsJsonArray("courses"))
            if (element.getAsJsonObject().get("uuid").getAsString().equals(course.get("uuid").getAsString()))
                title = element.getAsJsonObject().get("title").getAsString();
        JsonObject information = new JsonObject();
        information.add("uuid", course.get("uuid"));
        information.addProperty("title", title);
        information.addProperty("price", trainingPrice);
        information.add("tags", new JsonArray());
        int perPage = server.trainings.data.get("perPage").getAsInt();
        int page = Math.max(request.intField("page", 1), 1);
        JsonObject single = new JsonObject();
        single.add("information", information);
        single.add("list", StubServer.page(rows(user, course, request.intField("file_type", 0)), page, perPage));
        single.add("meta", StubServer.meta(perPage));
        single.add("train", model(training.get("uuid").getAsString(), training.get("title").getAsString(), trainingPrice));
        single.add("course", model(course.get("uuid").getAsString(), title, trainingPrice));
        JsonObject body = new JsonObject();
        body.add("data", single);
        return StubServer.ok(body);
    }

    private boolean refused(StubServer.Request request) {
        return !request.field("uuid").isEmpty() && server.user(request) == null;
    }

    private StubServer.Reply allFiles(StubServer.Request request) {
        if (refused(request))
            return StubServer.status(401, "unauthorized");
        JsonObject course = course(request.field("product_uuid"));
        if (course == null)
            return StubServer.status(404, "no such course");
        JsonArray list = new JsonArray();
        for (JsonObject row : rows(request.field("uuid"), course, request.intField("file_type", 0)))
            list.add(row);
        JsonObject body = new JsonObject();
        body.add("data", list);
        return StubServer.ok(body);
    }

    /** The home screen's free files, as a guest sees them. */
    private StubServer.Reply freeFiles(StubServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement course : data.getAsJsonArray("courses"))
            for (JsonElement file : course.getAsJsonObject().getAsJsonArray("files"))
                if ("0".equals(file.getAsJsonObject().get("price").getAsString()) && request.intField("page", 1) <= 1)
                    list.add(row("", course.getAsJsonObject(), file.getAsJsonObject(), true));
        JsonObject body = new JsonObject();
        body.add("data", list);
        body.add("meta", StubServer.meta(list.size()));
        return StubServer.ok(body);
    }

    /** Registers a free file for the user; anything with a price is not given away. */
    private StubServer.Reply registerFree(StubServer.Request request) {
        if (server.user(request) == null)
            return StubServer.status(401, "unauthorized");
        JsonObject body = new JsonObject();
        boolean free = false;
        for (JsonElement course : data.getAsJsonArray("courses"))
            for (JsonElement file : course.getAsJsonObject().getAsJsonArray("files"))
                free |= file.getAsJsonObject().get("uuid").getAsString().equals(request.field("product_uuid"))
                        && "0".equals(file.getAsJsonObject().get("price").getAsString());
        if (free)
            registered.computeIfAbsent(request.field("uuid"), key -> new HashSet<>()).add(request.field("product_uuid"));
        body.addProperty("status", free);
        body.addProperty("message", free ? "فایل رایگان ثبت شد" : "پرداخت انجام نشد");
        return StubServer.ok(body);
    }

    private void mark(String user, String file, int percent) {
        marks.computeIfAbsent(user, key -> new HashMap<>()).merge(file, Math.min(100, percent), Math::max);
    }

    /** collection: a JSON array of the uuids of the files played to their end. */
    private StubServer.Reply watched(StubServer.Request request) {
        if (server.user(request) == null)
            return StubServer.status(401, "unauthorized");
        for (JsonElement file : JsonParser.parseString(request.field("collection")).getAsJsonArray())
            mark(request.field("uuid"), file.getAsString(), 100);
        return StubServer.status(200, "ثبت شد");
    }

    /** file_studies: a JSON array of {file_uuid, percent}, how far each file was played. */
    private StubServer.Reply studied(StubServer.Request request) {
        if (server.user(request) == null)
            return StubServer.status(401, "unauthorized");
        for (JsonElement study : JsonParser.parseString(request.field("file_studies")).getAsJsonArray())
            mark(request.field("uuid"), study.getAsJsonObject().get("file_uuid").getAsString(), study.getAsJsonObject().get("percent").getAsInt());
        return StubServer.status(200, "ثبت شد");
    }
}
