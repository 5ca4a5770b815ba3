/*
 * Gson model with a uuid, title, image path and price, each filled from the JSON key of the same
 * name and read back through its getter.
 */
package garvidor.companyapp.training.Base_Partion.Course.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_Model {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image_path")
    @Expose
    private String image_path;
    /**
     * The price stays as text and is never parsed here.
     */
    @SerializedName("price")
    @Expose
    private String price;

    public String get_uuid() {
        return uuid;
    }

    public String get_title() {
        return title;
    }

    public String get_image_path() {
        return image_path;
    }

    public String getPrice() {
        return price;
    }
}
