/*
 * Gson wrapper for the teacher list: the "data" array of Obj_User plus the "meta" object; MainView
 * hands it to the teacher section.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Obj_User;

@SuppressWarnings("ALL")
public class Ser_Teacher {

    @SerializedName("data")
    @Expose
    private List<Obj_User> data;
    @SerializedName("meta")
    @Expose
    private Obj_Meta meta;

    public List<Obj_User> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
