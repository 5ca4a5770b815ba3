/*
 * Tab of list type 2 that shows each question's status, keeps the base class's empty product
 * filter and records its loaded state under its own preference.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Frg_Comments;

/**
 * The user's own questions, each with its status.
 */
public class Frg_MyDiscuss extends Frg_Comments {

    @Override
    protected int listType() {
        return 2;
    }

    @Override
    protected void setLoaded(boolean loaded) {
        sharedPreference.set_frg_mydiscuss(loaded);
    }

    @Override
    protected int statusVisible() {
        return 1;
    }
}
