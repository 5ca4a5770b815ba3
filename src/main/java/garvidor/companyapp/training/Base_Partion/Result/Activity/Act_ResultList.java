/*
 * Shows a product's results page by page. onCreate reads the product uuid, a screen type and a
 * sort code from the launching intent, injects the API interface and builds the presenter, then
 * initi_list requests page 1. The presenter reports back through showWait/removeWait and
 * Get_List_result, which appends each page to the list shared with the adapter and decides whether
 * the scroll listener may ask for more. Choosing a sort in Dialog_Sort, or coming back with the
 * reload flag set, restarts from page 1. Like taps keep the tapped row for the vote reply, and a
 * 401 on the list or vote request leads to SetLogOut.
 */
package garvidor.companyapp.training.Base_Partion.Result.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Result.Adapter.Adapter_Result;
import garvidor.companyapp.training.Base_Partion.Result.Add_Result.Act_AddResult;
import garvidor.companyapp.training.Base_Partion.Result.Dialog.Dialog_Sort;
import garvidor.companyapp.training.Base_Partion.Result.model.Obj_Result;
import garvidor.companyapp.training.Base_Partion.Result.model.Ser_Result;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Screen listing results for one product, loaded a page at a time. It supports sorting and likes,
 * and acts as the presenter's view for the list, like and logout requests.
 */
public class Act_ResultList extends AppCompatActivity implements ResultView, UnauthorizedView, Adapter_Result.OnclickListener {
    /**
     * Created in create_adapter but only attached to the RecyclerView when a page arrives while
     * mHaveMoreDataToLoad is false; later pages just notify it.
     */
    private Adapter_Result adapter;
    /**
     * The same list is handed to the adapter through setData. OnclickLike replaces it with the
     * list the adapter passes back, and submit_vote updates entries in it by position.
     */
    private List<Obj_Result> listinfo;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    private ResultPresenter resultPresenter;
    private String product_uuid, name;
    /**
     * position is the row of the last like tap, read when the vote reply arrives; type comes from
     * the intent, and 2 hides the add button; type_sort is the order sent with every list request,
     * first from the intent and then from the sort dialog.
     */
    private int position, type, type_sort;

    public RecyclerView recyclerView;
    public RelativeLayout noWifiLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout loadingLayout;
    public TextView noItemText;
    public TextView titleText;
    public ProgressView loadingProgress;
    public RelativeLayout retryLayout;
    public LinearLayout sortLayout;
    public RelativeLayout addResultLayout;
    public TextView sortLabel;
    /**
     * Reset to 1 by initi_list and raised on every load-more callback, even when no request
     * follows; showWait and Get_List_result read it to tell the first page from later ones.
     */
    private int current_paging = 1;
    /**
     * True only after a page came back full. It gates load-more requests and chooses between
     * setAdapter and notifyDataSetChanged.
     */
    private boolean mHaveMoreDataToLoad = false;
    private ClsSharedPreference sharedPreference;
    private LinearLayoutManager mLayoutManager;
    private Context continst;
    private boolean first_loading = true;
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Views of the row last tapped for a like, set in OnclickLike before the vote request so
     * showWaitLike and removeWaitLike toggle that row's icon and spinner.
     */
    private ImageView iv_like;
    private AVLoadingIndicatorView pb_like;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation through ViewPump's interceptors, so it
        // has to happen before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        continst = this;
        _bindViews();
        sharedPreference = new ClsSharedPreference(continst);
        titleText.setText(R.string.resultUser);
        product_uuid = getIntent().getStringExtra("product_uuid");
        type = getIntent().getIntExtra("type", 0);
        type_sort = getIntent().getIntExtra("type_sort", 0);
        ((Global) getApplication()).getGitHubComponent().inject_resultlist(this);
        resultPresenter = new ResultPresenter(retrofitApiInterface, this, this, this);

        // Sets the starting visibility from the intent type. A list response with add_message_able
        // 0 can hide the button later, but nothing here shows it again.
        if (type == 2) addResultLayout.setVisibility(View.GONE);
        else addResultLayout.setVisibility(View.VISIBLE);

