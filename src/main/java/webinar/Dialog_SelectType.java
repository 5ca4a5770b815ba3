/*
 * Shows two payment choices for a webinar and, when one is chosen, opens the matching payment
 * activity with the webinar's id and price and closes itself; the close icon just closes it. The
 * static handlers take the dialog as their first argument and route into its private pay.
 */
package webinar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import galverex.GalveRexClickListener;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Asks how to pay for a webinar (extras "webinar_uuid" and "price"): online or from the wallet,
 * the wallet offered unless the app hides it. The chosen payment dialog takes it from there, with
 * type_param "webinar". Its buttons go through GalveRexClickListener: 0 online, 1 wallet, any
 * other closes.
 */
public class Dialog_SelectType extends AppCompatActivity {
    public TextView onlineText, walletText;
    private String webinar_uuid, price;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_type);
        onlineText = findViewById(R.id.tv_pay_online);
        walletText = findViewById(R.id.tv_pay_wallet);
        webinar_uuid = getIntent().getStringExtra("webinar_uuid");
        price = getIntent().getStringExtra("price");
        // The wallet row is made visible only when isNotShowBuyBag is false; otherwise it keeps
        // the visibility the layout gives it.
        if (!new ClsSharedPreference(this).isNotShowBuyBag())
            walletText.setVisibility(View.VISIBLE);
        onlineText.setOnClickListener(new GalveRexClickListener(this, 0));
        walletText.setOnClickListener(new GalveRexClickListener(this, 1));
        findViewById(R.id.iv_close).setOnClickListener(new GalveRexClickListener(this, 2));
    }

    public static void onFirstViewClicked(Dialog_SelectType dialog, View view) {
        dialog.pay(Dialog_Codeoff.class);
    }

    public static void onSecondViewClicked(Dialog_SelectType dialog, View view) {
        dialog.pay(Dialog_Codeoffe_wallet.class);
    }

    public static void onOtherViewClicked(Dialog_SelectType dialog, View view) {
        dialog.finish();
    }

    /**
     * Bounded to Dialog_Codeoff and its subclasses, so Dialog_Codeoffe_wallet must extend
     * Dialog_Codeoff.
     */
    private void pay(Class<? extends Dialog_Codeoff> way) {
        Intent intent = new Intent(this, way);
        // The uuid travels under "uuid_value", and either extra is null when it was missing from
        // this screen's intent.
        intent.putExtra("uuid_value", webinar_uuid);
        intent.putExtra("price", price);
        intent.putExtra("type_param", "webinar");
        startActivity(intent);
        // Finishing after starting the payment screen drops this chooser from the back stack, so
        // going back does not show it again.
        finish();
    }
}
