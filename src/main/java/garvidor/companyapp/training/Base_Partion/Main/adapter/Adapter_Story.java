/*
 * Shows story categories as square tiles from item_story with circular images, and tracks which
 * categories the user has opened in a uuid list kept in ClsSharedPreference. Every bind reloads
 * that list. Outside offline mode, watched categories get a gray border and unwatched ones a
 * gradient. A tap adds a new uuid, saves the list and redraws all rows, then passes the click,
 * with the stored currentTime and the list, to OnStoryClickListener. setData must run before
 * binding.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Story.ObjCategoryStory;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Story extends RecyclerView.Adapter<Adapter_Story.ItemViewHolder> {
    private Context context;
    private String type;
    /**
     * Only stored by setData and forwarded unchanged to the click callback.
     */
    private long currentTime;
    private List<Obj_Category> listinfo;
    /**
     * Replaced on every bind with a fresh load from preferences; the click handler uses whichever
     * list the latest bind loaded, then saves it back.
     */
    private List<String> listCategoryStoryWatch;
    private ClsSharedPreference sharedPreference;
    public OnStoryClickListener onStoryClickListener;

    public Adapter_Story(Context context, String type, OnStoryClickListener onStoryClickListener) {
        this.context = context;
        this.type = type;
        this.sharedPreference = new ClsSharedPreference(context);
        this.onStoryClickListener = onStoryClickListener;
    }

    public interface OnStoryClickListener {
        void onStoryClick(String type, int position, long currentTime,List<Obj_Category> listinfo, ImageView img);
    }

    public List<Obj_Category> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Category> listinfo, long currentTime) {
        this.listinfo = listinfo;
        this.currentTime = currentTime;
    }

    @Override
    public Adapter_Story.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_story, parent, false);
        return new ItemViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        listCategoryStoryWatch = sharedPreference.getListCategoryStoryWatch();
        setViewItems(holder);
        if (!type.equals("offline"))
        {
            boolean ifContain = false;
            for (int i = 0; i < listCategoryStoryWatch.size(); i++) {
                if (listinfo.get(position).getUuid().equals(listCategoryStoryWatch.get(i))) {
                    ifContain = true;
                    break;
                }
            }

            // Watched tiles get the gray-bordered background and unwatched ones the gradient; in
            // offline mode neither is set, so the layout's own background stays.
            if (ifContain) {
                holder.contentLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_white_border_gray));
            } else {
                holder.contentLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient));
            }
        }
        // The image is loaded in both modes, from the stored file URL plus the item's image path,
        // and cropped to a circle.
        Glide.with(context)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .circleCrop()
                .dontAnimate()
                .into(holder.image);

        holder.clickLayout.setOnClickListener(view ->
        {
            // Offline taps do nothing: no watch record is saved and no callback runs.
            if (type.equals("offline"))
                return;
            String categoryUuid = listinfo.get(position).getUuid();
            boolean ifContain = false;
            for (int i = 0; i < listCategoryStoryWatch.size(); i++) {
                if (categoryUuid.equals(listCategoryStoryWatch.get(i))) {
                    ifContain = true;
                }
            }
            // Only a new uuid is appended, so repeated taps add no duplicates; the list is wrapped
            // in ObjCategoryStory for saving, and notifyDataSetChanged rebinds every row so the
            // gray border appears.
            if (!ifContain) {
                listCategoryStoryWatch.add(categoryUuid);
                ObjCategoryStory objCategoryStory = new ObjCategoryStory();
                objCategoryStory.setCategoryUuidWatchList(listCategoryStoryWatch);
                sharedPreference.setListCategoryStoryWatch(objCategoryStory);
                notifyDataSetChanged();
            }
            // Runs in both cases, after any save, and receives the whole list and the tapped
            // ImageView.
            onStoryClickListener.onStoryClick(type, position, currentTime, listinfo, holder.image);
        });
        // A null title is shown as empty text, since concatenating null would display the word
        // null.
        if (listinfo.get(position).getTitle() != null)
            holder.title.setText(listinfo.get(position).getTitle() + "");
        else
            holder.title.setText("");
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * Makes the tile square: each side is the screen value minus 52dp in pixels, divided by five
     * with integer division; for example, 1080 minus 156 is 924, giving 184 per side.
     */
    public void setViewItems(ItemViewHolder holder) {

        ViewGroup.LayoutParams lp = holder.root.getLayoutParams();
        lp.width = (Global.getSizeScreen(context) - Global.converDpToPixel(52, context)) / 5;
        lp.height = (Global.getSizeScreen(context) - Global.converDpToPixel(52, context)) / 5;
        holder.root.setLayoutParams(lp);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ConstraintLayout clickLayout;
        public ConstraintLayout root;
        public ConstraintLayout contentLayout;
        public TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // A failed lookup is only logged, leaving the fields not yet assigned as null.
            try {
                _bindViews(itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void _bindViews(View itemView) {

            image = itemView.findViewById(R.id.iv_imge);
            clickLayout = itemView.findViewById(R.id.clClick);
            root = itemView.findViewById(R.id.root);
            contentLayout = itemView.findViewById(R.id.clContent);
            ConstraintLayout clOne = itemView.findViewById(R.id.clOne);
            title = itemView.findViewById(R.id.tvTitle);
        }
    }
}
