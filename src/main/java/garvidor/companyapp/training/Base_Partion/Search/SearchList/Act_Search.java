package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;
import garvidor.companyapp.training.Srtuctures.TView;

/**
 * Searches by a typed word, page by page. Extra "seleted_tab" says what: "shop" searches the shop's
 * products (type 2), anything else the trainings (type 1); a row opens its product's page.
 */
public class Act_Search extends AppCompatActivity implements TView<Ser_Search> {

    @Inject
    public RetrofitApiInterface retrofitApi;
    public RelativeLayout rlLoading, rlNoWifi, rlRetry;
    public RecyclerView rvList;
    public TextView tvNoitem;
    public EditText etSearch;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private RequestPresenter presenter;
    private Adapter_TrainsProduct_All adapter;
    private LinearLayoutManager layoutManager;
    private final List<Obj_Data> results = new ArrayList<>();
    private String word = "";
    private int type;
    private int current_paging = 1;
    private boolean mHaveMoreDataToLoad = false;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = this;
        rlLoading = findViewById(R.id.rlLoading);
        rlNoWifi = findViewById(R.id.rlNoWifi);
        rlRetry = findViewById(R.id.rlRetry);
        rvList = findViewById(R.id.rvList);
        tvNoitem = findViewById(R.id.tvNoitem);
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_search).setOnClickListener(v -> search());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> search());
        findViewById(R.id.tvRetry).setOnClickListener(v -> search());
        boolean shop = "shop".equals(getIntent().getStringExtra("seleted_tab"));
        type = shop ? 2 : 1;
        adapter = new Adapter_TrainsProduct_All(context, shop ? "product" : "train");
        adapter.setData(results);
        layoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        sharedPreference = new ClsSharedPreference(context);
        ((Global) getApplication()).getGitHubComponent().inject_search(this);
        presenter = new RequestPresenter(retrofitApi, this);
    }

    public void search() {
        word = etSearch.getText().toString().trim();
        if (word.isEmpty()) {
            Toast.makeText(context, R.string.search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.VISIBLE);
            return;
        }
        results.clear();
        adapter.notifyDataSetChanged();
        current_paging = 1;
        request();
        rvList.clearOnScrollListeners();
        rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (mHaveMoreDataToLoad) {
                    mHaveMoreDataToLoad = false;
                    current_paging++;
                    request();
                }
            }
        });
    }

    private void request() {
        presenter.send(retrofitApi.get_search(sharedPreference.get_uuid(), sharedPreference.get_api_token(), word, type, current_paging, 0, 43), this);
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        tvNoitem.setVisibility(View.GONE);
        rlLoading.setVisibility(current_paging == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Search response) {
        results.addAll(response.getData());
        adapter.notifyDataSetChanged();
        tvNoitem.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        mHaveMoreDataToLoad = response.getData().size() == response.getMeta().getPerPage();
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Search response) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
