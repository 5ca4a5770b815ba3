/*
 * Loads one webinar by the uuid it was opened with and fills the page in Response; the main layout
 * is made visible there. The page's data request reports to the activity's own TView callbacks,
 * while the bookmark and join requests each get a separate TView, so their loaders and errors stay
 * on their own button. The loaded webinar is kept in a field that the join and reload logic read.
 * A purchase flag in shared preferences makes onResume load the page again. Unauthorized answers
 * end the session through SetLogOut.
 */
package webinar.single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.MyConstants;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import webinar.Dialog_SelectType;
import webinar.UsersResults.Act_UsersResults;
import webinar.model.Obj_Webinar;
import webinar.model.SerWebinarSingle;
import webinar.model.Ser_GetLoginUrlWebinar;
import webinar.utils.Act_WebWebinar;

/**
 * One webinar's page, opened with extra "product_uuid" (the webinar's uuid): its details, its
 * bookmark, its users' results, and joining it. A webinar bought or free is joined through the
 * link the server gives (shown in Act_WebWebinar); one for sale asks first how to pay
 * (Dialog_SelectType). Its buttons go through WebinarSingleClickListener: 0 back, 1 try the
 * connection again, 2 bookmark, 3 users' results, 4 join, any other retry.
 */
public class WebinarSingleActivity extends AppCompatActivity implements TView<SerWebinarSingle>, UnauthorizedView {
    /**
     * Set by the injection in onCreate, which runs before the presenter is built with it.
     */
    @Inject
    public RetrofitApiInterface apiInterface;
    /**
     * Response makes it visible once data has arrived.
     */
    public View mainLayout;
    public RelativeLayout noWifiLayout, loadingLayout, retryLayout;
    public TextView nameText, teacherText, dateText, placeText, statusText, priceText, joinText;
    public RichText descText;
    public ImageView favImage;
    public AVLoadingIndicatorView favLoading, joinLoading;
    private WebinarSinglePresenter presenter;
    private ClsSharedPreference sharedPreference;
    /**
     * Read once from the launch intent and sent with every request of this page; null when the
     * extra is absent.
     */
    private String webinar_uuid;
    /**
     * Null until the first Response; onResume checks this before reloading, and tv_join reads its
     * price and amount.
     */
    private Obj_Webinar webinar;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webinar_single);
        mainLayout = findViewById(R.id.rlMain);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        loadingLayout = findViewById(R.id.rlLoading);
        retryLayout = findViewById(R.id.rlRetry);
        nameText = findViewById(R.id.tv_name);
        teacherText = findViewById(R.id.tv_teacher);
        dateText = findViewById(R.id.tv_date);
        placeText = findViewById(R.id.tv_place);
        statusText = findViewById(R.id.tv_status);
        priceText = findViewById(R.id.tv_price);
        descText = findViewById(R.id.tv_desc);
        joinText = findViewById(R.id.tv_join);
        favImage = findViewById(R.id.iv_fav);
        favLoading = findViewById(R.id.pb_fav);
        joinLoading = findViewById(R.id.pb_join);
        findViewById(R.id.iv_back).setOnClickListener(new WebinarSingleClickListener(this, 0));
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(new WebinarSingleClickListener(this, 1));
        findViewById(R.id.rl_fav).setOnClickListener(new WebinarSingleClickListener(this, 2));
        findViewById(R.id.tv_userResult).setOnClickListener(new WebinarSingleClickListener(this, 3));
        joinText.setOnClickListener(new WebinarSingleClickListener(this, 4));
        findViewById(R.id.tvRetry).setOnClickListener(new WebinarSingleClickListener(this, 5));

        sharedPreference = new ClsSharedPreference(this);
        webinar_uuid = getIntent().getStringExtra("product_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_webinar_single(this);
        presenter = new WebinarSinglePresenter(apiInterface, this, this, this);
        initi_data();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A purchase made from this page marks itself; the page then shows the bought webinar.
        if (webinar != null && sharedPreference.getBuycourse())
            initi_data();
    }

    /**
     * Entry points for WebinarSingleClickListener; each takes the activity explicitly and forwards
     * to one of its methods.
     */
    public static void handleClickFirst(WebinarSingleActivity activity, View view) {
        activity.finish();
    }

    public static void handleClickSecond(WebinarSingleActivity activity, View view) {
        activity.initi_data();
    }

    public static void handleClickThird(WebinarSingleActivity activity, View view) {
        activity.rl_fav();
    }

    public static void handleClickFourth(WebinarSingleActivity activity, View view) {
        activity.tv_userResult();
    }

    public static void handleClickFifth(WebinarSingleActivity activity, View view) {
        activity.tv_join();
    }

    /**
     * Same as handleClickSecond: any index without its own handler reloads the page.
     */
    public static void handleClickDefault(WebinarSingleActivity activity, View view) {
        activity.initi_data();
    }

    /**
     * The price as the user sees it: bought, free, closed, or the amount to pay (price codes of
     * MyConstants.webinar.price).
     */
    public static String priceText(Context context, Obj_Webinar webinar) {
        // The default branch covers the buyable code and any code not listed, so an unknown code
        // shows an amount rather than nothing.
        switch (webinar.getPrice()) {
            case MyConstants.webinar.price.paid:
                return context.getString(R.string.webinar_bought);
            case MyConstants.webinar.price.free:
                return context.getString(R.string.webinar_free);
            case MyConstants.webinar.price.disabled:
                return context.getString(R.string.webinar_closed);
            default:
                Number_Formater_Aln formater = new Number_Formater_Aln();
                // The amount string goes through GetMoneyFormat, then replaceEngToArb, and then
                // gets a fixed suffix.
                return formater.replaceEngToArb(formater.GetMoneyFormat(webinar.getAmount())) + " تومان";
        }
    }

    /**
     * Indexes the webinar_event_status array by the status code; a code outside the array gives an
     * empty string. Example: with 3 names, code 2 gives the third name, and code 3 or -1 gives an
     * empty string.
     */
    public static String eventStatusText(Context context, Obj_Webinar webinar) {
        String[] names = context.getResources().getStringArray(R.array.webinar_event_status);
        return webinar.getEvent_status() >= 0 && webinar.getEvent_status() < names.length ? names[webinar.getEvent_status()] : "";
    }

    public void initi_data() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // Sends the webinar's uuid to WebinarSinglePresenter.Get_List; with no network, only the
        // no-wifi layout shows and nothing is sent.
        if (Global.NetworkConnection())
            presenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), webinar_uuid, 0, 0, 0);
        else
            noWifiLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void Response(SerWebinarSingle response) {
        // Clears the purchase flag first, so onResume reloads at most once for each purchase.
        sharedPreference.setBuycourse(false);
        webinar = response.getData();
        nameText.setText(webinar.getTitle());
        teacherText.setText(webinar.getTeacher());
        dateText.setText(webinar.getDate());
        String[] places = getResources().getStringArray(R.array.webinar_event_place);
        // The same bounds check as eventStatusText, applied to the webinar_event_place array.
        placeText.setText(webinar.getEvent_place() >= 0 && webinar.getEvent_place() < places.length ? places[webinar.getEvent_place()] : "");
        statusText.setText(eventStatusText(this, webinar));
        priceText.setText(priceText(this, webinar));
        descText.setRichText(webinar.getDescription(), this);
        favImage.setImageResource(webinar.getBookmark() == 1 ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp);
        // Buyable shows buy, disabled shows closed, and every other code shows join, the same
        // split that tv_join uses.
        joinText.setText(webinar.getPrice() == MyConstants.webinar.price.buyable ? R.string.webinar_buy
                : webinar.getPrice() == MyConstants.webinar.price.disabled ? R.string.webinar_closed : R.string.webinar_join);
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // tvRetry reaches initi_data through handleClickDefault, which sends the same request
        // again.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(SerWebinarSingle response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only the server's answer in favoriteView changes the icon, never a step ahead of it, so a
     * failed request leaves the old state shown.
     */
    public void rl_fav() {
        if (!sharedPreference.isLoggedIn())
            Global.showdialogin(this);
        else if (!Global.NetworkConnection())
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
        else
            presenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), webinar_uuid, 1, 0, favoriteView());
    }

    /**
     * Results are opened by webinar uuid; a guest gets the login dialog instead.
     */
    public void tv_userResult() {
        if (sharedPreference.isLoggedIn())
            startActivity(new Intent(this, Act_UsersResults.class).putExtra("webinar_uuid", webinar_uuid));
        else
            Global.showdialogin(this);
    }

    /**
     * Bought or free: asks the server for the room's link. For sale: how to pay. Closed: says so.
     */
    public void tv_join() {
        // Login is checked first, then the price; the network is checked only before the link
        // request, so the payment choice and the closed notice work offline.
        if (!sharedPreference.isLoggedIn()) {
            Global.showdialogin(this);
        } else if (webinar.getPrice() == MyConstants.webinar.price.buyable) {
            // Passes the amount string as price, the same value that priceText formats.
            startActivity(new Intent(this, Dialog_SelectType.class).putExtra("webinar_uuid", webinar_uuid).putExtra("price", webinar.getAmount()));
        } else if (webinar.getPrice() == MyConstants.webinar.price.disabled) {
            Toast.makeText(this, R.string.webinar_closed, Toast.LENGTH_SHORT).show();
        } else if (!Global.NetworkConnection()) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
        } else {
            // A new TView each time; its callbacks drive the join button's loader, not the page's.
            presenter.getLoginUrlWebinar(sharedPreference.get_api_token(), sharedPreference.get_uuid(), webinar_uuid, loginUrlView());
        }
    }

    /**
     * Keeps the join request apart from the page's callbacks, so its wait and errors never touch
     * loadingLayout or retryLayout.
     */
    private TView<Ser_GetLoginUrlWebinar> loginUrlView() {
        return new TView<Ser_GetLoginUrlWebinar>() {
            @Override
            public void showWait() {
                joinLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void removeWait() {
                joinLoading.setVisibility(View.GONE);
            }

            @Override
            public void Response(Ser_GetLoginUrlWebinar response) {
                // When status is true, the room's link opens in Act_WebWebinar under the webinar's
                // title; when false, the server's message is shown as given.
                if (response.isStatus())
                    startActivity(new Intent(WebinarSingleActivity.this, Act_WebWebinar.class)
                            .putExtra("title", webinar.getTitle()).putExtra("data", response.getUrl()));
                else
                    Toast.makeText(WebinarSingleActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(WebinarSingleActivity.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerFailure(Ser_GetLoginUrlWebinar response) {
                Toast.makeText(WebinarSingleActivity.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Bookmark request callbacks, kept apart from the page's callbacks in the same way as
     * loginUrlView.
     */
    private TView<Ser_Favorite_Store> favoriteView() {
        return new TView<Ser_Favorite_Store>() {
            @Override
            public void showWait() {
                // INVISIBLE rather than GONE keeps the icon's space, so the loader takes its place
                // without moving the views around it.
                favImage.setVisibility(View.INVISIBLE);
                favLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void removeWait() {
                favLoading.setVisibility(View.INVISIBLE);
                favImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void Response(Ser_Favorite_Store response) {
                // When status is false, the icon stays as it was; otherwise the server's bookmark
                // value sets it, 1 for red and any other value for gray.
                if (response.isStatus())
                    favImage.setImageResource(response.getBookmark() == 1 ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp);
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(WebinarSingleActivity.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerFailure(Ser_Favorite_Store response) {
                Toast.makeText(WebinarSingleActivity.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * The server no longer takes this user: the logout is sent, and the session ends here without
     * waiting for its answer.
     */
    @Override
    public void SetLogOut() {
        // Reads the uuid and token before logoutUser runs, so the request carries the session
        // being ended.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Empty: SetLogOut leaves for Splash without using the logout's answer.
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
        // Tells the presenter before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
