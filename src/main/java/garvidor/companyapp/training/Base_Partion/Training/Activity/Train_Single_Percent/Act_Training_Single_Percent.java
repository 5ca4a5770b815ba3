/*
 * Drives the training page through Frg_TrainingPercentPresenter and implements its view callbacks.
 * load() asks the presenter for the training's courses. The presenter answers through showWait,
 * removeWait, Response and the failure callbacks. The first successful Response asks the presenter
 * for the tabs, which OnCreateFrags attaches to the pager, and tabsMade keeps later reloads from
 * building them again. The bookmark button and the payment sheet both require a logged-in user,
 * and the sheet passes product_uuid and the last received price to a payment screen. SetLogOut
 * signs the user out and restarts the app at Splash.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent.Frg_TrainingPercentPresenter;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent.Frg_TrainingPercentView;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * A training's page when the percent feature is on, opened with extra "product_uuid": the
 * training's title, price, bookmark and pay button, and its courses in three tabs (completed, in
 * progress, all) that Frg_TrainingPercentPresenter builds.
 */
public class Act_Training_Single_Percent extends AppCompatActivity implements Frg_TrainingPercentView, UnauthorizedView {
    /**
     * Injected in onCreate before the presenter is built, because the presenter receives it in its
     * constructor.
     */
    @Inject
    public RetrofitApiInterface apiInterface;
    public TextView titleText, trainTitleText, priceText, displayPriceText;
    public RelativeLayout loadingLayout, noWifiLayout, retryLayout, paymentLayout, favLayout;
    public View mainLayout;
    public ImageView favIcon;
    public AVLoadingIndicatorView favLoading;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Built in onCreate with this activity as both its view and its unauthorized view. It is null
     * until then, which onResume checks.
     */
    private Frg_TrainingPercentPresenter presenter;
    private ClsSharedPreference sharedPreference;
    private Number_Formater_Aln number_formater_aln;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * price is the last price string from Response. It is passed unchanged to OnCreateOrders and
     * to both payment screens, and it is null before the first reply.
     */
    private String product_uuid, price;
    /**
     * Set by the first successful Response, so the tabs are built once even when a retry or
     * onResume reloads the page.
     */
    private boolean tabsMade = false;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_single_percent);
        titleText = findViewById(R.id.tv_title);
        trainTitleText = findViewById(R.id.tv_title_train);
        priceText = findViewById(R.id.tv_price);
        displayPriceText = findViewById(R.id.tv_display_price);
        loadingLayout = findViewById(R.id.rlLoading);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        retryLayout = findViewById(R.id.rlRetry);
        paymentLayout = findViewById(R.id.rl_payment);
        favLayout = findViewById(R.id.rl_fav);
        mainLayout = findViewById(R.id.llMain);
        favIcon = findViewById(R.id.iv_fav);
        favLoading = findViewById(R.id.pb_fav);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        // Both retry buttons call the same load().
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(view -> load());
        findViewById(R.id.tvRetry).setOnClickListener(view -> load());
        findViewById(R.id.tv_payment).setOnClickListener(view -> tv_payment());
        favIcon.setOnClickListener(view -> iv_fav());
        titleText.setText(R.string.training_page);

        sharedPreference = new ClsSharedPreference(this);
        number_formater_aln = new Number_Formater_Aln();
        product_uuid = getIntent().getStringExtra("product_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_training_percent(this);
        // Must follow injection, because apiInterface is handed to the presenter here.
        presenter = new Frg_TrainingPercentPresenter(apiInterface, this, this, false, this);
        load();
    }

    /**
     * Handles only the no-connection case itself; showWait hides that layout again when a request
     * starts.
     */
    public void load() {
        if (Global.NetworkConnection()) {
            // Credentials come from shared preferences, and product_uuid from the intent; the
            // literal arguments are the same on every call.
            presenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, 2, false, 0);
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A purchase made from this page marks itself; the page then shows the bought training.
        if (presenter != null && sharedPreference.getBuycourse())
            load();
    }

    @Override
    public void Response(Ser_Products_Single response) {
        // The purchase flag is cleared first, so a later onResume does not reload again for the
        // same purchase.
        sharedPreference.setBuycourse(false);
        Obj_Data information = response.getData().getInformation();
        trainTitleText.setText(information.getTitle());
        // The bookmark area appears only when the config's bookmark_able is 1. The icon is red
        // when the training's bookmark is 1 and grey otherwise.
        favLayout.setVisibility(response.getData().getConfig().getBookmark_able() == 1 ? View.VISIBLE : View.GONE);
        favIcon.setImageResource(information.getBookmark() == 1 ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp);
        price = information.getPrice();
        // By default the price shows and the payment layout is hidden; the branches below change
        // this for each price string.
        priceText.setVisibility(View.VISIBLE);
        paymentLayout.setVisibility(View.GONE);
        // "0" and "-2" get fixed labels, and "-1" or "-3" hide the price. Any other string, for
        // example "150000", goes through GetMoneyFormat and then replaceEngToArb, gains the
        // currency suffix, and shows the payment layout.
        if ("0".equals(price)) {
            priceText.setText("رایگان");
        } else if ("-2".equals(price)) {
            priceText.setText("خریداری شده");
        } else if ("-1".equals(price) || "-3".equals(price)) {
            priceText.setVisibility(View.GONE);
        } else {
            priceText.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(price)) + " تومان");
            paymentLayout.setVisibility(View.VISIBLE);
        }
        // The old price is shown only when it is longer than one character, so null, "" or a
        // single character such as "0" hide it.
        if (information.getEx_price() != null && information.getEx_price().length() > 1) {
            displayPriceText.setVisibility(View.VISIBLE);
            // Strikes the old price through.
            displayPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            displayPriceText.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(information.getEx_price())) + " تومان");
        } else {
            displayPriceText.setVisibility(View.GONE);
        }
        // Only the first successful reply builds the tabs, using the price known at that moment.
        if (!tabsMade) {
            tabsMade = true;
            presenter.OnCreateOrders(0, sharedPreference.get_api_token(), price);
        }
    }

    @Override
    public void OnCreateFrags(List<ForumViewPagerModel> forumViewPagerModels) {
        // The tabs ask the server for the courses by learning status: 0 completed, 1 in progress,
        // 2 all (the status the single training page asks for).
        presenter.completedFragment.set_learning_status(0);
        presenter.trainingFragment.set_learning_status(1);
        presenter.allClassesFragment.set_learning_status(2);
        // With this behaviour only the visible tab's fragment reaches RESUMED; the others stay at
        // STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the fragments the presenter built. The pager calls this only for
                // positions it has no fragment stored for.
                return forumViewPagerModels.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return forumViewPagerModels.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return forumViewPagerModels.get(position).getTitle();
            }
        });
        // Creates one tab per page, titled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Checks login, then connection, and only then sends the bookmark request; the result arrives
     * in Favorite_Store.
     */
    public void iv_fav() {
        if (!sharedPreference.isLoggedIn()) {
            Global.showdialogin(this);
        } else if (Global.NetworkConnection()) {
            presenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, 0);
        } else {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A logged-out user gets the login dialog instead of the sheet.
     */
    public void tv_payment() {
        if (!sharedPreference.isLoggedIn()) {
            Global.showdialogin(this);
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);
        // The wallet option and its divider are made visible only when isNotShowBuyBag is false;
        // their click listeners are set either way.
        if (!sharedPreference.isNotShowBuyBag()) {
            view.findViewById(R.id.tv_pay_bag).setVisibility(View.VISIBLE);
            view.findViewById(R.id.view).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.tv_pay_bag).setOnClickListener(v -> openPayment(Dialog_Codeoffe_wallet.class));
        view.findViewById(R.id.tv_pay_online).setOnClickListener(v -> openPayment(Dialog_Codeoff.class));
        // A new sheet is made on each tap. The field keeps the latest one so onDestroy can dismiss
        // it.
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }

    /**
     * Both payment screens get the same three extras, so they differ only by the class opened.
     */
    private void openPayment(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("uuid_value", product_uuid);
        intent.putExtra("price", price);
        intent.putExtra("type_param", "training");
        startActivity(intent);
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store response) {
        // Only a true status changes anything. The icon then follows the bookmark value the server
        // returned rather than flipping locally, and the shared favourite flag is set.
        if (response.isStatus()) {
            sharedPreference.setfav_train(true);
            favIcon.setImageResource(response.getBookmark() == 1 ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp);
        }
    }

    @Override
    public void showWaitFav() {
        // INVISIBLE keeps the icon's space, so the loader takes its place without the layout
        // moving.
        favLoading.setVisibility(View.VISIBLE);
        favIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWaitFav() {
        favLoading.setVisibility(View.INVISIBLE);
        favIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureFav(String t) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait() {
        // Clears both error layouts, so a retry starts from a plain loading state.
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        // The main layout appears once a request finishes and stays visible after that.
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Products_Single response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // Only the retry layout is added; the main layout keeps whatever it showed before.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String t) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        // The logout request reads uuid and token before logoutUser runs.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot return to
        // this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The logout callbacks are empty because the page has already finished and moved to Splash in
     * SetLogOut.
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
        // Dismissed here so the sheet's window closes together with the activity.
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing())
            mBottomSheetDialog.dismiss();
        super.onDestroy();
    }
}
