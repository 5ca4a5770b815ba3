/*
 * Sends a click on one of the PDF-reader dialog's buttons to the dialog's matching static handler,
 * chosen by the index fixed when the listener is built.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.view.View;

/**
 * The buttons of Dialog_DownloadPdfReader: 0 get the PDF reader from the browser, 1 download it, any
 * other not now.
 */
public final class ActionClickListener implements View.OnClickListener {

    private final Dialog_DownloadPdfReader dialog;
    /**
     * The index is fixed for the listener's life, so each button needs its own instance.
     */
    private final int buttonIndex;

    public ActionClickListener(Dialog_DownloadPdfReader dialog, int buttonIndex) {
        this.dialog = dialog;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public void onClick(View v) {
        switch (buttonIndex) {
            case 0:
                Dialog_DownloadPdfReader.clickGetAppExplorer(dialog, v);
                break;
            case 1:
                Dialog_DownloadPdfReader.clickGetApp(dialog, v);
                break;
            // Every index other than 0 and 1 lands here, negative ones included.
            default:
                Dialog_DownloadPdfReader.clickNotDownload(dialog, v);
                break;
        }
    }
}
