/*
 * Gson model of the home-layout answer: the settings plus a list of entries, each naming a section
 * type, its place and its title.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class Ser_SortConfigs {

    @SerializedName("settings")
    @Expose
    private Obj_Settings settings;
    @SerializedName("sort")
    @Expose
    private List<Obj_Sort> sort;

    public Obj_Settings getSettings() {
        return settings;
    }

    /**
     * The list is returned in the order it was parsed; nothing here orders it by sort, so a caller
     * that needs that order must sort the list itself.
     */
    public List<Obj_Sort> getSort() {
        return sort;
    }

    /**
     * One section of the home screen: its place (a smaller sort comes first) and its title.
     */
    public class Obj_Sort {
        /**
         * The string that tells which home section this entry describes.
         */
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * A primitive, so an entry without the key reads as 0 and comes before any positive sort.
         */
        @SerializedName("sort")
        @Expose
        private int sort;
        @SerializedName("title")
        @Expose
        private String title;

        public String getType() {
            return type;
        }

        public int getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }
    }
}
