/*
 * Pages through the webinar list: each search or retry resets to page 1, and scrolling near the
 * end asks WebinarPresenter for the next page. Results come back through the TView callbacks,
 * which append to the shared webinars list that WebinarsAdapter reads. current_paging and
 * mHaveMoreDataToLoad decide which loader shows and whether another page may be requested. An
 * unauthorized answer goes through UnauthorizedView.SetLogOut, which ends the session and returns
 * to Splash.
 */
package webinar.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import webinar.model.Obj_Webinar;
import webinar.model.SerWebinar;
import webinar.single.WebinarSingleActivity;

/**
 * The webinars, searched by a keyword (title or teacher) and loaded a page at a time as the list
 * is scrolled; a row opens the webinar's page. The home screen's button grid opens it when the
 * webinar feature (MyConstants.CONFIG_webinar) is on.
 */
public class WebinarActivity extends AppCompatActivity implements TView<SerWebinar>, UnauthorizedView {
    /**
     * Filled by the injection in onCreate, which has to run before WebinarPresenter is built with
     * it.
     */
    @Inject
    public RetrofitApiInterface apiInterface;
    public RelativeLayout noWifiLayout, mainLayout, loadingLayout, retryLayout;
    public RecyclerView recyclerView;
    public ProgressView loadingProgress;
    public TextView noItemText;
    public EditText searchEdit;
    private WebinarPresenter presenter;
    private ClsSharedPreference sharedPreference;
    private LinearLayoutManager mLayoutManager;
    /**
     * Owned by the activity: Response appends each page, the adapter reads it by position, and
     * initi_list clears it for a new search.
     */
    private final List<Obj_Webinar> webinars = new ArrayList<>();
    /**
     * Trimmed search text, sent with every page request until the next search replaces it.
     */
    private String keyword = "";
    /**
     * Starts at 1 on each new list; showWait also reads it to choose between the full-screen
     * loader and the small one.
     */
    private int current_paging = 1;
    /**
     * False while a page is in flight and after a short page, so scroll events cannot ask for the
     * same page twice or for a page past the end.
     */
    private boolean mHaveMoreDataToLoad;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the context before any view is inflated, so ViewPump can take part in inflating
        // this screen's layouts.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webinar_list);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        mainLayout = findViewById(R.id.rlMain);
        loadingLayout = findViewById(R.id.rlLoading);
        retryLayout = findViewById(R.id.rlRetry);
        recyclerView = findViewById(R.id.rvList);
        loadingProgress = findViewById(R.id.pv_loadingbt);
        noItemText = findViewById(R.id.tvNoitem);
        searchEdit = findViewById(R.id.et_search);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.webinars);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(view -> initi_list());
        findViewById(R.id.tvRetry).setOnClickListener(view -> initi_list());
        findViewById(R.id.tv_search).setOnClickListener(view -> search());
        searchEdit.setOnEditorActionListener((view, actionId, event) -> {
            // Other editor actions return false, so the keyboard keeps its default handling for
            // them.
            if (actionId != EditorInfo.IME_ACTION_SEARCH)
                return false;
            search();
            return true;
        });

        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_webinar_list(this);
        presenter = new WebinarPresenter(apiInterface, this, this);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter has to be set before initi_list, which calls notifyDataSetChanged on it.
        recyclerView.setAdapter(new WebinarsAdapter());
        initi_list();
    }

    public void search() {
        keyword = searchEdit.getText().toString().trim();
        initi_list();
    }

    /**
     * Asks for page 1 of the webinars that match the keyword; with no network only the no-wifi
     * layout shows.
     */
    public void initi_list() {
        // Both overlays are hidden first, so a new attempt never leaves an earlier error showing.
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (!Global.NetworkConnection()) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Loaded pages are dropped and the adapter is told at once, so no stale row stays bound to
        // a cleared position.
        webinars.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        getPage();
        // Earlier listeners are removed; otherwise every search or retry would add one more, and a
        // single scroll could request several pages.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Example: page 1 comes back full, so the flag is true; a scroll raises
                // current_paging to 2, and getPage sets the flag false until page 2 answers.
                if (mHaveMoreDataToLoad) {
                    current_paging++;
                    getPage();
                }
            }
        });
    }

    private void getPage() {
        // Cleared again here, so a second onLoadMore before the answer does nothing; only Response
        // turns it back on.
        mHaveMoreDataToLoad = false;
        presenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "", keyword, current_paging, 0);
    }

    @Override
    public void showWait() {
        noItemText.setVisibility(View.GONE);
        // The first page hides the list behind the full-screen loader; later pages keep it shown.
        loadingLayout.setVisibility(current_paging == 1 ? View.VISIBLE : View.GONE);
        loadingProgress.setVisibility(current_paging == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void Response(SerWebinar response) {
        webinars.addAll(response.getData());
        recyclerView.getAdapter().notifyDataSetChanged();
        // Checks the whole list, not just the page added, so an empty later page leaves the
        // earlier rows shown.
        noItemText.setVisibility(webinars.isEmpty() ? View.VISIBLE : View.GONE);
        // Example: a per-page size of 10 with 10 rows back gives true; 7 rows gives false and
        // paging stops. A last page of exactly 10 keeps it true, so one more page is asked for,
        // and its shorter answer stops it.
        mHaveMoreDataToLoad = response.getData().size() == response.getMeta().getPerPage();
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // Retry calls initi_list, which starts again from page 1 rather than repeating only the
        // failed page.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(SerWebinar response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The server no longer takes this user: the logout is sent, and the session ends here without
     * waiting for its answer.
     */
    @Override
    public void SetLogOut() {
        // Reads the uuid and token before logoutUser runs, so the logout request carries the
        // session it ends.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        // Clearing the task leaves Splash as the only screen, so back cannot return to this list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Left empty, as SetLogOut moves on to Splash without using the logout's answer.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {

    }

    @Override
    public void onFailure_logout(String msg) {

    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {

    }

    @Override
    protected void onDestroy() {
        // Tells the presenter before the activity itself is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Reads the outer webinars list directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class WebinarsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_webinar, parent, false);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the row's
            // views are looked up with findViewById at bind time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The row's webinar is captured here; a recycled view gets a new click listener on
            // each bind, so it never opens an older row.
            Obj_Webinar webinar = webinars.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(webinar.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_teacher)).setText(webinar.getTeacher());
            ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText(webinar.getDate());
            ((TextView) holder.itemView.findViewById(R.id.tv_status)).setText(WebinarSingleActivity.eventStatusText(WebinarActivity.this, webinar));
            ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText(WebinarSingleActivity.priceText(WebinarActivity.this, webinar));
            // The extra key must match the one WebinarSingleActivity reads in onCreate.
            holder.itemView.setOnClickListener(view -> startActivity(new Intent(WebinarActivity.this, WebinarSingleActivity.class)
                    .putExtra("product_uuid", webinar.getUuid())));
        }

        @Override
        public int getItemCount() {
            return webinars.size();
        }
    }
}
