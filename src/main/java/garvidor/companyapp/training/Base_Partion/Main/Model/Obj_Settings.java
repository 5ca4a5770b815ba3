/*
 * Holds the settings block of a server response as a Gson-mapped bean: each @SerializedName gives
 * the JSON key for its field, and @Expose marks the field for Gson instances built to skip
 * unannotated fields. A nested general object carries most of the flags and values. The top level
 * repeats some of the same keys (new_app_url, about_us, privacy, file_url, server_url) and adds
 * version fields, and each copy is filled only from its own JSON level. Missing keys leave String
 * fields null and int fields 0. The getters and setters only read and write fields, with no
 * checks.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Silences every warning inspection for this class and its members.
 */
@SuppressWarnings("ALL")
public class Obj_Settings {
    /**
     * Filled from the nested general object; null when that key is absent.
     */
    @SerializedName("general")
    @Expose
    private Obj_general general;
    @SerializedName("new_app_url")
    @Expose
    private String new_app_url;
    @SerializedName("about_us")
    @Expose
    private String about_us;
    @SerializedName("privacy")
    @Expose
    private String privacy;
    /**
     * version_app and version_text are stored as text exactly as the server sends them; nothing
     * here parses or compares them.
     */
    @SerializedName("version_app")
    @Expose
    private String version_app;
    @SerializedName("version_text")
    @Expose
    private String version_text;
    @SerializedName("file_url")
    @Expose
    private String file_url;
    @SerializedName("server_url")
    @Expose
    private String server_url;

    /**
     * Each getter returns the field as stored, so it returns null when its key was missing from
     * the JSON.
     */
    public String getAbout_us() {
        return about_us;
    }

    public String getFile_url() {
        return file_url;
    }

    public Obj_general getGeneral() {
        return general;
    }

