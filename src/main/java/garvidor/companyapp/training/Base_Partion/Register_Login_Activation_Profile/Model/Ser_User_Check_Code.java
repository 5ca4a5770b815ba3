/*
 * Gson reply to check_code. status says whether the code was accepted, and message is shown to the
 * user when it was not. The remaining fields form the session that Act_Login passes to
 * createLoginSession on success.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_User_Check_Code {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("api_token")
    @Expose
    private String api_token;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("file_url")
    @Expose
    private String file_url;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUuid() {
        return uuid;
    }

    public String getApi_token() {
        return api_token;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFile_url() {
        return file_url;
    }
}
