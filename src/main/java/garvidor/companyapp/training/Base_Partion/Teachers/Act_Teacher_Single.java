/*
 * Shows one teacher's page. It reads the teacher uuid from the launching intent and requests that
 * teacher on an IO thread. Back on the main thread, it puts the teacher's full name in the title
 * and the teacher's trainings in a vertical list. The loading, no-connection and retry layouts are
 * switched around each request. Both retry buttons call load() again, which resets those layouts
 * first. Every subscription goes into one CompositeDisposable that onDestroy disposes, so a reply
 * that arrives later is not delivered to the views.
 */
package garvidor.companyapp.training.Base_Partion.Teachers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Teachers.Model.Ser_Teacher_Single;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * A teacher's page (v1/teacher/single, extra "uuid"): his name and his trainings.
 */
public class Act_Teacher_Single extends AppCompatActivity {

    /**
     * Filled by the component call in onCreate, which comes before the first load(); it is null
     * until then.
     */
    @Inject
    public RetrofitApiInterface apiService;
    /**
     * Collects the subscription of every load() call; it is disposed once, in onDestroy.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Read from the intent extra "uuid" and passed unchanged to each request; it is null if the
     * extra is missing.
     */
    private String uuid;
    private RecyclerView recyclerView;
    private TextView titleText, noItemText;
    private View loadingLayout, noWifiLayout, retryLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes the views this activity inflates pass through ViewPump's
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((Global) getApplication()).getGitHubComponent().inject_teacher_single(this);
        // Read after injection and before the views are looked up, since load() at the end of
        // onCreate needs both apiService and uuid.
        uuid = getIntent().getStringExtra("uuid");
        titleText = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rvList);
        loadingLayout = findViewById(R.id.rlLoading);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        retryLayout = findViewById(R.id.rlRetry);
        noItemText = findViewById(R.id.tvNoitem);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The no-connection layout and the retry layout each have a button, and both rerun the
        // same request.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> load());
        findViewById(R.id.tvRetry).setOnClickListener(v -> load());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        load();
    }

    /**
     * Hides both error layouts, then either shows the no-connection layout and stops, or shows the
     * loading layout and sends the request. Resetting the layouts first lets it run again after
     * any failure.
     */
    private void load() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (!Global.NetworkConnection()) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // uuid is the only argument that varies; the three literals are the same on every call.
        apiService.teachersingle(uuid, 1, 0, 43)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_Teacher_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription here lets onDestroy cancel a request that
                        // is still in flight.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Teacher_Single> response) {
                        loadingLayout.setVisibility(View.GONE);
                        Ser_Teacher_Single body = response.body();
                        // A non-200 code or a missing body counts as a server failure. It shows a
                        // different message than a transport error in onError, and both offer the
                        // retry layout.
                        if (response.code() != 200 || body == null) {
                            Toast.makeText(Act_Teacher_Single.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                            retryLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Name and family are joined with a single space.
                        titleText.setText(body.getUser().getName() + " " + body.getUser().getFamily());
                        // A new adapter is built for each reply, so a retry replaces the list
                        // instead of adding to it.
                        Adapter_TrainsProduct_All adapter = new Adapter_TrainsProduct_All(Act_Teacher_Single.this, "train");
                        adapter.setData(body.getData());
                        recyclerView.setAdapter(adapter);
                        noItemText.setText(R.string.no_train);
                        // The no-training text is shown only when the returned trainings list has
                        // no items.
                        noItemText.setVisibility(body.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors end here. The loading layout is hidden here
                        // as well, and the retry layout is shown.
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(Act_Teacher_Single.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                        retryLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposed before super, so a pending reply does not reach views of a destroyed activity.
        disposable.dispose();
        super.onDestroy();
    }
}
