/*
 * Maps a single discussion message from JSON through Gson, with nearly the same key layout as
 * Obj_Message. The differences are that answer is one Obj_Answers object instead of a list and the
 * file uses Obj_file. It also has no firstName, lastName, full_name, summary or deleting flag.
 * Getters and setters pass values straight through without checks, and keys missing from the JSON
 * leave ints at 0 and references null. The detail field and its accessors reuse
 * Obj_Message.detail, so detail data can move between the two message types without conversion.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;

public class Obj_Message_Discuss {
    /**
     * access_status, color, status, type and vote_status are plain ints taken from the JSON.
     * Nothing here validates them or gives them a meaning.
     */
    @SerializedName("access_status")
    @Expose
    private int access_status;
    /**
     * A single object here, where Obj_Message holds a list under the same key. If the JSON sends
     * an array under this key, Gson reports a parse error, so each class fits a different response
     * shape.
     */
    @SerializedName("answer")
    @Expose
    private Obj_Answers answer;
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
     * created_at, date, time and updated_at are kept as the raw strings sent, with no parsing in
     * this class.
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
     * Declared with Obj_Message's inner detail type rather than the detail class at the end of
     * this file. getDetail and setDetail therefore take and return Obj_Message.detail.
     */
    @SerializedName("detail")
    @Expose
    private Obj_Message. detail detail;
    @SerializedName("disLikes_count")
    @Expose
    private int disLikes_count;
    /**
     * Obj_file is used without an import, so it resolves to a class in this package. It is not the
     * BaseModel Obj_File that Obj_Message uses, and the two file types are not interchangeable.
     */
    @SerializedName("file")
    @Expose
    private Obj_file file;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * is_open, is_pinned and is_public are ints rather than booleans, and a missing key leaves
     * each at 0.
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
    @SerializedName("likes_count")
    @Expose
    private int likes_count;
    /**
     * The field name differs from the JSON key message_count. Gson fills it through the
     * annotation, so the annotation string must keep matching the server key.
     */
    @SerializedName("message_count")
    @Expose
    private int messageCount;
    @SerializedName("product_name")
    @Expose
    private String product_name;
    @SerializedName("product_parent_name")
    @Expose
    private String product_parent_name;
    @SerializedName("seen_count")
    @Expose
    private int seen_count;
    @SerializedName("status")
    @Expose
    private int status;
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

    public int getAccess_status() {
        return access_status;
    }

    public Obj_Answers getAnswer() {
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

    public Obj_file getFile() {
        return file;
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

    /**
     * Returns the stored tag list by reference, so it may be null and any edits by the caller
     * affect this object.
     */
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


    public void setAccess_status(int access_status) {
        this.access_status = access_status;
    }

    public void setAnswer(Obj_Answers answer) {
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(Obj_Message.detail detail) {
        this.detail = detail;
    }

    public void setDisLikes_count(int disLikes_count) {
        this.disLikes_count = disLikes_count;
    }

    public void setFile(Obj_file file) {
        this.file = file;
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


    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * Unlike Obj_Message, this class lets callers set product_parent_name directly as well as read
     * it.
     */
    public void setProduct_parent_name(String product_parent_name) {
        this.product_parent_name = product_parent_name;
    }

    public void setSeen_count(int seen_count) {
        this.seen_count = seen_count;
    }

    public void setStatus(int status) {
        this.status = status;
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
     * Mirrors Obj_Message.detail field for field, holding comment_status and vote_status as ints.
     * Being non-static, an instance needs an enclosing Obj_Message_Discuss to be created.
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
