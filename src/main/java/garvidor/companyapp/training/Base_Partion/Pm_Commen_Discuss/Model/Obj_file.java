/*
 * Gson model of a file attached to an answer: its path, a numeric media type and a time string,
 * all read through getters only.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_file {
    @SerializedName("path")
    @Expose
    private String path;
    /**
     * 2 voice, 1 video, 0 none.
     */
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("time")
    @Expose
    private String time;

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
