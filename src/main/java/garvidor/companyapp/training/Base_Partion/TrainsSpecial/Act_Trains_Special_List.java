/*
 * Shows a paged list of trainings whose category comes from the "typeData" intent extra: popular
 * products, intro products or free trainings. initi_List resets state and asks
 * TrainSpecialListPresenter for page 1, passing a TView from viewSerTraining whose callbacks
 * switch between the loading, main, retry and no-wifi layouts and append each page to list_info. A
 * scroll listener requests the next page while mHaveMoreDataToLoad is true. The callbacks and the
 * listener share current_paging, list_info and that flag, and the retry and try-connection buttons
 * both restart from page 1.
 */
package garvidor.companyapp.training.Base_Partion.TrainsSpecial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.TView;

public class Act_Trains_Special_List extends AppCompatActivity {
    public RelativeLayout noWifiLayout, mainLayout, loadingLayout, retryLayout;
    public RecyclerView recyclerView;
    public ProgressView loadingProgress;
    public TextView noItemText, titleText;
    @Inject
    public RetrofitApiInterface retrofitApi;
    private String product_uuid, typeData;
    /**
     * Page number of the latest request, starting at 1; showWait uses it to choose between the
     * full-screen loader and the footer progress view.
     */
    private int current_paging = 1;
    /**
     * True when the last page came back full, so another page may exist; Response also reads it to
     * decide whether the adapter is already attached.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    private Adapter_TrainsProduct_All adapter;
    private ClsSharedPreference sharedPreference;
    private TrainSpecialListPresenter presenter;
    private List<Obj_Data> list_info;
    private Context continst;
    private LinearLayoutManager mLayoutManager;

    /**
     * These static entry points let SpecialListClickListener reach the activity's private click
     * handlers.
     */
    public static void dispatchBackClick(Act_Trains_Special_List activity, View view) {
        activity.onBackClick(view);
    }

    public static void dispatchRetryClick(Act_Trains_Special_List activity, View view) {
        activity.onRetryClick(view);
    }

    public static void dispatchTryConnectionClick(Act_Trains_Special_List activity, View view) {
        activity.onTryConnectionClick(view);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation for this activity goes
        // through it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        continst = Act_Trains_Special_List.this;

        // Views must be bound first, since titleText is null until then and is set just below.
        _bindViews();
        sharedPreference = new ClsSharedPreference(continst);
        titleText.setText(R.string.trainlist);

        String data = getIntent().getStringExtra("title");
        if (data != null)
            titleText.setText(data);

        ((Global) getApplication()).getGitHubComponent().inject_TrainsSpeicalList(this);
        // The presenter is built after injection because it stores the retrofitApi reference it
        // receives; if it were built earlier, it would hold null.
        presenter = new TrainSpecialListPresenter(retrofitApi);

        typeData = getIntent().getStringExtra("typeData");
        if (typeData == null) {
            Toast.makeText(continst, "اطلاعات کافی نمی باشد", Toast.LENGTH_SHORT).show();
            finish();
        }

        // create_adapter must run before initi_List, which clears list_info and needs
        // mLayoutManager for its scroll listener.
        create_adapter();
        initi_List();
    }

    private void _bindViews() {
        noWifiLayout = findViewById(R.id.rlNoWifi);
        mainLayout = findViewById(R.id.rlMain);
        recyclerView = findViewById(R.id.rvList);
        loadingLayout = findViewById(R.id.rlLoading);
        loadingProgress = findViewById(R.id.pv_loadingbt);
        noItemText = findViewById(R.id.tvNoitem);
        retryLayout = findViewById(R.id.rlRetry);
        titleText = findViewById(R.id.tv_title);

        // Indexes 0, 1 and 2 select the back, try-connection and retry handlers in
        // SpecialListClickListener.
        findViewById(R.id.iv_back).setOnClickListener(new SpecialListClickListener(this, 0));
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(new SpecialListClickListener(this, 1));
        findViewById(R.id.tvRetry).setOnClickListener(new SpecialListClickListener(this, 2));
    }

