/*
 * Gson model of the application config response: a status code, a message, an API URL and a list
 * of Obj_Configs entries. It only holds values; any field absent from the JSON stays 0 or null.
 */
package garvidor.companyapp.training.Base_Partion.Splash.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ser_ApplicationConfig {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("apiUrl")
    @Expose
    private String apiUrl;
    @SerializedName("configs")
    @Expose
    private List<Obj_Configs> configs;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public List<Obj_Configs> getConfigs() {
        return configs;
    }
}
