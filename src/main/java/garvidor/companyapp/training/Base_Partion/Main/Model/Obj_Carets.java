/*
 * Gson model of one tag, read from the JSON key "title"; there is no setter, so only parsing fills
 * it.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Obj_Carets {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
