/*
 * Connects Act_Main's home-screen layout to the activity: it fills dozens of view fields and
 * attaches nineteen click listeners that forward to activity methods. The constructor looks up
 * each id under one root view, casting where a typed field is needed, and keeps every clickable
 * view in a private field. Several ids share a handler, such as Rey_Chat, clickImg and ivmsg.
 * unbind nulls the same activity fields, detaches each stored listener, and throws if it is called
 * again after the bindings are cleared.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import CustomView.BtnView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.R;

/**
 * The private View fields below exist only for unbind; some of the same views are also exposed
 * through fields on the activity.
 */
public class Act_Main_ViewBinding implements Unbinder {
  private Act_Main target;

  private View rlReyChatView;

  private View ivUserView;

  private View tvRetrySplashView;

  private View ivMessageView;

  private View tvCountPmView;

  private View tvNewverionView;

  private View tvMoreFreeFileView;

  private View tvNavChatView;

  private View tvMoreCategoryView;

  private View tvMoreBlogView;

  private View tvMoreTrainView;

  private View tvMoreShopView;

  private View tvNavLearnAppView;

  private View tvNavContactView;

  private View tvNavMyDiscussView;

  private View fabView;

  private View tvMoreTeachersView;

  private View ivSearchView;

  private View ivNavbarView;

