package galverex;

import android.view.View;

import webinar.Dialog_SelectType;

/**
 * Dialog and action index are fixed at construction, so each instance always routes to the same
 * handler.
 */
public final class GalveRexClickListener implements View.OnClickListener {
    public final int actionId;
    public final Dialog_SelectType dialog;

    public GalveRexClickListener(Dialog_SelectType dialog_SelectType, int i) {
        this.actionId = i;
        this.dialog = dialog_SelectType;
    }

    // Forwards the click to the dialog handler selected by actionId.
    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        Dialog_SelectType dialog_SelectType = this.dialog;
        switch (i) {
            case 0:
                Dialog_SelectType.onFirstViewClicked(dialog_SelectType, view);
                return;
            case 1:
                Dialog_SelectType.onSecondViewClicked(dialog_SelectType, view);
                return;
            // Indexes other than 0 and 1, negatives included, reach onOtherViewClicked instead of
            // failing.
            default:
                Dialog_SelectType.onOtherViewClicked(dialog_SelectType, view);
                return;
        }
    }
}
