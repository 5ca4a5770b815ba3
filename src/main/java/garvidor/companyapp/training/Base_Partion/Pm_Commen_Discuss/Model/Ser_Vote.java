/*
 * Gson reply to a vote: vote is the user's vote afterwards, and likes_count is the count for the
 * value just voted, which Frg_Comments stores as either likes or dislikes.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_Vote {

    @SerializedName("vote")
    @Expose
    private int vote;
    @SerializedName("likes_count")
    @Expose
    private int likes_count;

    public int getVote() {
        return vote;
    }

    public int getLikes_count() {
        return likes_count;
    }
}