    @SuppressLint("WrongConstant")
    private void create_adapter() {
        // The adapter is not attached to the list here; Response attaches it when the first page
        // arrives.
        adapter = new Adapter_TrainsProduct_All(continst, "train");
        list_info = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(continst, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    private void onBackClick(View view) {
        Back();
    }

    /**
     * A new callback object is made for each request, but all of them write to the same activity
     * fields.
     */
    private TView<Ser_Trainings> viewSerTraining() {
        return new TView<Ser_Trainings>() {
            @Override
            public void removeWait() {
                loadingLayout.setVisibility(View.GONE);
                noWifiLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void showWait() {
                noWifiLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                // On page 1 the whole list is hidden behind the loading layout; on later pages the
                // list stays visible and only the small progress view shows.
                if (current_paging == 1) {
                    mainLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.GONE);
                } else {
                    mainLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void Response(Ser_Trainings response) {
                try {
                    // Pages are appended, so list_info keeps growing until initi_List clears it.
                    list_info.addAll(response.getData());
                    adapter.setData(list_info);
                    noItemText.setText("دوره ای یافت نشد");
                    // The list is empty only when every page so far, including page 1, returned no
                    // items.
                    if (list_info.size() == 0)
                        noItemText.setVisibility(View.VISIBLE);
                    else
                        noItemText.setVisibility(View.GONE);

                    // The flag still holds its value from the previous page: it is false on page
                    // 1, so the adapter is attached then, and true on later pages, so a refresh is
                    // enough.
                    if (!mHaveMoreDataToLoad)
                        recyclerView.setAdapter(adapter);
                    else
                        adapter.notifyDataSetChanged();

                    // A full page means more may follow: with perPage 10, a page of 10 items
                    // allows another load, while a page of 7 stops further requests.
                    if (response.getData().size() == response.getMeta().getPerPage())
                        mHaveMoreDataToLoad = true;
                    else
                        mHaveMoreDataToLoad = false;
                } catch (Exception ex) {
                    // Any error while handling the page, such as a null body or meta, is printed
                    // and the rest of the handler is skipped.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Both request errors and non-200 responses leave the list unchanged and show the
                // retry layout.
                Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
                retryLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onServerFailure(Ser_Trainings response) {
                Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                retryLayout.setVisibility(View.VISIBLE);
            }
        };
    }


    public void Back() {
        finish();
    }

    /**
     * Requests page 1 into an emptied list and registers the load-more listener in place of the last one. When there is no network, only the
     * no-wifi layout is shown and nothing is requested.
     */
    public void initi_List() {
        // Any exception during the reload is printed and swallowed, and the layouts stay in
        // whatever state they had reached.
        try {
            if (Global.NetworkConnection()) {
                // This restores a clean first page: the list is emptied, paging goes back to 1 and
                // the flag is set to false, so Response attaches the adapter again.
                list_info.clear();
                current_paging = 1;
                mHaveMoreDataToLoad = false;
                // intro_products sends is_intro 1 and is_free 0, free_trains sends is_intro 0 and
                // is_free 1, and any other typeData sends no request.
                if (typeData.equals("popular_products"))
                    presenter.getPopularProducts(sharedPreference.get_api_token(), sharedPreference.get_uuid(), current_paging, viewSerTraining());
                else if (typeData.equals("intro_products"))
                    presenter.getIntroProducts(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                            1, 0, current_paging, viewSerTraining());
                else if (typeData.equals("free_trains"))
                    presenter.getIntroProducts(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                            0, 1, current_paging, viewSerTraining());

                // Removing the old listeners first keeps each retry from stacking another
                // load-more listener on the list.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // The page number passed in is ignored; current_paging is advanced here,
                        // and only while the last page was full.
                        if (mHaveMoreDataToLoad) {
                            current_paging++;
                            if (typeData.equals("popular_products"))
                                presenter.getPopularProducts(sharedPreference.get_api_token(), sharedPreference.get_uuid(), current_paging, viewSerTraining());
                            else if (typeData.equals("intro_products"))
                                presenter.getIntroProducts(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                                        1, 0, current_paging, viewSerTraining());
                            else if (typeData.equals("free_trains"))
                                presenter.getIntroProducts(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                                        0, 1, current_paging, viewSerTraining());
                        }
                    }
                });

            } else
                noWifiLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onTryConnectionClick(View view) {
        tvAll_tryconnection();
    }

    public void tvAll_tryconnection() {
        initi_List();
    }

    private void onRetryClick(View view) {
        tvAll_tryconnection();
    }
}
