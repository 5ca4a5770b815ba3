package webinar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to joining a webinar (v1/webinar/get-login-url): the room's link when the user may
 * join, else status false and the server's message.
 */
@SuppressWarnings("ALL")
public class Ser_GetLoginUrlWebinar {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("url")
    @Expose
    private String url;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
