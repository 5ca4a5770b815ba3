/*
 * Holds one message entry mapped by Gson from a JSON object. Each annotated field takes the value
 * under the key in its @SerializedName, and the getters and setters only read and write those
 * fields, with no checks or conversion. Ser_Message carries a list of these under its data key,
 * and each entry can nest a list of Obj_Answers, an Obj_File, an Obj_User, a list of Obj_Carets
 * tags and a detail object. Keys missing from the JSON leave int fields at 0 and reference fields
 * null, so callers must handle null lists and objects. isDeleteing is the only field without
 * annotations and lives beside the mapped data.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;

public class Obj_Message {
    /**
     * access_status, color, status, type and vote_status are plain ints copied from the JSON.
     * Nothing in this class checks their range or gives them a meaning, so any interpretation
     * lives with the caller.
     */
    @SerializedName("access_status")
    @Expose
    private int access_status;
    /**
     * The list is null when the key is absent and empty when the JSON holds an empty array, so
     * check both before indexing. answer_count arrives as its own key, and nothing here keeps it
     * equal to the list size.
     */
    @SerializedName("answer")
    @Expose
    private List<Obj_Answers> answer;
    @SerializedName("answer_count")
    @Expose
    private int answer_count;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("color")
    @Expose
    private int color;
    /**
     * created_at, date, time and updated_at stay as the raw strings from the JSON. No parsing,
     * formatting or time zone handling happens in this class, so sorting or comparing them needs
     * conversion elsewhere.
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Typed as the inner detail class declared at the end of this class. Because that class is not
     * static, Java code that builds one needs an enclosing instance, as in message.new detail().
     */
    @SerializedName("detail")
    @Expose
    private detail detail;
    @SerializedName("disLikes_count")
    @Expose
    private int disLikes_count;
    /**
     * The annotation order is reversed here compared with the other fields, which makes no
     * difference. The mapping still uses the key file.
     */
    @Expose
    @SerializedName("file")
    private Obj_File file ;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("full_name")
    @Expose
    private String full_name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * is_open, is_pinned and is_public are ints, not booleans. Tests on them must compare against
     * the numeric values the server sends, and a missing key reads as 0.
     */
    @SerializedName("is_open")
    @Expose
    private int is_open;
    @SerializedName("is_pinned")
    @Expose
    private int is_pinned;
    @SerializedName("is_public")
    @Expose
    private int is_public;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("likes_count")
    @Expose
    private int likes_count;
    /**
     * The Java name differs from the JSON key, and Gson follows the annotation. The field and its
     * accessors can be renamed freely, but changing the annotation string stops the value from
     * being filled.
     */
    @SerializedName("message_count")
    @Expose
    private int messageCount;
    @SerializedName("product_name")
    @Expose
    private String product_name;
    /**
     * This field has a getter but no setter, so in this class only deserialization fills it.
     * Obj_Message_Discuss does offer a setter for the same key.
     */
    @SerializedName("product_parent_name")
    @Expose
    private String product_parent_name;
    @SerializedName("seen_count")
    @Expose
    private int seen_count;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("tags")
    @Expose
    private List<Obj_Carets> tags;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("updated_at")
    @Expose
    private String updated_at;
    @SerializedName("user")
    @Expose
    private Obj_User user;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("vote_status")
    @Expose
    private int vote_status;
    private boolean isDeleteing=false;
    public int getAccess_status() {
        return access_status;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes to the list
     * show up in this object.
     */
    public List<Obj_Answers> getAnswer() {
        return answer;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public Obj_Message.detail getDetail() {
        return detail;
    }

    public int getDisLikes_count() {
        return disLikes_count;
    }

    public Obj_File getFile() {
        return file;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getImage() {
        return image;
    }

    public int getIs_open() {
        return is_open;
    }

    public int getIs_pinned() {
        return is_pinned;
    }

    public int getIs_public() {
        return is_public;
    }

    public String getLastName() {
        return lastName;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_parent_name() {
        return product_parent_name;
    }

    public int getSeen_count() {
        return seen_count;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public List<Obj_Carets> getTags() {
        return tags;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public Obj_User getUser() {
        return user;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVote_status() {
        return vote_status;
    }

    /**
     * The getter keeps the is prefix and the setter drops it, the usual JavaBean pairing for a
     * boolean field.
     */
    public boolean isDeleteing() {
        return isDeleteing;
    }

    public void setAccess_status(int access_status) {
        this.access_status = access_status;
    }

    public void setAnswer(List<Obj_Answers> answer) {
        this.answer = answer;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleteing(boolean deleteing) {
        isDeleteing = deleteing;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(Obj_Message.detail detail) {
        this.detail = detail;
    }

    public void setDisLikes_count(int disLikes_count) {
        this.disLikes_count = disLikes_count;
    }

    public void setFile(Obj_File file) {
        this.file = file;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setIs_pinned(int is_pinned) {
        this.is_pinned = is_pinned;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setSeen_count(int seen_count) {
        this.seen_count = seen_count;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(List<Obj_Carets> tags) {
        this.tags = tags;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser(Obj_User user) {
        this.user = user;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }
    /**
     * Holds the nested detail object's comment_status and vote_status as ints. Its vote_status is
     * separate from the outer vote_status field, and nothing here keeps the two in step.
     */
    public class detail{
        @SerializedName("comment_status")
        @Expose
        private int comment_status;
        @SerializedName("vote_status")
        @Expose
        private int vote_status;

        public int getComment_status() {
            return comment_status;
        }

        public int getVote_status() {
            return vote_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public void setVote_status(int vote_status) {
            this.vote_status = vote_status;
        }
    }
}
