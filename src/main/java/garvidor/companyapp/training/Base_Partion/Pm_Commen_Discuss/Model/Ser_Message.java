/*
 * Wraps one response that lists messages. Gson fills data with Obj_Message entries, links with an
 * Obj_Links and meta with an Obj_Meta. The remaining fields carry upload limits, accepted MIME
 * strings and an int add_message_able sent beside the list. All accessors pass values through
 * unchanged.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Links;
import garvidor.companyapp.training.BaseModel.Obj_Meta;

public class Ser_Message {

    /**
     * An int, not a boolean; it reads as 0 when the key is absent.
     */
    @SerializedName("add_message_able")
    @Expose
    private int add_message_able;
    /**
     * The list is null when the key is missing, so guard before iterating. It is stored and
     * returned by reference, so callers share it with this object.
     */
    @SerializedName("data")
    @Expose
    private List<Obj_Message> data;
    @SerializedName("links")
    @Expose
    private Obj_Links links;
    /**
     * max_upload_size is an int, while sound_size and video_size arrive as strings. Comparing them
     * needs parsing by the caller. A missing key gives 0 for the int but null for the strings.
     */
    @SerializedName("max_upload_size")
    @Expose
    private int max_upload_size;
    @SerializedName("meta")
    @Expose
    private Obj_Meta meta;
    /**
     * MIME values are kept as the raw strings sent, with no splitting or validation here.
     */
    @SerializedName("sound_mime")
    @Expose
    private String sound_mime;
    @SerializedName("sound_size")
    @Expose
    private String sound_size;
    @SerializedName("video_mime")
    @Expose
    private String video_mime;
    @SerializedName("video_size")
    @Expose
    private String video_size;

    public int getAdd_message_able() {
        return add_message_able;
    }

    public List<Obj_Message> getData() {
        return data;
    }

    public Obj_Links getLinks() {
        return links;
    }

    public int getMax_upload_size() {
        return max_upload_size;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

    public String getSound_mime() {
        return sound_mime;
    }

    public String getSound_size() {
        return sound_size;
    }

    public String getVideo_mime() {
        return video_mime;
    }

    public String getVideo_size() {
        return video_size;
    }

    public void setAdd_message_able(int add_message_able) {
        this.add_message_able = add_message_able;
    }

    public void setData(List<Obj_Message> data) {
        this.data = data;
    }

    public void setLinks(Obj_Links links) {
        this.links = links;
    }

    public void setMax_upload_size(int max_upload_size) {
        this.max_upload_size = max_upload_size;
    }

    public void setMeta(Obj_Meta meta) {
        this.meta = meta;
    }

    public void setSound_mime(String sound_mime) {
        this.sound_mime = sound_mime;
    }

    public void setSound_size(String sound_size) {
        this.sound_size = sound_size;
    }

    public void setVideo_mime(String video_mime) {
        this.video_mime = video_mime;
    }

    public void setVideo_size(String video_size) {
        this.video_size = video_size;
    }
}