    public String getNew_app_url() {
        return new_app_url;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getServer_url() {
        return server_url;
    }

    public String getVersion_app() {
        return version_app;
    }

    public String getVersion_text() {
        return version_text;
    }

    /**
     * Setters overwrite the field with no validation, and passing null clears it.
     */
    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setGeneral(Obj_general general) {
        this.general = general;
    }

    public void setNew_app_url(String new_app_url) {
        this.new_app_url = new_app_url;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public void setVersion_app(String version_app) {
        this.version_app = version_app;
    }

    public void setVersion_text(String version_text) {
        this.version_text = version_text;
    }

    /**
     * An inner (non-static) class, so code that creates one with new outside Gson needs an
     * enclosing Obj_Settings instance.
     */
    public class Obj_general {
        /**
         * The int fields in this class become 0 when their key is missing, so a real 0 cannot be
         * told apart from an absent value.
         */
        @SerializedName("update_status_android")
        @Expose
        private int update_status_android;
        @SerializedName("update_msg")
        @Expose
        private String update_msg;
        @SerializedName("version_android")
        @Expose
        private String version_android;
        @SerializedName("version_text_android")
        @Expose
        private String version_text_android;
        @SerializedName("new_app_url")
        @Expose
        private String new_app_url;
        @SerializedName("raychat_link")
        @Expose
        private String raychat_link;
        @SerializedName("about_us")
        @Expose
        private String about_us;
        @SerializedName("privacy")
        @Expose
        private String privacy;
        @SerializedName("privacy_status")
        @Expose
        private int privacy_status;
        /**
         * The watermark settings are split by type: the color is text, while size and position are
         * ints.
         */
        @SerializedName("watermark_color")
        @Expose
        private String watermark_color;
        @SerializedName("watermark_size")
        @Expose
        private int watermark_size;
        @SerializedName("watermark_position")
        @Expose
        private int watermark_position;
        @SerializedName("config_sd_storage")
        @Expose
        private String config_sd_storage;
        @SerializedName("file_url")
        @Expose
        private String file_url;
        @SerializedName("server_url")
        @Expose
        private String server_url;
        /**
         * Kept as text, so any interpretation of it happens in the code that reads it.
         */
        @SerializedName("limited_device")
        @Expose
        private String limited_device;
        @SerializedName("status_dont_show_buy_bag")
        @Expose
        private int status_dont_show_buy_bag;
        @SerializedName("link_video_splash")
        @Expose
        private String link_video_splash;
        @SerializedName("base_url_dictionary")
        @Expose
        private String base_url_dictionary;
        /**
         * maxCountUploadsResult and the two wallet charge values are Strings, so callers that need
         * numbers must parse them before any arithmetic or comparison.
         */
        @SerializedName("maxCountUploadsResult")
        @Expose
        private String maxCountUploadsResult;
        /**
         * A key separate from version_android; both stay raw text.
         */
        @SerializedName("optional_version_android")
        @Expose
        private String optional_version_android;
        @SerializedName("walletChargeMinimum")
        @Expose
        private String walletChargeMinimum;
        @SerializedName("walletChargeMaximum")
        @Expose
        private String walletChargeMaximum;
        @SerializedName("chargeWalletReagentCode")
        @Expose
        private String chargeWalletReagentCode;
        /**
         * Uses the camelCase key statusForceLogin, while most keys in this class use snake_case.
         */
        @SerializedName("statusForceLogin")
        @Expose
        private int statusForceLogin;

        public String getAbout_us() {
            return about_us;
        }

        /**
         * The Java name differs from the JSON key base_url_dictionary; Gson fills the field
         * through its annotation, not through this getter.
         */
        public String getBaseUrlDictionary() {
            return base_url_dictionary;
        }

        public String getChargeWalletReagentCode() {
            return chargeWalletReagentCode;
        }

        public String getConfig_sd_storage() {
            return config_sd_storage;
        }

        public String getFile_url() {
            return file_url;
        }

        public String getLimited_device() {
            return limited_device;
        }

        public String getLink_video_splash() {
            return link_video_splash;
        }

        public String getMaxCountUploadsResult() {
            return maxCountUploadsResult;
        }

        public String getNew_app_url() {
            return new_app_url;
        }

        public String getOptional_version_android() {
            return optional_version_android;
        }

        public String getPrivacy() {
            return privacy;
        }

        public int getPrivacy_status() {
            return privacy_status;
        }

        public String getRaychat_link() {
            return raychat_link;
        }

        public String getServer_url() {
            return server_url;
        }

        public int getStatusForceLogin() {
            return statusForceLogin;
        }

        /**
         * Returns the stored int, not a boolean, despite the is prefix; its setter is named
         * setStatus_dont_show_buy_bag.
         */
        public int isStatus_dont_show_buy_bag() {
            return status_dont_show_buy_bag;
        }

        public String getUpdate_msg() {
            return update_msg;
        }

        /**
         * Returns 0 when update_status_android was missing from the JSON.
         */
        public int getUpdate_status_android() {
            return update_status_android;
        }

        public String getVersion_android() {
            return version_android;
        }

        public String getVersion_text_android() {
            return version_text_android;
        }

        public String getWalletChargeMaximum() {
            return walletChargeMaximum;
        }

        public String getWalletChargeMinimum() {
            return walletChargeMinimum;
        }

        public String getWatermark_color() {
            return watermark_color;
        }

        public int getWatermark_position() {
            return watermark_position;
        }

        public int getWatermark_size() {
            return watermark_size;
        }

        /**
         * Changes made through these setters stay in memory and reach JSON only if the object is
         * serialized again.
         */
        public void setAbout_us(String about_us) {
            this.about_us = about_us;
        }

        public void setBaseUrlDictionary(String base_url_dictionary) {
            this.base_url_dictionary = base_url_dictionary;
        }

        public void setChargeWalletReagentCode(String chargeWalletReagentCode) {
            this.chargeWalletReagentCode = chargeWalletReagentCode;
        }

        public void setConfig_sd_storage(String config_sd_storage) {
            this.config_sd_storage = config_sd_storage;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public void setLimited_device(String limited_device) {
            this.limited_device = limited_device;
        }

        public void setLink_video_splash(String link_video_splash) {
            this.link_video_splash = link_video_splash;
        }

        public void setNew_app_url(String new_app_url) {
            this.new_app_url = new_app_url;
        }

        public void setOptional_version_android(String optional_version_android) {
            this.optional_version_android = optional_version_android;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public void setPrivacy_status(int privacy_status) {
            this.privacy_status = privacy_status;
        }

        public void setRaychat_link(String raychat_link) {
            this.raychat_link = raychat_link;
        }

        public void setServer_url(String server_url) {
            this.server_url = server_url;
        }

        public void setStatusForceLogin(int statusForceLogin) {
            this.statusForceLogin = statusForceLogin;
        }

        public void setStatus_dont_show_buy_bag(int status_dont_show_buy_bag) {
            this.status_dont_show_buy_bag = status_dont_show_buy_bag;
        }

        public void setUpdate_msg(String update_msg) {
            this.update_msg = update_msg;
        }

        public void setUpdate_status_android(int update_status_android) {
            this.update_status_android = update_status_android;
        }

        public void setVersion_android(String version_android) {
            this.version_android = version_android;
        }

        public void setVersion_text_android(String version_text_android) {
            this.version_text_android = version_text_android;
        }

        public void setWalletChargeMaximum(String walletChargeMaximum) {
            this.walletChargeMaximum = walletChargeMaximum;
        }

        public void setWalletChargeMinimum(String walletChargeMinimum) {
            this.walletChargeMinimum = walletChargeMinimum;
        }

        public void setWatermark_color(String watermark_color) {
            this.watermark_color = watermark_color;
        }

        public void setWatermark_position(int watermark_position) {
            this.watermark_position = watermark_position;
        }

        public void setWatermark_size(int watermark_size) {
            this.watermark_size = watermark_size;
        }
    }


}
