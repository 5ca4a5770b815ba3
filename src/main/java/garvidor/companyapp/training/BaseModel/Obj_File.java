/*
 * Model of one file record. Gson can fill it from JSON, and code can also build it field by field,
 * since every field except path has a setter. Act_VideoPlayer reads an instance from
 * DbAdapter.SELECT_FileById and passes its keyNumber on to decryption, so the type carries local
 * database rows as well as parsed data. Keys the JSON omits leave Strings null and ints 0.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_File {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * path has a getter but no setter, so it stays null on an instance built with setters alone.
     */
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * The course and train fields each pair an id, a name and an image, all plain Strings set one
     * at a time. Nothing keeps the values of a pair consistent.
     */
    @SerializedName("name_course")
    @Expose
    private String name_course;
    @SerializedName("name_train")
    @Expose
    private String name_train;
    @SerializedName("id_course")
    @Expose
    private String id_course;
    @SerializedName("id_train")
    @Expose
    private String id_train;
    @SerializedName("img_train")
    @Expose
    private String img_train;
    @SerializedName("course_img")
    @Expose
    private String course_img;
    /**
     * size and time are Strings, so no unit or format is enforced here.
     */
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("sort")
    @Expose
    private int sort;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    /**
     * is_free, status, watermarkable, type and sort are plain ints, and nothing here checks their
     * range.
     */
    @SerializedName("is_free")
    @Expose
    private int is_free;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("watermarkable")
    @Expose
    private int watermarkable;
    /**
     * Act_VideoPlayer passes this int to Global.getProviderFindFile().decryptToCache after reading
     * the row. An unset or omitted value reads as 0.
     */
    @SerializedName("keyNumber")
    @Expose
    private int keyNumber;

    /**
     * Setters assign with no checks, so null or empty strings are stored as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPath() {
        return path;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName_course(String name_course) {
        this.name_course = name_course;
    }

    public void setName_train(String name_train) {
        this.name_train = name_train;
    }

    public void setId_course(String id_course) {
        this.id_course = id_course;
    }

    public void setId_train(String id_train) {
        this.id_train = id_train;
    }

    public void setImg_train(String img_train) {
        this.img_train = img_train;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWatermarkable(int watermarkable) {
        this.watermarkable = watermarkable;
    }

    public void setKeyNumber(int keyNumber) {
        this.keyNumber = keyNumber;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getImg() {
        return img;
    }

    public String getName_course() {
        return name_course;
    }

    public String getName_train() {
        return name_train;
    }

    public String getId_course() {
        return id_course;
    }

    public String getId_train() {
        return id_train;
    }

    public String getImg_train() {
        return img_train;
    }

    public String getCourse_img() {
        return course_img;
    }

    public String getSize() {
        return size;
    }

    public int getSort() {
        return sort;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getIs_free() {
        return is_free;
    }

    public String getDescription() {
        return description;
    }

    public int getWatermarkable() {
        return watermarkable;
    }

    public int getKeyNumber() {
        return keyNumber;
    }
}
