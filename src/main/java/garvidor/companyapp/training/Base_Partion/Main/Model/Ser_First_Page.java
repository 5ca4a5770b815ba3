/*
 * Top-level Gson model for a response that carries a nested Obj_Settings plus a timestamp, a
 * wallet value, three counters and a supporter value. Missing keys leave settings, wallet and
 * is_supporter null and the numbers 0.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Ser_First_Page {

    @SerializedName("settings")
    @Expose
    private Obj_Settings settings;
    /**
     * A long, so values beyond the int range still fit.
     */
    @SerializedName("current_time")
    @Expose
    private long current_time;
    /**
     * wallet and is_supporter are text, so callers that need a number or a flag must convert them.
     */
    @SerializedName("wallet")
    @Expose
    private String wallet;
    @SerializedName("channel_count")
    @Expose
    private int channel_count;
    @SerializedName("message_count")
    @Expose
    private int message_count;
    @SerializedName("forum_count")
    @Expose
    private int forum_count;
    @SerializedName("is_supporter")
    @Expose
    private String is_supporter;

    public int getChannel_count() {
        return channel_count;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public int getForum_count() {
        return forum_count;
    }

    public String getIs_supporter() {
        return is_supporter;
    }

    public int getMessage_count() {
        return message_count;
    }

    /**
     * Returns null when the settings key was absent, so chained calls need a check first.
     */
    public Obj_Settings getSettings() {
        return settings;
    }

    public String getWallet() {
        return wallet;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public void setForum_count(int forum_count) {
        this.forum_count = forum_count;
    }

    public void setIs_supporter(String is_supporter) {
        this.is_supporter = is_supporter;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public void setSettings(Obj_Settings settings) {
        this.settings = settings;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
