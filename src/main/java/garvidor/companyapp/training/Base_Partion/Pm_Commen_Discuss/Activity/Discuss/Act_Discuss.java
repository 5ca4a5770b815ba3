package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.viewpagerindicator.PageIndicator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Dialog.Dialog_SelectCategory;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Adapter.Adapter_DisscussTab;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_AllDiscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss;
import garvidor.companyapp.training.Component.BaseActivity;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.R;

/**
 * Shows discussions in pager tabs: "my discussions" and "all discussions", or only the all page in
 * "faq" mode. onCreate reads typePage, treating a missing value as "", and asks DiscussPresenter
 * for the page models. The presenter later calls OnCreateFrags on the main thread, which installs
 * the pager adapter, resets the two loaded flags in shared preferences and selects the starting
 * page. It then registers a listener that loads a page's list when that page is selected and its
 * flag is false. The filter icon opens Dialog_SelectCategory, and the chosen uuid is broadcast
 * through EventBus.
 */
public class Act_Discuss extends BaseActivity implements Disscuss_View {

    private ViewPager_Forum adapter;
    private Context contInst;
    private ClsSharedPreference sharedPreference;
    private String typePage;
    private String product_uuid;
    /**
     * Request code for the category dialog, matched in onActivityResult.
     */
    private final static int DISCUSS = 2;
    private DiscussPresenter discussPresenter;
    public RecyclerTabLayout tabLayout;
    public RtlViewPager viewPager;
    public TextView tv_title;

    // Entry points used by DiscussClickListener
    public static void forwardBackClick(Act_Discuss discuss, View view) {
        discuss.onBackClick(view);
    }

    public static void forwardFilterClick(Act_Discuss discuss, View view) {
        discuss.onFilterClick(view);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Index of the last selected page, used to fetch the fragment to reload; starts at 1 to match
     * the page shown first outside faq mode.
     */
    public int pageViewPager = 1;

    private void _bindViews() {
            tabLayout = this.findViewById(R.id.recycler_tab_layout);
            viewPager = this.findViewById(R.id.viewpager);
            tv_title = this.findViewById(R.id.tv_title);
            View iv_back = this.findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new DiscussClickListener(this, 0));
            View iv_filter = this.findViewById(R.id.iv_filter);
            iv_filter.setOnClickListener(new DiscussClickListener(this, 1));
    }

    private void onBackClick(View v) {
        back();
    }

    private void onFilterClick(View v) {
        iv_filter();
    }

    @Override
    public void OnCreateFrags(List<ForumViewPagerModel> forumViewPagerModels) {
        adapter = new ViewPager_Forum(getSupportFragmentManager(), forumViewPagerModels);
        viewPager.setAdapter(adapter);
        // Both flags start false, so the first selection of each page through the listener below
        // triggers that page's initi_list.
        sharedPreference.set_frg_alldiscuss(false);
        sharedPreference.set_frg_mydiscuss(false);
        // Outside faq mode page 0 is "my discussions" and page 1 "all", so the screen opens on
        // "all"; in faq mode the only page, "all", sits at index 0.
        viewPager.setCurrentItem(!typePage.equals("faq") ? 1 : 0);
        tabLayout.setUpWithAdapter(new Adapter_DisscussTab(this, viewPager));

        // The listener is added after setCurrentItem, so the starting selection is not delivered
        // to it; only its onPageSelected has a body.
        viewPager.addOnPageChangeListener(new PageIndicator() {
            @Override
            public void setViewPager(ViewPager view) {

            }

            @Override
            public void setViewPager(ViewPager view, int initialPosition) {

            }

            @Override
            public void notifyDataSetChanged() {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pageViewPager = position;
                // The casts follow the page order built by DiscussPresenter outside faq mode: 0 is
                // Frg_MyDiscuss and 1 is Frg_AllDiscuss.
                switch (position) {
                    case 0:
                      if (!sharedPreference.get_frg_mydiscuss()) {
                            Frg_MyDiscuss frg_myDiscuss = (Frg_MyDiscuss) adapter.getItem(pageViewPager);
                            frg_myDiscuss.initi_list();
                        }
                        break;
                    case 1:
                        if (!sharedPreference.get_frg_alldiscuss()) {
                            Frg_AllDiscuss frg_allDiscuss = (Frg_AllDiscuss) adapter.getItem(pageViewPager);
                            frg_allDiscuss.initi_list();
                        }

                        break;
                }

            }

            @Override
            public void setCurrentItem(int item) {

            }

            @Override
            public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {

            }
        });

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_discuss);
        this._bindViews();
        this.contInst = this;
        this.sharedPreference = new ClsSharedPreference(this);
        this.typePage = this.getIntent().getStringExtra("typePage");
        // A missing extra becomes "", so the equals checks below cannot throw and the two-tab
        // layout is used.
        if (this.typePage == null) {
            this.typePage = "";
        }

        // The activity is passed twice, once as the view callback and once as the Context for
        // string resources.
        this.discussPresenter = new DiscussPresenter(this, this, this.typePage);
        this.discussPresenter.OnCreateOrders();
        this.tv_title.setText(R.string.user_quesion);
        // In faq mode a fixed title replaces the default one and the tab strip is hidden, because
        // only one page exists.
        if (this.typePage.equals("faq")) {
            this.tv_title.setText("پرسش و پاسخ");
            this.tabLayout.setVisibility(View.GONE);
        }

    }

    public void back() {
        this.finish();
    }

    public void iv_filter() {
        Intent i = new Intent(this.contInst, Dialog_SelectCategory.class);
        // The dialog receives type 10 and is started for a result under DISCUSS.
        i.putExtra("type", 10);
        this.startActivityForResult(i, DISCUSS);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog with no data posts nothing; otherwise the uuid, which may be null, is
        // broadcast as a categoryUuidForDiscuss event instead of being handed to a fragment
        // directly.
        if (requestCode == DISCUSS) {
            if (data != null) {
                String uuid = data.getStringExtra("uuid");
                EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.categoryUuidForDiscuss, uuid));
            }

        } else if (data != null) {
            if (this.viewPager.getCurrentItem() == 0) {
                Frg_MyDiscuss frg_myDiscuss = (Frg_MyDiscuss) this.adapter.getItem(pageViewPager);
                frg_myDiscuss.initi_list();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Removing the listener and adapter before teardown drops the pager's references to the
        // anonymous listener and to the fragments.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(null);
        super.onDestroy();
    }
}
