/*
 * Fetches users' results a page at a time, choosing the webinar endpoint when webinar_uuid is
 * given and the training one otherwise, and shows them in a RecyclerView whose adapter reads the
 * shared results list. initi_list resets to page 1 and installs a scroll listener. getPage sends
 * one page, and its answer appends rows and records whether another page may exist, or signs out
 * on 401, or shows retry on failure. The request runs on the io scheduler and reports on the main
 * thread, and onDestroy drops any request still running.
 */
package webinar.UsersResults;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Users' results in a training (extra "product_uuid") or a webinar (extra "webinar_uuid"), paged:
 * each user's name, result and percent.
 */
public class Act_UsersResults extends AppCompatActivity {
    @Inject
    public RetrofitApiInterface apiInterface;
    public RecyclerView recyclerView;
    public RelativeLayout mainLayout, loadingLayout, noWifiLayout, retryLayout;
    public View loadingProgress;
    public TextView noItemText;
    private ClsSharedPreference sharedPreference;
    private LinearLayoutManager mLayoutManager;
    /**
     * Either may be null when its extra is absent; webinar_uuid wins when both are set.
     */
    private String product_uuid, webinar_uuid;
    private int current_paging = 1;
    /**
     * False while a page is in flight or after a short page, which keeps the scroll listener from
     * asking twice or past the end.
     */
    private boolean mHaveMoreDataToLoad;
    private final List<Obj_Data> results = new ArrayList<>();
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        recyclerView = findViewById(R.id.rvList);
        mainLayout = findViewById(R.id.rlMain);
        loadingLayout = findViewById(R.id.rlLoading);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        retryLayout = findViewById(R.id.rlRetry);
        loadingProgress = findViewById(R.id.pv_loadingbt);
        noItemText = findViewById(R.id.tvNoitem);
        noItemText.setText(R.string.no_users_result);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.users_results);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(view -> initi_list());
        findViewById(R.id.tvRetry).setOnClickListener(view -> initi_list());

        sharedPreference = new ClsSharedPreference(this);
        product_uuid = getIntent().getStringExtra("product_uuid");
        webinar_uuid = getIntent().getStringExtra("webinar_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_users_results(this);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // One adapter serves the screen's whole life; pages only change results and then notify
        // it.
        recyclerView.setAdapter(new ResultsAdapter());
        initi_list();
    }

    public void initi_list() {
        // Hiding both panels first means a tap on retry or try-connection starts from a clean
        // frame.
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (!Global.NetworkConnection()) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Resets to page 1 so a retry reloads from the start instead of appending to earlier
        // pages.
        results.clear();
        current_paging = 1;
        getPage();
        // Clearing first keeps repeated calls from stacking listeners that would each load the
        // next page.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (mHaveMoreDataToLoad) {
                    current_paging++;
                    getPage();
                }
            }
        });
    }

    /**
     * Sends one request for current_paging; page 1 waits on the full loadingLayout, later pages on
     * the small loadingProgress under the list.
     */
    private void getPage() {
        // Cleared before sending, so a scroll during this request does not ask for the next page
        // again.
        mHaveMoreDataToLoad = false;
        (current_paging == 1 ? loadingLayout : loadingProgress).setVisibility(View.VISIBLE);
        (webinar_uuid != null
                ? apiInterface.listUserResultWebinar(sharedPreference.get_uuid(), sharedPreference.get_api_token(), webinar_uuid, current_paging, 0, 43)
                : apiInterface.listUserResult(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, current_paging, 0, 43))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> response) {
                        // Both indicators are hidden, whichever one this page showed.
                        loadingLayout.setVisibility(View.GONE);
                        loadingProgress.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // Appends to what earlier pages gave; the size of this page decides
                            // below whether another page may exist.
                            results.addAll(response.body().getData());
                            recyclerView.getAdapter().notifyDataSetChanged();
                            noItemText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                            // A full page means more may follow: with perPage 10, a page of 10
                            // allows page 2, while a page of 7 stops loading.
                            mHaveMoreDataToLoad = response.body().getData().size() == response.body().getMeta().getPerPage();
                        } else if (response.code() == 401) {
                            // A 401 signs the user out locally and restarts the app at Splash,
                            // clearing the task so no screen of the old session stays reachable.
                            sharedPreference.logoutUser();
                            Intent intent = new Intent(Act_UsersResults.this, Splash.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(Act_UsersResults.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                            // Any other code shows retry, whose tap calls initi_list and so starts
                            // again at page 1.
                            retryLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLayout.setVisibility(View.GONE);
                        loadingProgress.setVisibility(View.GONE);
                        Toast.makeText(Act_UsersResults.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                        retryLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // clear cancels the running subscription so its callbacks no longer touch this finished
        // screen's views.
        disposable.clear();
        super.onDestroy();
    }

    private class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_result, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Obj_Data result = results.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(result.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_result)).setText(result.getDescription());
            ((TextView) holder.itemView.findViewById(R.id.tv_present)).setText("%" + result.getPercent());
        }

        @Override
        public int getItemCount() {
            // Reads results directly, so each change to that list must be followed by a notify on
            // this adapter.
            return results.size();
        }
    }
}
