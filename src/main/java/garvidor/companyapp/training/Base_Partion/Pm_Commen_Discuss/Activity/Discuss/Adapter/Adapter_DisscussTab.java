/*
 * Builds the tab strip that sits above a ViewPager whose adapter is a ViewPager_Forum. The tab
 * count and titles come from that pager adapter, and each tab is sized to half the screen width.
 * The tab at RecyclerTabLayout's current indicator position is drawn highlighted and all others
 * plain. Tapping a tab sets the pager's current page, so tab index and page index stay equal.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.R;

public class Adapter_DisscussTab extends RecyclerTabLayout.Adapter<Adapter_DisscussTab.ViewHolder> {
    /**
     * Source of the page count and titles, so tab positions map one to one onto pager pages.
     */
    private ViewPager_Forum pagerAdapter;
    /**
     * Used during binding to read colours and the display width.
     */
    private Context context;

    /**
     * The pager's adapter must be set before this runs. A different adapter type fails the cast
     * here, and an unset adapter leaves pagerAdapter null, so getItemCount throws later.
     */
    public Adapter_DisscussTab(Context ct, ViewPager viewPager) {
        super(viewPager);
        this.context = ct;
        pagerAdapter = (ViewPager_Forum) viewPager.getAdapter();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tablayout_forum, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        holder.BindData(position);


    }

    @Override
    public int getItemCount() {
        // The tab count follows the pager's page count, so adding or removing pages changes the
        // strip with no change here.
        return pagerAdapter.getCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ConstraintLayout container;
        public View commentView;

        public ViewHolder(View itemView) {
            super(itemView);

            _bindViews(itemView);
        }

        private void _bindViews(View v) {
            titleView = v.findViewById(R.id.tv_title);
            container = v.findViewById(R.id.cl_item);
            commentView = v.findViewById(R.id.view_comment);

        }

        public void BindData(final int position) {


            // Each tab is half the display width, so a 1080 px wide screen gives 540 px tabs. Two
            // tabs are then visible and the rest scroll. The height fills the strip.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels / 2,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            titleView.setText(pagerAdapter.getPageTitle(position));

            // Both branches set all three properties: text colour, background and comment view
            // visibility. A recycled holder that was once selected therefore carries no stale
            // styling when it is rebound as unselected.
            if (getAdapterPosition() == getCurrentIndicatorPosition()) {

                titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                container.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                commentView.setVisibility(View.VISIBLE);

            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.gray_aaaaaa));
                container.setBackgroundColor(context.getResources().getColor(R.color.white));
                commentView.setVisibility(View.GONE);

            }


            // The listener is set again on every bind, and onItemClick reads the holder's adapter
            // position at tap time rather than the bound position.
            itemView.setOnClickListener(this::onItemClick);

        }

        private void onItemClick(View view) {
            // Using the adapter position as the page index relies on tabs and pages sharing the
            // same order, as getItemCount and getPageTitle already assume.
            getViewPager().setCurrentItem(getAdapterPosition());
        }

    }
}
