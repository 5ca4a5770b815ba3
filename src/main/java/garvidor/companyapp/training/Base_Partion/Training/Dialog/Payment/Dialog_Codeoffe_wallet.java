package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.os.Bundle;
import android.view.View;

import garvidor.companyapp.training.R;

/**
 * Pays from the user's wallet instead of online; the rest is Dialog_Codeoff's. Its buttons go
 * through WalletDialogClickListener: 0 applies the code, 1 pays, any other closes.
 */
public class Dialog_Codeoffe_wallet extends Dialog_Codeoff {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText(R.string.pay_wallet);
    }

    @Override
    protected void bindClicks() {
        applyText.setOnClickListener(new WalletDialogClickListener(this, 0));
        payText.setOnClickListener(new WalletDialogClickListener(this, 1));
        findViewById(R.id.iv_close).setOnClickListener(new WalletDialogClickListener(this, 2));
    }

    @Override
    public void pay() {
        send(apiInterface.submit_payment_wallet(sharedPreference.get_api_token(), sharedPreference.get_uuid(), uuid_value, code, 0, 43), this::paid);
    }

    public static void handleFirstButtonClick(Dialog_Codeoffe_wallet dialog, View view) {
        dialog.applyCode();
    }

    public static void handleSecondButtonClick(Dialog_Codeoffe_wallet dialog, View view) {
        dialog.pay();
    }

    public static void handleOtherButtonClick(Dialog_Codeoffe_wallet dialog, View view) {
        dialog.finish();
    }
}
