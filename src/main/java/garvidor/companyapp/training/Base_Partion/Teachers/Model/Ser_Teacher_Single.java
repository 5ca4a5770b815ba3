/*
 * Holds one server answer read by Gson: the user object under "user" and a list of rows under
 * "data", each returned as is by its getter.
 */
package garvidor.companyapp.training.Base_Partion.Teachers.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_User;

public class Ser_Teacher_Single {

    @SerializedName("user")
    @Expose
    private Obj_User user;
    @SerializedName("data")
    @Expose
    private List<Obj_Data> data;

    public Obj_User getUser() {
        return user;
    }

    /**
     * Gson leaves this null, not empty, when the answer has no "data" key.
     */
    public List<Obj_Data> getData() {
        return data;
    }
}
