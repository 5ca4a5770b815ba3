/*
 * Shows one conversation as a list of rows and lets the user post an answer to it. load checks the
 * network, then fetches the conversation through the shared request helper and rebuilds the list
 * from scratch. submit posts the trimmed text through the same helper and calls load again on
 * success, so the new answer shows up. request routes each response one of three ways: the success
 * callback, a sign-out on 401, or a toast with the retry panel. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * One conversation of the inbox ("messageTitle_uuid" extra). Opening it marks it read on the
 * server; the user answers at the bottom (v1/message/set-answer).
 */
public class Act_Message_Single extends AppCompatActivity {

    /**
     * Filled by the component injection in onCreate, so it stays null until that call has run.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    public TextView titleText, submitText;
    public LinearLayout messagesLayout;
    public RelativeLayout loadingLayout, noWifiLayout, retryLayout;
    public EditText contentEdit;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * Holds the subscription of every request made here, so that disposing it in onDestroy stops
     * late responses from touching views of a destroyed activity.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private ClsSharedPreference sharedPreference;
    /**
     * Read once from the intent and passed unchanged to both the load and the answer calls; a
     * missing extra is sent as null.
     */
    private String messageTitle_uuid;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_single);
        titleText = findViewById(R.id.tv_title);
        messagesLayout = findViewById(R.id.ll_messages);
        loadingLayout = findViewById(R.id.rlLoading);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        retryLayout = findViewById(R.id.rlRetry);
        contentEdit = findViewById(R.id.edt_content);
        submitText = findViewById(R.id.tvsubmit);
        loadingIndicator = findViewById(R.id.AVLoading);
        // Both the no-network button and the retry button call load, which hides both panels again
        // before it tries.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> load());
        findViewById(R.id.tvRetry).setOnClickListener(v -> load());
        submitText.setOnClickListener(v -> submit());
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_message_single(this);
        messageTitle_uuid = getIntent().getStringExtra("messageTitle_uuid");
        // Runs only after the injection above, because request reads retrofitApiInterface right
        // away.
        load();
    }

    public void load() {
        // Both panels are hidden first, so a retry that succeeds leaves neither of them on screen.
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // Offline, no request is made and the loading panel is never shown.
        if (!Global.NetworkConnection()) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // Only an exact 200 counts as success; the last lambda hides the loading panel on any
        // other code or a failure.
        request(retrofitApiInterface.get_MessageSingle(sharedPreference.get_api_token(), sharedPreference.get_uuid(), messageTitle_uuid, 0, 43), 200, body -> {
            loadingLayout.setVisibility(View.GONE);
            titleText.setText(body.getData().getTitle());
            // load runs again after every sent answer and every retry, so old rows must go or
            // every message would appear twice.
            messagesLayout.removeAllViews();
            // The question itself is always the first row, followed by the answers in the order
            // the server returns them; with no answers only the question shows.
            addMessage(body.getData().getUser(), body.getData().getDescription(), body.getData().getCreated_at());
            for (Obj_Answers answer : body.getMessages())
                addMessage(answer.getUser(), answer.getDescription(), answer.getCreated_at());
        }, () -> loadingLayout.setVisibility(View.GONE));
    }

    private void addMessage(Obj_User user, String text, String date) {
        // Inflating with attachToRoot false takes the container's layout params without attaching
        // the row, which addView then does once.
        View row = LayoutInflater.from(this).inflate(R.layout.item_message_single, messagesLayout, false);
        ((TextView) row.findViewById(R.id.tv_name)).setText(user.getName() + " " + user.getFamily());
        ((TextView) row.findViewById(R.id.tv_content)).setText(text);
        ((TextView) row.findViewById(R.id.tv_date)).setText(date);
        messagesLayout.addView(row);
    }

    public void submit() {
        // The trimmed text is what gets sent, so a reply of only spaces counts as empty.
        String text = contentEdit.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "ابتدا متن خود را وارد نمایید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Global.NetworkConnection()) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // The button turns invisible while the request runs, and an invisible view takes no
        // clicks, so the same answer cannot be sent twice.
        submitText.setVisibility(View.INVISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        request(retrofitApiInterface.SubmitAnswer(sharedPreference.get_uuid(), sharedPreference.get_api_token(), text, null, messageTitle_uuid, null, 0, 0, 43), 200, body -> {
            submitText.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
            // The field is cleared only on success; on failure the typed text stays, so the user
            // can send it again.
            contentEdit.setText("");
            Toast.makeText(this, "" + body.getMessage(), Toast.LENGTH_SHORT).show();
            // Reloads the whole conversation so that the answer just stored appears in the list.
            load();
        }, () -> {
            submitText.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
        });
    }

    /**
     * Receives the parsed body of a successful response.
     */
    private interface Done<T> {
        void run(T body);
    }

    /**
     * Runs the request; success goes to done, 401 logs out, any other answer or a failure shows its
     * message and the retry.
     */
    private <T> void request(Observable<Response<T>> call, int success, Done<T> done, Runnable ended) {
        // observeOn delivers the callbacks on the main thread so they can update views, while
        // subscribeOn runs the network call on the io scheduler wherever it sits in the chain.
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<T> response) {
                        // The code is compared exactly, so a different 2xx code for the same call
                        // goes to the failure branch.
                        if (response.code() == success) {
                            done.run(response.body());
                            return;
                        }
                        // ended runs before either branch so the waiting state is undone even when
                        // the activity is about to close.
                        ended.run();
                        if (response.code() == 401) {
                            sharedPreference.logoutUser();
                            Intent intent = new Intent(Act_Message_Single.this, Splash.class);
                            // CLEAR_TASK with NEW_TASK empties the back stack, so Back after
                            // signing out cannot return to this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(Act_Message_Single.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                            // Failures of submit also show this panel, whose buttons call load
                            // rather than submit.
                            retryLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers exceptions such as a failed connection, where no response code
                        // exists.
                        ended.run();
                        Toast.makeText(Act_Message_Single.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                        retryLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so no callback reaches this activity once it is torn
        // down.
        disposable.dispose();
        super.onDestroy();
    }
}
