/*
 * Top-level Gson shape of a single-item response. Its "data" object bundles the item itself as
 * information, its config flags, a list of further Obj_Data items with paging meta, and train and
 * course as Obj_Model. Any part the JSON lacks stays null, so getData() and each nested getter
 * need null checks.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;

public class Ser_Products_Single {

    @SerializedName("data")
    @Expose
    private Obj_single data;

    public Obj_single getData() {
        return data;
    }

    /**
     * Non-static inner class. Next to the single item, list and meta mirror Ser_Products' data and
     * meta.
     */
    public class Obj_single {

        @SerializedName("information")
        @Expose
        private Obj_Data information;
        @SerializedName("config")
        @Expose
        private Obj_config config;
        @SerializedName("list")
        @Expose
        private List<Obj_Data> list;
        @SerializedName("meta")
        @Expose
        private Obj_Meta meta;
        @SerializedName("train")
        @Expose
        private Obj_Model train;
        @SerializedName("course")
        @Expose
        private Obj_Model course;

        public Obj_Data getInformation() {
            return information;
        }

        public Obj_config getConfig() {
            return config;
        }

        public List<Obj_Data> getList() {
            return list;
        }

        public Obj_Meta getMeta() {
            return meta;
        }

        public Obj_Model getTrain() {
            return train;
        }

        public Obj_Model getCourse() {
            return course;
        }
    }

    /**
     * Config flags arrive as ints, not booleans, and read 0 when absent; nothing here maps them to
     * true or false.
     */
    public class Obj_config {

        @SerializedName("bookmark_able")
        @Expose
        private int bookmark_able;
        @SerializedName("quiz_able")
        @Expose
        private int quiz_able;
        @SerializedName("comment_able")
        @Expose
        private int comment_able;

        public int getBookmark_able() {
            return bookmark_able;
        }

        public int getQuiz_able() {
            return quiz_able;
        }

        public int getComment_able() {
            return comment_able;
        }
    }
}
