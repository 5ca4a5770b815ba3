/*
 * Reads an upload reply from JSON into a file uuid, a path and a boolean status, with accessors
 * that pass them through unchanged.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_Upload_File {
    @SerializedName("file_uuid")
    @Expose
    private String file_uuid;
    /**
     * The Java field is path but the JSON key is file_path. getPath and setPath follow the field
     * name, and the annotation alone links it to the response.
     */
    @SerializedName("file_path")
    @Expose
    private String path;
    @SerializedName("status")
    @Expose
    private boolean status;

    public String getFile_uuid() {
        return file_uuid;
    }

    public String getPath() {
        return path;
    }

    public boolean isStatus() {
        return status;
    }

    public void setFile_uuid(String file_uuid) {
        this.file_uuid = file_uuid;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
