package garvidor.companyapp.training.Base_Partion.Blog.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/**
 * A blog post: its title, its HTML body (description), its picture and whether the user
 * bookmarked it.
 */
public class Ser_Single_blog {

    @SerializedName("data")
    @Expose
    private Obj_Data data;

    public Obj_Data getData() {
        return data;
    }
}
