/*
 * Holds the bookmark answer that Gson fills from the server's JSON: a status flag and an integer
 * bookmark value, read back through two getters.
 */
package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_Favorite_Store {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("bookmark")
    @Expose
    private int bookmark;

    public boolean isStatus() {
        return status;
    }

    public int getBookmark() {
        return bookmark;
    }
}
