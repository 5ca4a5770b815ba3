/*
 * Tab of list type 1 that hides statuses, takes its product filter from the host activity's
 * product_uuid extra and records its loaded state in shared preferences.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Frg_Comments;

/**
 * All questions the user may see; opened from a training (FAQ), only that training's.
 */
public class Frg_AllDiscuss extends Frg_Comments {

    @Override
    protected int listType() {
        return 1;
    }

    @Override
    protected String productUuid() {
        // A missing extra becomes "", meaning no product filter.
        String product_uuid = requireActivity().getIntent().getStringExtra("product_uuid");
        return product_uuid == null ? "" : product_uuid;
    }

    @Override
    protected void setLoaded(boolean loaded) {
        sharedPreference.set_frg_alldiscuss(loaded);
    }

    @Override
    protected int statusVisible() {
        return 0;
    }
}
