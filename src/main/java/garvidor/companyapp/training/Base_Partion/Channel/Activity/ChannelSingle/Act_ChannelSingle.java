/*
 * Shows one channel. Each answer carries both the channel's header information and a page of its
 * posts, so Response refreshes the header and then appends the page through addPage. request()
 * sends the channel's uuid with the page in current_paging. Rows read the inherited items list.
 * channelTitle is set from the header and read when a download is tapped.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import net.cachapa.expandablelayout.ExpandableLayout;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Channel.Dialog.Dialog_Downloading;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Channel;
import garvidor.companyapp.training.Base_Partion.PlayFileCanal.Dialog_play_filecanal;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.PagedListActivity;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;

/**
 * A channel, opened with extra "uuid": its picture, title, members' count and bio (shown by a tap
 * on its header), and its posts page by page; a post's file downloads with Dialog_Downloading, and a
 * tap on a voice file (type 2) plays it in Dialog_play_filecanal.
 */
public class Act_ChannelSingle extends PagedListActivity<Ser_Single_Channel, Obj_Data> {

    /**
     * These package-private views get no assignment in this class's own code, and Response writes
     * to them.
     */
    RelativeLayout rlMain;
    TextView tv_title, tv_count_member;
    ImageView iv_channel_picture;
    private ExpandableLayout elBio;
    private TextView tvBio;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private String channel_uuid;
    /**
     * Starts empty and is set in Response before addPage, so any row on screen already has it. The
     * download lambda reads the field at tap time.
     */
    private String channelTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_single);
        // Created right after setContentView, so the layout exists before anything looks up its
        // views.
        new Act_ChannelSingle_ViewBinding(this);
        context = this;
        elBio = findViewById(R.id.el_bio);
        tvBio = findViewById(R.id.tv_bio);
        tvNoitem.setText(R.string.no_post);
        showList(new Adapter_Post());
        sharedPreference = new ClsSharedPreference(context);
        // Read under the key Act_List_All_Channel sets.
        channel_uuid = getIntent().getStringExtra("uuid");
        ((Global) getApplication()).getGitHubComponent().inject_channel_single(this);
        presenter = new RequestPresenter(retrofitApi, this);
        load();
    }

    @Override
    protected void request() {
        // The channel's uuid stays fixed; only current_paging changes between page requests.
        presenter.send(retrofitApi.get_channel_single(sharedPreference.get_api_token(), sharedPreference.get_uuid(), channel_uuid, current_paging, 0, 43), this);
    }

    public void Back() {
        finish();
    }

    public void tvAll_tryconnection() {
        load();
    }

    /**
     * The header shows or hides the channel's bio.
     */
    public void cl_bio_clickable() {
        // The true argument makes expand and collapse animate.
        if (elBio.isExpanded())
            elBio.collapse(true);
        else
            elBio.expand(true);
    }

    @Override
    public void Response(Ser_Single_Channel response) {
        // Every page's answer carries the channel information, so the header is rewritten on each
        // page load.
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
        // The main layout shows only after the header is filled.
        rlMain.setVisibility(View.VISIBLE);
        // Posts are appended after the header, so channelTitle is already set before any row can
        // offer a download.
        addPage(response.getData(), response.getMeta().getPerPage());
    }

    /**
     * A post's row: its text and, when it has one, its file with a download button (a voice file plays on a tap).
     */
    class Adapter_Post extends RecyclerView.Adapter<Adapter_Post.Viewholder> {

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(context).inflate(R.layout.item_channel_post, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {
            Obj_Data post = items.get(position);
            holder.text.setText(post.getDescription());
            // A post without a file hides the file row and returns before any file listener is
            // set.
            if (post.getFile() == null) {
                holder.file.setVisibility(View.GONE);
                return;
            }
            holder.file.setVisibility(View.VISIBLE);
            holder.fileName.setText(post.getTitle());
            // The size arrives as a string and must be a decimal integer; otherwise Long.parseLong
            // throws NumberFormatException.
            holder.fileSize.setText(Global.humanReadableByteCount(Long.parseLong(post.getFile().getSize()), false));
            // The download gets the full file URL (file base URL plus path) with the post and
            // channel titles.
            holder.download.setOnClickListener(v ->
                    new Dialog_Downloading(context, sharedPreference.get_file_url() + post.getFile().getPath(), post.getTitle(), channelTitle).show());
            // Only type 2 gets a tap listener, which opens the player with the full URL and the
            // post title; every other type gets null.
            holder.file.setOnClickListener(post.getFile().getType() != 2 ? null : v -> startActivity(new Intent(context, Dialog_play_filecanal.class)
                    .putExtra("file_name", sharedPreference.get_file_url() + post.getFile().getPath()).putExtra("title", post.getTitle())));
            // setOnClickListener marks a view clickable even when given null, so clickability is
            // set here on every bind. Without it a non-voice file row would still react to taps,
            // including after reusing a voice row's holder.
            holder.file.setClickable(post.getFile().getType() == 2);
        }

        @Override
        public int getItemCount() {
            return items.size();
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
