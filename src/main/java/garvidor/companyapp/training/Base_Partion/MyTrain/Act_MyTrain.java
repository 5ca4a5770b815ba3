/*
 * Shows the user's trainings page by page. onCreate wires the views and an endless-scroll
 * listener, then calls load. load fetches one page with the stored token and uuid on an IO thread
 * and handles the answer on the main thread. Each good page is appended to trains, which the
 * adapter reads directly, and hasMore decides whether the next scroll loads another page. A 401
 * signs the user out, other failures show a retry panel, and onDestroy cancels every request still
 * running.
 */
package garvidor.companyapp.training.Base_Partion.MyTrain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * The trainings the signed-in user has, a page at a time (v1/product/user-product).
 */
public class Act_MyTrain extends AppCompatActivity {

    @Inject
    public RetrofitApiInterface apiService;
    /**
     * Collects each request's subscription so that onDestroy can cancel them all.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Grows across pages; the adapter reads this same list, so appending to it and notifying is
     * enough to show a new page.
     */
    private final List<Obj_Data> trains = new ArrayList<>();
    private ClsSharedPreference sharedPreference;
    private RecyclerView recyclerView;
    private View loadingLayout, noWifiLayout, retryLayout;
    private TextView noItemText;
    /**
     * The page sent to the server, starting at 1; only the scroll listener advances it, and
     * nothing here resets it.
     */
    private int page = 1;
    /**
     * True only after a full page has arrived. It is cleared before each request is sent, so a
     * scroll during a request cannot start a second one.
     */
    private boolean hasMore;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that its inflation interceptors apply to this
        // screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((Global) getApplication()).getGitHubComponent().inject_my_train(this);
        sharedPreference = new ClsSharedPreference(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.btn_my_train);
        recyclerView = findViewById(R.id.rvList);
        loadingLayout = findViewById(R.id.rlLoading);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        retryLayout = findViewById(R.id.rlRetry);
        noItemText = findViewById(R.id.tvNoitem);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Both retry buttons call load() without touching page, so the page that failed is asked
        // for again.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> load());
        findViewById(R.id.tvRetry).setOnClickListener(v -> load());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        Adapter_TrainsProduct_All adapter = new Adapter_TrainsProduct_All(this, "train");
        adapter.setData(trains);
        recyclerView.setAdapter(adapter);
        // The listener's own page number is ignored; this screen keeps its own page and advances
        // it only when the last answer was a full page.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (hasMore) {
                    page++;
                    load();
                }
            }
        });
        load();
    }

    private void load() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // With no network no request is sent; only the no-network panel shows, and the loading
        // panel stays hidden.
        if (!Global.NetworkConnection()) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        }
        hasMore = false;
        loadingLayout.setVisibility(View.VISIBLE);
        // Sends the stored token and uuid with the current page; the last two arguments are fixed
        // values.
        apiService.get_mytraining_list(sharedPreference.get_api_token(), sharedPreference.get_uuid(), page, 0, 43)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> response) {
                        // Loading is hidden here and in onError, so it never stays visible once an
                        // answer or an error arrives.
                        loadingLayout.setVisibility(View.GONE);
                        Ser_Products body = response.body();
                        // A 401 is checked first and signs out whatever the body holds.
                        if (response.code() == 401) {
                            logout();
                        } else if (response.code() != 200 || body == null) {
                            Toast.makeText(Act_MyTrain.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                            retryLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Appends rather than replaces, so earlier pages stay above the new
                            // rows.
                            trains.addAll(body.getData());
                            recyclerView.getAdapter().notifyDataSetChanged();
                            // A page counts as full when its item count equals perPage from meta.
                            // With perPage 10, an answer of 10 items allows another load and an
                            // answer of 7 ends paging; a missing meta also ends it.
                            hasMore = body.getMeta() != null && body.getData().size() == body.getMeta().getPerPage();
                            noItemText.setText(R.string.no_train);
                            // The empty message shows only when no page so far has held any item.
                            noItemText.setVisibility(trains.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLayout.setVisibility(View.GONE);
                        // A transport failure shows a different message but the same retry panel.
                        Toast.makeText(Act_MyTrain.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                        retryLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** The session is over on the server: signs out here and starts again at Splash. */
    private void logout() {
        // Clears the stored session before Splash starts, so that Splash sees a signed-out user.
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so Back cannot
        // return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Toast.makeText(this, "خارج شدید", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still running, so that onNext and onError cannot touch the views of
        // a destroyed activity.
        disposable.dispose();
        super.onDestroy();
    }
}
