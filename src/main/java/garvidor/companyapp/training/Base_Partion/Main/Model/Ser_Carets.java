/*
 * Gson wrapper for the tag list answer, whose "data" array holds Obj_Carets; getData returns null
 * if the key is absent.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class Ser_Carets {

    @SerializedName("data")
    @Expose
    private List<Obj_Carets> data;

    public List<Obj_Carets> getData() {
        return data;
    }
}
