/*
 * Lists teachers in a three-column grid, loading them one page at a time and appending each page
 * to three parallel lists: the teacher objects, their display names and their avatars. The adapter
 * gets only the names and avatars. A tap uses the position to look up the teacher in the first
 * list and opens Act_Teacher_Single with his uuid. Scrolling near the end calls onLoadMore, which
 * raises page and calls load() only while hasMore is true. load() clears hasMore before it sends,
 * and a successful reply sets it again.
 */
package garvidor.companyapp.training.Base_Partion.Teachers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Section_Main;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * The teachers, a page at a time (v1/teacher/list); a teacher opens his page.
 */
public class Act_Teachers_List extends AppCompatActivity {

    @Inject
    public RetrofitApiInterface apiService;
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Position i in teachers, names and avatars always describes the same teacher. All three lists
     * are appended together in onNext and nothing is ever removed.
     */
    private final List<Obj_User> teachers = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<String> avatars = new ArrayList<>();
    private RecyclerView recyclerView;
    private View loadingLayout, noWifiLayout, retryLayout;
    private TextView noItemText;
    /**
     * Page number sent with the next request. It starts at 1 and is raised only by onLoadMore.
     */
    private int page = 1;
    /**
     * True only after a page came back full, meaning another page may exist.
     */
    private boolean hasMore;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((Global) getApplication()).getGitHubComponent().inject_teachers(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_teachers);
        recyclerView = findViewById(R.id.rvList);
        loadingLayout = findViewById(R.id.rlLoading);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        retryLayout = findViewById(R.id.rlRetry);
        noItemText = findViewById(R.id.tvNoitem);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> load());
        findViewById(R.id.tvRetry).setOnClickListener(v -> load());

        // The same manager is given to the scroll listener, which uses it to tell when the end of
        // the grid is near.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the names and avatars lists here once. onNext adds to these same
        // lists and then notifies it.
        recyclerView.setAdapter(new Adapter_Section_Main(this, names, avatars, position -> startActivity(
                new Intent(this, Act_Teacher_Single.class).putExtra("uuid", teachers.get(position).getUuid()))));
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Once a request is sent, hasMore stays false until its reply arrives, so more
                // scroll events in the meantime do not raise page again.
                if (hasMore) {
                    page++;
                    load();
                }
            }
        });
        load();
    }

    private void load() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (!Global.NetworkConnection()) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        }
        // After a failed reply hasMore stays false, so paging stops. Retry then reloads the same
        // page, because page was already raised before the request.
        hasMore = false;
        loadingLayout.setVisibility(View.VISIBLE);
        // page is the only argument that varies; the two literals are fixed.
        apiService.moreteacher(page, 0, 43)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_Teacher>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Teacher> response) {
                        loadingLayout.setVisibility(View.GONE);
                        Ser_Teacher body = response.body();
                        if (response.code() != 200 || body == null) {
                            Toast.makeText(Act_Teachers_List.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                            retryLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Each teacher is appended to all three lists in the same order, which
                        // keeps the positions aligned for the click handler.
                        for (Obj_User teacher : body.getData()) {
                            teachers.add(teacher);
                            names.add(teacher.getName() + " " + teacher.getFamily());
                            avatars.add(teacher.getAvatar());
                        }
                        // One full refresh covers the newly appended rows.
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // Example: with a per-page size of 12, a reply of 12 teachers sets hasMore
                        // and a reply of 5 clears it. A reply without meta also stops paging.
                        hasMore = body.getMeta() != null && body.getData().size() == body.getMeta().getPerPage();
                        noItemText.setText(R.string.no_teacher);
                        // Based on all teachers collected so far, not on this page, so an empty
                        // last page does not show the empty text over earlier teachers.
                        noItemText.setVisibility(teachers.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(Act_Teachers_List.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                        retryLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels any page request still running before the activity is torn down.
        disposable.dispose();
        super.onDestroy();
    }
}
