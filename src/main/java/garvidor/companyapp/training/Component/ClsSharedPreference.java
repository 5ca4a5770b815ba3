package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Base_Partion.Story.ObjCategoryStory;

/**
 * The app's settings and the signed-in user, kept in SharedPreferences. Lists and server objects
 * are kept as JSON.
 */
public class ClsSharedPreference {

    private static final String PREF_NAME = "garvidor_training";
    private static final String KEY_IS_LOGGED_IN = "IsLoggedIn";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_API_TOKEN = "api_token";
    private static final String KEY_NAME = "name";
    private static final String KEY_AVATAR = "avatar";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public ClsSharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public String get_uuid() {
        return preferences.getString(KEY_UUID, "");
    }

    public String get_api_token() {
        return preferences.getString(KEY_API_TOKEN, "");
    }

    public String get_name() {
        return preferences.getString(KEY_NAME, "");
    }

    public String get_avatar() {
        return preferences.getString(KEY_AVATAR, "");
    }

    public String get_file_url() {
        return preferences.getString("file_url", "");
    }

    /**
     * Keeps the user that the verification answer gave, and the URL its files are served from.
     */
    public void createLoginSession(String uuid, String apiToken, String name, String avatar, String fileUrl) {
        preferences.edit()
                .putBoolean(KEY_IS_LOGGED_IN, true)
                .putString(KEY_UUID, uuid)
                .putString(KEY_API_TOKEN, apiToken)
                .putString(KEY_NAME, name)
                .putString(KEY_AVATAR, avatar)
                .putString("file_url", fileUrl)
                .apply();
    }

    /**
     * Forgets the signed-in user; the app's settings stay.
     */
    public void logoutUser() {
        preferences.edit()
                .remove(KEY_IS_LOGGED_IN)
                .remove(KEY_UUID)
                .remove(KEY_API_TOKEN)
                .remove(KEY_NAME)
                .remove(KEY_AVATAR)
                .apply();
    }

    public String getApiUrl() {
        return preferences.getString("api_url", "");
    }

    public void setApiUrl(String apiUrl) {
        putString("api_url", apiUrl);
    }

    public boolean get_Percent_Active() {
        return preferences.getBoolean("percent_active", false);
    }

    public void set_Percent_Active(boolean percentActive) {
        preferences.edit().putBoolean("percent_active", percentActive).apply();
    }

    /**
     * The configs of the last app config answer, or null when none was stored.
     */
    public List<Obj_Configs> getListConfigs() {
        String json = preferences.getString("list_configs", null);
        if (json == null)
            return null;
        return gson.fromJson(json, new TypeToken<List<Obj_Configs>>() {
        }.getType());
    }

    public void setListConfigs(Ser_ApplicationConfig applicationConfig) {
        putString("list_configs", gson.toJson(applicationConfig.getConfigs()));
    }

    public Ser_SortConfigs getSortConfigs() {
        return gson.fromJson(preferences.getString("sort_configs", null), Ser_SortConfigs.class);
    }

    public void setSortConfigs(Ser_SortConfigs sortConfigs) {
        putString("sort_configs", gson.toJson(sortConfigs));
    }

    public String getBaseUrlDictionary() {
        return preferences.getString("base_url_dictionary", "");
    }

    public void setBaseUrlDictionary(String baseUrlDictionary) {
        putString("base_url_dictionary", baseUrlDictionary);
    }

    public void setRulesUrl(int rulesUrl) {
        preferences.edit().putInt("rules_url", rulesUrl).apply();
    }

    public int getStatusForceLogin() {
        return preferences.getInt("status_force_login", 0);
    }

    public void setStatusForceLogin(int statusForceLogin) {
        preferences.edit().putInt("status_force_login", statusForceLogin).apply();
    }

    /**
     * The largest file, in bytes, that may be picked for upload.
     */
    public long get_max_size_upload() {
        return preferences.getLong("max_size_upload", 20L * 1024 * 1024);
    }

    /**
     * Whether the "my questions" tab of the discussion screen has loaded its list.
     */
    public boolean get_frg_mydiscuss() {
        return preferences.getBoolean("frg_mydiscuss", false);
    }

    public void set_frg_mydiscuss(boolean loaded) {
        preferences.edit().putBoolean("frg_mydiscuss", loaded).apply();
    }

    /**
     * Whether the "all questions" tab of the discussion screen has loaded its list.
     */
    public boolean get_frg_alldiscuss() {
        return preferences.getBoolean("frg_alldiscuss", false);
    }

