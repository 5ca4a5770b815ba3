package paymentdialog;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Dialog_Peyment;

/**
 * Dialog and index are fixed at construction.
 */
public final class PaymentDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final Dialog_Peyment dialog;

    public PaymentDialogClickListener(Dialog_Peyment dialog_Peyment, int i) {
        this.actionId = i;
        this.dialog = dialog_Peyment;
    }

    // Forwards the click to the dialog handler selected by actionId.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Dialog_Peyment dialog_Peyment = this.dialog;
        switch (i) {
            case 0:
                Dialog_Peyment.onFirstViewClicked(dialog_Peyment, view);
                return;
            // Only 0 has its own handler here; 1 and every other index, negatives included, go to
            // onOtherViewClicked.
            default:
                Dialog_Peyment.onOtherViewClicked(dialog_Peyment, view);
                return;
        }
    }
}
