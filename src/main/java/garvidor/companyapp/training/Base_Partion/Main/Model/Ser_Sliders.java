/*
 * Gson wrapper for slider-like answers; MainView passes it for the ad, banner, slider and
 * special-offer sections alike, and the list itself carries no section tag.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;

@SuppressWarnings("ALL")
public class Ser_Sliders {

    @SerializedName("data")
    @Expose
    private List<Obj_Slider> data;

    public List<Obj_Slider> getData() {
        return data;
    }
}
