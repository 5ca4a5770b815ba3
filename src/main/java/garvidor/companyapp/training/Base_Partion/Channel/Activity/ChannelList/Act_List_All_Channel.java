/*
 * Pages through channels. request() asks for the page in current_paging with the user's token and
 * uuid, and Response passes the rows and meta's per-page count to addPage. Adapter_Channel draws
 * from the inherited items list. onCreate attaches the adapter, creates the preferences, injects
 * and builds the presenter before load(), since the request reads the preferences and the
 * presenter is handed retrofitApi. A row opens Act_ChannelSingle with the channel's uuid.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Channel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Channel;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.PagedListActivity;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;

/**
 * All channels, page by page, with their members' count; a channel opens Act_ChannelSingle.
 */
public class Act_List_All_Channel extends PagedListActivity<Ser_Channel, Obj_Channel> {

    private Context context;
    private ClsSharedPreference sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        context = this;
        bindFrame();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.channels);
        tvNoitem.setText(R.string.no_channel);
        showList(new Adapter_Channel());
        sharedPreference = new ClsSharedPreference(context);
        ((Global) getApplication()).getGitHubComponent().inject_channel_list(this);
        presenter = new RequestPresenter(retrofitApi, this);
        load();
    }

    @Override
    protected void request() {
        // The null argument and the two trailing numbers are fixed; only the page changes between
        // calls.
        presenter.send(retrofitApi.get_channel_list(sharedPreference.get_api_token(), sharedPreference.get_uuid(), null, current_paging, 0, 43), this);
    }

    @Override
    public void Response(Ser_Channel response) {
        // Gives addPage meta's per-page count along with the rows.
        addPage(response.getData(), response.getMeta().getPerPage());
    }

    /**
     * A channel's row: its picture, title and members' count.
     */
    class Adapter_Channel extends RecyclerView.Adapter<Adapter_Channel.Viewholder> {

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(context).inflate(R.layout.item_title_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {
            Obj_Channel channel = items.get(position);
            holder.title.setText(channel.getTitle());
            // Fills the members string resource with the channel's count.
            holder.subtitle.setText(getString(R.string.members, channel.getCount()));
            // Unlike the blog rows, the picture loads for every channel, from the file base URL
            // joined directly to the image path.
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + channel.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .into(holder.image);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, Act_ChannelSingle.class);
                // "uuid" is the extra Act_ChannelSingle reads as channel_uuid.
                intent.putExtra("uuid", channel.getUuid());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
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
