package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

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

import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Detail;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;
import garvidor.companyapp.training.Srtuctures.TView;

/**
 * A forum topic (extra "message_uuid"), opened by a push: v1/messageTitle/single gives its title,
 * its first message and the replies that followed.
 */
public class Act_ForumSingle extends AppCompatActivity implements TView<Ser_Message_Detail> {

    @Inject
    public RetrofitApiInterface retrofitApi;
    public RelativeLayout rlLoading, rlNoWifi, rlRetry;
    public LinearLayout llMessages;
    public TextView tvTitle;
    private ClsSharedPreference sharedPreference;
    private RequestPresenter presenter;
    private String message_uuid;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        tvTitle = findViewById(R.id.tv_title);
        llMessages = findViewById(R.id.ll_messages);
        rlLoading = findViewById(R.id.rlLoading);
        rlNoWifi = findViewById(R.id.rlNoWifi);
        rlRetry = findViewById(R.id.rlRetry);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> load());
        findViewById(R.id.tvRetry).setOnClickListener(v -> load());
        sharedPreference = new ClsSharedPreference(this);
        message_uuid = getIntent().getStringExtra("message_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_forum_single(this);
        presenter = new RequestPresenter(retrofitApi, this);
        load();
    }

    private void load() {
        if (!Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.VISIBLE);
            return;
        }
        presenter.send(retrofitApi.getSingleData(sharedPreference.get_api_token(), sharedPreference.get_uuid(), message_uuid, 1, 0, 43), this);
    }

    private void addMessage(Obj_User user, String text, String date) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_message_single, llMessages, false);
        ((TextView) row.findViewById(R.id.tv_name)).setText(user.getName() + " " + user.getFamily());
        ((TextView) row.findViewById(R.id.tv_content)).setText(text);
        ((TextView) row.findViewById(R.id.tv_date)).setText(date);
        llMessages.addView(row);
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
    public void Response(Ser_Message_Detail response) {
        tvTitle.setText(response.getData().getTitle());
        llMessages.removeAllViews();
        addMessage(response.getData().getUser(), response.getData().getDescription(), response.getData().getCreated_at());
        for (Obj_Answers reply : response.getMessages())
            addMessage(reply.getUser(), reply.getDescription(), reply.getCreated_at());
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Message_Detail response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
