/*
 * Shows a list of Obj_Data items as cards in a RecyclerView, with a type string given to the
 * constructor choosing the mode: "train", "result", "discuss", or anything else for shop products.
 * The caller supplies the list with setData, and onBindViewHolder then fills each card with a
 * Glide-loaded thumbnail, an optional progress percent, a price built from sentinel codes and
 * discount fields, and a click handler. Each click handler starts a different activity and always
 * passes the item's uuid as "product_uuid", plus extra keys that depend on the mode.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Result.Activity.Act_ResultList;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_TrainsProduct_All extends RecyclerView.Adapter<Adapter_TrainsProduct_All.Viewholder> {
    /**
     * Holds the caller's own list by reference and stays null until setData runs, so setData must
     * come before getItemCount or any bind is called.
     */
    private List<Obj_Data> listinfo;
    private ClsSharedPreference sharedPreference;
    private Context context;
    /**
     * Per-bind scratch value holding the current row's price string; each onBindViewHolder call
     * overwrites it before the switch reads it.
     */
    private String price;
    private Number_Formater_Aln number_formater_aln;
    /**
     * Fixed at construction and compared against "train", "result" and "discuss" when each row is
     * bound, choosing the subtitle source, the price extras and the click target.
     */
    private String type;

    public Adapter_TrainsProduct_All(Context context, String type) {
        this.context = context;
        this.type = type;
        sharedPreference = new ClsSharedPreference(context);
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; the parent is
        // passed only so the layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_trains_alltrains, parent, false);
        return new Viewholder(view);
    }

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row only sets
     * values.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, parentTitle, price, discussCount, displayPrice;
        public CardView itemCard;
        public LinearLayout presentLayout;
        public TextView presentText;
        public View viewMiddle;
        public ProgressBar progressBar;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View v) {
            image = v.findViewById(R.id.iv_item_trains_AllTrains);
            title = v.findViewById(R.id.tv_title_item_trains_allTrains);
            parentTitle = v.findViewById(R.id.tv_parentTitle_item_trains_allTrains);
            price = v.findViewById(R.id.tv_price_item_trains_allTrains);
            displayPrice = v.findViewById(R.id.tv_display_price);
            itemCard = v.findViewById(R.id.cl_item);
            presentLayout = v.findViewById(R.id.ll_present);
            presentText = v.findViewById(R.id.tv_present);
            discussCount = v.findViewById(R.id.tv_count_disscuss);
            progressBar = v.findViewById(R.id.progressbar);
            viewMiddle = v.findViewById(R.id.viewMiddle);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final Viewholder holder, final int position) {
        // A percent of -1 or below hides the progress area, while 0 and up show it, so 0 still
        // displays "%0" with an empty bar and 40 displays "%40".
        if (listinfo.get(position).getPercent()>-1){
            holder.presentLayout.setVisibility(View.VISIBLE);
            holder.viewMiddle.setVisibility(View.VISIBLE);
            holder.presentText.setText("%"+listinfo.get(position).getPercent());
            holder.progressBar.setProgress(listinfo.get(position).getPercent());
        }else {
            holder.presentLayout.setVisibility(View.GONE);
            holder.viewMiddle.setVisibility(View.GONE);
        }
        number_formater_aln = new Number_Formater_Aln();

        // The URL is the stored base plus directory, "thumb/medium/", file name and extension,
        // joined with no separators added; directory "a/", name "b" and extension ".jpg" give base
        // + "a/thumb/medium/b.jpg".
        Glide.with(context)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getFileObj().getDirectory() + "thumb/medium/" + listinfo.get(position).getFileObj().getFile_name() + listinfo.get(position).getFileObj().getExtension())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .dontAnimate()
                .into(holder.image);

        // Image size comes from Global.getSizeScreen: a value of 1080 gives a width of 360 and a
        // height of 270.
        ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
        lp.width = Global.getSizeScreen(context) / 3;
        lp.height = Global.getSizeScreen(context) / 4;
        holder.image.setLayoutParams(lp);

        holder.title.setText(listinfo.get(position).getTitle());
        price = listinfo.get(position).getPrice();
        // Price is a numeric string with sentinel codes: "0" and "-2" show a fixed label, "-1" and
        // "-3" hide the price, anything else is formatted as an amount. A null price throws here,
        // since a switch on a null String fails. Only a discount below shows displayPrice again.
        holder.displayPrice.setVisibility(View.GONE);
        switch (price) {
            case "0":
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText("رایگان");
                break;
            case "-1":
                holder.price.setVisibility(View.GONE);
                break;
            case "-2":
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText("خریداری شده");
                break;
            case "-3":
                holder.price.setVisibility(View.GONE);
                break;
            default:
                holder.price.setVisibility(View.VISIBLE);
                // With a discount, the main text shows discount_price and the struck-through
                // displayPrice shows the full price; both amounts are formatted by GetMoneyFormat,
                // converted by replaceEngToArb, and followed by a fixed currency suffix.
                if (listinfo.get(position).getDiscount_percent()>0){
                    holder.price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getDiscount_price())) + " تومان");
                    holder.displayPrice.setVisibility(View.VISIBLE);
                    holder.displayPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                    // Strike-through is added to the paint flags already set.
                    holder.displayPrice.setPaintFlags(holder.displayPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else {
                    holder.price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                }

                break;
        }
        // In train mode this overrides the discount handling above: displayPrice shows the
        // struck-through ex_price only when it has two or more characters, so null or
        // one-character values such as "0" hide it, even after a discount made it visible.
        if (type.equals("train")){
            if (listinfo.get(position).getEx_price()!=null  && listinfo.get(position).getEx_price().length()>1) {
                holder.displayPrice.setVisibility(View.VISIBLE);
                holder.displayPrice.setPaintFlags(holder.displayPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.displayPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getEx_price())) + " تومان");
            }else {
                holder.displayPrice.setVisibility(View.GONE);
            }
        }
        // The pending count badge appears only in discuss mode and only for counts above zero; in
        // every other case it is hidden so recycled rows don't keep an old count.
        if (type.equals("discuss") && listinfo.get(position).getDiscuss_pending_count() > 0) {
            holder.discussCount.setVisibility(View.VISIBLE);
            holder.discussCount.setText(listinfo.get(position).getDiscuss_pending_count() + "");
        } else {
            holder.discussCount.setVisibility(View.GONE);
        }
        // Every branch sets both the subtitle and a fresh click listener, so a recycled card never
        // keeps the previous row's handler; only the fallback branch takes its subtitle from the
        // category title instead of the parent title.
        if (type != null  && type.equals("train")) {
            holder.parentTitle.setText(listinfo.get(position).getParent_title());

            holder.itemCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // Items of type 2 open the course page, and all other items open a training
                    // page; the percent flag in shared preferences chooses which of the two
                    // training pages is used.
                    if (listinfo.get(position).getType() == 2) {
                        intent = new Intent(context, Act_Course_Single_New.class);
                    } else { // for normal train
                        if (sharedPreference.get_Percent_Active()) {
                            intent = new Intent(context, Act_Training_Single_Percent.class);
                        } else {
                            intent = new Intent(context, Act_Training_Single.class);
                        }
                    }
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    context.startActivity(intent);
                }
            });
        } else if (type != null  && type.equals("result")) {
            holder.parentTitle.setText(listinfo.get(position).getParent_title());

            holder.itemCard.setOnClickListener(view -> openResultList(position, view));
        } else if (type != null  && type.equals("discuss")) {
            holder.parentTitle.setText(listinfo.get(position).getParent_title());

            holder.itemCard.setOnClickListener(view -> openDiscuss(position, view));
        }else {
            holder.parentTitle.setText(listinfo.get(position).getCategory_title());

            holder.itemCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Act_ShopProductSingle.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    context.startActivity(intent);
                }
            });
        }
    }


    /**
     * Starts the result list for this item with type 2 and type_sort 0 passed as extras next to
     * the uuid.
     */
    private void openResultList(int position, View v){
        Intent intent = new Intent(context, Act_ResultList.class);
        intent.putExtra("product_uuid",listinfo.get(position).getUuid());
        intent.putExtra("type",2);
        intent.putExtra("type_sort",0);
        context.startActivity(intent);
    }
    /**
     * Opens the discussion page for this item with typePage set to "faq".
     */
    private void openDiscuss(int position, View v){
        Intent intent = new Intent(context, Act_Discuss.class);
        intent.putExtra("product_uuid",listinfo.get(position).getUuid());
        intent.putExtra("typePage","faq");
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * Empties the list handed to setData in place, so the caller's list is emptied too; no notify
     * method is called here, so the caller must refresh the view.
     */
    public void clear() {
        listinfo.clear();
    }

    /**
     * Stores the reference without copying it or notifying the RecyclerView, so later changes to
     * the caller's list show up only after the caller notifies.
     */
    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    /**
     * Returns the same list object that the adapter binds from, so changes to it affect the
     * displayed rows after the next refresh.
     */
    public List<Obj_Data> getData() {
        return listinfo;
    }
}
