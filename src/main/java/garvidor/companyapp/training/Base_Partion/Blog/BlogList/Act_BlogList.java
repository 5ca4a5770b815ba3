package garvidor.companyapp.training.Base_Partion.Blog.BlogList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_blog;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;
import garvidor.companyapp.training.Srtuctures.TView;

/**
 * All blog posts, page by page (home's "more" of its blog section); a post opens Act_BlogSingle.
 */
public class Act_BlogList extends AppCompatActivity implements TView<Ser_blog> {

    @Inject
    public RetrofitApiInterface retrofitApi;
    public RelativeLayout rlLoading, rlNoWifi, rlRetry;
    public RecyclerView rvList;
    public TextView tvNoitem;
    public View pv_loadingbt;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private RequestPresenter presenter;
    private LinearLayoutManager layoutManager;
    private final List<Obj_Data> posts = new ArrayList<>();
    private int current_paging = 1;
    private boolean mHaveMoreDataToLoad = false;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        context = this;
        rlLoading = findViewById(R.id.rlLoading);
        rlNoWifi = findViewById(R.id.rlNoWifi);
        rlRetry = findViewById(R.id.rlRetry);
        rvList = findViewById(R.id.rvList);
        tvNoitem = findViewById(R.id.tvNoitem);
        pv_loadingbt = findViewById(R.id.pv_loadingbt);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.blog);
        tvNoitem.setText(R.string.no_blog);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> init_list());
        findViewById(R.id.tvRetry).setOnClickListener(v -> init_list());
        layoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(new Adapter_Blog());
        sharedPreference = new ClsSharedPreference(context);
        ((Global) getApplication()).getGitHubComponent().inject_blog_list(this);
        presenter = new RequestPresenter(retrofitApi, this);
        init_list();
    }

    private void init_list() {
        if (!Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.VISIBLE);
            return;
        }
        posts.clear();
        current_paging = 1;
        presenter.send(retrofitApi.GetList(current_paging, 0, 43), this);
        rvList.clearOnScrollListeners();
        rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (mHaveMoreDataToLoad) {
                    mHaveMoreDataToLoad = false;
                    current_paging++;
                    presenter.send(retrofitApi.GetList(current_paging, 0, 43), Act_BlogList.this);
                }
            }
        });
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        if (current_paging == 1)
            rlLoading.setVisibility(View.VISIBLE);
        else
            pv_loadingbt.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_blog response) {
        posts.addAll(response.getData());
        rvList.getAdapter().notifyDataSetChanged();
        tvNoitem.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
        mHaveMoreDataToLoad = response.getData().size() == response.getMeta().getPerPage();
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_blog response) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * A post's row: its picture and title.
     */
    class Adapter_Blog extends RecyclerView.Adapter<Adapter_Blog.Viewholder> {

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(context).inflate(R.layout.item_title_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {
            Obj_Data post = posts.get(position);
            holder.title.setText(post.getTitle());
            holder.subtitle.setText(post.getCategory_title());
            if (post.getFileObj() != null)
                Glide.with(context)
                        .load(sharedPreference.get_file_url() + post.getFileObj().getDirectory() + post.getFileObj().getFile_name() + post.getFileObj().getExtension())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placholder)
                        .dontAnimate()
                        .into(holder.image);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, Act_BlogSingle.class);
                intent.putExtra("product_uuid", post.getUuid());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView title, subtitle;

            Viewholder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_image);
                title = itemView.findViewById(R.id.tv_title);
                subtitle = itemView.findViewById(R.id.tv_subtitle);
            }
        }
    }
}
