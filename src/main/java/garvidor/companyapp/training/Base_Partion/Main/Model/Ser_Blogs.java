/*
 * Gson wrapper for the blog list answer: one "data" array of Obj_Data. It has no meta, so unlike
 * Ser_Trainings it carries no paging information.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;

@SuppressWarnings("ALL")
public class Ser_Blogs {

    @SerializedName("data")
    @Expose
    private List<Obj_Data> data;

    public List<Obj_Data> getData() {
        return data;
    }
}
