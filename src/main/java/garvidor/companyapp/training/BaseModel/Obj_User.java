/*
 * Gson model of a user's uuid, name, family and avatar, all Strings with getters only. Any key the
 * JSON omits leaves its field null, and nothing here joins name and family.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_User {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("family")
    @Expose
    private String family;
    @SerializedName("avatar")
    @Expose
    private String avatar;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getAvatar() {
        return avatar;
    }
}