    public void set_frg_alldiscuss(boolean loaded) {
        preferences.edit().putBoolean("frg_alldiscuss", loaded).apply();
    }

    /**
     * 1 when the signed-in user answers the users' questions (a supporter), else 0.
     */
    public int getSupporter() {
        return preferences.getInt("supporter", 0);
    }

    public void setSupporter(int supporter) {
        preferences.edit().putInt("supporter", supporter).apply();
    }

    /**
     * The URL of the voice that Dialog_Play_Voice plays next.
     */
    public String getLinkVoiceComment() {
        return preferences.getString("link_voice_comment", "");
    }

    public void setLinkVoiceComment(String link) {
        putString("link_voice_comment", link);
    }

    public String get_font_size() {
        return preferences.getString("font_size", "");
    }

    /**
     * True when the wallet is not offered as a way to pay.
     */
    public boolean isNotShowBuyBag() {
        return preferences.getBoolean("not_show_buy_bag", false);
    }

    /**
     * Set when a purchase went through, so that the open training page reloads once.
     */
    public boolean getBuycourse() {
        return preferences.getBoolean("buy_course", false);
    }

    public void setBuycourse(boolean buyCourse) {
        preferences.edit().putBoolean("buy_course", buyCourse).apply();
    }

    public void setBuytrain(boolean buyTrain) {
        preferences.edit().putBoolean("buy_train", buyTrain).apply();
    }

    /**
     * Set when a training's bookmark changed, so that lists of bookmarks reload.
     */
    public void setfav_train(boolean favTrain) {
        preferences.edit().putBoolean("fav_train", favTrain).apply();
    }

    /**
     * The reminder times ("HH:mm") set for a training.
     */
    public List<String> getReminders(String trainUuid) {
        List<String> reminders = gson.fromJson(preferences.getString("reminders_" + trainUuid, null), new TypeToken<List<String>>() {
        }.getType());
        return reminders == null ? new ArrayList<>() : reminders;
    }

    public void setReminders(String trainUuid, List<String> reminders) {
        putString("reminders_" + trainUuid, gson.toJson(reminders));
    }

    /**
     * How many pictures a result may carry.
     */
    public int getmax_count_upload_result() {
        return preferences.getInt("max_count_upload_result", 3);
    }

    /**
     * Set when a result was added, so that the results list reloads once it shows again.
     */
    public boolean getReload() {
        return preferences.getBoolean("reload", false);
    }

    public void setReload(boolean reload) {
        preferences.edit().putBoolean("reload", reload).apply();
    }

    /**
     * How many products the basket holds, for the badge on the shop's basket icon.
     */
    public int getcount_paket() {
        return preferences.getInt("count_paket", 0);
    }

    public void setcount_paket(int count) {
        preferences.edit().putInt("count_paket", count).apply();
    }

    /**
     * Set once a story has been shown.
     */
    public void set_Story_watch(boolean watched) {
        preferences.edit().putBoolean("story_watch", watched).apply();
    }

    /**
     * The text of the new version (rich text), shown by the update dialogs.
     */
    public String getVERSION_TEXT() {
        return preferences.getString("version_text", "");
    }

    public void setVERSION_TEXT(String versionText) {
        putString("version_text", versionText);
    }

    /**
     * The uuids of the story categories the user has opened (never null).
     */
    public List<String> getListCategoryStoryWatch() {
        ObjCategoryStory story = gson.fromJson(preferences.getString("category_story_watch", null), ObjCategoryStory.class);
        return story == null || story.getCategoryUuidWatchList() == null ? new ArrayList<>() : story.getCategoryUuidWatchList();
    }

    public void setListCategoryStoryWatch(ObjCategoryStory categoryStory) {
        putString("category_story_watch", gson.toJson(categoryStory));
    }

    /**
     * The base URL of the server's files, as the settings give it (a guest has no login to give it).
     */
    public void set_file_url(String fileUrl) {
        putString("file_url", fileUrl);
    }

    public void set_name(String name) {
        putString(KEY_NAME, name);
    }

    /**
     * The device's push token, sent to the server once a user is signed in.
     */
    public String getPushToken() {
        return preferences.getString("push_token", "");
    }

    public void setPushToken(String pushToken) {
        putString("push_token", pushToken);
    }

    /**
     * The course whose voice file the player plays.
     */
    public void setIdClassCurrent(String courseUuid) {
        putString("id_class_current", courseUuid);
    }
}
