/*
 * Shows the result of a payment as a small activity. The title comes from the status extra, which
 * counts as false when missing, and the message text comes from the message extra. The OK button
 * and the close icon are wired to PaymentDialogClickListener with indices 0 and 1, and both static
 * handlers finish the activity.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

import paymentdialog.PaymentDialogClickListener;

/**
 * Tells how a payment went, from extras "status" (bought or not) and "message" (the server's).
 * Its buttons go through PaymentDialogClickListener: 0 is the OK button, any other the close icon.
 */
public class Dialog_Peyment extends AppCompatActivity {
    public TextView titleText, messageText;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_peyment);
        titleText = findViewById(R.id.tv_title);
        messageText = findViewById(R.id.tv_message);
        boolean bought = getIntent().getBooleanExtra("status", false);
        titleText.setText(bought ? R.string.payment_done : R.string.payment_not_done);
        messageText.setText(getIntent().getStringExtra("message"));
        findViewById(R.id.tv_ok).setOnClickListener(new PaymentDialogClickListener(this, 0));
        findViewById(R.id.iv_close).setOnClickListener(new PaymentDialogClickListener(this, 1));
    }

    /**
     * Finishes the activity; the other handler does the same, so whichever one runs, the dialog
     * closes.
     */
    public static void onFirstViewClicked(Dialog_Peyment dialog, View view) {
        dialog.finish();
    }

    public static void onOtherViewClicked(Dialog_Peyment dialog, View view) {
        dialog.finish();
    }
}
