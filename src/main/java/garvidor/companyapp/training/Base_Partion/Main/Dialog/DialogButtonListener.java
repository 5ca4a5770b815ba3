/*
 * Sends a click on one of the new-version dialog's buttons to the dialog's matching static
 * handler, chosen by the index fixed when the listener is built.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.view.View;

/**
 * The buttons of Dialog_NewVersion: 0 get the app from the browser, 1 download it, any other
 * not now.
 */
public final class DialogButtonListener implements View.OnClickListener {

    private final Dialog_NewVersion dialog;
    /**
     * The index is fixed for the listener's life, so each button needs its own listener.
     */
    private final int buttonIndex;

    public DialogButtonListener(Dialog_NewVersion dialog, int buttonIndex) {
        this.dialog = dialog;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public void onClick(View v) {
        switch (buttonIndex) {
            case 0:
                Dialog_NewVersion.clickGetAppExplorer(dialog, v);
                break;
            case 1:
                Dialog_NewVersion.clickGetApp(dialog, v);
                break;
            // Any index other than 0 or 1 falls here.
            default:
                Dialog_NewVersion.clickNotDownload(dialog, v);
                break;
        }
    }
}
