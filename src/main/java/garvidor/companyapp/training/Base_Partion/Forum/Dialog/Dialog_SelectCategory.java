/*
 * Loads the categories of one type and lets the user pick one. getCategories checks the network,
 * shows the loading indicator and requests the list. On a 200 answer the category list and the
 * adapter's titles are rebuilt together, so a tapped row's position indexes the matching category.
 * Any failure shows a toast and the retry text, and tapping that text calls getCategories again.
 * onDestroy disposes the pending request so its callbacks do not reach the views of a finished
 * screen.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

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

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Activity shown as a dialog that lists the categories of the "type" extra. A tap returns the
 * category's uuid as the "uuid" extra of the result.
 */
public class Dialog_SelectCategory extends AppCompatActivity {

    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    public ListView listView;
    public AVLoadingIndicatorView loading;
    public TextView retryText;
    /**
     * Filled only by a 200 answer; the list view's positions index into it.
     */
    private final List<Obj_Category> categories = new ArrayList<>();
    private final CompositeDisposable disposable = new CompositeDisposable();
    private int type;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_category);
        listView = findViewById(R.id.lv_category);
        loading = findViewById(R.id.AVLoading);
        retryText = findViewById(R.id.tvRetry);
        retryText.setOnClickListener(v -> getCategories());
        findViewById(R.id.ivClose).setOnClickListener(v -> finish());
        // Rows exist only once an adapter built from categories is set, so position is always
        // within range.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("uuid", categories.get(position).getUuid());
            setResult(RESULT_OK, data);
            finish();
        });
        // Defaults to 0 when the caller puts no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        ((Global) getApplication()).getGitHubComponent().inject_select_category(this);
        getCategories();
    }

    public void getCategories() {
        // Hidden first, so the retry text cannot start a second request while this one is running.
        retryText.setVisibility(View.GONE);
        // With no network, no request is made and the user can retry by tapping the text.
        if (!Global.NetworkConnection()) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            retryText.setVisibility(View.VISIBLE);
            return;
        }
        loading.setVisibility(View.VISIBLE);
        retrofitApiInterface.getcategoryList(type, 0, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Category>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Category> response) {
                        loading.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // Cleared and refilled in one step, so a second load replaces the list
                            // rather than appending to it.
                            categories.clear();
                            categories.addAll(response.body().getData());
                            // Titles follow categories index by index; for example, the third
                            // title belongs to categories.get(2).
                            List<String> titles = new ArrayList<>();
                            for (Obj_Category category : categories)
                                titles.add(category.getTitle());
                            listView.setAdapter(new ArrayAdapter<>(Dialog_SelectCategory.this, R.layout.item_category, R.id.tv_title, titles));
                        } else {
                            // A non-200 answer, such as 500, counts as a server failure; any
                            // earlier list stays shown.
                            Toast.makeText(Dialog_SelectCategory.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                            retryText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setVisibility(View.GONE);
                        // Network and parsing errors end here and show a different message from a
                        // non-200 answer.
                        Toast.makeText(Dialog_SelectCategory.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                        retryText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposing first stops the callbacks from touching loading or listView after the screen
        // is gone.
        disposable.dispose();
        super.onDestroy();
    }
}
