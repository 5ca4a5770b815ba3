/*
 * Gson model for one result item: its text, counters, author fields, attachments, tags, answers
 * and a nested detail block. Every field carries @Expose, so each one is also read when Gson is
 * set to exclude fields without that annotation. Each field maps to the exact JSON key in its
 * @SerializedName, so Java fields can be renamed freely but the keys must match the server's
 * spelling and case. Keys missing from the JSON leave Java defaults: null for strings, lists and
 * objects, and 0 for ints.
 */
package garvidor.companyapp.training.Base_Partion.Result.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;

public class Obj_Result {

    /**
     * The explicit 0 equals the int default; Gson overwrites it only when the key is present.
     */
    @Expose
    @SerializedName("access_status")
    private int access_status = 0;
    @Expose
    @SerializedName("tags")
    private List<Obj_Carets> tags;
    @Expose
    @SerializedName("answer")
    private List<Obj_Answers> answer;
    /**
     * Read from the key "files" but exposed through the singular getFile and setFile.
     */
    @Expose
    @SerializedName("files")
    private List<Obj_Data.Obj_File> files;
    /**
     * The field shares its name with its type, the inner class detail defined further down.
     */
    @Expose
    @SerializedName("detail")
    private detail detail;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * The nested user object is separate from the top-level name and avatar fields; nothing here
     * keeps them in step.
     */
    @Expose
    @SerializedName("user")
    private Obj_User user;
    @Expose
    @SerializedName("message_count")
    private int messageCount;
    @Expose
    @SerializedName("full_name")
    private String full_name;
    @Expose
    @SerializedName("avatar")
    private String avatar;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("answer_count")
    private int answer_count;
    @Expose
    @SerializedName("seen_count")
    private int seen_count;
    @Expose
    @SerializedName("summary")
    private String summary;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * This top-level vote_status is independent of the vote_status inside detail; each is filled
     * from its own JSON key.
     */
    @Expose
    @SerializedName("vote_status")
    private int vote_status;
    @Expose
    @SerializedName("type")
    private int type;
    /**
     * The key uses a capital L, and Gson matches keys case-sensitively, so "dislikes_count" would
     * leave this at 0.
     */
    @Expose
    @SerializedName("disLikes_count")
    private int disLikes_count;
    @Expose
    @SerializedName("likes_count")
    private int likes_count;
    /**
     * updated_at and created_at stay raw strings; no date parsing happens in this model.
     */
    @Expose
    @SerializedName("updated_at")
    private String updated_at;
    @Expose
    @SerializedName("created_at")
    private String created_at;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("product_parent_name")
    private String product_parent_name;
    @Expose
    @SerializedName("product_name")
    private String product_name;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("color")
    private int color;
    @Expose
    @SerializedName("time")
    private String time;
    /**
     * date and time are separate string keys, not derived from created_at.
     */
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * Held as an int rather than a boolean, so a numeric JSON value maps directly.
     */
    @Expose
    @SerializedName("is_open")
    private int is_open;
    @Expose
    @SerializedName("uuid")
    private String uuid;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public int getAccess_status() {
        return access_status;
    }

    public void setAccess_status(int access_status) {
        this.access_status = access_status;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public List<Obj_Carets> getTags() {
        return tags;
    }

    public void setTags(List<Obj_Carets> tags) {
        this.tags = tags;
    }

    public List<Obj_Answers> getAnswer() {
        return answer;
    }

    public void setAnswer(List<Obj_Answers> answer) {
        this.answer = answer;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_parent_name() {
        return product_parent_name;
    }

    public void setProduct_parent_name(String product_parent_name) {
        this.product_parent_name = product_parent_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVote_status() {
        return vote_status;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public int getSeen_count() {
        return seen_count;
    }

    public void setSeen_count(int seen_count) {
        this.seen_count = seen_count;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDisLikes_count() {
        return disLikes_count;
    }

    public void setDisLikes_count(int disLikes_count) {
        this.disLikes_count = disLikes_count;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public Obj_User getUser() {
        return user;
    }

    public void setUser(Obj_User user) {
        this.user = user;
    }


    /**
     * Returns the stored list itself, so changes made by callers alter this object.
     */
    public List<Obj_Data.Obj_File> getFile() {
        return files;
    }

    public void setFile(List<Obj_Data.Obj_File> file) {
        this.files = file;
    }



    /**
     * A non-static inner class, so creating one in Java code needs an enclosing Obj_Result, as in
     * outer.new detail().
     */
    public class detail {
        @Expose
        @SerializedName("vote_status")
        private int vote_status;
        @Expose
        @SerializedName("comment_status")
        private int comment_status;

        public int getComment_status() {
            return comment_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public int getVote_status() {
            return vote_status;
        }

        public void setVote_status(int vote_status) {
            this.vote_status = vote_status;
        }


    }


    /**
     * Null when the JSON has no "detail" object, so callers reading vote or comment status must
     * check it first.
     */
    public detail getDetail() {
        return detail;
    }

    public void setDetail(detail detail) {
        this.detail = detail;
    }
}
