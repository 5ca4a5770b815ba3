/*
 * Fills the inherited paged list with education lessons. onCreate sets the title texts, hands the
 * inherited items list to Adapter_Learn_App, injects retrofitApi, builds the RequestPresenter with
 * it and starts load. request sends the page named by current_paging, with this activity as the
 * receiver. Response then passes the answer's data and per-page size to addPage.
 */
package garvidor.companyapp.training.Base_Partion.Learning_Application.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Adapter.Adapter_Learn_App;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.PagedListActivity;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;

/**
 * Learning the app: its lessons page by page (v1/product/list/education), each with its rich text,
 * pictures and video, shown by Adapter_Learn_App.
 */
public class Act_Learning_App extends PagedListActivity<Ser_Products, Obj_Data> {

    RelativeLayout rlMain;
    TextView tv_title;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        new Act_Learning_App_ViewBinding(this);
        context = this;
        tv_title.setText(R.string.learn_app);
        tvNoitem.setText(R.string.no_lesson);
        Adapter_Learn_App adapter = new Adapter_Learn_App(context, Global.getSizeScreen(context));
        adapter.setData(items);
        showList(adapter);
        ((Global) getApplication()).getGitHubComponent().inject_learning_app(this);
        // Built after the injection above, because it takes retrofitApi.
        presenter = new RequestPresenter(retrofitApi, this);
        // Started last, once the adapter and the presenter exist.
        load();
    }

    @Override
    protected void request() {
        // Sends the page held in current_paging; the answer comes back to this activity's
        // Response.
        presenter.send(retrofitApi.get_education_list(current_paging, 0, 43), this);
    }

    public void Back() {
        finish();
    }

    /**
     * The retry on the no-connection view reloads through the same load path as onCreate.
     */
    public void tvAll_tryconnection() {
        load();
    }

    @Override
    public void Response(Ser_Products response) {
        // Hands the page's items, and the page size from its meta, to the base class.
        addPage(response.getData(), response.getMeta().getPerPage());
    }
}
