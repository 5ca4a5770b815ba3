/*
 * Binds channel entries into tiles with a rounded image, a name and a count, using the list given
 * to setData. On each bind the image is sized from Global.getSizeScreen. It is loaded from the
 * file URL stored in ClsSharedPreference plus the item's image path, with a placeholder shown
 * while it loads.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Channel;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Channel_Main extends RecyclerView.Adapter<Adapter_Channel_Main.ViewHolder> {
    private Context continst;
    private List<Obj_Channel> listinfo;
    private String price;
    private ClsSharedPreference sharedPreference;

    public Adapter_Channel_Main(Context context) {
        continst = context;
        sharedPreference = new ClsSharedPreference(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate the item Layout
        View v = LayoutInflater.from(continst).inflate(R.layout.item_channel_main, parent, false);
        return new ViewHolder(v);
    }

    /**
     * The height is an eighth and the width a sixth of Global.getSizeScreen; for example, 1080
     * gives 135 by 180.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
        layoutParams.height = Global.getSizeScreen(continst) / 8;
        layoutParams.width = Global.getSizeScreen(continst) / 6;
        holder.ivImage.setLayoutParams(layoutParams);

        holder.tvName.setText(listinfo.get(position).getTitle());
        // Concatenating with "" makes the count a String; a bare int would select TextView's
        // resource-id overload of setText.
        holder.tvCount.setText(listinfo.get(position).getCount() + "");

        // Corners are rounded by 15 px, half the radius the training cards use.
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                .placeholder(R.drawable.ic_placholder)
                .transform(new RoundedCorners(15))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.ivImage);

        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public List<Obj_Channel> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Channel> data) {
        this.listinfo = data;
    }

    /**
     * Reads the list given to setData, which must be set before the adapter is attached.
     */
    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivImage;
        public TextView tvName;
        public TextView tvCount;
        public RelativeLayout rlClick;


        public ViewHolder(@NonNull View v) {
            super(v);
            _bindViews(v);
        }
        /**
         * Looks up the four item_channel_main views once per inflated layout.
         */
        private void _bindViews(View v) {
            ivImage =  v.findViewById(R.id.iv_image);
            tvName =  v.findViewById(R.id.tv_name);
            tvCount =  v.findViewById(R.id.tv_count);
            rlClick =  v.findViewById(R.id.rl_click);


        }

    }



}
