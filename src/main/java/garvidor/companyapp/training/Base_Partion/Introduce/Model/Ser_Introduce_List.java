/*
 * Gson model of the list answer. Act_Introduce_List copies data into its own people list,
 * replacing what that list held.
 */
package garvidor.companyapp.training.Base_Partion.Introduce.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_User;

public class Ser_Introduce_List {

    @SerializedName("data")
    @Expose
    private List<Obj_User> data;

    public List<Obj_User> getData() {
        return data;
    }
}
