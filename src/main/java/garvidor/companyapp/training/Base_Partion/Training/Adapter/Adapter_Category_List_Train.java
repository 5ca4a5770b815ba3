package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;

/**
 * The strip of training categories; the selected one is marked, and a tap selects another and
 * tells the listener.
 */
public class Adapter_Category_List_Train extends Adapter_Category_Strip<Obj_Category> {

    public Adapter_Category_List_Train(Context context) {
        super(context);
    }

    public interface onClickListener extends OnItemClick {
    }

    @Override
    protected String title(Obj_Category category) {
        return category.getTitle();
    }

    @Override
    protected String uuid(Obj_Category category) {
        return category.getUuid();
    }
}
