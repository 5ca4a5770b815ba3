/*
 * Runs a paged search over trainings or shop products and shows the rows in the shared product
 * adapter. The list, paging and retry frames come from PagedListActivity, and onCreate binds them.
 * onCreate also picks the search type and hands the base class's `items` list to the adapter, so
 * rows added by addPage appear there. A tap on the search icon calls load, which fixes the word.
 * request builds each page's call from that word, type and current_paging, and Response passes
 * each page on with its size.
 */
package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.PagedListActivity;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;

/**
 * Searches by a typed word, page by page. Extra "seleted_tab" says what: "shop" searches the shop's
 * products (type 2), anything else the trainings (type 1); a row opens its product's page.
 */
public class Act_Search extends PagedListActivity<Ser_Search, Obj_Data> {

    public EditText etSearch;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private Adapter_TrainsProduct_All adapter;
    /**
     * Fixed at each load and reused by request for later pages. Editing the text without tapping
     * search does not change the query of the next page.
     */
    private String word = "";
    /**
     * 2 for the shop tab, 1 otherwise. It goes unchanged into every request.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = this;
        bindFrame();
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_search).setOnClickListener(v -> load());
        boolean shop = "shop".equals(getIntent().getStringExtra("seleted_tab"));
        type = shop ? 2 : 1;
        adapter = new Adapter_TrainsProduct_All(context, shop ? "product" : "train");
        // The adapter is given the base class's own `items` list, so it sees new pages only after
        // being notified.
        adapter.setData(items);
        showList(adapter);
        sharedPreference = new ClsSharedPreference(context);
        ((Global) getApplication()).getGitHubComponent().inject_search(this);
        presenter = new RequestPresenter(retrofitApi, this);
    }

    /**
     * Searches the typed word from its first page; the last results go at once.
     */
    @Override
    protected void load() {
        word = etSearch.getText().toString().trim();
        // An empty or all-space word only shows a toast; the current results and paging stay as
        // they are.
        if (word.isEmpty()) {
            Toast.makeText(context, R.string.search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        super.load();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void request() {
        // Takes the uuid before the api token, unlike shopProduct_single, which takes the token
        // first.
        presenter.send(retrofitApi.get_search(sharedPreference.get_uuid(), sharedPreference.get_api_token(), word, type, current_paging, 0, 43), this);
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        tvNoitem.setVisibility(View.GONE);
        // The full-screen loader shows only for page 1; later pages load beneath the existing
        // list.
        rlLoading.setVisibility(current_paging == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Search response) {
        // Needs both data and meta in the body, since getMeta().getPerPage() is read without a
        // null check.
        addPage(response.getData(), response.getMeta().getPerPage());
    }
}
