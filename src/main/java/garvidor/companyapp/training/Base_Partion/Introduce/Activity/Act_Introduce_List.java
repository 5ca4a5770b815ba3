/*
 * Lists the people a bought training was given to, and gives it to one more by mobile number.
 * onCreate wires the views and the injected API, then initi_list fetches the list. tv_add checks
 * the number through introduce_check and opens a confirmation whose OK calls add; on success, add
 * clears the input and fetches the list again. All three requests go through send, which runs each
 * on the io scheduler, delivers it on the main thread, keeps its Disposable in the shared
 * CompositeDisposable and sorts 200, 401 and other outcomes the same way. The people list is
 * shared with PeopleAdapter, which reads it directly.
 */
package garvidor.companyapp.training.Base_Partion.Introduce.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * The people a bought training was given to, opened with extra "product_uuid". A mobile number is
 * checked first (introduce_check names its user), then, once confirmed, given the training
 * (introduce_add); the server keeps the count.
 */
public class Act_Introduce_List extends AppCompatActivity {
    /**
     * Set by the injection call in onCreate and null until then, so no request may run before that
     * call.
     */
    @Inject
    public RetrofitApiInterface apiInterface;
    public RecyclerView recyclerView;
    public RelativeLayout loadingLayout, noWifiLayout, retryLayout;
    public TextView noItemText;
    public EditText mobileEdit;
    private ClsSharedPreference sharedPreference;
    /**
     * Read once from the intent extra; it goes with the list and add requests.
     */
    private String product_uuid;
    /**
     * Backing list of PeopleAdapter. It is always refilled in place (clear then addAll), so the
     * adapter keeps the same reference.
     */
    private final List<Obj_User> people = new ArrayList<>();
    /**
     * Holds every request's subscription so that onDestroy can cancel them all.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to the views this screen
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_list);
        recyclerView = findViewById(R.id.rvList);
        loadingLayout = findViewById(R.id.rlLoading);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        retryLayout = findViewById(R.id.rlRetry);
        noItemText = findViewById(R.id.tvNoitem);
        mobileEdit = findViewById(R.id.et_mobile);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.introduce);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(view -> initi_list());
        findViewById(R.id.tvRetry).setOnClickListener(view -> initi_list());
        findViewById(R.id.tv_add).setOnClickListener(view -> tv_add());

        sharedPreference = new ClsSharedPreference(this);
        product_uuid = getIntent().getStringExtra("product_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_introduce_list(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PeopleAdapter());
        // Runs last, once apiInterface is injected and the adapter is in place for the answer.
        initi_list();
    }

    /**
     * Both error layouts are hidden first, so a retry starts with neither showing. When offline,
     * the method shows the no-network layout and sends nothing. Otherwise it shows loading and
     * requests the list with list=true, so a failure brings up the retry layout.
     */
    public void initi_list() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (!Global.NetworkConnection()) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // The loading layout shown here is hidden again by send, in onNext or in onError.
        send(apiInterface.list_introduce(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 0, 43), true, answer -> {
            people.clear();
            people.addAll(answer.getData());
            // The whole list was replaced, so every row is redrawn. The no-item text shows only
            // for an empty answer.
            recyclerView.getAdapter().notifyDataSetChanged();
            noItemText.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    public void tv_add() {
        // Trimmed so that spaces around the number don't fail the pattern.
        String mobile = mobileEdit.getText().toString().trim();
        // Accepts exactly 11 digits that start with 09. For example, a number typed without its
        // leading 0 has 10 digits and is refused with a toast, and nothing is sent.
        if (!mobile.matches("09[0-9]{9}")) {
            Toast.makeText(this, "شماره موبایل معتبر نیست", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Global.NetworkConnection()) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // list=false: a failure only shows a toast and keeps the current list, with no retry
        // layout. When status is false, the server's message is shown and no dialog opens.
        send(apiInterface.introduce_check(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "98", mobile, 0, 43), false, answer -> {
            if (!answer.isStatus()) {
                Toast.makeText(this, answer.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            // A one-element array, so the OK lambda written inside the constructor call can reach
            // the dialog it belongs to; a plain local can't be read in its own initializer.
            Dialog_Custom[] dialog = new Dialog_Custom[1];
            dialog[0] = new Dialog_Custom(this, view -> {
                dialog[0].dismiss();
                // The dialog is dismissed before add, so it is gone while the request runs.
                add(mobile);
            }, null);
            dialog[0].setTitle(getString(R.string.introduce));
            // The confirmation names the user the check returned: name, then family.
            dialog[0].setMessag("این دوره به " + answer.getUser().getName() + " " + answer.getUser().getFamily() + " داده شود؟");
            dialog[0].show();
        });
    }

    /**
     * The server's message is shown as a toast whatever the outcome. Only on success is the input
     * cleared and the list fetched again, so the new person appears through the server's list.
     */
    private void add(String mobile) {
        send(apiInterface.introduce_add(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "98", mobile, product_uuid, 0, 43), false, answer -> {
            Toast.makeText(this, answer.getMessage(), Toast.LENGTH_SHORT).show();
            if (answer.isStatus()) {
                mobileEdit.setText("");
                initi_list();
            }
        });
    }

    /**
     * 200 goes to onOk; 401 signs the user out; other codes and no answer get their message, and
     * the retry button when the list itself failed.
     */
    private <T> void send(Observable<Response<T>> request, boolean list, Consumer<T> onOk) {
        // subscribeOn(io) runs the call off the main thread and observeOn(mainThread) delivers
        // onNext and onError on it, so those callbacks may touch views.
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that the clear in onDestroy disposes it and no callback reaches
                        // a finished screen.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<T> response) {
                        // Hidden for every answer, including check and add, which never showed it.
                        loadingLayout.setVisibility(View.GONE);
                        // Only exactly 200 counts as success. For example, a 201 falls to the else
                        // branch and shows the server-failure toast.
                        if (response.code() == 200) {
                            // An exception thrown by onOk, such as a NullPointerException from a
                            // missing field, is printed and dropped; loading is already hidden by
                            // then.
                            try {
                                onOk.accept(response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.code() == 401) {
                            sharedPreference.logoutUser();
                            Intent intent = new Intent(Act_Introduce_List.this, Splash.class);
                            // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from
                            // Splash cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(Act_Introduce_List.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                            if (list)
                                retryLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // Reached for network or parsing failures. HTTP error codes don't come here:
                    // Retrofit delivers them as a Response to onNext.
                    @Override
                    public void onError(Throwable e) {
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(Act_Introduce_List.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                        if (list)
                            retryLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending request before the activity goes, so no callback touches its
        // views afterwards.
        disposable.clear();
        super.onDestroy();
    }

    /**
     * Rows read people by position, so the list may only change on the main thread, followed by a
     * notify call.
     */
    private class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_introduce, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps each
            // inflated row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * Looks up tv_name on every bind, caching no view, and shows the name and family separated
         * by a space.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(people.get(position).getName() + " " + people.get(position).getFamily());
        }

        @Override
        public int getItemCount() {
            return people.size();
        }
    }
}
