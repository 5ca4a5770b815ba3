/*
 * Feeds a RecyclerView from a list of image names owned by the caller, drawing the last position
 * as an add tile and every earlier position as a thumbnail. Each thumbnail is loaded from the
 * stored file URL plus the entry one index ahead of its row. The hosting Context must be
 * Act_AddResult, since the add tile calls its rl_add and a confirmed delete calls its rl_delete
 * before removing the entry. setData must run before the RecyclerView asks for a count, because
 * the list stays null until then.
 */
package garvidor.companyapp.training.Base_Partion.Result.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Result.Add_Result.Act_AddResult;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;

public class Adapter_Import_Img
        extends RecyclerView.Adapter {


    private Context continst;

    /**
     * Not copied, so removals here change the caller's list.
     */
    private List<String> listinfo;


    /**
     * Held in a field so the button listeners can dismiss the dialog they belong to; each delete
     * prompt replaces it.
     */
    private Dialog_Custom Dialog_CustomeInst;

    private ClsSharedPreference sharedPreference;

    private static final int VIEW_MAIN_ITEM = 1;
    /**
     * Returned for the last position, which shows the add tile.
     */
    private static final int VIEW_FIRST_ITEM = 2;
    public final int screenSize;

    public Adapter_Import_Img(Context continst, int screenSize) {
        this.continst = continst;
        this.sharedPreference = new ClsSharedPreference(continst);
        this.screenSize = screenSize;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView, removeButton;
        public RelativeLayout addItemLayout;
        public CardView cardView;

        public ItemViewHolder(View itemView, int viewType) {

            super(itemView);

            // Only the views of the holder's own layout are looked up; the other fields stay null.
            if(viewType==VIEW_FIRST_ITEM)
            addItemLayout = itemView.findViewById(R.id.rl_item);
            else {
                removeButton = itemView.findViewById(R.id.ivRemoveImage);
                imageView = itemView.findViewById(R.id.ivSetImage);
                cardView = itemView.findViewById(R.id.cv_item);
            }
        }

    }

   /**
    * Asks for confirmation before deleting the list entry at this index; the cancel button only
    * closes the dialog.
    */
   private void showdialog_delete(int position) {

        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position was fixed when the row was bound. The list is changed in place, so
                // getData callers see the removal; the screen drops the image's upload too.
                ((Act_AddResult) continst).rl_delete(listinfo.get(position));
                removeItem(position);
                Dialog_CustomeInst.dismiss();
            }
        },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                     Dialog_CustomeInst.dismiss();
                    }
                }
        );
        Dialog_CustomeInst.setTitle("حذف تصویر");
        Dialog_CustomeInst.setMessag("آیا مایل به حذف تصویر هستید؟");
        Dialog_CustomeInst.setOkText("بلی ");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Empties the caller's list without notifying the RecyclerView, so a refresh must follow.
     */
    public void clear() {
        listinfo.clear();
    }

    public List<String> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }
    @Override
    public int getItemViewType(int position) {
        // With four entries, position 3 is the add tile and positions 0 to 2 show entries 1 to 3;
        // an empty list gives -1 here and no rows.
        if (position == lastPosition()) {
            return VIEW_FIRST_ITEM;
        } else {
            return VIEW_MAIN_ITEM;
        }

    }
    public int lastPosition() {
        return listinfo.size() - 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            final int viewType=((ItemViewHolder) holder).getItemViewType();

            if(viewType==VIEW_FIRST_ITEM){

                View view = ((ItemViewHolder) holder).addItemLayout;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // A screenSize of 1080 gives 1080 / 3 - 50 = 310 pixels, the same height given to
                // thumbnails, so both tile kinds line up.
                layoutParams.height = (screenSize / 3)-50;
                view.setLayoutParams(layoutParams);

                ((ItemViewHolder) holder).addItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Act_AddResult)continst).rl_add();
                    }
                });
            }else {
                View view = ((ItemViewHolder) holder).cardView;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (screenSize / 3)-50;
                view.setLayoutParams(layoutParams);

                // Loads index position + 1: row 0 shows entry 1, and entry 0 is never drawn as a
                // thumbnail.
                Glide.with(continst)
                        .load(sharedPreference.get_file_url() + this.listinfo.get(position+1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placholder)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .dontAnimate()
                        .into(((ItemViewHolder) holder).imageView);
                View.OnClickListener c = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Passes the list index that matches the image shown, using the position
                        // captured at this bind.
                        showdialog_delete(position+1);
                    }
                };

                ((ItemViewHolder) holder).removeButton.setOnClickListener(c);
            }

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_FIRST_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_add, parent, false);
            return new ItemViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_result, parent, false);
            return new ItemViewHolder(view, viewType);
        }

    }

    public void removeItem(int position) {
        listinfo.remove(position);
        // The full refresh rebinds every row, so delete listeners that captured old positions
        // receive the shifted ones.
        notifyDataSetChanged();
        notifyItemRemoved(position);
    }

    public void setData(List<String> listinfo) {
        // Stored without copying; clear and removeItem then change this same list.
        this.listinfo = listinfo;
    }


}
