package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One conversation: its first message in data, the answers that followed in messages.
 */
public class Ser_Message_Detail {
    @SerializedName("data")
    @Expose
    private Obj_Message_Discuss data;
    @SerializedName("messages")
    @Expose
    private List<Obj_Answers> messages;

    public Obj_Message_Discuss getData() {
        return data;
    }

    public List<Obj_Answers> getMessages() {
        return messages;
    }
}
