/*
 * Shows slider items as rounded, outlined labels and hands each tap to Global.IntentMain. setData
 * supplies the list that getItemCount and onBindViewHolder both read, so it must be set before the
 * adapter is attached. For each row, onBindViewHolder builds a BannerDrawable from the item's own
 * colors when it has any. It falls back to the bg_ads fill, the colorPrimary border and black text
 * when the item has no colors or reading them fails. The inner ViewHolder looks up its views once
 * per inflated item layout.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Ads extends RecyclerView.Adapter<Adapter_Ads.ViewHolder> {
    private Context continst;
    private List<Obj_Slider> ads;
    private String price;
    private Number_Formater_Aln number_formater_aln;

    public Adapter_Ads(Context context) {
        continst = context;
        number_formater_aln=new Number_Formater_Aln();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate the item Layout
        View v = LayoutInflater.from(continst).inflate(R.layout.item_ads, parent, false);
        return new ViewHolder(v);
    }
    /**
     * Picks the colors for each row. Every branch sets both the background and the text color, so
     * a recycled view never keeps the previous item's colors.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tvName.setText(ads.get(position).getTitle());
        if ( ads.get(position).getColor()!=null ){
            // Color.parseColor throws on a string it cannot parse, and a null text color throws at
            // equals, so any such failure lands in the catch below. The background may already be
            // set by then, so the catch replaces it and both fill and text come from the same
            // default set.
            try {
                BannerDrawable shapeDrawable = new BannerDrawable(
                        android.graphics.Color.parseColor(ads.get(position).getColor().getBg()),
                        2,
                        android.graphics.Color.parseColor(ads.get(position).getColor().getBorder()),340);
                holder.clBg.setBackgroundDrawable(shapeDrawable);
                // An empty text color means black. For example, bg "#FFEEEE" with text "" gives
                // the custom fill and black text.
                if (!ads.get(position).getColor().getText().equals("")){
                    holder.tvName.setTextColor(Color.parseColor(ads.get(position).getColor().getText()));
                }else {
                    holder.tvName.setTextColor(continst.getResources().getColor(R.color.black));
                }
            }catch (Exception e){
                BannerDrawable shapeDrawable = new BannerDrawable(
                        continst.getResources().getColor(R.color.bg_ads),
                        2,
                       continst.getResources().getColor(R.color.colorPrimary),340);
                holder.clBg.setBackgroundDrawable(shapeDrawable);
                holder.tvName.setTextColor(continst.getResources().getColor(R.color.black));
                e.printStackTrace();
            }
        }else {
            BannerDrawable shapeDrawable = new BannerDrawable(
                    continst.getResources().getColor(R.color.bg_ads),
                    2,
                    continst.getResources().getColor(R.color.colorPrimary),340);
            holder.clBg.setBackgroundDrawable(shapeDrawable);
            holder.tvName.setTextColor(continst.getResources().getColor(R.color.black));
        }
        
        // The lambda captures the position passed to this bind, so a tap opens the action of the
        // item at that index.
        holder.rlClick.setOnClickListener(view -> openItemAction(position, view));
    }
    /**
     * Routing is left to Global.IntentMain, which receives the item's action type, target and
     * action uuid.
     */
    private void openItemAction(int position,View view) {
        Global.IntentMain(continst, 0,ads.get(position).getAction_type(),ads.get(position).getTarget(),
                ads.get(position).getAction_uuid(),"");


    }
    public void setData(List<Obj_Slider> data) {
        this.ads = data;
    }

    public List<Obj_Slider> getData() {
        return ads;
    }



    @Override
    public int getItemCount() {
        return ads.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tvName;
        public FrameLayout clBg;
        public FrameLayout rlClick;


        public ViewHolder(@NonNull View v) {
            super(v);
            _bindViews(v);
        }
        private void _bindViews(View v) {
            rlClick =  v.findViewById(R.id.rl_click);
            tvName =  v.findViewById(R.id.tv_name);
            v.findViewById(R.id.cl_border);
            clBg =  v.findViewById(R.id.cl_bg);

        }

    }

    /**
     * Solid rounded rectangle. The gradient repeats one color three times, so no gradient is
     * visible. strokeWidth is in pixels and round is the corner radius, 340 px at every call site
     * here.
     */
    public class BannerDrawable extends GradientDrawable {
        public BannerDrawable(int backColor, int strokeWidth, int strokeColor,float round) {
            super(Orientation.BOTTOM_TOP, new int[] { backColor, backColor,backColor});
            setStroke(strokeWidth, strokeColor);
            setShape(GradientDrawable.RECTANGLE);
            setCornerRadius(round);
        }
    }

}