        // create_adapter must run first, because initi_list reads listinfo and uses mLayoutManager
        // for the scroll listener.
        create_adapter();
        initi_list();
    }

    private void _bindViews() {
        recyclerView = findViewById(R.id.rvList);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        mainLayout = findViewById(R.id.rlMain);
        loadingLayout = findViewById(R.id.rlLoading);
        noItemText = findViewById(R.id.tvNoitem);
        titleText = findViewById(R.id.tv_title);
        loadingProgress = findViewById(R.id.pv_loadingbt);
        retryLayout = findViewById(R.id.rlRetry);
        sortLayout = findViewById(R.id.ll_sort);
        addResultLayout = findViewById(R.id.rl_add_result);
        sortLabel = findViewById(R.id.tv_sort);
        // The no-network button and the retry button both re-run initi_list from page 1.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> clicktvAll_tryconnection());
        findViewById(R.id.tvRetry).setOnClickListener(v -> clicktvAll_tryconnection());
        findViewById(R.id.iv_back).setOnClickListener(v -> iv_back());
        findViewById(R.id.rl_sort).setOnClickListener(v -> rl_sort());
        findViewById(R.id.tv_add_result).setOnClickListener(v -> add_result());
    }

    public void clicktvAll_tryconnection() {
        initi_list();
    }

    public void rl_sort() {
        Intent intent = new Intent(continst, Dialog_Sort.class);
        // Request code 1 is the one onActivityResult checks for the sort choice.
        startActivityForResult(intent, 1);
    }

    public void add_result() {
        // Only a logged-in user reaches the add screen. Others get a dialog whose confirm button
        // dismisses it and opens Act_Login, while cancel only dismisses.
        if (sharedPreference.isLoggedIn()) {
            Intent intent = new Intent(continst, Act_AddResult.class);
            intent.putExtra("product_uuid", product_uuid);
            startActivity(intent);
        } else {
            showdialog();
        }
    }

    public void iv_back() {
        finish();
        // The scale animation applies to this closing transition, so it is set right after finish.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    private void showdialog() {
        // The dialog is kept in a field so both button lambdas can dismiss it.
        Dialog_CustomeInst = new Dialog_Custom(continst, v -> {

            Dialog_CustomeInst.dismiss();
            Intent intent = new Intent(continst, Act_Login.class);
            continst.startActivity(intent);

        }, v -> Dialog_CustomeInst.dismiss());

        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }

    public void create_adapter() {
        adapter = new Adapter_Result(continst);
        listinfo = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(continst, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    public void initi_list() {
        // Without a connection nothing is cleared and only the no-network layout is shown, so the
        // current rows and paging state stay as they were.
        if (Global.NetworkConnection()) {
            // Clears before the request so rows from an old sort never mix with the new ones.
            if (!listinfo.isEmpty()) {
                listinfo.clear();
                adapter.notifyDataSetChanged();
            }

            // Resets happen before the request because the presenter calls showWait synchronously,
            // and it must see page 1 to show the full-screen loader.
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;

            // Passes the stored uuid, then the api token, type 10 (users' results) and page 1.
            resultPresenter.Get_result_list(sharedPreference.get_uuid(),
                    sharedPreference.get_api_token(),
                    product_uuid,
                    "",
                    "",
                    10,
                    type_sort,
                    "",
                    1,
                    0);
            // The listener's own current_page is what gets sent. current_paging only counts
            // load-more calls, and anything above 1 makes showWait show inline progress. The
            // listener of an earlier load is removed, so its page count no longer sends requests.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {

                    current_paging += 1;
                    // No request is sent while this is false. For example, if page 1 returned 7
                    // rows of 10 per page, scrolling to the end only raises current_paging.
                    if (mHaveMoreDataToLoad)
                        resultPresenter.Get_result_list(sharedPreference.get_uuid(),
                                sharedPreference.get_api_token(),
                                product_uuid,
                                "",
                                "",
                                10,
                                type_sort,
                                "",
                                current_page,
                                0);


                }
            });
        } else noWifiLayout.setVisibility(View.VISIBLE);

    }


    @Override
    public void Get_List_result(Ser_Result data) {

        // Hides the add button when the server reports that adding is not allowed.
        if (data.getAdd_message_able() == 0) addResultLayout.setVisibility(View.GONE);

        // clear old items when the first page arrives
        if (current_paging == 1 && !listinfo.isEmpty()) {
            listinfo.clear();
            adapter.notifyDataSetChanged();
        }
        adapter.setListener(Act_ResultList.this);
        listinfo.addAll(data.getData());
        adapter.setData(listinfo);
        // The check runs on the accumulated list. An empty later page after 10 rows keeps those
        // rows and shows no empty message.
        if (listinfo.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
            sortLayout.setVisibility(View.GONE);
            noItemText.setText("نتیجه ای یافت نشد");
        } else {
            noItemText.setVisibility(View.GONE);
            sortLayout.setVisibility(View.VISIBLE);
        }

        // The first page arrives with the flag still false from the reset and attaches the
        // adapter; later pages only arrive while it is true, so they just notify.
        if (!mHaveMoreDataToLoad) recyclerView.setAdapter(adapter);
        else adapter.notifyDataSetChanged();

        // With perPage 10, a page of 10 rows sets true and the next scroll to the end asks for
        // another page; a page of 4 sets false and paging stops.
        if (data.getData().size() == data.getMeta().getPerPage()) mHaveMoreDataToLoad = true;
        else mHaveMoreDataToLoad = false;

    }


    @Override
    public void OnclickLike(int pos, List<Obj_Result> listinfo, ImageView iv_like, AVLoadingIndicatorView pb_like) {
        this.iv_like = iv_like;
        this.pb_like = pb_like;
        // Position and list are kept so the vote reply updates the same row. Without a network
        // only a toast is shown and nothing is sent.
        this.position = pos;
        this.listinfo = listinfo;
        if (Global.NetworkConnection()) {
            // The token comes before the uuid here, the reverse of the list request's argument
            // order.
            resultPresenter.submit_vote(sharedPreference.get_api_token(),
                    sharedPreference.get_uuid(),
                    2,
                    listinfo.get(pos).getUuid(),
                    1,
                    0
            );


        } else Toast.makeText(continst, R.string.check_net, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back from adding a result (which sets the reload flag), the list reloads from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading so it triggers only once.
        if (sharedPreference.getReload()) {
            sharedPreference.setReload(false);
            initi_list();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the sort dialog counts; cancelling leaves the current sort.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            name = data.getStringExtra("name");
            // The new code replaces type_sort, so both the page 1 request and later load-more
            // requests use it.
            type_sort = data.getIntExtra("type", 0);
            sortLabel.setText("مرتب سازی براساس " + name);
            initi_list();

        }
    }

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);

        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

        }

    }


    @Override
    public void removeWait() {
        // The presenter calls this before any success or failure handler, so the retry layout that
        // onFailure shows afterwards stays visible.
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);

    }

    @Override
    public void showWaitLike() {
        iv_like.setVisibility(View.INVISIBLE);
        pb_like.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitLike() {
        iv_like.setVisibility(View.VISIBLE);
        pb_like.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // The retry layout holds tvRetry, which reloads from page 1.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailureLike(String appErrorMessage) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onServerFailures(Ser_Result response) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureLike(Ser_Vote response) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void submit_vote(Ser_Vote data) {
        // Uses the position saved by OnclickLike and copies the server's vote status and like
        // count, then redraws the whole list.
        listinfo.get(position).setVote_status(data.getVote());
        listinfo.get(position).setLikes_count(data.getLikes_count());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void SetLogOut() {
        // Sends the logout request with the device id and wlan0 MAC, then opens Splash in a fresh
        // cleared task and finishes without waiting; the logout callbacks clear the stored
        // session.
        resultPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), getAndroidId(), getMacAddr(), 0);
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();

    }


    private String getAndroidId() {
        // Reads ANDROID_ID from Settings.Secure through this screen's content resolver.
        return Settings.Secure.getString(continst.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Finds the interface named wlan0, ignoring case, and formats its hardware address as
     * colon-separated uppercase hex pairs; bytes 0x0A, 0x1B give "0A:1B". %X prints a negative
     * byte as unsigned, so 0xFF gives "FF". Returns "" when there is no wlan0, the address is
     * null, or any exception is thrown.
     */
    public static String getMacAddr() {

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) return "";

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                // Drops the colon left after the last pair.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }


    @Override
    public void removeWait_logout() {

    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void Responce_logout(Ser_Status_Change data) {
        // All three logout outcomes do the same thing: clear the stored session, restart at Splash
        // in a cleared task, and show a toast.
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        // The server failure path ends the session locally, exactly as success does.
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        // A transport failure also ends the session locally.
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }
}
