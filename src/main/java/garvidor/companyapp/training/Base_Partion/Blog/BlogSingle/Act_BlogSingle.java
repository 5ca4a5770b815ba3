/*
 * Loads one blog post and its bookmark state through Single_blogPresenter and shows them; the
 * activity serves as both the presenter's Single_BlogView and its UnauthorizedView. load() checks
 * the network first and either asks for the post or shows the no-connection panel, and the retry
 * and try-again buttons call it again. The bookmark toggles through the presenter, and the icon
 * follows the server's returned value via showBookmark. Every logout callback ends in signedOut,
 * which signs out locally and restarts at Splash on a fresh task.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * A blog post, opened with extra "product_uuid": its picture, title and HTML body (shown by
 * ProviderWebViewNew), and its bookmark, which asks a guest to log in.
 */
public class Act_BlogSingle extends AppCompatActivity implements Single_BlogView, UnauthorizedView {

    /**
     * The presenter is built only after the component's inject call, since it is handed this
     * field.
     */
    @Inject
    public RetrofitApiInterface retrofitApi;
    public RelativeLayout rlLoading, rlNoWifi, rlRetry;
    public View svMain;
    public ImageView ivImage, ivFav;
    public AVLoadingIndicatorView pbFav;
    public TextView tvTitleBlog;
    public LinearLayout llContent, llProgress;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private Single_blogPresenter presenter;
    private String product_uuid;
    /**
     * Last bookmark state shown, 1 meaning bookmarked. It is 0 until the first Response, so a tap
     * before then asks to set it.
     */
    private int bookmark;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_single);
        context = this;
        rlLoading = findViewById(R.id.rlLoading);
        rlNoWifi = findViewById(R.id.rlNoWifi);
        rlRetry = findViewById(R.id.rlRetry);
        svMain = findViewById(R.id.sv_main);
        ivImage = findViewById(R.id.iv_image);
        ivFav = findViewById(R.id.iv_fav);
        pbFav = findViewById(R.id.pb_fav);
        tvTitleBlog = findViewById(R.id.tv_title_blog);
        llContent = findViewById(R.id.ll_content);
        llProgress = findViewById(R.id.ll_progress);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.blog);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> load());
        findViewById(R.id.tvRetry).setOnClickListener(v -> load());
        ivFav.setOnClickListener(v -> bookmark());
        sharedPreference = new ClsSharedPreference(context);
        // Set by Act_BlogList under the same key.
        product_uuid = getIntent().getStringExtra("product_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_blog_single(this);
        // Built after injection, since it is handed retrofitApi; the activity is passed for both
        // of its view callbacks.
        presenter = new Single_blogPresenter(retrofitApi, this, this);
        load();
    }

    private void load() {
        // Without a connection no request is sent and only the no-connection panel shows. It stays
        // until a later load reaches showWait, which hides it.
        if (Global.NetworkConnection()) {
            presenter.get_single(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 0);
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    public void bookmark() {
        if (sharedPreference.isLoggedIn()) {
            // Sends the opposite of the current state: 1 becomes 0, and 0 (or any other value)
            // becomes 1.
            presenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, bookmark == 1 ? 0 : 1, 0);
        } else {
            // A guest gets the login dialog instead of a request.
            Global.showdialogin(context);
        }
    }

    private void showBookmark(int bookmark) {
        // Kept so the next tap knows which value to send.
        this.bookmark = bookmark;
        ivFav.setImageResource(bookmark == 1 ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp);
    }

    @Override
    public void showWait() {
        // Hides both error panels so a retry doesn't leave them over the loading view.
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Single_blog response) {
        Obj_Data post = response.getData();
        svMain.setVisibility(View.VISIBLE);
        tvTitleBlog.setText(post.getTitle());
        showBookmark(post.getBookmark());
        // Clears the container before a new web view is added, so a reload doesn't stack a second
        // copy of the body.
        llContent.removeAllViews();
        // Hands the HTML body, the container and the progress row to ProviderWebViewNew.
        new ProviderWebViewNew(context, ProviderWebView.TypeUse.White, llContent, post.getDescription(), llProgress);
        // The picture loads only when the post has a file object, from the same joined URL the
        // blog list uses.
        if (post.getFileObj() != null)
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + post.getFileObj().getDirectory() + post.getFileObj().getFile_name() + post.getFileObj().getExtension())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .into(ivImage);
    }

    @Override
    public void onServerFailure(Ser_Single_blog response) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // Both failure kinds show the retry panel, whose button calls load().
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWaitFav() {
        // INVISIBLE rather than GONE keeps the icon's space, so the layout doesn't shift while the
        // spinner shows.
        ivFav.setVisibility(View.INVISIBLE);
        pbFav.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitFav() {
        pbFav.setVisibility(View.GONE);
        ivFav.setVisibility(View.VISIBLE);
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store response) {
        // Uses the state the server returns, not the value that was sent.
        showBookmark(response.getBookmark());
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store response) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureFav(String msg) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void SetLogOut() {
        // Sends the user's uuid, the token and device identifiers taken from Global.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
    }

    /**
     * Each of the three logout outcomes signs out locally, so a failed server logout still ends
     * the session on the device.
     */
    @Override
    public void Responce_logout(Ser_Status_Change body) {
        signedOut();
    }

    @Override
    public void onFailure_logout(String msg) {
        signedOut();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        signedOut();
    }

    private void signedOut() {
        // Runs logoutUser before launching Splash, so the preferences are updated before the next
        // screen reads them.
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the current task, so Back
        // cannot return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Tells the presenter first, before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
