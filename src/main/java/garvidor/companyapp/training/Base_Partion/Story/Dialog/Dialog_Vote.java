package garvidor.companyapp.training.Base_Partion.Story.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;

/**
 * Rates a story, opened with extra "story_uuid": the stars picked go to v1/action/rate/store, and
 * the dialog closes once the server took them.
 */
public class Dialog_Vote extends AppCompatActivity {

    @Inject
    public RetrofitApiInterface retrofitApi;
    public RatingBar ratingBar;
    public AVLoadingIndicatorView loading;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private RequestPresenter presenter;
    private String story_uuid;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vote);
        context = this;
        ratingBar = findViewById(R.id.rb_vote);
        loading = findViewById(R.id.AVLoading);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        sharedPreference = new ClsSharedPreference(context);
        story_uuid = getIntent().getStringExtra("story_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_vote(this);
        presenter = new RequestPresenter(retrofitApi, this);
    }

    public void submit() {
        if (ratingBar.getRating() == 0) {
            Toast.makeText(context, R.string.vote_pick, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Global.NetworkConnection()) {
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.send(retrofitApi.productVote(sharedPreference.get_uuid(), sharedPreference.get_api_token(), story_uuid, null, ratingBar.getRating(), 0, 43),
                new RequestPresenter.Action<Ser_Status_Change>(context) {
                    @Override
                    public void showWait() {
                        loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void removeWait() {
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void Response(Ser_Status_Change response) {
                        Toast.makeText(context, R.string.vote_done, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
