package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;
import garvidor.companyapp.training.Srtuctures.TView;

/**
 * The comments of a shop product (extra "product_uuid"), opened by a push: the first page of
 * v1/messageTitle/list for the product, each comment's writer, text and date.
 */
public class Act_CommentProduct extends AppCompatActivity implements TView<Ser_Message> {

    private static Act_CommentProduct instance;
    @Inject
    public RetrofitApiInterface retrofitApi;
    public RelativeLayout rlLoading, rlNoWifi, rlRetry;
    public LinearLayout llMessages;
    public TextView tvNoitem;
    private ClsSharedPreference sharedPreference;
    private RequestPresenter presenter;
    private String product_uuid;

    public static Act_CommentProduct getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        instance = this;
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.comments);
        llMessages = findViewById(R.id.ll_messages);
        tvNoitem = findViewById(R.id.tvNoitem);
        rlLoading = findViewById(R.id.rlLoading);
        rlNoWifi = findViewById(R.id.rlNoWifi);
        rlRetry = findViewById(R.id.rlRetry);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> load());
        findViewById(R.id.tvRetry).setOnClickListener(v -> load());
        sharedPreference = new ClsSharedPreference(this);
        product_uuid = getIntent().getStringExtra("product_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_comment_product(this);
        presenter = new RequestPresenter(retrofitApi, this);
        load();
    }

    private void load() {
        if (!Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.VISIBLE);
            return;
        }
        presenter.send(retrofitApi.get_question(sharedPreference.get_uuid(), sharedPreference.get_api_token(), null, null, null, null,
                1, 0, product_uuid, 1, 0, 43), this);
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Message response) {
        llMessages.removeAllViews();
        for (Obj_Message comment : response.getData()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_message_single, llMessages, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(comment.getUser().getName() + " " + comment.getUser().getFamily());
            ((TextView) row.findViewById(R.id.tv_content)).setText(comment.getDescription());
            ((TextView) row.findViewById(R.id.tv_date)).setText(comment.getCreated_at());
            llMessages.addView(row);
        }
        tvNoitem.setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Message response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        if (instance == this)
            instance = null;
        super.onDestroy();
    }
}
