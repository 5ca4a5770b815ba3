/*
 * Gson wrapper of a category answer: the data list plus its paging meta. Act_Main reads it for
 * both the category row and the story row, and treats null or empty data as nothing to show.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

public class Ser_Category {

    @SerializedName("data")
    @Expose
    private List<Obj_Category> data;
    @SerializedName("meta")
    @Expose
    private Obj_Meta meta;

    public List<Obj_Category> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
