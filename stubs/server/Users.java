package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import server.StubServer.Reply;
import server.StubServer.Request;

/**
 * The users, their devices and sign-in by a code sent to the mobile number. The stand-in makes the
 * code up and writes it to its console, as the SMS gateway would deliver it.
 */
class Users {

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    final Map<String, String> codes = new HashMap<>();

    Users(StubServer server) {
        this.server = server;
        server.route("v1/user/store", this::store);
        server.route("v1/user/verification", this::verification);
        server.route("v1/user/logout", this::logout);
    }

    private Reply store(Request request) {
        String mobile = request.field("mobile");
        if (!mobile.matches("09\\d{9}"))
            return StubServer.status(422, "شماره موبایل معتبر نیست");
        String code = String.format("%05d", random.nextInt(100000));
        codes.put(mobile, code);
        System.out.println("[sms] verification code for " + mobile + ": " + code);
        return StubServer.status(200, "کد تایید ارسال شد");
    }

    private Reply verification(Request request) {
        String mobile = request.field("mobile");
        String code = codes.get(mobile);
        JsonObject body = new JsonObject();
        if (code == null || !code.equals(request.field("verification_code"))) {
            body.addProperty("status", false);
            body.addProperty("message", "کد تایید اشتباه است");
            return StubServer.ok(body);
        }
        codes.remove(mobile);
        JsonObject user = byMobile(mobile);
        // A signed-in user keeps the token, so that a device that signs in again (or the launcher
        // restarted with the seed) is still known.
        if (!user.has("api_token") || user.get("api_token").getAsString().isEmpty())
            user.addProperty("api_token", "token-" + Long.toHexString(random.nextLong()));
        if (!user.has("devices"))
            user.add("devices", new JsonArray());
        user.getAsJsonArray("devices").add(request.field("device_id"));
        body.addProperty("status", true);
        body.addProperty("message", "خوش آمدید");
        for (String key : new String[]{"uuid", "api_token", "name", "avatar"})
            body.add(key, user.get(key));
        body.addProperty("file_url", server.fileUrl());
        return StubServer.ok(body);
    }

    private JsonObject byMobile(String mobile) {
        JsonArray users = server.users.getAsJsonArray("users");
        for (JsonElement element : users)
            if (element.getAsJsonObject().get("mobile").getAsString().equals(mobile))
                return element.getAsJsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("uuid", "u-" + (1001 + users.size()));
        user.addProperty("mobile", mobile);
        user.addProperty("name", "");
        user.addProperty("avatar", "");
        users.add(user);
        return user;
    }

    private Reply logout(Request request) {
        JsonObject user = server.user(request);
        if (user == null)
            return StubServer.status(401, "unauthorized");
        user.addProperty("api_token", "");
        user.remove("device_removed");
        return StubServer.status(201, "logged out");
    }

    /** Removes the devices of this user, as the account's device list would. */
    void removeDevices(String uuid) {
        for (JsonElement element : server.users.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("uuid").getAsString().equals(uuid)) {
                user.add("devices", new JsonArray());
                user.addProperty("device_removed", true);
            }
        }
    }

    /** True while a removed device has not logged out. */
    boolean deviceRemoved() {
        for (JsonElement element : server.users.getAsJsonArray("users"))
            if (element.getAsJsonObject().has("device_removed"))
                return true;
        return false;
    }
}
