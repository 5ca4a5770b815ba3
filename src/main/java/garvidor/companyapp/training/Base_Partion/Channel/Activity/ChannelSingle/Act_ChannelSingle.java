package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import android.content.Context;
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
import com.rey.material.widget.ProgressView;

import net.cachapa.expandablelayout.ExpandableLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Channel.Dialog.Dialog_Downloading;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Channel;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;
import garvidor.companyapp.training.Srtuctures.TView;

/**
 * A channel, opened with extra "uuid": its picture, title, members' count and bio (shown by a tap
 * on its header), and its posts page by page; a post's file downloads with Dialog_Downloading.
 */
public class Act_ChannelSingle extends AppCompatActivity implements TView<Ser_Single_Channel> {

    @Inject
    public RetrofitApiInterface retrofitApi;
    RelativeLayout rlNoWifi, rlMain, rlLoading, rlRetry;
    RecyclerView rvList;
    ProgressView pv_loadingbt;
    TextView tvNoitem, tv_title, tv_count_member;
    ImageView iv_channel_picture;
    private ExpandableLayout elBio;
    private TextView tvBio;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private RequestPresenter presenter;
    private LinearLayoutManager layoutManager;
    private final List<Obj_Data> posts = new ArrayList<>();
    private String channel_uuid;
    private String channelTitle = "";
    private int current_paging = 1;
    private boolean mHaveMoreDataToLoad = false;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_single);
        new Act_ChannelSingle_ViewBinding(this);
        context = this;
        elBio = findViewById(R.id.el_bio);
        tvBio = findViewById(R.id.tv_bio);
        tvNoitem.setText(R.string.no_post);
        layoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(new Adapter_Post());
        sharedPreference = new ClsSharedPreference(context);
        channel_uuid = getIntent().getStringExtra("uuid");
        ((Global) getApplication()).getGitHubComponent().inject_channel_single(this);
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
        request();
        rvList.clearOnScrollListeners();
        rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (mHaveMoreDataToLoad) {
                    mHaveMoreDataToLoad = false;
                    current_paging++;
                    request();
                }
            }
        });
    }

    private void request() {
        presenter.send(retrofitApi.get_channel_single(sharedPreference.get_api_token(), sharedPreference.get_uuid(), channel_uuid, current_paging, 0, 43), this);
    }

    public void Back() {
        finish();
    }

    public void tvAll_tryconnection() {
        init_list();
    }

    /**
     * The header shows or hides the channel's bio.
     */
    public void cl_bio_clickable() {
        if (elBio.isExpanded())
            elBio.collapse(true);
        else
            elBio.expand(true);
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
    public void Response(Ser_Single_Channel response) {
        Obj_Channel channel = response.getInformation();
        channelTitle = channel.getTitle();
        tv_title.setText(channelTitle);
        tv_count_member.setText(getString(R.string.members, channel.getCount()));
        tvBio.setText(channel.getDescription());
        Glide.with(context)
                .load(sharedPreference.get_file_url() + channel.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .circleCrop()
                .dontAnimate()
                .into(iv_channel_picture);
        rlMain.setVisibility(View.VISIBLE);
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
    public void onServerFailure(Ser_Single_Channel response) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * A post's row: its text and, when it has one, its file with a download button.
     */
    class Adapter_Post extends RecyclerView.Adapter<Adapter_Post.Viewholder> {

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(context).inflate(R.layout.item_channel_post, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {
            Obj_Data post = posts.get(position);
            holder.text.setText(post.getDescription());
            if (post.getFile() == null) {
                holder.file.setVisibility(View.GONE);
                return;
            }
            holder.file.setVisibility(View.VISIBLE);
            holder.fileName.setText(post.getTitle());
            holder.fileSize.setText(Global.humanReadableByteCount(Long.parseLong(post.getFile().getSize()), false));
            holder.download.setOnClickListener(v ->
                    new Dialog_Downloading(context, sharedPreference.get_file_url() + post.getFile().getPath(), post.getTitle(), channelTitle).show());
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {
            TextView text, fileName, fileSize;
            View file, download;

            Viewholder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.tv_text);
                file = itemView.findViewById(R.id.ll_file);
                fileName = itemView.findViewById(R.id.tv_file_name);
                fileSize = itemView.findViewById(R.id.tv_file_size);
                download = itemView.findViewById(R.id.iv_download);
            }
        }
    }
}
