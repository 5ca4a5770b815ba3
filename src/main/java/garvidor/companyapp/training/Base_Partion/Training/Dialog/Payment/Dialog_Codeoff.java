/*
 * Reads the purchase details from the intent, shows the price, and lets the user apply a discount
 * code and then pay. Both actions go through send, which checks the network, runs the request off
 * the main thread and hands a 200 body to a callback. An accepted code replaces price and code,
 * which pay then sends, so applying comes before paying. paid passes the answer's status and
 * message to Dialog_Peyment and, on success, sets purchase flags and posts refresh events.
 * Requests are kept in one CompositeDisposable that onDestroy clears.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Dialog_Peyment;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Pays for a training, a category, a file or a webinar online, with an optional discount code. Opened with
 * extras "uuid_value" (what is bought), "price" and "type_param". The server decides: only its
 * answer makes a purchase, and Dialog_Peyment tells the outcome.
 */
public class Dialog_Codeoff extends AppCompatActivity {
    @Inject
    public RetrofitApiInterface apiInterface;
    public TextView titleText, priceText, applyText, payText;
    public EditText codeEdit;
    public AVLoadingIndicatorView loading;
    protected ClsSharedPreference sharedPreference;
    /**
     * These are read once from the intent in onCreate. price is later overwritten by an accepted
     * discount.
     */
    protected String uuid_value, price, type_param;
    /**
     * The discount code the server accepted; empty until one is.
     */
    protected String code = "";
    /**
     * Holds every subscription made by send, so onDestroy can drop them together.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context so inflation in this activity and its subclass passes through
        // ViewPump. final keeps subclasses from dropping the wrap.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_codeoff);
        titleText = findViewById(R.id.tv_title);
        priceText = findViewById(R.id.tv_price);
        codeEdit = findViewById(R.id.et_code);
        applyText = findViewById(R.id.tv_apply_code);
        payText = findViewById(R.id.tv_pay);
        loading = findViewById(R.id.AVLoading);
        sharedPreference = new ClsSharedPreference(this);
        uuid_value = getIntent().getStringExtra("uuid_value");
        price = getIntent().getStringExtra("price");
        type_param = getIntent().getStringExtra("type_param");
        ((Global) getApplication()).getGitHubComponent().inject_codeoff(this);
        titleText.setText(R.string.pay_online);
        showPrice();
        bindClicks();
    }

    /**
     * Kept apart from onCreate so a subclass can wire the same three views to other listeners.
     * onCreate calls it last, after injection, so apiInterface is set before any click.
     */
    protected void bindClicks() {
        applyText.setOnClickListener(view -> applyCode());
        payText.setOnClickListener(view -> pay());
        findViewById(R.id.iv_close).setOnClickListener(view -> finish());
    }

    private void showPrice() {
        // Formats the current price with Number_Formater_Aln, first GetMoneyFormat and then
        // replaceEngToArb, and appends a unit word; it is called again after a discount changes
        // price.
        priceText.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(price)) + " تومان");
    }

    public void applyCode() {
        String typed = codeEdit.getText().toString().trim();
        // Blank input, after trimming, shows a toast and sends no request.
        if (typed.isEmpty()) {
            Toast.makeText(this, "کد تخفیف را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean webinar = "webinar".equals(type_param);
        // A webinar's uuid goes in a different argument than a product's, with the product slot
        // null. The server's message is shown whether or not it accepts the code, and only an
        // accepted code updates code and price.
        send(apiInterface.applyDiscountCode(sharedPreference.get_api_token(), sharedPreference.get_uuid(), webinar ? null : uuid_value, webinar ? uuid_value : "", "", typed, 0, 43), answer -> {
            Toast.makeText(this, answer.getMessage(), Toast.LENGTH_SHORT).show();
            if (answer.isStatus()) {
                code = typed;
                price = answer.getPrice();
                showPrice();
            }
        });
    }

    /**
     * type 1: a product (training, category or file) bought by its uuid; a webinar (type_param
     * "webinar") goes by its own request, under webinar_uuid.
     */
    public void pay() {
        if ("webinar".equals(type_param))
            send(apiInterface.submitPaymentWebinar(sharedPreference.get_api_token(), sharedPreference.get_uuid(), null, "", 1, price, null, uuid_value, null, code, "", 0, 43), this::paid);
        else
            send(apiInterface.submit_payment_online(sharedPreference.get_api_token(), sharedPreference.get_uuid(), uuid_value, "", 1, price, code, "", 0, 43), this::paid);
    }

    /**
     * The server's answer to a payment. Bought: the screens that show what was bought reload.
     */
    protected void paid(Ser_Submit_Payment answer) {
        // The two purchase flags are set on any successful type. Only the two category types also
        // post an EventBus refresh carrying the bought uuid.
        if (answer.isStatus()) {
            sharedPreference.setBuycourse(true);
            sharedPreference.setBuytrain(true);
            if ("category_train".equals(type_param))
                EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.refreshCategoryTrain, uuid_value));
            else if ("category_single".equals(type_param))
                EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.refreshCategorySingle, uuid_value));
        }
        // The result dialog opens for success and failure alike. This screen finishes only on
        // success, so after a failure the user stays here to try again.
        Intent intent = new Intent(this, Dialog_Peyment.class);
        intent.putExtra("status", answer.isStatus());
        intent.putExtra("message", answer.getMessage());
        startActivity(intent);
        if (answer.isStatus())
            finish();
    }

    /**
     * Sends a request with the checks of the app's screens: no network, 401 (signed out), other
     * codes and no answer each get their message.
     */
    protected <T> void send(Observable<Response<T>> request, Consumer<T> onOk) {
        // When offline, nothing is sent and the loading indicator is never shown.
        if (!Global.NetworkConnection()) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        loading.setVisibility(View.VISIBLE);
        // The request runs on an io thread and its answer is delivered on the main thread, where
        // the views are touched.
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<T> response) {
                        loading.setVisibility(View.GONE);
                        // An exception from onOk, for example on a null body, is printed and
                        // dropped here, so no error toast follows.
                        if (response.code() == 200) {
                            try {
                                onOk.accept(response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.code() == 401) {
                            sharedPreference.logoutUser();
                            Intent intent = new Intent(Dialog_Codeoff.this, Splash.class);
                            // Clearing the task leaves Splash as the only screen, so Back cannot
                            // return to a signed-in page.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(Dialog_Codeoff.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when no HTTP answer arrives or its body cannot be converted; the
                        // indicator is hidden either way.
                        loading.setVisibility(View.GONE);
                        Toast.makeText(Dialog_Codeoff.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests keeps their callbacks from touching this finished activity's
        // views.
        disposable.clear();
        super.onDestroy();
    }
}
