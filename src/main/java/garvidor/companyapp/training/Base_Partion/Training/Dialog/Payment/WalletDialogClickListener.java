/*
 * Forwards a click to one of three static handlers on Dialog_Codeoffe_wallet, chosen by the
 * position and dialog fixed at construction.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;

public final class WalletDialogClickListener implements View.OnClickListener {
    public final int position;
    public final Dialog_Codeoffe_wallet dialog;

    public WalletDialogClickListener(Dialog_Codeoffe_wallet dialog, int position) {
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 have their own handler; any other position, including a negative one, falls
        // through to handleOtherButtonClick.
        switch (position) {
            case 0: {
                Dialog_Codeoffe_wallet.handleFirstButtonClick(dialog, view);
                break;
            }
            case 1: {
                Dialog_Codeoffe_wallet.handleSecondButtonClick(dialog, view);
                break;
            }
            default: {
                Dialog_Codeoffe_wallet.handleOtherButtonClick(dialog, view);
                break;
            }
        }
    }
}
