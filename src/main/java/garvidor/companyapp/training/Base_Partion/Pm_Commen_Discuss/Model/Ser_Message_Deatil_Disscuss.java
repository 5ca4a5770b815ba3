/*
 * Gson wrapper whose data field holds a single Obj_Message_Discuss and no list of answers.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_Message_Deatil_Disscuss {
    @SerializedName("data")
    @Expose
    private Obj_Message_Discuss data;

    public Obj_Message_Discuss getData() {
        return data;
    }
}
