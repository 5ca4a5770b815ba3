/*
 * Gson model of the single-product response: one "data" object, which
 * Act_ShopProductSingle.Response reads and expects to be present.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Obj_Data;

public class Ser_Single_Shop_Product_Single {

    @SerializedName("data")
    @Expose
    private Obj_Data data;

    public Obj_Data getData() {
        return data;
    }
}
