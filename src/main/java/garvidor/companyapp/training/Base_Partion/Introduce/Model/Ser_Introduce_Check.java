/*
 * Gson model of the number check: status, message and the user who owns the number.
 * Act_Introduce_List shows the message when status is false and reads the user's name and family
 * only when it is true.
 */
package garvidor.companyapp.training.Base_Partion.Introduce.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Obj_User;

public class Ser_Introduce_Check {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user")
    @Expose
    private Obj_User user;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Obj_User getUser() {
        return user;
    }
}
