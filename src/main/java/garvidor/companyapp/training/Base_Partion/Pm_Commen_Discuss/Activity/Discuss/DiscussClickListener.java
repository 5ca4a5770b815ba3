/*
 * Routes a click on the discussion screen by its fixed index: 0 goes to the back handler, and any
 * other value goes to the filter handler.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

import android.view.View;

public final class DiscussClickListener implements View.OnClickListener {
    public final int index;
    public final Act_Discuss discuss;

    public DiscussClickListener(Act_Discuss discuss, int index) {
        this.index = index;
        this.discuss = discuss;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                Act_Discuss.forwardBackClick(discuss,v);
                break;
            default:
                Act_Discuss.forwardFilterClick(discuss,v);
                break;
        }
    }
}
