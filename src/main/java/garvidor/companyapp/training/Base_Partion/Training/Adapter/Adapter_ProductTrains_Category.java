package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;

import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_TrainsCategory_Model;

/**
 * The shop's strip of product categories; the selected one is marked, and a tap selects another and
 * tells the listener.
 */
public class Adapter_ProductTrains_Category extends Adapter_Category_Strip<Obj_TrainsCategory_Model> {

    public Adapter_ProductTrains_Category(Context context) {
        super(context);
    }

    public interface onClickListener extends OnItemClick {
    }

    @Override
    protected String title(Obj_TrainsCategory_Model category) {
        return category.getTitle();
    }

    @Override
    protected String uuid(Obj_TrainsCategory_Model category) {
        return category.getUuid();
    }
}
