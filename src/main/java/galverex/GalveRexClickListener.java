/*
 * Routes View clicks to one of three static handlers on Dialog_SelectType, chosen by an integer
 * fixed at construction, so one listener class can serve several views of the same dialog.
 */
package galverex;

import android.view.View;

import webinar.Dialog_SelectType;

public final class GalveRexClickListener implements View.OnClickListener {
    public final int actionId;
    public final Dialog_SelectType dialog;

    public GalveRexClickListener(Dialog_SelectType dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    // Forwards the click to the dialog handler selected by actionId.
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                Dialog_SelectType.onFirstViewClicked(dialog, view);
                return;
            case 1:
                Dialog_SelectType.onSecondViewClicked(dialog, view);
                return;
            // Every actionId other than 0 and 1, negatives included, goes to onOtherViewClicked.
            default:
                Dialog_SelectType.onOtherViewClicked(dialog, view);
                return;
        }
    }
}
