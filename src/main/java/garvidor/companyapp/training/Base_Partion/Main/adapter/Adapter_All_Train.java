/*
 * Binds training and course items into cards showing a title, a category, a price, a
 * struck-through earlier price and a rounded image, and opens the matching detail screen on tap.
 * The mode given at construction decides the whole bind. "offline" only shows the placeholder
 * image, while any other mode fills every field from the list passed to setData. Image URLs are
 * built from the file URL stored in ClsSharedPreference plus the item's image path. The same
 * preferences decide which training screen a tap opens.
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
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_All_Train extends RecyclerView.Adapter<Adapter_All_Train.ViewHolder> {
    private DbAdapter dbAdapter;
    private Context continst;
    private List<Obj_Data> listinfo;
    private String price;
    /**
     * Must be non-null, because every bind calls mode.equals on it.
     */
    public final String mode;
    private ClsSharedPreference sharedPreference;
    private Number_Formater_Aln number_formater_aln;

    public Adapter_All_Train(Context context, String mode) {
        continst = context;
        this.mode = mode;
        sharedPreference = new ClsSharedPreference(context);
        number_formater_aln = new Number_Formater_Aln();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate the item Layout
        View v = LayoutInflater.from(continst).inflate(R.layout.item_train_main, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Sizes the image from Global.getSizeScreen before anything else: a third of it wide and a
     * quarter of it high. For example, 1080 gives a 360 by 270 image.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.ivTrain.getLayoutParams();
        layoutParams.width = Global.getSizeScreen(continst) / 3;
        layoutParams.height = Global.getSizeScreen(continst) / 4;
        holder.ivTrain.setLayoutParams(layoutParams);

        // In offline mode only the placeholder image is set. Text, price and click listener are
        // left as the inflated layout or an earlier bind of this view had them.
        if (mode.equals("offline")) {
            Glide.with(continst)
                    .load(R.drawable.ic_placholder)
                    .placeholder(R.drawable.ic_placholder)
                    .transform(new RoundedCorners(30))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.ivTrain);
        } else {
            holder.tvTitle.setText(listinfo.get(position).getTitle());
            holder.tvCategory.setText(listinfo.get(position).getParent_title());
            price = listinfo.get(position).getPrice();
            // Made visible first, so a view recycled from a hidden-price row shows prices again.
            // The cases below hide it only for "-1" and "-3".
            holder.tvPrice.setVisibility(View.VISIBLE);
            // The price string doubles as a marker. "-2" shows the purchased label and "0" shows
            // the free label. Any other value goes through GetMoneyFormat, then replaceEngToArb,
            // and gets " تومان" appended.
            switch (price) {
                case "-1":
                    holder.tvPrice.setVisibility(View.INVISIBLE);
                    break;
                case "-2":
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvPrice.setText("خریداری شده");
                    break;
                case "-3":
                    holder.tvPrice.setVisibility(View.INVISIBLE);
                    break;
                case "0":
                    holder.tvPrice.setText("رایگان");
                    break;
                default:
                    holder.tvPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice()))+" تومان");
                    break;
            }
            // The earlier price is shown only when it has at least two characters, so null, empty
            // or single-character values such as "0" clear the field instead. setPaintFlags
            // replaces the view's paint flags with just the strike-through flag.
            if (listinfo.get(position).getEx_price() != null && listinfo.get(position).getEx_price().length() > 1) {
                holder.tvDisplayPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvDisplayPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getEx_price()))+" تومان");
            } else {
                holder.tvDisplayPrice.setText("");
            }

            Glide.with(continst)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                    .placeholder(R.drawable.ic_placholder)
                    .transform(new RoundedCorners(30))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.ivTrain);

            // Items of type 2 open the new course screen. Every other type opens a training
            // screen, using the percent variant when get_Percent_Active is true. Both screens
            // receive the item's uuid under "product_uuid".
            holder.layoutClickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listinfo.get(position).getType() == 2) {
                        Intent course = new Intent(continst, Act_Course_Single_New.class);
                        course.putExtra("product_uuid", listinfo.get(position).getUuid());
                        continst.startActivity(course);
                    }else {
                        Intent train;
                        if (sharedPreference.get_Percent_Active()){
                            train = new Intent(continst, Act_Training_Single_Percent.class);
                        }
                        else {
                            train = new Intent(continst, Act_Training_Single.class);
                        }
                        train.putExtra("product_uuid", listinfo.get(position).getUuid());
                        continst.startActivity(train);

                    }

                }
            });

        }
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Data> data) {
        this.listinfo = data;
    }

    /**
     * Reads the list given to setData, which must be called before the adapter is attached.
     */
    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public ImageView ivTrain;
        public TextView tvPrice;
        public TextView tvDisplayPrice;
        public TextView tvCategory;
        public ConstraintLayout layoutClickable;


        public ViewHolder(@NonNull View v) {
            super(v);
            _bindViews(v);
        }

        /**
         * Resolves the item_train_main views once per inflated layout, so each bind only touches
         * these fields.
         */
        private void _bindViews(View v) {
            ivTrain =  v.findViewById(R.id.iv_train);
            tvTitle =  v.findViewById(R.id.tv_title);
            tvPrice =  v.findViewById(R.id.tv_price);
            tvDisplayPrice =  v.findViewById(R.id.tv_display_price);
            tvCategory =  v.findViewById(R.id.tv_category);
            v.findViewById(R.id.cl_Item);
            layoutClickable = v.findViewById(R.id.layout_clickable);


        }

    }
}
