/*
 * Gson model for a list response. data holds the Obj_Result items, links and meta hold the
 * Obj_Links and Obj_Meta blocks, and the other fields carry screen settings such as the upload
 * limit, media sizes and types, and whether a message may be added.
 */
package garvidor.companyapp.training.Base_Partion.Result.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Links;
import garvidor.companyapp.training.BaseModel.Obj_Meta;

public class Ser_Result {

    /**
     * sound_size and video_size are strings while max_upload_size is an int, so comparing them
     * needs parsing first, and no unit is fixed here.
     */
    @Expose
    @SerializedName("sound_size")
    private String sound_size;
    @Expose
    @SerializedName("video_mime")
    private String video_mime;
    @Expose
    @SerializedName("video_size")
    private String video_size;
    @Expose
    @SerializedName("sound_mime")
    private String sound_mime;
    @Expose
    @SerializedName("max_upload_size")
    private int max_upload_size;
    /**
     * An int flag that stays 0 when the key is missing.
     */
    @Expose
    @SerializedName("add_message_able")
    private int add_message_able;
    /**
     * Null rather than empty when the key is missing, so code that iterates over it must check for
     * null first.
     */
    @Expose
    @SerializedName("data")
    private List<Obj_Result> data;
    @Expose
    @SerializedName("links")
    private Obj_Links links;
    @Expose
    @SerializedName("meta")
    private Obj_Meta meta;

    public int getAdd_message_able() {
        return add_message_able;
    }

    public String getSound_size() {
        return sound_size;
    }

    public void setSound_size(String sound_size) {
        this.sound_size = sound_size;
    }

    public String getVideo_mime() {
        return video_mime;
    }

    public void setVideo_mime(String video_mime) {
        this.video_mime = video_mime;
    }

    public String getVideo_size() {
        return video_size;
    }

    public void setVideo_size(String video_size) {
        this.video_size = video_size;
    }

    public String getSound_mime() {
        return sound_mime;
    }

    public void setSound_mime(String sound_mime) {
        this.sound_mime = sound_mime;
    }

    public int getMax_upload_size() {
        return max_upload_size;
    }

    public void setMax_upload_size(int max_upload_size) {
        this.max_upload_size = max_upload_size;
    }

    public void setAdd_message_able(int add_message_able) {
        this.add_message_able = add_message_able;
    }

    public List<Obj_Result> getData() {
        return data;
    }

    public void setData(List<Obj_Result> data) {
        this.data = data;
    }

    public Obj_Links getLinks() {
        return links;
    }

    public void setLinks(Obj_Links links) {
        this.links = links;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

    public void setMeta(Obj_Meta meta) {
        this.meta = meta;
    }



}
