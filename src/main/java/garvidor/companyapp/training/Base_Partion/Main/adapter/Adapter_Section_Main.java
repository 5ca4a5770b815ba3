/*
 * Binds two parallel lists, titles and image paths, into item_section_main cells. Each image URL
 * is the stored file base URL followed by the item's path, loaded through Glide with a placeholder
 * and full disk caching. Both lists are read at the same position, while only titles sets the
 * count, so images must be at least as long as titles.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * A row of pictures with a title each (the home screen's categories, blogs and teachers); a tap
 * hands the item's position to the listener.
 */
public class Adapter_Section_Main extends RecyclerView.Adapter<Adapter_Section_Main.ViewHolder> {
    private final Context context;
    private final List<String> titles;
    private final List<String> images;
    private final OnItemClickListener listener;
    private final ClsSharedPreference sharedPreference;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Adapter_Section_Main(Context context, List<String> titles, List<String> images, OnItemClickListener listener) {
        this.context = context;
        this.titles = titles;
        this.images = images;
        this.listener = listener;
        // One preference reader is made per adapter and reused on every bind to read the file base
        // URL.
        sharedPreference = new ClsSharedPreference(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_section_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(titles.get(position));
        // The base URL and the path are joined with no separator: a base "B/" and a path "a.jpg"
        // load "B/a.jpg", so the base must end with whatever the path needs.
        Glide.with(context)
                .load(sharedPreference.get_file_url() + images.get(position))
                .placeholder(R.drawable.ic_placholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);
        // The position is read when the click happens, not when the row is bound, so a row that
        // has moved still reports its current position. During a removal that position can be
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // Only titles is counted; images is never checked against it.
        return titles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
