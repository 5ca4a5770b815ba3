/*
 * Two-step sign-in screen. sendNumber checks the number's format and the network, then asks the
 * server to text a code. Only after success does it remember the number in mobile and show the
 * code field. checkCode sends that remembered number with the typed code; an accepted reply
 * becomes the stored session, and the task restarts at Act_Main. Both requests share one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Check_Code;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Sign-in: the mobile number is sent to the server, which texts a code; the code then goes with
 * the number for verification, whose answer is the session the app keeps. A user already signed in
 * goes on to the home screen.
 */
public class Act_Login extends AppCompatActivity {

    /**
     * Injected only after the signed-in check, because a signed-in user leaves onCreate before any
     * request could be made.
     */
    @Inject
    public RetrofitApiInterface apiService;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private EditText mobileText;
    private EditText codeText;
    private LinearLayout codeLayout;
    private View loadingLayout;
    /**
     * Set only when store_number succeeds, at the same moment the code layout is shown. checkCode
     * sends this value rather than the current text of mobileText, so edits to the field count
     * only once the number is sent again.
     */
    private String mobile;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPumpContextWrapper wraps the base context so that ViewPump can intercept view
        // inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        sharedPreference = new ClsSharedPreference(context);
        // Returns before injection and view lookup, so the views and apiService are set only for a
        // user who still has to sign in.
        if (sharedPreference.isLoggedIn()) {
            startActivity(new Intent(context, Act_Main.class));
            finish();
            return;
        }
        ((Global) getApplication()).getGitHubComponent().inject_login(this);

        mobileText = findViewById(R.id.etMobile);
        codeText = findViewById(R.id.etCode);
        codeLayout = findViewById(R.id.llCode);
        loadingLayout = findViewById(R.id.rlLoading);
        findViewById(R.id.tvSendCode).setOnClickListener(v -> sendNumber());
        findViewById(R.id.tvCheckCode).setOnClickListener(v -> checkCode());
    }

    private void sendNumber() {
        String number = mobileText.getText().toString().trim();
        // After trimming, the number must be exactly 11 digits starting with 09: "09123456789"
        // passes, while "9123456789" and "+989123456789" are rejected.
        if (!number.matches("09\\d{9}")) {
            Toast.makeText(context, R.string.invalid_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Global.NetworkConnection()) {
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading layout stays up until onNext or onError hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        // Sends the number with the device's Android ID and MAC address from Global; the remaining
        // arguments are fixed.
        apiService.store_number(number, "98", "", Global.getAndroidId(), Global.getMacAddr(), 0, 43)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        loadingLayout.setVisibility(View.GONE);
                        // Any 2xx reply counts as the code being sent; the body is not inspected.
                        if (response.isSuccessful()) {
                            mobile = number;
                            codeLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(context, R.string.code_sent, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void checkCode() {
        String code = codeText.getText().toString().trim();
        if (code.isEmpty()) {
            Toast.makeText(context, R.string.enter_code, Toast.LENGTH_SHORT).show();
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // Sends the number remembered by sendNumber, the typed code and the same device
        // identifiers; the other arguments are fixed.
        apiService.check_code(mobile, "", code, "", Global.getAndroidId(), "", 0, "", 43, Global.getMacAddr(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_User_Check_Code>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_User_Check_Code> response) {
                        loadingLayout.setVisibility(View.GONE);
                        Ser_User_Check_Code body = response.body();
                        // A non-2xx reply or an empty body shows the generic error, while a reply
                        // whose status is false shows the server's own message.
                        if (!response.isSuccessful() || body == null) {
                            Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                        } else if (!body.isStatus()) {
                            Toast.makeText(context, body.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // The uuid, token, name, avatar and file URL from the reply become the
                            // stored session.
                            sharedPreference.createLoginSession(body.getUuid(), body.getApi_token(), body.getName(), body.getAvatar(), body.getFile_url());
                            Intent intent = new Intent(context, Act_Main.class);
                            // Clearing the task means Back from the home screen cannot return to
                            // this sign-in screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still pending, so no callback touches the views after destruction.
        disposable.dispose();
        super.onDestroy();
    }
}
