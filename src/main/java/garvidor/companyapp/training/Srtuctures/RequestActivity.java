package garvidor.companyapp.training.Srtuctures;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * A screen that shows the answer of its request (it is the request's TView) in the app's frame:
 * rlLoading while it waits, rlNoWifi when there is no network, rlRetry and a toast when the request
 * fails. A subclass sets its layout, finds the frame (bindFrame() or its ViewBinding), injects
 * retrofitApi, makes the presenter and calls load(); request() sends through the presenter.
 */
public abstract class RequestActivity<T> extends AppCompatActivity implements TView<T> {

    @Inject
    public RetrofitApiInterface retrofitApi;
    public RelativeLayout rlLoading, rlNoWifi, rlRetry;
    protected RequestPresenter presenter;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Finds the frame's views; iv_back closes the screen, tvAll_tryconnection and tvRetry load again.
     */
    protected void bindFrame() {
        rlLoading = findViewById(R.id.rlLoading);
        rlNoWifi = findViewById(R.id.rlNoWifi);
        rlRetry = findViewById(R.id.rlRetry);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> load());
        findViewById(R.id.tvRetry).setOnClickListener(v -> load());
    }

    /**
     * Whether there is a network; without one, rlNoWifi shows.
     */
    protected boolean online() {
        if (Global.NetworkConnection())
            return true;
        rlNoWifi.setVisibility(View.VISIBLE);
        return false;
    }

    protected void load() {
        if (online())
            request();
    }

    protected abstract void request();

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
    public void onFailure(String msg) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(T response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
