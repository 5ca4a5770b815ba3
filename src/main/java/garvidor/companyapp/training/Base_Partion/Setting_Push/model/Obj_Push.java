/*
 * Gson model of one push setting, nested as obj_data, with a text, a type and a status. status
 * alone has a setter, so it is the only field code can change after parsing.
 */
package garvidor.companyapp.training.Base_Partion.Setting_Push.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_Push {

    /**
     * Non-static, so an instance made in code needs an enclosing Obj_Push.
     */
    public class obj_data {

        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("type")
        @Expose
        private int type;
        @SerializedName("status")
        @Expose
        private int status;

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
