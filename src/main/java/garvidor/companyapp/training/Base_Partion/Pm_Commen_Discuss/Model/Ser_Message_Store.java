/*
 * Reads the reply to storing a message through Gson: a boolean status, a message string and an int
 * is_pinned, exposed through plain accessors.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_Message_Store {
    @SerializedName("is_pinned")
    @Expose
    private int is_pinned;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A JSON boolean here, unlike the int status in Obj_Message, so isStatus reads false when the
     * key is missing.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    public int getIs_pinned() {
        return is_pinned;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setIs_pinned(int is_pinned) {
        this.is_pinned = is_pinned;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
