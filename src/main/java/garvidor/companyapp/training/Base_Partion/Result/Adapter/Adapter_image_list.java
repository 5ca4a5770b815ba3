/*
 * Shows a result's attached files as square rounded thumbnails, each loaded from the stored file
 * URL plus the file's path, with the remove icon of the shared item layout hidden. Tapping a
 * thumbnail gathers every path into one list and opens Act_ShowPic_adpter with that list, its size
 * and the tapped position. setData must come before binding, since list_info stays null until
 * then.
 */
package garvidor.companyapp.training.Base_Partion.Result.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public
class Adapter_image_list
    extends RecyclerView.Adapter<Adapter_image_list.ItemViewHolder>
{

    private List<Obj_Data.Obj_File> list_info;

    private Context continst;
    /**
     * Reused across taps, being cleared and refilled each time; it is created as an ArrayList, so
     * the cast when it is put into the Intent holds.
     */
    private List<String> item =new ArrayList<>();

    private ClsSharedPreference sharedPreference;

    public
    class ItemViewHolder
        extends RecyclerView.ViewHolder
    {

        public
        ItemViewHolder(
            @NonNull
                View view
        )
        {
            super(view);
            _bindViews(view);
        }

        private
        void _bindViews(
            View view
        )
        {
            image = view.findViewById(R.id.ivSetImage);
            removeImage = view.findViewById(R.id.ivRemoveImage);
        }

        public
        ImageView image;

        public
        ImageView removeImage;
    }



    public
    Adapter_image_list(
        Context continst
    )
    {
        super();

        this.continst = continst;
        this.sharedPreference = new ClsSharedPreference(continst);
    }

    public
    void clear()
    {
        // Does not notify the RecyclerView.
        this.list_info.clear();
    }

    public
    List<Obj_Data.Obj_File> getData()
    {
        return this.list_info;
    }

    @Override
    public
    int getItemCount()
    {
        return this.list_info.size();
    }

    @Override
    public
    void onBindViewHolder(
        @NonNull
            ItemViewHolder holder,
        final int position
    )
    {
        // Adapter_Import_Img inflates the same layout with a working delete button; this list only
        // displays, so the button is hidden on every bind.
        holder.removeImage.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // A screen size of 1080 gives 270 by 270 pixel thumbnails.
        layoutParams.height = (Global.getSizeScreen(continst) / 4);
        layoutParams.width = (Global.getSizeScreen(continst) / 4);
        holder.image.setLayoutParams(layoutParams);
      RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));
      Glide.with(continst)
              .load(sharedPreference.get_file_url() + list_info.get(position).getPath())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .placeholder(R.drawable.ic_placholder)
              .apply(options)
              .dontAnimate()
              .into(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Rebuilt on each tap, so it reflects list_info as it stands at tap time, not at
                // bind time.
                item.clear();
              for(int i=0;i<list_info.size();i++){

                  item.add(list_info.get(i).getPath());
              }

                Intent i=new Intent(continst,Act_ShowPic_adpter.class);

                // This is the index captured at bind; with three files, tapping the second sends 1
                // and a count of 3.
                i.putExtra("img_position",position);
                i.putExtra("img_count",item.size());
                i.putStringArrayListExtra("img_url",(ArrayList<String>) item);
                continst.startActivity(i);

            }
        });

    }
    @NonNull
    @Override
    public
    ItemViewHolder onCreateViewHolder(
        @NonNull
            ViewGroup viewGroup,
        int viewType
    )
    {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_image_result, viewGroup, false);
        return new ItemViewHolder(view);
    }

    public
    void setData(
        List<Obj_Data.Obj_File> list_info
    )
    {
        // Stored without copying, so clear empties the caller's list.
        this.list_info = list_info;
    }
}
