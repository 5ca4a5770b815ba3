/*
 * Lets the user pick one to five stars for a story and send them. onCreate wires each star's tap
 * to rate with its number, the close icon to finish and the submit text to submit. It then injects
 * retrofitApi and builds the presenter. rate stores the pick and recolours the stars. submit
 * checks that a pick exists and the network is up, then sends it through productVote and shows the
 * loader while the request runs.
 */
package garvidor.companyapp.training.Base_Partion.Story.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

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
 * Rates a story, opened with extra "story_uuid": a tap on a star picks that many, they go to
 * v1/action/rate/store, and the dialog closes once the server took them.
 */
public class Dialog_Vote extends AppCompatActivity {

    @Inject
    public RetrofitApiInterface retrofitApi;
    /**
     * Stars in order from 1 to 5, so index i stands for rating i+1.
     */
    public TextView[] stars;
    public AVLoadingIndicatorView loading;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private RequestPresenter presenter;
    private String story_uuid;
    /**
     * 0 means nothing picked yet; submit refuses to send until a star tap sets it to a value from
     * 1 to 5.
     */
    private int rating;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vote);
        context = this;
        stars = new TextView[]{findViewById(R.id.tv_star_1), findViewById(R.id.tv_star_2), findViewById(R.id.tv_star_3),
                findViewById(R.id.tv_star_4), findViewById(R.id.tv_star_5)};
        for (int i = 0; i < stars.length; i++) {
            // A fresh per-pass copy is needed because the lambda cannot capture the changing loop
            // variable i.
            int picked = i + 1;
            stars[i].setOnClickListener(v -> rate(picked));
        }
        loading = findViewById(R.id.AVLoading);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        sharedPreference = new ClsSharedPreference(context);
        story_uuid = getIntent().getStringExtra("story_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_vote(this);
        // Built after injection, because it takes retrofitApi.
        presenter = new RequestPresenter(retrofitApi, this);
    }

    public void rate(int picked) {
        rating = picked;
        // Stars up to the pick turn yellow and the rest gray, e.g. picking 3 colours stars 1 to 3
        // yellow and stars 4 and 5 gray.
        for (int i = 0; i < stars.length; i++)
            stars[i].setTextColor(ContextCompat.getColor(context, i < picked ? R.color.yellow_ffcd00 : R.color.gray_d6d6d6));
    }

    public void submit() {
        if (rating == 0) {
            Toast.makeText(context, R.string.vote_pick, Toast.LENGTH_SHORT).show();
            return;
        }
        // Checked before sending, so an offline tap only shows a toast and the dialog keeps its
        // pick.
        if (!Global.NetworkConnection()) {
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // Takes the uuid before the api token, as the search call does; the null sits where no
        // second id is sent.
        presenter.send(retrofitApi.productVote(sharedPreference.get_uuid(), sharedPreference.get_api_token(), story_uuid, null, rating, 0, 43),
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
                        // Only a successful Response closes the dialog in this code.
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
