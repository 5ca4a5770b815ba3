/*
 * Shows a horizontal row of categories and, under it, the paged list of items in the selected
 * category, with a header holding that category's title, price and a buy button. onCreate binds
 * views, injects the API interface, builds the adapters and then calls initi_list, which asks the
 * presenter for category page 1. Each category answer re-selects the remembered position through
 * retryListTrain, which fills the header and requests item page 1 for that category. The presenter
 * reports back through the show/remove wait, response and failure callbacks. Payment buttons are
 * routed through ActionClickListener to a bottom sheet and then to one of two discount-code
 * screens.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Category_List_Train;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Component.BaseActivity;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Acts as the view for All_TrainPresenter's category, item and logout calls, and as the click
 * target of the category adapter.
 */
public class Act_List_All_Train extends BaseActivity implements All_TrainView, UnauthorizedView, Adapter_Category_List_Train.onClickListener {
    /**
     * Price string of the category shown in the header, set by intiSectionInfoCategory and passed
     * to both discount-code screens.
     */
    private String price;
    public RecyclerView categoriesRecycler;
    private Adapter_Category_List_Train adapterCategories;
    private List<Obj_Category> categories;
    private BottomSheetDialog mBottomSheetDialog;
    private All_TrainPresenter all_trainPresenter;
    private int current_pagingCategories = 1;
    private int current_pagingTrains = 1;
    /**
     * Page number of the category list; the show-wait callback and Responsecategory use it to tell
     * page 1 from later pages.
     */
    private int current_paging = 1;
    /**
     * True when the last item page came back full, so another page may exist; Get_List_Files also
     * uses its old value to pick setAdapter over notifyDataSetChanged.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean mHaveMoreDataToLoadCategories = false;
    private boolean first_loading = true;
    public TextView titleText;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager layoutManagerTrains;
    /**
     * Filled by the inject call in onCreate, which must run before the presenter is built with it.
     */
    @Inject
    public RetrofitApiInterface apiInterface;
    private ClsSharedPreference sharedPreference;
    public RelativeLayout noWifiLayout;
    private Context context;
    public RelativeLayout loadingLayout;
    public RelativeLayout noWifiMainLayout;
    public RelativeLayout loadingMainLayout;
    public RelativeLayout retryLayout;
    public RelativeLayout retryMainLayout;
    private Global.RtlGridLayoutManager layoutManagerCategories;
    private Adapter_TrainsProduct_All adapterTrains;
    private List<Obj_Data> trains;
    public LinearLayout mainLayout;
    public View loadingProgress;
    public TextView noCategoriesText;
    public RecyclerView trainsRecycler;
    public TextView noTrainsText;
    public RelativeLayout paymentLayout;
    public TextView paymentText;
    public TextView priceText;
    public TextView displayPriceText;
    public TextView trainTitleText;
    public View topMainLayout;
    private Number_Formater_Aln number_formater_aln;
    private boolean categoryClicked = false;
    /**
     * Uuid of the selected category; item answers carrying another uuid are dropped, and the item
     * scroll listener reads it at the time it fires.
     */
    private String category_uuid = "";
    /**
     * Position of the selected category, kept so a reload of the categories selects the same one
     * again.
     */
    private int lastPosCategory = 0;
    /**
     * Taken from the intent extra "type", with "train" used when it is absent, and handed to the
     * items adapter.
     */
    private String type;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context passes every view inflated in this activity through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything below touches them, so _bindViews runs right after
        // the layout is set.
        setContentView(R.layout.activity_list_category_product);

        context = this;
        _bindViews();
        sharedPreference = new ClsSharedPreference(context);

        titleText.setText(R.string.trains);


        ((Global) getApplication()).getGitHubComponent().inject_alltrain_list(this);

