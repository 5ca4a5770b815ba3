package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The about-us answer: the about text and version (settings), the social networks, the phone
 * numbers and the mail address.
 */
@SuppressWarnings("ALL")
public class Ser_AboutUs {

    @SerializedName("settings")
    @Expose
    private Obj_Settings settings;
    @SerializedName("social_networks")
    @Expose
    private Obj_SocialNetworks social_networks;
    @SerializedName("phones")
    @Expose
    private List<String> phones;
    @SerializedName("email")
    @Expose
    private String email;

    public Obj_Settings getSettings() {
        return settings;
    }

    public Obj_SocialNetworks getSocial_networks() {
        return social_networks;
    }

    public List<String> getPhones() {
        return phones;
    }

    public String getEmail() {
        return email;
    }
}
