/*
 * Loads the signed-in user's mobile, name and family into the screen and saves an edited name and
 * family back, both through the injected API with the stored token and uuid. show runs on create
 * and from both retry buttons, and connected resets the no-network and retry layouts before each
 * request. A 401 reply to either request signs out locally and restarts at Splash. Other failures
 * show a toast, and only a failed load also shows the retry layout. Both requests share one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Show;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * The signed-in user's profile (v1/user/show); the name and family are edited and saved
 * (v1/user/update).
 */
public class Act_Profile extends AppCompatActivity {

    /**
     * Injected in onCreate before show runs, so each request has it.
     */
    @Inject
    public RetrofitApiInterface apiService;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private ClsSharedPreference sharedPreference;
    private TextView mobileText;
    private EditText nameText, familyText;
    private View loadingLayout, noWifiLayout, retryLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ((Global) getApplication()).getGitHubComponent().inject_profile(this);
        sharedPreference = new ClsSharedPreference(this);
        mobileText = findViewById(R.id.tvMobile);
        nameText = findViewById(R.id.etName);
        familyText = findViewById(R.id.etFamily);
        loadingLayout = findViewById(R.id.rlLoading);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        retryLayout = findViewById(R.id.rlRetry);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Both the no-network and retry buttons rerun the load from the start.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> show());
        findViewById(R.id.tvRetry).setOnClickListener(v -> show());
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
        show();
    }

    /**
     * Hides both overlays first so an earlier failure does not linger, then shows the no-network
     * layout when offline. The returned value comes from a second connection check.
     */
    private boolean connected() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (!Global.NetworkConnection())
            noWifiLayout.setVisibility(View.VISIBLE);
        return Global.NetworkConnection();
    }

    private void show() {
        if (!connected())
            return;
        loadingLayout.setVisibility(View.VISIBLE);
        // Sends the token and uuid; the last two arguments are fixed.
        apiService.show(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 0, 43)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_User_Show>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_User_Show> response) {
                        loadingLayout.setVisibility(View.GONE);
                        Ser_User_Show user = response.body();
                        // 401 is checked before the body, so an expired session signs out even
                        // when the reply has no body.
                        if (response.code() == 401) {
                            logout();
                        } else if (response.code() != 200 || user == null) {
                            failed(R.string.error_server_Failure);
                        } else {
                            // Filling the fields replaces any unsaved edits, which also happens on
                            // a retry.
                            mobileText.setText(user.getMobile());
                            nameText.setText(user.getName());
                            familyText.setText(user.getFamily());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLayout.setVisibility(View.GONE);
                        failed(R.string.errorserver);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void save() {
        String name = nameText.getText().toString().trim();
        // The name is required after trimming; the family may be empty.
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.enter_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // Checked after validation, so an empty name only shows a toast and leaves the overlays as
        // they are.
        if (!connected())
            return;
        loadingLayout.setVisibility(View.VISIBLE);
        // Sends the trimmed name and family with the token and uuid; the remaining arguments are
        // fixed.
        apiService.update(sharedPreference.get_api_token(), sharedPreference.get_uuid(), name, familyText.getText().toString().trim(),
                "", 0, "", 0, 43)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_User_Update>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_User_Update> response) {
                        loadingLayout.setVisibility(View.GONE);
                        Ser_User_Update body = response.body();
                        if (response.code() == 401) {
                            logout();
                        } else if (response.code() != 200 || body == null || !body.isStatus()) {
                            Toast.makeText(Act_Profile.this, body == null ? getString(R.string.error_server_Failure) : body.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the name is stored locally, and only after the server confirms
                            // the update.
                            sharedPreference.set_name(name);
                            Toast.makeText(Act_Profile.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(Act_Profile.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Used for load failures only: it shows the toast and makes the retry layout visible.
     */
    private void failed(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    /** The session is over on the server: signs out here and starts again at Splash. */
    private void logout() {
        // Only the local session is cleared here: no logout request is sent, and the task restarts
        // at Splash so Back cannot return to this profile.
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Toast.makeText(this, "خارج شدید", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending load or save, so no callback touches the views after destruction.
        disposable.dispose();
        super.onDestroy();
    }
}
