package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/**
 * The basket: one row a product added (its uuid is the basket row's, for deleting it) and the
 * total to pay.
 */
public class Ser_Basket_List {

    @SerializedName("data")
    @Expose
    private List<Obj_Data> data;
    @SerializedName("total_price")
    @Expose
    private String total_price;

    public List<Obj_Data> getData() {
        return data;
    }

    public String getTotal_price() {
        return total_price;
    }
}
