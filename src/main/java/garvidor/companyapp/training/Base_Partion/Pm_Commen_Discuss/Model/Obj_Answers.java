/*
 * Gson model of one answer in a conversation: its uuid, text, creation time, author and attached
 * file. There are no setters, so its fields are filled only by deserialization.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Obj_User;

public class Obj_Answers {
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("user")
    @Expose
    private Obj_User user;
    /**
     * Holds the path, media type and time of the attached file, as described in Obj_file.
     */
    @SerializedName("file")
    @Expose
    private Obj_file file;

    public String getUuid() {
        return uuid;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Obj_User getUser() {
        return user;
    }

    public Obj_file getFile() {
        return file;
    }
}
