/*
 * Shows one category of trainings: it reads a product uuid from the launching intent, asks the
 * presenter for page 1 of that product's list and, through the Get_List_Files callback, fills the
 * header (title, price, struck-through former price, payment button) and appends items to a paged
 * RecyclerView. Scrolling near the end requests further pages while the last page was full.
 * showWait and removeWait switch between the full-screen loader, the inline progress, the retry
 * layout and the no-network layout. Payment taps open a bottom sheet whose two choices launch
 * discount-code dialog activities with the uuid and price. Logout callbacks send the user back to
 * Splash with a cleared session, and refresh events reload from page 1.
 */
package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File.Frg_Type_FilePresenter;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File.Frg_Type_FileView;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.BaseActivity;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_Category_Single extends BaseActivity implements Frg_Type_FileView, UnauthorizedView {
    public View topMainView;
    public ProgressView loadingProgress;
    public TextView titleText, displayPriceText, trainTitleText, paymentText, priceText, noItemText;
    @Inject
    public RetrofitApiInterface apiInterface;
    public RecyclerView listRecycler;
    public RelativeLayout loadingLayout, mainLayout, paymentLayout, retryLayout, noWifiLayout;
    /**
     * Number of the page last requested; starts at 1 and also tells showWait whether to show the
     * full-screen loader (page 1) or the inline progress (later pages).
     */
    private int current_paging = 1;
    private Frg_Type_FilePresenter listFilesPresenter;
    private Context continst;
    private Number_Formater_Aln number_formater_aln;
    private LinearLayoutManager mLayoutManager;
    /**
     * True when the last response filled a whole page, so another page may exist. Reset to false
     * on each reload, which also makes Get_List_Files attach the adapter instead of only notifying
     * it.
     */
    private boolean mHaveMoreDataToLoad = false;
    private Adapter_TrainsProduct_All adapter;
    /**
     * price keeps the raw server string, including the special codes handled in Get_List_Files,
     * and is passed unchanged to the discount dialogs.
     */
    private String price, product_uuid;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Accumulates items across all loaded pages; cleared only when initi_List starts over.
     */
    private List<Obj_Data> list_info;
    private boolean first_loading = true;
    private ClsSharedPreference sharedPreference;

    @Override
    public final void attachBaseContext(Context context) {
        // Wraps the base context with ViewPump so views inflated by this activity go through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_single);
        continst = this;
        // Views must be bound before titleText is set below and before any callback touches the
        // layouts.
        _bindViews();
        sharedPreference = new ClsSharedPreference(continst);
        titleText.setText(R.string.trainlist);
        product_uuid = getIntent().getStringExtra("product_uuid");


        ((Global) getApplication()).getGitHubComponent().inject_Trainlist(Act_Category_Single.this);
        listFilesPresenter = new Frg_Type_FilePresenter(apiInterface, this, this, this);
        number_formater_aln = new Number_Formater_Aln();

        // create_adapter must run before initi_List, which clears list_info and hands
        // mLayoutManager to the scroll listener.
        create_adapter();
        initi_List();
    }

    @SuppressLint("WrongConstant")
    private void create_adapter() {
        // The adapter is only created here; it is attached to the RecyclerView in Get_List_Files
        // once the first page arrives.
        adapter = new Adapter_TrainsProduct_All(continst, "train");
        list_info = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(continst, LinearLayoutManager.VERTICAL, false);
        listRecycler.setHasFixedSize(true);
        listRecycler.setNestedScrollingEnabled(true);
        listRecycler.setLayoutManager(mLayoutManager);

    }

    public void initi_List() {
        try {
            if (Global.NetworkConnection()) {
                // Starting over drops loaded items and returns to page 1, so a retry or refresh
                // event does not append the same items after the old pages.
                list_info.clear();
                current_paging = 1;
                mHaveMoreDataToLoad = false;
                listFilesPresenter.Get_List(sharedPreference.get_api_token(),
                        sharedPreference.get_uuid(), product_uuid, 0, 1, 0);
                // Old listeners are removed first because this method runs again on retry and on
                // refresh events; each stacked listener would otherwise request its own next page.
                listRecycler.clearOnScrollListeners();
                listRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // The counter advances on every load-more trigger, but a request goes out
                        // only if the previous page was full. Example: with perPage 10, a first
                        // page of 10 items sets the flag and scrolling asks for page 2; a page of
                        // 7 items clears it and further scrolls send nothing.
                        current_paging++;
                        if (mHaveMoreDataToLoad) {
                            listFilesPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid()
                                    , product_uuid, 0, current_paging, 0);
                        }
                    }
                });
            } else {
                // No request is made offline; the try-connection button in this layout calls
                // initi_List again.
                noWifiLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void Get_List_Files(Ser_Products_Single ser_trains) {
        try {
            topMainView.setVisibility(View.VISIBLE);
            // price is a String switched on below; a null value would throw there and the catch
            // would skip the rest of this update.
            price = ser_trains.getData().getInformation().getPrice();
            String title = ser_trains.getData().getInformation().getTitle();
            trainTitleText.setText(title);


            // Visibility is reset first, because a reload may follow a response that hid these
            // views.
            paymentLayout.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            // Special price codes: "0" and "-2" show a fixed label and hide the payment area, "-1"
            // hides both price and payment area, and "-3" hides the price but keeps the payment
            // area, marked as not purchasable. Any other value is treated as an amount.
            switch (price) {
                case "0":
                    priceText.setText("رایگان");
                    paymentLayout.setVisibility(View.GONE);
                    break;
                case "-2":
                    priceText.setText("خریداری شده");
                    paymentLayout.setVisibility(View.GONE);
                    break;
                case "-1":
                    priceText.setVisibility(View.INVISIBLE);
                    paymentLayout.setVisibility(View.GONE);
                    break;
                case "-3":
                    priceText.setVisibility(View.INVISIBLE);
                    paymentText.setClickable(false);
                    paymentText.setText("غیر قابل خرید");
                    paymentLayout.setBackgroundResource(R.drawable.bg_btn_add_access);
                    break;
                default:
                    // For example "150000" goes through GetMoneyFormat, then replaceEngToArb, and
                    // the currency word is appended.
                    priceText.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(price)) + " تومان");
                    break;
            }

            if (ser_trains.getData().getInformation().getEx_price() != null) {
                // The former price is shown only when it has more than one character, so a
                // single-character value such as "0" hides it just as null does.
                if (ser_trains.getData().getInformation().getEx_price().length() > 1) {
                    displayPriceText.setVisibility(View.VISIBLE);
                    // setPaintFlags replaces all paint flags with strike-through rather than
                    // adding it to the existing ones.
                    displayPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    displayPriceText.setText(number_formater_aln.replaceEngToArb(
                            number_formater_aln.GetMoneyFormat(ser_trains.getData().getInformation().getEx_price()))
                            + " تومان");
                } else {
                    displayPriceText.setVisibility(View.GONE);
                }
            } else {
                displayPriceText.setVisibility(View.GONE);
            }
            // Index 5 falls to the listener's default case, so tapping the payment text runs
            // onPayClick.
            paymentText.setOnClickListener(new CategoryClickListener(this, 5));
            // The listener makes the view clickable again; "-3" (not for sale) stays unclickable.
            paymentText.setClickable(!"-3".equals(price));
            // Pages are appended, so list_info holds every page loaded since the last initi_List.
            list_info.addAll(ser_trains.getData().getList());
            adapter.setData(list_info);
            noItemText.setText("دوره ای یافت نشد");
            // The empty message reflects the whole accumulated list, not just this page.
            if (list_info.size() == 0)
                noItemText.setVisibility(View.VISIBLE);
            else
                noItemText.setVisibility(View.GONE);
            // On page 1 the flag is still false from initi_List, so the adapter is attached; later
            // pages load only while the flag is true, so the attached adapter is just notified.
            // The flag is updated only after this choice.
            if (!mHaveMoreDataToLoad) {
                listRecycler.setAdapter(adapter);
            } else
                adapter.notifyDataSetChanged();
            // A full page (size equal to meta perPage) means more may follow; a shorter page,
            // including an empty one, ends paging.
            if (ser_trains.getData().getList().size() == ser_trains.getData().getMeta().getPerPage()) {
                mHaveMoreDataToLoad = true;
            } else {
                mHaveMoreDataToLoad = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opened from the bottom sheet's bag option (listener index 3); passes the product uuid, raw
     * price and a type tag to the dialog activity.
     */
    public void onWalletCodeOffClick(View view) {
        Intent intent = new Intent(continst, Dialog_Codeoffe_wallet.class);
        intent.putExtra("uuid_value", product_uuid);
        intent.putExtra("price", price);
        intent.putExtra("type_param", "category_single");
        startActivity(intent);
    }

    /**
     * Same extras as onWalletCodeOffClick, opened from the sheet's online option (listener index
     * 4).
     */
    public void onCodeOffClick(View view) {
        Intent intent = new Intent(continst, Dialog_Codeoff.class);
        intent.putExtra("uuid_value", product_uuid);
        intent.putExtra("price", price);
        intent.putExtra("type_param", "category_single");
        startActivity(intent);
    }

    public void onPayClick(View view) {
        // Guests get the login dialog instead of the sheet.
        if (sharedPreference.isLoggedIn()) {
            View sheetView = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);
            // The bag option and its divider are made visible only when the preference does not
            // suppress them; their click listener is set either way.
            if (!sharedPreference.isNotShowBuyBag()) {
                sheetView.findViewById(R.id.tv_pay_bag).setVisibility(View.VISIBLE);
                sheetView.findViewById(R.id.view).setVisibility(View.VISIBLE);
            }
            sheetView.findViewById(R.id.tv_pay_bag).setOnClickListener(new CategoryClickListener(this, 3));
            sheetView.findViewById(R.id.tv_pay_online).setOnClickListener(new CategoryClickListener(this, 4));
            // A new sheet is built on each tap and kept in mBottomSheetDialog.
            mBottomSheetDialog = new BottomSheetDialog(continst);
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();
        } else {
            Global.showdialogin(continst);
        }

    }

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // current_paging is 1 for a fresh load, so the whole main area is replaced by the loading
        // layout; for later pages the list stays visible with the small progress view.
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
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    /**
     * The favorite, all-files and logout-wait callbacks belong to the shared view interface and
     * change nothing on this screen.
     */
    @Override
    public void showWaitFav() {

    }

    @Override
    public void onFailure(String str) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // The retry layout's button leads back to initi_List through tvAll_tryconnection.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitFav() {

    }

    @Override
    public void onFailureFav(String errorMessage) {

    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store ser_favorite_store) {

    }

    @Override
    public void onServerFailure(Ser_Products_Single ser_status) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store ser_status) {

    }

    @Override
    public void showWait_all_files() {

    }

    @Override
    public void removeWait_all_files() {

    }

    @Override
    public void onFailure_all_files(String errorMessage) {

    }

    @Override
    public void Get_List_File_all_filess(Ser_all_file ser_all_file) {

    }

    @Override
    public void onServerFailure_all_files(Ser_all_file ser_all_file) {

    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String errorMessage) {
        // Whether the logout call fails, errors on the server or succeeds, the local session is
        // cleared and Splash starts in a fresh task, removing this activity from the back stack.
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        try {
            sharedPreference.logoutUser();
            Intent intent = new Intent(continst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            continst.startActivity(intent);
            Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    public void onBackClick(View view) {
        Back();
    }

    public void onTryConnectionClick(View view) {
        tvAll_tryconnection();
    }

    public void onRetryClick(View view) {
        tvAll_tryconnection();
    }

    public void Back() {
        finish();
    }

    /**
     * Both the no-network and retry buttons end here and reload from page 1.
     */
    public void tvAll_tryconnection() {
        initi_List();
    }

    private void _bindViews() {
        noWifiLayout = findViewById(R.id.rlNoWifi);
        mainLayout = findViewById(R.id.rlMain);
        listRecycler = findViewById(R.id.rvList);
        loadingLayout = findViewById(R.id.rlLoading);
        loadingProgress = findViewById(R.id.pv_loadingbt);
        noItemText = findViewById(R.id.tvNoitem);
        retryLayout = findViewById(R.id.rlRetry);
        titleText = findViewById(R.id.tv_title);
        paymentLayout = findViewById(R.id.cl_payment);
        paymentText = findViewById(R.id.tv_payment);
        priceText = findViewById(R.id.tv_price);
        displayPriceText = findViewById(R.id.tv_display_price);
        trainTitleText = findViewById(R.id.tv_title_train);
        topMainView = findViewById(R.id.llTopMain);

        // Indices 0, 1 and 2 map to onBackClick, onTryConnectionClick and onRetryClick in
        // CategoryClickListener.
        findViewById(R.id.iv_back).setOnClickListener(new CategoryClickListener(this, 0));
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(new CategoryClickListener(this, 1));
        findViewById(R.id.tvRetry).setOnClickListener(new CategoryClickListener(this, 2));
    }

    @Override
    public void SetLogOut() {
        try {
            // The logout request is sent, but the local session is cleared and Splash started
            // right away, without waiting for the logout callbacks.
            listFilesPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                    Global.getAndroidId(), Global.getMacAddr(), 0);
            sharedPreference.logoutUser();
            Intent intent = new Intent(this, Splash.class);
            // NEW_TASK together with CLEAR_TASK discards the existing task's activities, so back
            // cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        if (event instanceof EventModel) {
            EventModel eventModel = (EventModel) event;
            // A refreshCategorySingle event makes this screen reload from page 1, clearing the
            // items and paging state.
            if (eventModel.getType() == EventModel.TYPE_MODEL.refreshCategorySingle) {
                initi_List();
            }
        }
    }
}