        all_trainPresenter = new All_TrainPresenter(apiInterface, this, this, this);
        number_formater_aln = new Number_Formater_Aln();

        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "train";
        }
        // The lists and layout managers must exist before initi_list, which clears the lists and
        // attaches a scroll listener to mLayoutManager.
        create_adapter();
        initi_list();
    }

    /**
     * Creates empty lists and both adapters and gives each recycler its layout manager; adapters
     * are only attached to the recyclers once the first answers arrive.
     */
    private void create_adapter() {
        trains = new ArrayList<>();
        categories = new ArrayList<>();

        adapterCategories = new Adapter_Category_List_Train(context);
        adapterCategories.setListener(this);
        adapterTrains = new Adapter_TrainsProduct_All(context, type);
        // One span with horizontal orientation gives a single scrolling row of categories.
        mLayoutManager = new Global.RtlGridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerTrains = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        categoriesRecycler.setHasFixedSize(true);
        categoriesRecycler.setNestedScrollingEnabled(true);
        categoriesRecycler.setLayoutManager(mLayoutManager);

        trainsRecycler.setHasFixedSize(true);
        trainsRecycler.setNestedScrollingEnabled(true);
        trainsRecycler.setLayoutManager(layoutManagerTrains);
    }

    /**
     * Reloads everything from category page 1; every retry and try-again button and the refresh
     * event lead here.
     */
    private void initi_list() {
        if (Global.NetworkConnection()) {
            if (categories.size() > 0) {
                categories.clear();
            }
            if (trains.size() > 0) {
                trains.clear();
            }
            // Resetting the page to 1 and the flag to false makes the next Responsecategory
            // replace the list and attach the adapter instead of appending.
            current_paging = 1;
            mHaveMoreDataToLoadCategories = false;
            first_loading = true;
            all_trainPresenter.Get_Listcategory(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 1, 0);

            // Old listeners are removed first so repeated reloads do not stack several listeners
            // each asking for the next page.
            categoriesRecycler.clearOnScrollListeners();
            categoriesRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // A page is only requested after a full page came back; for example, with 10
                    // per page, an answer of 7 stops further loading.
                    if (mHaveMoreDataToLoadCategories) {
                        current_paging = current_paging + 1;
                        all_trainPresenter.Get_Listcategory(sharedPreference.get_api_token(), sharedPreference.get_uuid(), current_paging, 0);
                    }
                }
            });
        } else {
            // Offline, no request is made and only the full-screen no-connection view is shown.
            noWifiMainLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Responsecategory(Ser_Category responce) {
        mainLayout.setVisibility(View.VISIBLE);
        if (current_paging == 1) {
            categories = responce.getData();
        } else {
            categories.addAll(responce.getData());
        }


        adapterCategories.setData(categories, lastPosCategory);

        // The flag still holds its value from the previous page here, so page 1 attaches the
        // adapter and later pages only refresh it.
        if (!mHaveMoreDataToLoadCategories) {
            categoriesRecycler.setAdapter(adapterCategories);
        } else {
            adapterCategories.notifyDataSetChanged();
        }

        // A full page means more may follow: with a page size of 10, an answer of 10 keeps loading
        // on, and an answer of 9 ends it.
        if (responce.getData().size() == responce.getMeta().getPerPage()) {
            mHaveMoreDataToLoadCategories = true;
        } else {
            mHaveMoreDataToLoadCategories = false;
        }

        // Every category page, not only the first, re-selects the remembered position and reloads
        // its items from page 1; if the list is empty, for example 0 < 0 fails, the
        // empty-categories text is shown instead.
        if (lastPosCategory < categories.size()) {
            retryListTrain(categories.get(lastPosCategory).getUuid(), lastPosCategory);
        } else if (categories.isEmpty()) {
            noCategoriesText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(String uuid, int pos) {
        retryListTrain(uuid, pos);
    }

    @Override
    public void Get_List_Files(Ser_Products_Single responce) {
        mainLayout.setVisibility(View.VISIBLE);
        // A late answer for a category picked before is not this list's.
        if (!category_uuid.equals(responce.getData().getInformation().getUuid())) return;

        // The same trains list is appended to and passed to the adapter on every page; it is
        // emptied only in retryListTrain and initi_list.
        trains.addAll(responce.getData().getList());
        adapterTrains.setData(trains);
        if (categories.size() == 0) {
            noCategoriesText.setVisibility(View.VISIBLE);
        }
        if (trains.size() == 0) {
            noTrainsText.setVisibility(View.VISIBLE);
        } else {
            noTrainsText.setVisibility(View.GONE);
        }


        // The flag was reset to false before page 1 was requested, so the first page attaches the
        // adapters and later pages only refresh them.
        if (!mHaveMoreDataToLoad) {
            if (!categoryClicked) {
                categoriesRecycler.setAdapter(adapterCategories);
            }
            trainsRecycler.setAdapter(adapterTrains);
        } else {
            adapterTrains.notifyDataSetChanged();
            adapterCategories.notifyDataSetChanged();
        }

        // With 10 items per page, an answer of 10 allows one more page and any smaller answer ends
        // paging for this category.
        if (responce.getData().getList().size() == responce.getData().getMeta().getPerPage()) {
            mHaveMoreDataToLoad = true;
        } else {
            mHaveMoreDataToLoad = false;
        }
    }

    @Override
    public void showWaitcategory() {
        noWifiMainLayout.setVisibility(View.GONE);
        retryMainLayout.setVisibility(View.GONE);
        // Only page 1 of the categories hides the content behind the full-screen loader.
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingMainLayout.setVisibility(View.VISIBLE);
        } else {
            loadingMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every loading, no-connection and retry view of the category part and shows the
     * content.
     */
    @Override
    public void removeWaitcategory() {
        loadingMainLayout.setVisibility(View.GONE);
        noWifiMainLayout.setVisibility(View.GONE);
        retryMainLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailurecategory(String appErrorMessage) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryMainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailurecategory(Ser_Category serverResponse) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryMainLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (current_pagingTrains == 1) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Products_Single serverResponse) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Every end of the logout request, whether failure, server failure or success, clears the
     * stored session and restarts at Splash in a new, cleared task.
     */
    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change serverResponse) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up every view field and wires the back, try-again and retry buttons.
     */
    private void _bindViews() {
        noWifiLayout = findViewById(R.id.rlNoWifi);
        loadingLayout = findViewById(R.id.rlLoading);
        noWifiMainLayout = findViewById(R.id.rlNoWif_main);
        loadingMainLayout = findViewById(R.id.rlLoading_main);
        mainLayout = findViewById(R.id.ll_main);
        loadingProgress = findViewById(R.id.pv_loadingbt);
        retryLayout = findViewById(R.id.rlRetry);
        retryMainLayout = findViewById(R.id.rlRetry_main);
        titleText = findViewById(R.id.tv_title);
        categoriesRecycler = findViewById(R.id.recycler_categories);
        noCategoriesText = findViewById(R.id.tvNoitemCategories);
        trainsRecycler = findViewById(R.id.recycler_Train_Product);
        noTrainsText = findViewById(R.id.tvNoitemTrains);
        paymentLayout = findViewById(R.id.cl_payment);
        paymentText = findViewById(R.id.tv_payment);

        priceText = findViewById(R.id.tv_price);
        displayPriceText = findViewById(R.id.tv_display_price);
        trainTitleText = findViewById(R.id.tv_title_train);
        topMainLayout = findViewById(R.id.llTopMain);

        findViewById(R.id.iv_back).setOnClickListener((View view) -> {
            onBackClick(view);
        });
        // The no-connection and retry buttons of both the list area and the full-screen layer all
        // call tvAll_tryconnection.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener((View view) -> {
            onTryConnectionClick(view);
        });
        findViewById(R.id.tvRetry).setOnClickListener((View view) -> {
            onRetryClick(view);
        });
        findViewById(R.id.tvAll_tryconnection_main).setOnClickListener((View view) -> {
            onTryConnectionMainClick(view);
        });
        findViewById(R.id.tvRetry_main).setOnClickListener((View view) -> {
            onRetryMainClick(view);
        });

    }

    private void onBackClick(View view) {
        Back();
    }

    private void onTryConnectionClick(View view) {
        tvAll_tryconnection();
    }

    public void tvAll_tryconnection() {
        initi_list();
    }

    private void onRetryClick(View view) {
        tvAll_tryconnection();
    }

    private void onTryConnectionMainClick(View view) {
        tvAll_tryconnection();
    }

    private void onRetryMainClick(View view) {
        tvAll_tryconnection();
    }


    public void Back() {
        finish();
    }


    @Override
    public final void onDestroy() {
        // The anonymous scroll listeners refer to this activity, so they are detached, and an open
        // payment sheet is dismissed, before the activity goes away.
        categoriesRecycler.clearOnScrollListeners();
        trainsRecycler.clearOnScrollListeners();
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void SetLogOut() {
        all_trainPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    @Override
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        // Only the refreshCategoryTrain event reloads the lists here; other events are left to the
        // base class.
        if (event instanceof EventModel && ((EventModel) event).getType() == EventModel.TYPE_MODEL.refreshCategoryTrain) {
            initi_list();
        }

    }

    /**
     * Fills the header for a category. Because the same views are reused for every category, each
     * call first restores the visible, buyable state and then lets the price string change it.
     */
    private void intiSectionInfoCategory(Obj_Category item_trains) {
        topMainLayout.setVisibility(View.VISIBLE);
        price = item_trains.getPrice();
        String title = item_trains.getTitle();
        trainTitleText.setText(title);
        paymentLayout.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.VISIBLE);
        // A category shown before may have left the "-3" label and background.
        paymentText.setText(R.string.buy);
        paymentLayout.setBackgroundResource(R.drawable.bg_btn_payment);


        // "0" and "-2" show a fixed label and hide the buy button, "-1" hides both price and
        // button, and "-3" keeps the button but shows a disabled label and background. Any other
        // value is formatted as money and followed by the currency word.
        switch (price) {
            case "0":
                priceText.setText("رایگان");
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
            case "-2":
                priceText.setText("خریداری شده");
                paymentLayout.setVisibility(View.GONE);
                break;
            default:
                priceText.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(price)) + " تومان");
                break;
        }


        // The struck-through old price appears only for strings of two or more characters, so a
        // null, empty or one-character value such as "0" hides it.
        if (item_trains.getEx_price() != null && item_trains.getEx_price().length() > 1) {
            displayPriceText.setVisibility(View.VISIBLE);
            displayPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            displayPriceText.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(item_trains.getEx_price())) + " " + "تومان");
        } else {
            displayPriceText.setVisibility(View.GONE);
        }

        paymentText.setOnClickListener(new ActionClickListener(this, item_trains, ActionClickListener.LAUNCH_PAYMENT_OPTIONS));
        // Setting a listener makes the view clickable again, so "-3" (not for sale) is applied after it.
        paymentText.setClickable(!"-3".equals(price));
    }

    /**
     * Selects a category and starts loading its items from page 1. pos must be a valid index into
     * categories, because the header is filled from that entry.
     */
    private void retryListTrain(String uuid, int pos) {
        this.lastPosCategory = pos;
        intiSectionInfoCategory(categories.get(lastPosCategory));
        // Clearing the items and setting category_uuid before the request lets Get_List_Files drop
        // any answer still on its way for the previously selected category.
        trains.clear();
        categoryClicked = true;
        category_uuid = uuid;
        if (Global.NetworkConnection()) {
            current_pagingTrains = 1;
            mHaveMoreDataToLoad = false;
            // The page and more-data flag are reset first, so the first answer attaches the
            // adapter and showWait uses the full loading layout.
            all_trainPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), category_uuid, 0, current_pagingTrains, 0);

            // The items listener is replaced on each selection, and it reads category_uuid when it
            // fires, so scrolling always pages the current category.
            trainsRecycler.clearOnScrollListeners();
            trainsRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManagerTrains) {
                @Override
                public void onLoadMore(int current_page) {
                    if (mHaveMoreDataToLoad) {
                        current_pagingTrains = current_pagingTrains + 1;
                        all_trainPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), category_uuid, 0, current_pagingTrains, 0);
                    }
                }
            });
        } else {
            // Offline, the item list stays empty and the in-list no-connection view is shown,
            // while the header already shows the new category.
            noWifiLayout.setVisibility(View.VISIBLE);
        }
        // Redraws the category row after every selection, whether or not the request was sent.
        adapterCategories.notifyDataSetChanged();
    }

    /**
     * Logged-in users get a bottom sheet with the two payment choices; anyone else gets the login
     * prompt from Global instead.
     */
    private void launchPaymentOptionsDialog(final Obj_Category train, View unused) {
        if (sharedPreference.isLoggedIn()) {
            final View bottomSheetView = getLayoutInflater()
                    .inflate(R.layout.bottomsheetpayment, null);

            // The pay-from-bag row and its divider are made visible here only when the preference
            // does not ask to hide that option.
            if (!sharedPreference.isNotShowBuyBag()) {
                bottomSheetView.findViewById(R.id.tv_pay_bag).setVisibility(View.VISIBLE);
                bottomSheetView.findViewById(R.id.view).setVisibility(View.VISIBLE);
            }

            bottomSheetView.findViewById(R.id.tv_pay_bag).setOnClickListener(new ActionClickListener(this, train, ActionClickListener.LAUNCH_PAYMENT_WITH_BAG));
            bottomSheetView.findViewById(R.id.tv_pay_online).setOnClickListener(new ActionClickListener(this, train, ActionClickListener.LAUNCH_PAYMENT_WITH_GETWAY));

            // The sheet is kept in a field so onDestroy can dismiss it if it is still showing.
            mBottomSheetDialog = new BottomSheetDialog(context);
            mBottomSheetDialog.setContentView(bottomSheetView);
            mBottomSheetDialog.show();
        } else {
            Global.showdialogin(context);
        }
    }

    /**
     * Reached from the pay-online row. Sends the category uuid, the header's price and the fixed
     * type "category_train" to the discount-code screen.
     */
    private void launchCodeOffDialog(final Obj_Category train, View view) {
        Intent intent = new Intent(context, Dialog_Codeoff.class);
        intent.putExtra("uuid_value", train.getUuid());
        intent.putExtra("price", price);
        intent.putExtra("type_param", "category_train");
        startActivity(intent);
    }

    /**
     * Reached from the pay-from-bag row; it sends the same three extras as launchCodeOffDialog,
     * but to the wallet discount-code screen.
     */
    private void launchWalletCodeOffDialog(final Obj_Category train, View view) {
        Intent intent = new Intent(context, Dialog_Codeoffe_wallet.class);
        intent.putExtra("uuid_value", train.getUuid());
        intent.putExtra("price", price);
        intent.putExtra("type_param", "category_train");
        startActivity(intent);
    }

    /**
     * One click handler class for three buttons: the action code fixed at construction picks which
     * activity method runs, and an unknown code does nothing.
     */
    private static class ActionClickListener implements View.OnClickListener {
        public static final int LAUNCH_PAYMENT_WITH_BAG = 0;
        public static final int LAUNCH_PAYMENT_WITH_GETWAY = 1;
        public static final int LAUNCH_PAYMENT_OPTIONS = 2;
        private final Act_List_All_Train activity;
        private final Obj_Category train;
        private final int action;

        public ActionClickListener(Act_List_All_Train activity, Obj_Category train, int action) {
            this.activity = activity;
            this.train = train;
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            switch (action) {
                case LAUNCH_PAYMENT_OPTIONS:
                    // The buy button in the header opens the payment choices for the category it
                    // was built with.
                    activity.launchPaymentOptionsDialog(train, view);
                    break;
                case LAUNCH_PAYMENT_WITH_GETWAY:
                    // The pay-online row maps to the plain discount-code screen, and the
                    // pay-from-bag row below maps to the wallet one.
                    activity.launchCodeOffDialog(train, view);
                    break;
                case LAUNCH_PAYMENT_WITH_BAG:
                    activity.launchWalletCodeOffDialog(train, view);
                    break;
            }
        }
    }
}
