/*
 * Gson model of one page: data holds its webinars, and the per-page size in meta lets
 * WebinarActivity tell whether another page may follow.
 */
package webinar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

/**
 * A page of the webinar list (v1/webinar/list).
 */
@SuppressWarnings("ALL")
public class SerWebinar {

    @SerializedName("data")
    @Expose
    private List<Obj_Webinar> data;
    @SerializedName("meta")
    @Expose
    private Obj_Meta meta;

    public List<Obj_Webinar> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
