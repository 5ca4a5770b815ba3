/*
 * Gson model of one story. Most fields come from the server's JSON: texts, a button label, a sort
 * value, action type, target and uuid, the creation time and an attached file. Two further
 * counters are set by the app after parsing.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Obj_Data;

@SuppressWarnings("ALL")
public class Obj_Story {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("text_btn")
    @Expose
    private String text_btn;
    /**
     * A primitive int, so a missing "sort" key reads as 0.
     */
    @SerializedName("sort")
    @Expose
    private int sort;
    @SerializedName("actionType")
    @Expose
    private String actionType;
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("actionUuid")
    @Expose
    private String actionUuid;
    /**
     * Kept as the raw string; nothing here parses it into a time.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    /**
     * Typed as the nested Obj_Data.Obj_File, so the "file" object must have that shape to parse.
     */
    @SerializedName("file")
    @Expose
    private Obj_Data.Obj_File file;
    private int percentWatch;
    private int percentMax;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getText_btn() {
        return text_btn;
    }

    public int getSort() {
        return sort;
    }

    public String getActionType() {
        return actionType;
    }

    public String getTarget() {
        return target;
    }

    public String getActionUuid() {
        return actionUuid;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Obj_Data.Obj_File getFile() {
        return file;
    }

    public int getPercentWatch() {
        return percentWatch;
    }

    public int getPercentMax() {
        return percentMax;
    }

    public void setPercentWatch(int percentWatch) {
        this.percentWatch = percentWatch;
    }

    public void setPercentMax(int percentMax) {
        this.percentMax = percentMax;
    }
}
