/*
 * Lists shop products, optionally under a horizontal strip of categories. With no category_uuid
 * extra, it first asks the presenter for categories, and the first category page triggers loading
 * the products of the first category. With a category_uuid, the strip is hidden and that
 * category's products are loaded directly. Both lists page through
 * EndlessRecyclerOnScrollListener, gated by flags that are set when a response page is full. The
 * page counters are shared between the scroll callbacks, the showWait overlays and the response
 * handlers. The presenter reports back through the All_ShopView callbacks, which append data,
 * toggle the loading, no-network and retry layouts, and handle logout.
 */
package garvidor.companyapp.training.Base_Partion.Shop;

import CustomView.RtlGridLayoutManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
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
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_ProductTrains_Category;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_TrainsCategory_Model;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_List_All_Shop extends AppCompatActivity implements All_ShopView, UnauthorizedView, Adapter_ProductTrains_Category.onClickListener {
     public RelativeLayout noWifiLayout;
     public RelativeLayout loadingLayout;
     public RelativeLayout noWifiMainLayout;
     public RelativeLayout loadingMainLayout;
     public LinearLayout mainLayout;
     public RelativeLayout retryLayout;
     public RelativeLayout retryMainLayout;
    public TextView titleView;
     public RecyclerView categoriesRecycler;
     public TextView noCategoriesText;
     public RecyclerView productsRecycler;
     public TextView noProductsText;
     public TextView subCategoryText;
    public View categorySection;
     public View searchToolbarIcon;
     public TextView basketCountText;
     public View basketIcon;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private RtlGridLayoutManager layoutManagerCategories;
    private LinearLayoutManager layoutManagerProducts;
    /**
     * Page counters start at 1; the showWait methods compare them with 1 to decide whether the
     * full loading overlay covers the screen.
     */
    private int current_pagingCategory = 1;
    private int current_paging = 1;
    /**
     * True only after a full product page arrives; the scroll listener clears it before requesting
     * the next page, so one page request is in flight at a time.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    private boolean mHaveMoreDataToLoadCategory = false;
    private int categoryClickedPosition = 0;
    /**
     * Once a category has been tapped, later page-1 product responses no longer reattach the
     * category adapter.
     */
    private boolean categoryClicked = false;
    /**
     * Comes from the intent, or "" when absent; "" means category mode. After a tap it holds the
     * tapped category's uuid.
     */
    private String category_uuid;
    /**
     * Filled by the inject_allshop_list call in onCreate, which must run before the presenter is
     * built with it.
     */
    @Inject
    public RetrofitApiInterface retrofitApi;
    private All_ShopPresenter all_shopPresenter;
    private Adapter_TrainsProduct_All adapterTrains;
    private Adapter_ProductTrains_Category adapterCategories;
    private List<Obj_Data> products;
    private List<Obj_TrainsCategory_Model> categories;

    private void _bindViews() {
        noWifiLayout = findViewById(R.id.rlNoWifi);
        loadingLayout = findViewById(R.id.rlLoading);
        noWifiMainLayout = findViewById(R.id.rlNoWif_main);
        loadingMainLayout = findViewById(R.id.rlLoading_main);
        mainLayout = findViewById(R.id.ll_main);
        retryLayout = findViewById(R.id.rlRetry);
        retryMainLayout = findViewById(R.id.rlRetry_main);
        titleView = findViewById(R.id.tv_title);
        categoriesRecycler = findViewById(R.id.recycler_categories);
        noCategoriesText = findViewById(R.id.tvNoitemCategories);
        productsRecycler = findViewById(R.id.recycler_Train_Product);
        noProductsText = findViewById(R.id.tvNoitemTrains);
        subCategoryText = findViewById(R.id.tv_subCategory);
        categorySection = findViewById(R.id.llCategorySection);
        searchToolbarIcon = findViewById(R.id.ivSearchToolbar);
        basketCountText = findViewById(R.id.tv_count_basket);
        basketIcon = findViewById(R.id.ivBasket);
        findViewById(R.id.iv_back).setOnClickListener(v -> Back());
        findViewById(R.id.ivSearchToolbar).setOnClickListener(v -> ivSearchToolbar());
        findViewById(R.id.ivBasket).setOnClickListener(v -> ivBasket());
        // All four retry buttons, for both the product and category overlays, route to the same
        // retry.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> tvAll_tryconnection());
        findViewById(R.id.tvRetry).setOnClickListener(v -> tvAll_tryconnection());
        findViewById(R.id.tvAll_tryconnection_main).setOnClickListener(v -> tvAll_tryconnection());
        findViewById(R.id.tvRetry_main).setOnClickListener(v -> tvAll_tryconnection());
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context so views inflated by this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_category_product);
        context = Act_List_All_Shop.this;
        _bindViews();

        sharedPreference = new ClsSharedPreference(context);

        titleView.setText(R.string.shop);
        subCategoryText.setText("محصولات");
        noProductsText.setText("محصولی یافت نشد");
        searchToolbarIcon.setVisibility(View.VISIBLE);

        category_uuid = getIntent().getStringExtra("category_uuid");
        if (category_uuid == null) {
            category_uuid = "";
        }

        ((Global) getApplication()).getGitHubComponent().inject_allshop_list(Act_List_All_Shop.this);

        all_shopPresenter = new All_ShopPresenter(retrofitApi, this, this);

        // Must run before initi_list, which clears the lists and hands layoutManagerCategories to
        // the scroll listener.
        create_adapter();

        initi_list();

        // Given a category, the strip is hidden and its products are requested directly, since
        // initi_list skipped the category request.
        if (!category_uuid.equals("")) {
            subCategoryText.setVisibility(View.GONE);
            categorySection.setVisibility(View.GONE);
            loadProducts(category_uuid);
        }
    }

    private void initi_list() {
        if (Global.NetworkConnection()) {
            // Clears the lists and resets paging so that a retry starts from page 1 and does not
            // append duplicates.
            if (products.size() > 0) products.clear();
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;
            if (category_uuid.equals("")) {
                if (categories.size() > 0) categories.clear();
                current_pagingCategory = 1;
                mHaveMoreDataToLoadCategory = false;
                all_shopPresenter.Get_Listcategory(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "", 1, 0);

                // Old listeners are removed first; otherwise each retry would stack another one,
                // and every one would fire onLoadMore.
                categoriesRecycler.clearOnScrollListeners();
                categoriesRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManagerCategories) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // Example: perPage 10 and page 1 returns 10, so the flag becomes true;
                        // reaching the end of the list requests page 2 and sets the flag false
                        // until that page arrives.
                        if (mHaveMoreDataToLoadCategory) {
                            mHaveMoreDataToLoadCategory = false;
                            current_pagingCategory = current_pagingCategory + 1;
                            all_shopPresenter.Get_Listcategory(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "", current_pagingCategory, 0);
                        }
                    }
                });
            }
        } else {
            noWifiMainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets paging but does not clear products; callers (onItemClick, or initi_list before the
     * category response) clear the list first.
     */
    public final void loadProducts(String category_uuid_clicked) {
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;

            all_shopPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), category_uuid_clicked, 1, 0);

            productsRecycler.clearOnScrollListeners();
            // Each call replaces the listener, so later pages follow the category passed in by the
            // most recent call.
            productsRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManagerProducts) {
                @Override
                public void onLoadMore(int current_page) {
                    if (mHaveMoreDataToLoad) {
                        mHaveMoreDataToLoad = false;

                        current_paging = current_paging + 1;

                        all_shopPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), category_uuid_clicked, current_paging, 0);
                    }

                }
            });

        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    private void create_adapter() {
        // Both lists are shared by reference with the adapters; responses append to them in place
        // and then notify or reattach.
        products = new ArrayList<>();
        categories = new ArrayList<>();

        adapterCategories = new Adapter_ProductTrains_Category(context);
        adapterCategories.setListener(this);
        adapterCategories.setData(categories, categoryClickedPosition);
        categoriesRecycler.setAdapter(adapterCategories);

        // Not attached to its recycler here; Get_List_Files attaches it when the first product
        // page arrives.
        adapterTrains=new Adapter_TrainsProduct_All(context,"product");

        // One span each: the category strip scrolls horizontally and the products scroll
        // vertically.
        layoutManagerCategories = new RtlGridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerProducts = new RtlGridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);

        categoriesRecycler.setHasFixedSize(true);
        categoriesRecycler.setNestedScrollingEnabled(true);
        categoriesRecycler.setLayoutManager(layoutManagerCategories);

        productsRecycler.setHasFixedSize(true);
        productsRecycler.setNestedScrollingEnabled(true);
        productsRecycler.setLayoutManager(layoutManagerProducts);
    }

    @Override
    public final void onDestroy() {
        // Removed before destroy so scrolling can no longer trigger page requests.
        categoriesRecycler.clearOnScrollListeners();
        productsRecycler.clearOnScrollListeners();
        super.onDestroy();
    }

    public void Back() {
        Act_List_All_Shop.this.finish();
    }

    @Override
    public void Get_List_Files(Ser_AllTrainsProducts_Model responce_list_files) {
        mainLayout.setVisibility(View.VISIBLE);
        // Appends the page: with 10 items already held, page 2 of 10 items gives 20.
        products.addAll(responce_list_files.getData());
        adapterTrains.setData(products);
        if (categories.size() == 0) noCategoriesText.setVisibility(View.VISIBLE);
        if (products.size() == 0) noProductsText.setVisibility(View.VISIBLE);
        else noProductsText.setVisibility(View.GONE);

        // loadProducts starts again at page 1, where the adapters are attached; for later pages
        // the existing adapters are only notified.
        if (current_paging == 1) {
            if (!categoryClicked) categoriesRecycler.setAdapter(adapterCategories);
            productsRecycler.setAdapter(adapterTrains);

        } else {
            adapterTrains.notifyDataSetChanged();
            adapterCategories.notifyDataSetChanged();
        }

        // check have more data?
        if (responce_list_files.getData().size() == responce_list_files.getMeta().getPerPage()) {
            mHaveMoreDataToLoad = true;
        } else {
            mHaveMoreDataToLoad = false;
        }
    }

    @Override
    public void Responsecategory(Ser_AllTrainsProducts_Model catgory) {
        mainLayout.setVisibility(View.VISIBLE);
        // The strip appends getParents(), while the page-full check below counts getData() against
        // getMeta().getPerPage().
        categories.addAll(catgory.getParents());

        // define category clicked
        int selectedPosition = 0;
        // Highlights the entry matching category_uuid, or the first one if none matches. In
        // category mode this is "" until a tap sets it.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getUuid().equals(category_uuid)) {
                selectedPosition = i;
                break;
            }
        }

        adapterCategories.setData(categories, selectedPosition);
        adapterCategories.notifyDataSetChanged();

        // A single category leaves nothing to choose, so the strip is hidden.
        if (categories.size() == 1) {
            categorySection.setVisibility(View.GONE);
        }

        // check have more data?
        if (catgory.getData().size() == catgory.getMeta().getPerPage()) {
            mHaveMoreDataToLoadCategory = true;
        } else {
            mHaveMoreDataToLoadCategory = false;
        }
        // define category and show the products of it
        if (current_pagingCategory == 1 && categories.size() > 0) {
            // On the first page, products of the first category in the list are loaded, whichever
            // position was marked selected above; later pages only add to the strip.
            loadProducts(categories.get(0).getUuid());
        }
    }

    @Override
    public void removeWait() {
        // Clears only the product overlays; the category ones are cleared by removeWaitcategory.
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // The overlay shows only while page 1 loads, so later pages load without covering the
        // list.
        if (current_paging == 1) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWaitcategory() {
        loadingMainLayout.setVisibility(View.GONE);
        noWifiMainLayout.setVisibility(View.GONE);
        retryMainLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void showWaitcategory() {
        noWifiMainLayout.setVisibility(View.GONE);
        retryMainLayout.setVisibility(View.GONE);
        // Same rule for the category overlay: shown, over the hidden content, only while page 1
        // is loading.
        if (current_pagingCategory == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingMainLayout.setVisibility(View.VISIBLE);
        } else {
            loadingMainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // Shows the product retry layout; its button reruns the initial load through
        // tvAll_tryconnection.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailurecategory(Ser_AllTrainsProducts_Model responce_list_files) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryMainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailurecategory(String appErrorMessage) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryMainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_AllTrainsProducts_Model responce_list_files) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Retrying reruns the whole initial load, which resets paging and loads the shown category's
     * products again.
     */
    public void tvAll_tryconnection() {
        initi_list();
        // After a tap, category_uuid holds that category's uuid. A retry then skips the category
        // request in initi_list and reloads only that category's products.
        if (!category_uuid.equals("")) loadProducts(category_uuid);
    }

    public void ivSearchToolbar() {
        Intent intent_search_training = new Intent(context, Act_Search.class);
        intent_search_training.putExtra("seleted_tab", "shop");
        context.startActivity(intent_search_training);
    }

    @Override
    public void SetLogOut() {
        // Sends the logout request, then moves to Splash and finishes without waiting for its
        // response.
        all_shopPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        Intent intent = new Intent(this, Splash.class);
        // These flags clear the task so that Splash becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    @Override
    public void Responce_logout(Ser_Status_Change responce) {
        // Success, server failure and network failure of logout all end the same way: stored user
        // data is cleared and the app restarts at Splash.
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change obj) {
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    public void ivBasket() {
        // The basket is opened only for a logged-in user; otherwise the login dialog is shown.
        if (sharedPreference.isLoggedIn()) {
            Intent i = new Intent(context, Act_List_Buy_Packet.class);
            context.startActivity(i);
        } else {
            Global.showdialogin(context);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        basketIcon.setVisibility(View.VISIBLE);
        // Read on every resume, so a basket count changed on another screen shows on return.
        if (sharedPreference.getcount_paket() > 0) {
            basketCountText.setVisibility(View.VISIBLE);
            basketCountText.setText("" + sharedPreference.getcount_paket());

            basketCountText.setVisibility(View.VISIBLE);
            Animation animScale = AnimationUtils.loadAnimation(context, R.anim.anim_scale);
            basketCountText.startAnimation(animScale);
        } else {
            basketCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(String category_uuid, int position) {
        // Cleared so that the new category's page 1 replaces the old products instead of being
        // appended to them.
        products.clear();
        categoryClickedPosition = position;
        categoryClicked = true;
        // Takes the uuid from the list at position, not from the category_uuid argument.
        this.category_uuid = categories.get(position).getUuid();
        loadProducts(this.category_uuid);
        // Redraws the strip after the selection changes.
        adapterCategories.notifyDataSetChanged();
    }
}
