/*
 * Routes View clicks to one of two static Dialog_Peyment handlers, picked by an integer fixed at
 * construction, and passes the stored dialog along with the clicked view.
 */
package paymentdialog;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Dialog_Peyment;

public final class PaymentDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final Dialog_Peyment dialog;

    public PaymentDialogClickListener(Dialog_Peyment dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    // Forwards the click to the dialog handler selected by actionId.
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                Dialog_Peyment.onFirstViewClicked(dialog, view);
                return;
            // Any actionId but 0, such as 1 or -1, reaches onOtherViewClicked.
            default:
                Dialog_Peyment.onOtherViewClicked(dialog, view);
                return;
        }
    }
}
