/*
 * Gson model of one category: uuid, title, image path, price and ex_price (kept as the strings
 * sent) and its stories, with getters only, so the values come from parsing. Act_Main reads title,
 * image and uuid for its category row and hands whole lists to the story screen.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;

public class Obj_Category {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("ex_price")
    @Expose
    private String ex_price;
    /**
     * Stays null when the JSON has no stories key, since Gson leaves missing fields unset.
     */
    @SerializedName("stories")
    @Expose
    private List<Obj_Story> stories;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getEx_price() {
        return ex_price;
    }

    public List<Obj_Story> getStories() {
        return stories;
    }
}
