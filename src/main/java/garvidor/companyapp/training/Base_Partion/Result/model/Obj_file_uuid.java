/*
 * Gson model for a file reference: a status flag, the file's uuid and a path. status is a boxed
 * Boolean, so it stays null when the key is missing, and unboxing it directly then throws a
 * NullPointerException.
 */
package garvidor.companyapp.training.Base_Partion.Result.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_file_uuid {

    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("file_uuid")
    private String file_uuid;
    @Expose
    @SerializedName("path")
    private String path;

    public String getFile_uuid() {
        return file_uuid;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setFile_uuid(String file_uuid) {
        this.file_uuid = file_uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
