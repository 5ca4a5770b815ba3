package sortdialog;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Result.Dialog.Dialog_Sort;

/**
 * Binds one dialog to one fixed action index; a different handler needs a new listener instance.
 */
public final class SortDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final Dialog_Sort dialog;

    public SortDialogClickListener(Dialog_Sort dialog_Sort, int i) {
        this.actionId = i;
        this.dialog = dialog_Sort;
    }

    // Forwards the click to the dialog handler selected by actionId.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Dialog_Sort dialog_Sort = this.dialog;
        switch (i) {
            case 0:
                Dialog_Sort.handleBackClick(dialog_Sort, view);
                return;
            case 1:
                Dialog_Sort.handleLikeClick(dialog_Sort, view);
                return;
            // Any index besides 0 and 1, negatives included, reaches handleNewestClick.
            default:
                Dialog_Sort.handleNewestClick(dialog_Sort, view);
                return;
        }
    }
}
