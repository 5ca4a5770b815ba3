/*
 * Gson model of one slider entry in Obj_Data's slider list. It holds a title and an image, an
 * action described by action_type, target and action_uuid, and a nested Obj_color. Every value
 * stays a String as sent, so nothing here parses colors or checks the action type.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_Slider {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("color")
    @Expose
    private Obj_color color;
    @SerializedName("action_type")
    @Expose
    private String action_type;
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("action_uuid")
    @Expose
    private String action_uuid;
    @SerializedName("image")
    @Expose
    private String image;

    public String getTitle() {
        return title;
    }

    public Obj_color getColor() {
        return color;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getTarget() {
        return target;
    }

    public String getAction_uuid() {
        return action_uuid;
    }

    public String getImage() {
        return image;
    }

    /**
     * Non-static inner class holding the bg, border and text Strings. color is null when the entry
     * has no "color" key.
     */
    public class Obj_color {

        @SerializedName("bg")
        @Expose
        private String bg;
        @SerializedName("border")
        @Expose
        private String border;
        @SerializedName("text")
        @Expose
        private String text;

        public String getBg() {
            return bg;
        }

        public String getBorder() {
            return border;
        }

        public String getText() {
            return text;
        }
    }
}
