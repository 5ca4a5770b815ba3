/*
 * Shows a list of Obj_Data items in a RecyclerView, where each row has a title, a rich-text
 * description, a Glide-loaded thumbnail and a play icon. The list must be handed in through
 * setData before the adapter is used, because getItemCount and binding read it directly. Binding
 * makes the row and the play icon open Act_VideoPlayer with the item's file. Image clicks inside
 * the description open either the video player or the picture viewer. After each bind, setViewItem
 * sizes the thumbnail and the icon from the number given to the constructor.
 */
package garvidor.companyapp.training.Base_Partion.Learning_Application.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Adapter_Learn_App extends RecyclerView.Adapter<Adapter_Learn_App.ItemViewHolder> {

    private List<Obj_Data> listinfo;
    /**
     * Used both to inflate rows and to start activities; the click handlers cast it to Activity,
     * so it has to be one.
     */
    private Context context;
    /**
     * Base value that setViewItem divides to get the thumbnail and play icon sizes.
     */
    private int sizeScreen;
    /**
     * Supplies get_file_url, the prefix put in front of every image and file path.
     */
    private ClsSharedPreference sharedPreference;


    public Adapter_Learn_App(Context context, int sizeScreen) {
        this.context = context;
        this.sizeScreen = sizeScreen;
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * Returns the same list reference that setData stored, not a copy.
     */
    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.item_learn_app, parent, false);
        return new ItemViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        holder.titleText.setText(listinfo.get(position).getTitle());
        String description = listinfo.get(position).getDescription();
        // RichText reports every image URL in the description and the index of the one tapped.
        holder.contentText.setRichText(description, new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int clickedPosition) {
                ArrayList<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    imgUrls.add(imageUrls.get(i));
                }
                // An entry holding the "ThisIsVideo" marker is treated as a video. The marker is
                // removed, so "ThisIsVideoclip.mp4" becomes "clip.mp4", and no base URL is added
                // here, unlike the row click.
                if (imageUrls.get(clickedPosition).contains("ThisIsVideo")) {
                    Intent videoIntent = new Intent(context, Act_VideoPlayer.class);
                    videoIntent.putExtra("file_name", imageUrls.get(clickedPosition).replace("ThisIsVideo", ""));
                    videoIntent.putExtra("type", "online");
                    context.startActivity(videoIntent);
                } else {
                    // The picture viewer receives the total count, the tapped index and the copied
                    // URL list, so it can start at the tapped image.
                    Intent showPicIntent = new Intent(context, Act_ShowPic_adpter.class);
                    showPicIntent.putExtra("img_count", imageUrls.size());
                    showPicIntent.putExtra("img_position", clickedPosition);
                    showPicIntent.putStringArrayListExtra("img_url", imgUrls);
                    context.startActivity(showPicIntent);
                }
            }
        });
        // The thumbnail URL is the base URL plus the image path. DiskCacheStrategy.ALL caches both
        // the original and the resized result. The placeholder shows while the image loads, and
        // dontAnimate skips the fade-in.
        Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).getImage().getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder_large).dontAnimate()
                .into(holder.imageView);



        // The row click and the play icon click do the same thing and start the same online
        // playback of the item's file.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Act_VideoPlayer.class);
                intent.putExtra("file_name", sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath());
                intent.putExtra("type", "online");
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

            }
        });

        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,Act_VideoPlayer.class);
                intent.putExtra("file_name", sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath());
                intent.putExtra("type", "online");
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

            }
        });

        // Runs on every bind, so recycled rows always get the sizes again.
        setViewItem(holder);



    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, playIcon;
        public RichText contentText;
        public TextView titleText;
        public RelativeLayout itemLayout;


        /**
         * Any exception thrown while looking up the views is printed rather than propagated.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                _bindViews(itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void _bindViews(View itemView) {
            imageView = itemView.findViewById(R.id.ivImg);
            playIcon = itemView.findViewById(R.id.ivPlay);
            titleText = itemView.findViewById(R.id.tvtitle);
            contentText = itemView.findViewById(R.id.tvContent);
            itemLayout = itemView.findViewById(R.id.rlItem);

        }

    }


    /**
     * Only swaps the reference; no change notification is sent from here.
     */
    public void setData(List<Obj_Data> list) {
        this.listinfo = list;

    }


    /**
     * With sizeScreen 1080, the thumbnail becomes 360 tall and the play icon 108 by 108. Only the
     * height is changed for the thumbnail.
     */
    public void setViewItem(ItemViewHolder holder) {

        ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
        lp.height = sizeScreen / 3;
        holder.imageView.setLayoutParams(lp);

        ViewGroup.LayoutParams lpPlay = holder.playIcon.getLayoutParams();
        lpPlay.height = sizeScreen / 10;
        lpPlay.width = sizeScreen / 10;
        holder.playIcon.setLayoutParams(lpPlay);

    }

}
