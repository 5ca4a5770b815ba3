/*
 * Forwards a click to one Dialog_UpdateApp method chosen by the index fixed at construction: 0
 * calls tvGetApp_explorer, 1 calls tvGetApp, and every other value, negatives included, falls to
 * the default branch and calls tvNotdl.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.view.View;

public final class UpdateDialogClickListener implements View.OnClickListener {

    private final int buttonIndex;
    private final Dialog_UpdateApp dialog;

    public UpdateDialogClickListener(final Dialog_UpdateApp dialog, final int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        switch (buttonIndex) {
            case 0:
                dialog.tvGetApp_explorer();
                break;
            case 1:
                dialog.tvGetApp();
                break;
            default:
                dialog.tvNotdl();
                break;
        }
    }
}