  @UiThread
  public Act_Main_ViewBinding(Act_Main target) {
    // Uses the whole window's decor view as the search root, so drawer and content ids resolve
    // from a single tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Main_ViewBinding(final Act_Main target, View source) {
    // The target is stored before any lookup so that unbind can later find it; the click lambdas
    // capture the final parameter, not this field.
    this.target = target;

    View view;
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", RelativeLayout.class);
    target.sv_Main = Utils.findRequiredViewAsType(source, R.id.sv_Main, "field 'sv_Main'", NestedScrollView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the activity field, and the uncast reference is kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.rl_reyChat, "field 'rl_reyChat' and method 'Rey_Chat'");
    target.rl_reyChat = Utils.castView(view, R.id.rl_reyChat, "field 'rl_reyChat'", RelativeLayout.class);
    rlReyChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Rey_Chat();
      }
    });
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.ll_blog = Utils.findRequiredViewAsType(source, R.id.ll_blog, "field 'll_blog'", LinearLayout.class);
    // The id viewpagerTop fills the field viewPager_Slider, so renaming either the id or the field
    // means editing this line and the matching line in unbind.
    target.viewPager_Slider = Utils.findRequiredViewAsType(source, R.id.viewpagerTop, "field 'viewPager_Slider'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.llChannelFroume = Utils.findRequiredViewAsType(source, R.id.llChannelFroume, "field 'llChannelFroume'", LinearLayout.class);
    target.rl_train = Utils.findRequiredViewAsType(source, R.id.rl_train, "field 'rl_train'", RelativeLayout.class);
    // Stored without a cast because the field takes a plain View; only its presence is checked.
    target.h_line_stories = Utils.findRequiredView(source, R.id.h_line_stories, "field 'h_line_stories'");
    target.rl_blog = Utils.findRequiredViewAsType(source, R.id.rl_blog, "field 'rl_blog'", RelativeLayout.class);
    target.rv_train = Utils.findRequiredViewAsType(source, R.id.rv_train, "field 'rv_train'", RecyclerView.class);
    target.rv_popular_products = Utils.findRequiredViewAsType(source, R.id.rv_popular_products, "field 'rv_popular_products'", RecyclerView.class);
    target.rv_intro_products = Utils.findRequiredViewAsType(source, R.id.rv_intro_products, "field 'rv_intro_products'", RecyclerView.class);
    target.rv_story = Utils.findRequiredViewAsType(source, R.id.rv_story, "field 'rv_story'", RecyclerView.class);
    target.rv_Ads = Utils.findRequiredViewAsType(source, R.id.rv_Ads, "field 'rv_Ads'", RecyclerView.class);
    target.iv_banner_top = Utils.findRequiredViewAsType(source, R.id.iv_banner_top, "field 'iv_banner_top'", ImageView.class);
    target.rl_best_offers = Utils.findRequiredViewAsType(source, R.id.rl_best_offers, "field 'rl_best_offers'", RelativeLayout.class);
    target.viewpagerOffer = Utils.findRequiredViewAsType(source, R.id.viewpagerOffer, "field 'viewpagerOffer'", ViewPager.class);
    target.fl_slider = Utils.findRequiredViewAsType(source, R.id.fl_slider, "field 'fl_slider'", FrameLayout.class);
    target.rl_category = Utils.findRequiredViewAsType(source, R.id.rl_category, "field 'rl_category'", RelativeLayout.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.rv_navigation_drawer = Utils.findRequiredViewAsType(source, R.id.rv_navigation_drawer, "field 'rv_navigation_drawer'", RecyclerView.class);
    target.iv_banner_footer = Utils.findRequiredViewAsType(source, R.id.iv_banner_footer, "field 'iv_banner_footer'", ImageView.class);
    target.iv_banner_c1 = Utils.findRequiredViewAsType(source, R.id.iv_banner_c1, "field 'iv_banner_c1'", ImageView.class);
    target.iv_banner_c2 = Utils.findRequiredViewAsType(source, R.id.iv_banner_c2, "field 'iv_banner_c2'", ImageView.class);
    target.iv_banner_c3 = Utils.findRequiredViewAsType(source, R.id.iv_banner_c3, "field 'iv_banner_c3'", ImageView.class);
    target.rl_teachers = Utils.findRequiredViewAsType(source, R.id.rl_teachers, "field 'rl_teachers'", RelativeLayout.class);
    target.rv_teachers = Utils.findRequiredViewAsType(source, R.id.rv_teachers, "field 'rv_teachers'", RecyclerView.class);
    target.rl_shop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    target.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.rv_Blog = Utils.findRequiredViewAsType(source, R.id.rv_Blog, "field 'rv_Blog'", RecyclerView.class);
    target.rvBtn = Utils.findRequiredViewAsType(source, R.id.rvBtn, "field 'rvBtn'", RecyclerView.class);
    // The drawer field is bound from the id drawer_layout; a layout without that id makes
    // construction throw before any later binding runs.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", AdvanceDrawerLayout.class);
    target.ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    target.ll_teachers = Utils.findRequiredViewAsType(source, R.id.ll_teachers, "field 'll_teachers'", LinearLayout.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.ll_special_offer = Utils.findRequiredViewAsType(source, R.id.ll_special_offer, "field 'll_special_offer'", LinearLayout.class);
    target.ll_training = Utils.findRequiredViewAsType(source, R.id.ll_training, "field 'll_training'", LinearLayout.class);
    target.ll_popular_products = Utils.findRequiredViewAsType(source, R.id.ll_popular_products, "field 'll_popular_products'", LinearLayout.class);
    target.ll_intro_products = Utils.findRequiredViewAsType(source, R.id.ll_intro_products, "field 'll_intro_products'", LinearLayout.class);
    target.ll_story = Utils.findRequiredViewAsType(source, R.id.ll_story, "field 'll_story'", LinearLayout.class);
    target.tv_name_user = Utils.findRequiredViewAsType(source, R.id.tv_name_user, "field 'tv_name_user'", TextView.class);
    // The user image is a typed field and also opens clickImg, the same handler the fab calls
    // further down.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'clickImg'");
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", ImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImg();
      }
    });
    target.rl_new_verion = Utils.findRequiredViewAsType(source, R.id.rl_new_verion, "field 'rl_new_verion'", RelativeLayout.class);
    target.rvFreeFile = Utils.findRequiredViewAsType(source, R.id.rvFreeFile, "field 'rvFreeFile'", RecyclerView.class);
    target.ll_free_files = Utils.findRequiredViewAsType(source, R.id.ll_free_files, "field 'll_free_files'", LinearLayout.class);
    target.bvTrain = Utils.findRequiredViewAsType(source, R.id.bvTrain, "field 'bvTrain'", BtnView.class);
    target.bvQuiz = Utils.findRequiredViewAsType(source, R.id.bvQuiz, "field 'bvQuiz'", BtnView.class);
    target.bvDictionary = Utils.findRequiredViewAsType(source, R.id.bvDictionary, "field 'bvDictionary'", BtnView.class);
    target.bvMyDonwload = Utils.findRequiredViewAsType(source, R.id.bvMyDonwload, "field 'bvMyDonwload'", BtnView.class);
    target.bvMyTrain = Utils.findRequiredViewAsType(source, R.id.bvMyTrain, "field 'bvMyTrain'", BtnView.class);
    target.bvChannel = Utils.findRequiredViewAsType(source, R.id.bvChannel, "field 'bvChannel'", BtnView.class);
    target.bvForum = Utils.findRequiredViewAsType(source, R.id.bvForum, "field 'bvForum'", BtnView.class);
    target.bvUserResult = Utils.findRequiredViewAsType(source, R.id.bvUserResult, "field 'bvUserResult'", BtnView.class);
    // Both retry-splash entries are stored as plain Views, so the activity can show or hide them
    // but gets no text-view API from these fields.
    target.rlRetrySplash = Utils.findRequiredView(source, R.id.rlRetrySplash, "field 'rlRetrySplash'");
    view = Utils.findRequiredView(source, R.id.tvRetrySplash, "field 'tvRetrySplash' and method 'tvRetrySplash'");
    // Unlike the cast cases, the raw View goes straight into the activity field because the
    // field's type needs no cast.
    target.tvRetrySplash = view;
    tvRetrySplashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRetrySplash();
      }
    });
    // The message icon and the unread count below both call ivmsg, so a tap on either one does the
    // same thing.
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'ivmsg'");
    target.ivMessage = view;
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivmsg();
      }
    });
    // The count is cast to TextView for the field, while the raw view is kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.tv_count_pm, "field 'tv_count_pm' and method 'ivmsg'");
    target.tv_count_pm = Utils.castView(view, R.id.tv_count_pm, "field 'tv_count_pm'", TextView.class);
    tvCountPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivmsg();
      }
    });
    target.tvTitlePopularProducts = Utils.findRequiredViewAsType(source, R.id.tvTitlePopularProducts, "field 'tvTitlePopularProducts'", TextView.class);
    target.tvTitleIntroProducts = Utils.findRequiredViewAsType(source, R.id.tvTitleIntroProducts, "field 'tvTitleIntroProducts'", TextView.class);
    target.tv_more_intro_products = Utils.findRequiredViewAsType(source, R.id.tv_more_intro_products, "field 'tv_more_intro_products'", TextView.class);
    target.tv_more_popular_products = Utils.findRequiredViewAsType(source, R.id.tv_more_popular_products, "field 'tv_more_popular_products'", TextView.class);
    target.tvMainView = Utils.findRequiredViewAsType(source, R.id.tvMainView, "field 'tvMainView'", TextView.class);
    // From here on, the bindings attach only methods: these views are never written to the
    // activity and are reachable only through the private fields.
    view = Utils.findRequiredView(source, R.id.tv_newverion, "method 'new_version'");
    tvNewverionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.new_version();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_free_file, "method 'tv_more_free_file'");
    tvMoreFreeFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_free_file();
      }
    });
    // The navigation chat entry reuses Rey_Chat, so it acts like the rl_reyChat row bound earlier.
    view = Utils.findRequiredView(source, R.id.tvNavChat, "method 'Rey_Chat'");
    tvNavChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Rey_Chat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_category, "method 'tv_more_category'");
    tvMoreCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_category();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_blog, "method 'tv_more_blog'");
    tvMoreBlogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_blog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_train, "method 'tv_more_train'");
    tvMoreTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_train();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_shop, "method 'tv_more_shop'");
    tvMoreShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNavLearnApp, "method 'tvNavLearnApp'");
    tvNavLearnAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNavLearnApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNavContact, "method 'tvNavContact'");
    tvNavContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNavContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNavMyDiscuss, "method 'tvNavMyDiscuss'");
    tvNavMyDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNavMyDiscuss();
      }
    });
    // The fab shares clickImg with iv_user; changing that handler affects both views.
    view = Utils.findRequiredView(source, R.id.fab, "method 'clickImg'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_teachers, "method 'tv_more_teachers'");
    tvMoreTeachersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_teachers();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'ivSearch'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSearch();
      }
    });
    // This is the only handler that receives the clicked view, passed as p0; the other handlers
    // take no arguments.
    view = Utils.findRequiredView(source, R.id.iv_navbar, "method 'onClickNavigationIcon'");
    ivNavbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigationIcon(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Main target = this.target;
    // Any later unbind call fails here, so the owner has to call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above catches repeat calls even if
    // a later step throws.
    this.target = null;

    // Every field the constructor assigned is nulled here, so the activity holds no references to
    // views after unbinding; a new field binding needs a matching line in this list.
    target.layout_main = null;
    target.sv_Main = null;
    target.rl_reyChat = null;
    target.ll_base = null;
    target.ll_blog = null;
    target.viewPager_Slider = null;
    target.indicator = null;
    target.llChannelFroume = null;
    target.rl_train = null;
    target.h_line_stories = null;
    target.rl_blog = null;
    target.rv_train = null;
    target.rv_popular_products = null;
    target.rv_intro_products = null;
    target.rv_story = null;
    target.rv_Ads = null;
    target.iv_banner_top = null;
    target.rl_best_offers = null;
    target.viewpagerOffer = null;
    target.fl_slider = null;
    target.rl_category = null;
    target.rv_category = null;
    target.rv_navigation_drawer = null;
    target.iv_banner_footer = null;
    target.iv_banner_c1 = null;
    target.iv_banner_c2 = null;
    target.iv_banner_c3 = null;
    target.rl_teachers = null;
    target.rv_teachers = null;
    target.rl_shop = null;
    target.rv_shop = null;
    target.rv_tags = null;
    target.rv_Blog = null;
    target.rvBtn = null;
    target.drawer = null;
    target.ll_shop = null;
    target.ll_teachers = null;
    target.ll_category = null;
    target.ll_special_offer = null;
    target.ll_training = null;
    target.ll_popular_products = null;
    target.ll_intro_products = null;
    target.ll_story = null;
    target.tv_name_user = null;
    target.iv_user = null;
    target.rl_new_verion = null;
    target.rvFreeFile = null;
    target.ll_free_files = null;
    target.bvTrain = null;
    target.bvQuiz = null;
    target.bvDictionary = null;
    target.bvMyDonwload = null;
    target.bvMyTrain = null;
    target.bvChannel = null;
    target.bvForum = null;
    target.bvUserResult = null;
    target.rlRetrySplash = null;
    target.tvRetrySplash = null;
    target.ivMessage = null;
    target.tv_count_pm = null;
    target.tvTitlePopularProducts = null;
    target.tvTitleIntroProducts = null;
    target.tv_more_intro_products = null;
    target.tv_more_popular_products = null;
    target.tvMainView = null;

    // Each of the nineteen listener views is detached and then dropped, which releases the
    // anonymous listeners that capture the activity.
    rlReyChatView.setOnClickListener(null);
    rlReyChatView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    tvRetrySplashView.setOnClickListener(null);
    tvRetrySplashView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    // The count view's listener is detached separately from ivMessage, even though both forward to
    // ivmsg, because each view received its own listener instance.
    tvCountPmView.setOnClickListener(null);
    tvCountPmView = null;
    tvNewverionView.setOnClickListener(null);
    tvNewverionView = null;
    tvMoreFreeFileView.setOnClickListener(null);
    tvMoreFreeFileView = null;
    tvNavChatView.setOnClickListener(null);
    tvNavChatView = null;
    tvMoreCategoryView.setOnClickListener(null);
    tvMoreCategoryView = null;
    tvMoreBlogView.setOnClickListener(null);
    tvMoreBlogView = null;
    tvMoreTrainView.setOnClickListener(null);
    tvMoreTrainView = null;
    tvMoreShopView.setOnClickListener(null);
    tvMoreShopView = null;
    tvNavLearnAppView.setOnClickListener(null);
    tvNavLearnAppView = null;
    tvNavContactView.setOnClickListener(null);
    tvNavContactView = null;
    tvNavMyDiscussView.setOnClickListener(null);
    tvNavMyDiscussView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    tvMoreTeachersView.setOnClickListener(null);
    tvMoreTeachersView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    // The navigation icon is cleared last; the order of these pairs has no effect, because each
    // pair touches only its own view.
    ivNavbarView.setOnClickListener(null);
    ivNavbarView = null;
  }
}
