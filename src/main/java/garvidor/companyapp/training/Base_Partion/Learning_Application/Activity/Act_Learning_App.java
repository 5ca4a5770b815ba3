package garvidor.companyapp.training.Base_Partion.Learning_Application.Activity;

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
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Adapter.Adapter_Learn_App;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;
import garvidor.companyapp.training.Srtuctures.TView;

/**
 * Learning the app: its lessons page by page (v1/product/list/education), each with its rich text,
 * pictures and video, shown by Adapter_Learn_App.
 */
public class Act_Learning_App extends AppCompatActivity implements TView<Ser_Products> {

    @Inject
    public RetrofitApiInterface retrofitApi;
    RelativeLayout rlNoWifi, rlMain, rlLoading, rlRetry;
    RecyclerView rvList;
    ProgressView pv_loadingbt;
    TextView tvNoitem, tv_title;
    private Context context;
    private RequestPresenter presenter;
    private Adapter_Learn_App adapter;
    private LinearLayoutManager layoutManager;
    private final List<Obj_Data> lessons = new ArrayList<>();
    private int current_paging = 1;
    private boolean mHaveMoreDataToLoad = false;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        new Act_Learning_App_ViewBinding(this);
        context = this;
        tv_title.setText(R.string.learn_app);
        tvNoitem.setText(R.string.no_lesson);
        adapter = new Adapter_Learn_App(context, Global.getSizeScreen(context));
        adapter.setData(lessons);
        layoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        ((Global) getApplication()).getGitHubComponent().inject_learning_app(this);
        presenter = new RequestPresenter(retrofitApi, this);
        init_list();
    }

    private void init_list() {
        if (!Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.VISIBLE);
            return;
        }
        lessons.clear();
        current_paging = 1;
        presenter.send(retrofitApi.get_education_list(current_paging, 0, 43), this);
        rvList.clearOnScrollListeners();
        rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (mHaveMoreDataToLoad) {
                    mHaveMoreDataToLoad = false;
                    current_paging++;
                    presenter.send(retrofitApi.get_education_list(current_paging, 0, 43), Act_Learning_App.this);
                }
            }
        });
    }

    public void Back() {
        finish();
    }

    public void tvAll_tryconnection() {
        init_list();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        if (current_paging == 1)
            rlLoading.setVisibility(View.VISIBLE);
        else
            pv_loadingbt.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Products response) {
        lessons.addAll(response.getData());
        adapter.notifyDataSetChanged();
        tvNoitem.setVisibility(lessons.isEmpty() ? View.VISIBLE : View.GONE);
        mHaveMoreDataToLoad = response.getData().size() == response.getMeta().getPerPage();
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Products response) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
