/*
 * Gson model wrapping a single webinar under the data key.
 */
package webinar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One webinar's page (v1/webinar/single).
 */
@SuppressWarnings("ALL")
public class SerWebinarSingle {

    @SerializedName("data")
    @Expose
    private Obj_Webinar data;

    public Obj_Webinar getData() {
        return data;
    }
}
