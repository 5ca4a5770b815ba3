/*
 * Binds a list of Obj_Data products to cards inflated from item_shop_main. When type is "offline"
 * it shows blank placeholder cards; otherwise each card is filled with the title, category, price
 * and image. setData must supply the list before the RecyclerView asks for a count, because
 * getItemCount and every bind read listinfo directly. Each online bind picks the price layout from
 * the discount percent, loads the image from the stored file URL, and wires a tap that opens
 * Act_ShopProductSingle with the item's uuid.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Shop extends RecyclerView.Adapter<Adapter_Shop.ViewHolder> {
    private Context context;
    /**
     * Fixed at construction; only the exact string "offline" selects placeholder mode, and any
     * other value, including a different letter case, shows real data.
     */
    public final String type;
    public final Number_Formater_Aln numberFormatter;
    private List<Obj_Data> listinfo;
    private ClsSharedPreference sharedPreference;
    /**
     * Shared by all binds and overwritten by each online bind; it is read only inside that same
     * bind to choose between the free label and the priced label.
     */
    private String price;

    public Adapter_Shop(Context context, String type) {
        this.context = context;
        this.type = type;
        this.numberFormatter = new Number_Formater_Aln();
        sharedPreference = new ClsSharedPreference(context);
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_shop_main, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Resizes the image on every bind to a third of the Global.getSizeScreen value in width
        // and a quarter in height, using integer division; a value of 1080 gives 360 by 270.
        ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
        lp.width = Global.getSizeScreen(context) / 3;
        lp.height = Global.getSizeScreen(context) / 4;
        holder.image.setLayoutParams(lp);

        if (type.equals("offline"))
        {
            // Placeholder mode never reads the list entry, so listinfo only needs the right size;
            // the price views and the click listener keep whatever the layout or an earlier bind
            // set.
            Glide.with(context)
                    .load(R.drawable.ic_placholder)
                    .placeholder(R.drawable.ic_placholder)
                    .transform(new RoundedCorners(30))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.image);
            holder.title.setVisibility(View.INVISIBLE);
            holder.category.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.title.setText(listinfo.get(position).getTitle());
            holder.category.setText(listinfo.get(position).getCategory_title());

            price = listinfo.get(position).getPrice();
            // A positive percent selects the discount layout, where the original price is struck
            // through and price shows getDiscount_price; a percent of 20 is shown as "20%", and
            // zero or a negative percent falls to the plain layout.
            if (listinfo.get(position).getDiscount_percent() > 0) {
                holder.discountPercent.setVisibility(View.VISIBLE);
                holder.discountPrice.setVisibility(View.VISIBLE);
                holder.discountIcon.setVisibility(View.VISIBLE);

                holder.discountPrice.setText(numberFormatter.replaceEngToArb(numberFormatter.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                holder.discountPrice.setPaintFlags(holder.discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.price.setText(numberFormatter.replaceEngToArb(numberFormatter.GetMoneyFormat(listinfo.get(position).getDiscount_price())) + " تومان");
                holder.discountPercent.setText(listinfo.get(position).getDiscount_percent() + "%");
            } else {
                holder.discountPercent.setVisibility(View.GONE);
                // INVISIBLE keeps the struck price's space in the layout, while the percent badge
                // and the icon are GONE and free their space.
                holder.discountPrice.setVisibility(View.INVISIBLE);
                holder.discountIcon.setVisibility(View.GONE);

                // The string is compared exactly, so only "0" shows the fixed free text; any other
                // value, such as "0.0", goes through money formatting with the currency suffix.
                switch (price) {
                    case "0":
                        holder.price.setText("رایگان");
                        break;
                    default:
                        holder.price.setText(numberFormatter.replaceEngToArb(numberFormatter.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                        break;
                }
            }

            // The URL is the file URL from ClsSharedPreference followed by the item's image path;
            // Glide rounds the corners by 30 pixels and caches both the source and the transformed
            // image on disk.
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                    .placeholder(R.drawable.ic_placholder)
                    .transform(new RoundedCorners(30))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.image);

            // The listener captures the bind-time position, so a tap reads the list entry at that
            // index when it fires.
            holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Act_ShopProductSingle.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    context.startActivity(intent);
                    if (Act_ShopProductSingle.getInstance() != null)
                        Act_ShopProductSingle.getInstance().finish();
                }
            });
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView discountIcon;
        public TextView title;
        public TextView price;
        public TextView discountPrice;
        public TextView category;
        public TextView discountPercent;
        public ConstraintLayout clickableLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }
        private void _bindViews(View itemView){
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            price = itemView.findViewById(R.id.tv_price);
            discountPrice = itemView.findViewById(R.id.tv_price_discount);
            category = itemView.findViewById(R.id.tv_category);
            discountPercent = itemView.findViewById(R.id.tv_takhfif);
            discountIcon = itemView.findViewById(R.id.iv_discount);
            ConstraintLayout clItemMainLayout = itemView.findViewById(R.id.cl_Item);
            clickableLayout = itemView.findViewById(R.id.layout_clickable);
        }
    }
    @Override
    public int getItemCount() {
        // Throws if setData was never called, since listinfo starts as null.
        return listinfo.size();
    }
}
