/*
 * Paging data from a list response; only perPage is read, and it is 0 when absent.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_Meta {

    @SerializedName("perPage")
    @Expose
    private int perPage;

    public int getPerPage() {
        return perPage;
    }
}
