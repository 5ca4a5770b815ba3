/*
 * Maps a block of social-network values from a response through Gson, one String field per JSON
 * key, with plain getters and setters.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Obj_SocialNetworks {
    @SerializedName("telegram")
    @Expose
    private String telegram;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("instagram")
    @Expose
    private String instagram;
    @SerializedName("eitaa")
    @Expose
    private String eitaa;
    @SerializedName("facebook")
    @Expose
    private String facebook;
    @SerializedName("aparat")
    @Expose
    private String aparat;
    @SerializedName("twitter")
    @Expose
    private String twitter;
    @SerializedName("youtube")
    @Expose
    private String youtube;
    /**
     * Starts as the empty string. When Gson builds the object through the no-arg constructor, an
     * absent whatsapp key leaves "" rather than null, while an explicit JSON null still sets null.
     * The other fields have no initializer and stay null when missing.
     */
    @SerializedName("whatsapp")
    @Expose
    private String whatsapp = "";
    /**
     * The JSON key telegram_channel maps to the camelCase field telegramChannel; the annotation
     * fixes the key, so renaming the field does not change the mapping.
     */
    @SerializedName("telegram_channel")
    @Expose
    private String telegramChannel;

    /**
     * Getters return stored values as received; only getWhatsapp has a non-null default.
     */
    public String getAparat() {
        return aparat;
    }

    public String getEitaa() {
        return eitaa;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getTelegramChannel() {
        return telegramChannel;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getWebsite() {
        return website;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setAparat(String aparat) {
        this.aparat = aparat;
    }

    public void setEitaa(String eitaa) {
        this.eitaa = eitaa;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public void setTelegramChannel(String telegramChannel) {
        this.telegramChannel = telegramChannel;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }
}
