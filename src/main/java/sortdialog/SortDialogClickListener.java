package sortdialog;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Result.Dialog.Dialog_Sort;

/**
 * Binds one dialog to one fixed action index; a different handler needs a new listener instance.
 */
public final class SortDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final Dialog_Sort dialog;

    public SortDialogClickListener(Dialog_Sort dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    // Forwards the click to the dialog handler selected by actionId.
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                Dialog_Sort.handleBackClick(dialog, view);
                return;
            case 1:
                Dialog_Sort.handleLikeClick(dialog, view);
                return;
            // Any index besides 0 and 1, negatives included, reaches handleNewestClick.
            default:
                Dialog_Sort.handleNewestClick(dialog, view);
                return;
        }
    }
}
