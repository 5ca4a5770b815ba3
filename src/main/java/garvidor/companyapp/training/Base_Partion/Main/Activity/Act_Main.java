/*
 * Builds the home screen in stages. onCreate lays out the feature buttons, hides the sections
 * whose configs are off, reorders ll_base by the sort config and requests the first page. Only a
 * successful first-page answer (Responce) stores the server time, file base and version info and
 * then asks the presenter for the sections; each section's callbacks either fill its list or hide
 * its block. buttonPositions links the fixed BTN_ action numbers to the buttons' places in the
 * grid. The static forwarders let outside listener classes reach the private handlers through an
 * explicit activity, and each logout callback ends in logoutLocal, which restarts at Splash.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import CustomView.BtnView;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garvidor.barexamlibrary.utils.application.AppQuiz;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ir.yotapayamak.dictionarymodule.utils.application.AppDictionary;
import me.relex.circleindicator.CircleIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_BlogList;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_NewVersion;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_UpdateApp;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Btn;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Settings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Ads;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_All_Train;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Btn_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Free_Files;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Section_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Shop;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Story;
import garvidor.companyapp.training.Base_Partion.MyTrain.Act_MyTrain;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Act_Profile;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Story.Activity.Act_Story_Category;
import garvidor.companyapp.training.Base_Partion.Story.ObjCategoryStory;
import garvidor.companyapp.training.Base_Partion.Teachers.Act_Teacher_Single;
import garvidor.companyapp.training.Base_Partion.Teachers.Act_Teachers_List;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.TrainsSpecial.Act_Trains_Special_List;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.MyConstants;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;
import webinar.list.WebinarActivity;

/**
 * The home screen: the first page's data, then each section the presenter fetches (those whose
 * config is on), in the order of the sort config; the button grid and the drawer open the app's
 * parts.
 */
public class Act_Main extends AppCompatActivity implements MainView, UnauthorizedView {

    /** The app's versionCode: a first page naming a higher version offers the update. */
    private static final int VERSION_CODE = 43;
    /** Buttons of the grid, also the actions 0 to 7 of MainClickListener. */
    private static final int BTN_TRAIN = 0, BTN_OFFLINE = 1, BTN_RESULT = 2, BTN_MY_TRAIN = 3,
            BTN_CHANNEL = 4, BTN_FORUM = 5, BTN_QUIZ = 6, BTN_DICTIONARY = 7, BTN_WEBINAR = 8;
    /** Placeholder items a list shows while its section loads. */
    private static final int PLACEHOLDERS = 4;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points here. getInstance and
     * isHorizentalView read it, so both see null when no home screen is alive.
     */
    private static Act_Main instance;

    public RelativeLayout layout_main, rl_reyChat, rl_train, rl_blog, rl_best_offers, rl_category, rl_teachers, rl_shop, rl_new_verion;
    public NestedScrollView sv_Main;
    public LinearLayout ll_base, ll_blog, llChannelFroume, ll_shop, ll_teachers, ll_category, ll_special_offer, ll_training,
            ll_popular_products, ll_intro_products, ll_story, ll_free_files;
    public ViewPager viewPager_Slider, viewpagerOffer;
    public CircleIndicator indicator;
    public View h_line_stories, rlRetrySplash, tvRetrySplash, ivMessage;
    public RecyclerView rv_train, rv_popular_products, rv_intro_products, rv_story, rv_Ads, rv_category, rv_navigation_drawer,
            rv_teachers, rv_shop, rv_tags, rv_Blog, rvBtn, rvFreeFile;
    public ImageView iv_banner_top, iv_banner_footer, iv_banner_c1, iv_banner_c2, iv_banner_c3, iv_user;
    public FrameLayout fl_slider;
    public AdvanceDrawerLayout drawer;
    public TextView tv_name_user, tv_count_pm, tvTitlePopularProducts, tvTitleIntroProducts, tv_more_intro_products,
            tv_more_popular_products, tvMainView;
    public BtnView bvTrain, bvQuiz, bvDictionary, bvMyDonwload, bvMyTrain, bvChannel, bvForum, bvUserResult;
    /** The new-version strip (rl_new_verion), hidden by NewVersionStripHider. */
    public View newVersionLayout;

    /**
     * Injected in onCreate before MainPresenter is built with it.
     */
    @Inject
    public RetrofitApiInterface apiService;
    /**
     * Adapter of the rvBtn grid. clickButton and the badge updates in Responce address its items
     * by position.
     */
    Adapter_Btn_Main btnAdapter;
    private final List<Obj_Btn> buttons = new ArrayList<>();
    /**
     * Indexed by the BTN_ constants: each entry holds that button's index in buttons, or -1 when
     * its config left the button out. For example, with downloadFile off and resultUsers on,
     * BTN_TRAIN is 0, BTN_RESULT is 1 and BTN_OFFLINE stays -1. The length of 9 covers
     * BTN_WEBINAR.
     */
    private final int[] buttonPositions = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
    private MainPresenter presenter;
    private ClsSharedPreference sharedPreference;
    /**
     * Sort list and settings read from preferences in onCreate. It may be null, and each reader in
     * this class checks for that.
     */
    private Ser_SortConfigs sortConfigs;
    /**
     * Feature switches read by isOn; when null, every feature counts as off.
     */
    private List<Obj_Configs> configs;
    /**
     * Shared by the logout dialog and the blocked-account dialog. The static click forwarders
     * dismiss whichever dialog it holds at the time.
     */
    private Dialog_Custom dialogCustom;
    /**
     * valueLink and typeLink come from the launching intent, and typeLink is cleared after its
     * first use. checkNewVersion sets linkApp and versionApp, and new_version sends them.
     */
    private String valueLink, typeLink, linkApp, versionApp;
    /**
     * checkNewVersion sets forcedUpdate, and new_version reads it. blocked makes blockUser and
     * blockDevice act only once per screen.
     */
    private boolean forcedUpdate, blocked;
    /**
     * Server time from the first page, passed on to the story adapter.
     */
    private long currentTime;

    public static Act_Main getInstance() {
        return instance;
    }

    /** In the button grid, the last button spans two columns when the last row holds two. */
    public static boolean isHorizentalView(int position) {
        // With no live activity, the count is 0 and no position spans. For example, 5 buttons give
        // 5 % 3 = 2, so position 4 returns true; 4 or 6 buttons give no wide button.
        int count = instance == null ? 0 : instance.buttons.size();
        return count % 3 == 2 && position == count - 1;
    }

    /** A section of ll_base and its place in the sort config. */
    public static class SortViewData {
        final View view;
        final int sort;

        SortViewData(View view, int sort) {
            this.view = view;
            this.sort = sort;
        }
    }

    /**
     * Orders sections by ascending sort value. Integer.compare avoids the overflow that
     * subtracting two ints could cause.
     */
    public static int compareSortViewData(SortViewData first, SortViewData second) {
        return Integer.compare(first.sort, second.sort);
    }

    /** The placeholder strip of stories, shown while they load, takes no click. */
    public static void emptyStoryCallback(String type, int position, long currentTime, List listinfo, ImageView image) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to the home screen's
        // inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The order of steps matters. The binding runs before any view field is read, and the
     * injection comes before the presenter, which takes apiService. sortConfigs and configs are
     * read before setButtons, setSections and sortSections, which depend on them. The sections are
     * reordered before loadHome, so the answers fill views that are already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new Act_Main_ViewBinding(this);
        instance = this;
        newVersionLayout = rl_new_verion;
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_main(this);
        presenter = new MainPresenter(apiService, this, this);
        valueLink = getIntent().getStringExtra("value_link");
        typeLink = getIntent().getStringExtra("type_link");
        sortConfigs = sharedPreference.getSortConfigs();
        configs = Splash.GetConfigs(this);

        setButtons();
        setSections();
        sortSections();
        loadHome();
        sendPushToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login, profile or logout shows the current name
        // and avatar.
        setUser();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // A newer Act_Main may already have replaced instance, so it is cleared only while it is
        // still this one.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    /**
     * The first config of the given type decides, and the feature is on only when its status is 1.
     * With no config of that type, or no configs at all, it is off.
     */
    private boolean isOn(int type) {
        if (configs != null)
            for (Obj_Configs config : configs)
                if (config.getType() == type)
                    return config.getStatus() == 1;
        return false;
    }

    private Obj_Settings.Obj_general general() {
        // Null when the sort config or its settings are missing, so callers check before use.
        return sortConfigs == null || sortConfigs.getSettings() == null ? null : sortConfigs.getSettings().getGeneral();
    }

    private void setUser() {
        boolean loggedIn = sharedPreference.isLoggedIn();
        tv_name_user.setText(loggedIn ? sharedPreference.get_name() : getString(R.string.guest_user));
        // The avatar URL is the saved file base plus the avatar path; the placeholder shows while
        // it loads.
        Glide.with(this).load(sharedPreference.get_file_url() + sharedPreference.get_avatar())
                .placeholder(R.drawable.ic_placholder).circleCrop().into(iv_user);
        // The logout entry shows only when a user is signed in, and its listener is set again on
        // each resume.
        View logout = findViewById(R.id.tvNavLogout);
        logout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> showLogoutDialog());
    }

    /** One button a feature whose config is on; the BtnViews run the same clicks. */
    private void setButtons() {
        // The train button is always added first, so buttons is never empty and BTN_TRAIN always
        // maps to 0.
        addButton(BTN_TRAIN, R.string.btn_train, android.R.drawable.ic_menu_agenda, R.color.colorPrimary, false,
                new Intent(this, Act_List_All_Train.class).putExtra("type", "train"));
        if (isOn(MyConstants.CONFIG_downloadFile))
            addButton(BTN_OFFLINE, R.string.btn_offline, android.R.drawable.stat_sys_download_done, R.color.green_4CAF50, true,
                    new Intent(this, Act_Offline_Train.class).putExtra("type", "train"));
        if (isOn(MyConstants.CONFIG_resultUsers))
            addButton(BTN_RESULT, R.string.users_results, android.R.drawable.ic_menu_gallery, R.color.colorAccent, false,
                    new Intent(this, Act_List_All_Train.class).putExtra("type", "result"));
        if (isOn(MyConstants.CONFIG_fileSale))
            addButton(BTN_MY_TRAIN, R.string.btn_my_train, android.R.drawable.ic_menu_my_calendar, R.color.blue_2f80ed, true,
                    new Intent(this, Act_MyTrain.class));
        if (isOn(MyConstants.CONFIG_channels))
            addButton(BTN_CHANNEL, R.string.btn_channel, android.R.drawable.ic_menu_send, R.color.colorPrimaryDark, false,
                    new Intent(this, Act_List_All_Channel.class));
        // Webinar is added between channel and forum, so it sits before the forum button in the
        // grid. It has no BtnView.
        if (isOn(MyConstants.CONFIG_webinar))
            addButton(BTN_WEBINAR, R.string.webinars, android.R.drawable.ic_menu_camera, R.color.colorAccent, false,
                    new Intent(this, WebinarActivity.class));
        if (isOn(MyConstants.CONFIG_forums))
            addButton(BTN_FORUM, R.string.btn_forum, android.R.drawable.ic_menu_help, R.color.red_d84126, true,
                    new Intent(this, Act_Discuss.class));
        // Quiz and dictionary carry only a type extra and no target class; the adapter also
        // receives AppDictionary and AppQuiz below.
        if (isOn(MyConstants.CONFIG_quiz))
            addButton(BTN_QUIZ, R.string.quiz, android.R.drawable.ic_menu_edit, R.color.green_005001, true,
                    new Intent().putExtra("type", "quiz"));
        if (isOn(MyConstants.CONFIG_dictionary))
            addButton(BTN_DICTIONARY, R.string.btn_dictionary, android.R.drawable.ic_menu_search, R.color.gray_818181, false,
                    new Intent().putExtra("type", "dictionary"));

        btnAdapter = new Adapter_Btn_Main(this);
        btnAdapter.setData(buttons, new AppDictionary(), new AppQuiz());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new ButtonSpanSizeLookup());
        rvBtn.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the grid moves with the page's NestedScrollView
        // instead of scrolling on its own.
        rvBtn.setNestedScrollingEnabled(false);
        rvBtn.setAdapter(btnAdapter);

        // The index in this array is the action number, so its order must stay train, offline,
        // result, my train, channel, forum, quiz, dictionary to match BTN_ values 0 to 7. A
        // BtnView whose button was left out is hidden.
        BtnView[] views = {bvTrain, bvMyDonwload, bvUserResult, bvMyTrain, bvChannel, bvForum, bvQuiz, bvDictionary};
        for (int action = 0; action < views.length; action++) {
            views[action].setOnClickListener(new MainClickListener(this, action));
            views[action].setVisibility(buttonPositions[action] < 0 ? View.GONE : View.VISIBLE);
        }
        // The channel and forum row shows when at least one of those two buttons exists.
        llChannelFroume.setVisibility(buttonPositions[BTN_FORUM] < 0 && buttonPositions[BTN_CHANNEL] < 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The button's index is recorded before the add, so it equals the list size at that moment.
     */
    private void addButton(int action, int title, int icon, int color, boolean forceLogin, Intent intent) {
        Obj_Btn button = new Obj_Btn();
        button.title = getString(title);
        button.icon = ContextCompat.getDrawable(this, icon);
        button.bgcolor = ContextCompat.getColor(this, color);
        button.forceLogin = forceLogin;
        button.intent = intent;
        buttonPositions[action] = buttons.size();
        buttons.add(button);
    }

    private void clickButton(int action, View v) {
        // Does nothing for an action whose config left its button out.
        if (buttonPositions[action] >= 0)
            Adapter_Btn_Main.onFirstClick(btnAdapter, buttonPositions[action], v);
    }

    /** Lists, click links and the sections that stay hidden (config off). */
    private void setSections() {
        for (RecyclerView list : new RecyclerView[]{rv_train, rv_popular_products, rv_intro_products, rv_story, rv_Ads,
                rv_category, rv_teachers, rv_shop, rv_tags, rv_Blog, rvFreeFile}) {
            // Every home list scrolls horizontally, with nested scrolling off so that vertical
            // swipes go to the page.
            list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            list.setNestedScrollingEnabled(false);
        }
        tv_more_popular_products.setOnClickListener(new SortClickListener(this, sortConfigs, 0));
        tv_more_intro_products.setOnClickListener(new SortClickListener(this, sortConfigs, 1));
        // Titles from the sort config replace the layout's titles only when they are non-empty;
        // otherwise the layout's own text stays.
        String popular = sectionTitle(sortConfigs, "popular_products"), intro = sectionTitle(sortConfigs, "intro_products");
        if (popular != null)
            tvTitlePopularProducts.setText(popular);
        if (intro != null)
            tvTitleIntroProducts.setText(intro);

        // These sections start hidden when their config is off. loadSections skips their requests
        // too, so they stay hidden.
        rv_Ads.setVisibility(isOn(MyConstants.CONFIG_firstPageNotice) ? View.VISIBLE : View.GONE);
        rv_tags.setVisibility(isOn(MyConstants.CONFIG_hashtag) ? View.VISIBLE : View.GONE);
        ll_teachers.setVisibility(isOn(MyConstants.CONFIG_teachers) ? View.VISIBLE : View.GONE);
        ll_story.setVisibility(isOn(MyConstants.CONFIG_story) ? View.VISIBLE : View.GONE);
        ll_shop.setVisibility(isOn(MyConstants.CONFIG_shopProduct) ? View.VISIBLE : View.GONE);
        ll_blog.setVisibility(isOn(MyConstants.CONFIG_blog) ? View.VISIBLE : View.GONE);
        // The free files show once their answer has some.
        ll_free_files.setVisibility(View.GONE);
        // The online-chat config controls both the chat button and its drawer entry.
        int chat = isOn(MyConstants.CONFIG_onlineChat) ? View.VISIBLE : View.GONE;
        rl_reyChat.setVisibility(chat);
        findViewById(R.id.tvNavChat).setVisibility(chat);
        findViewById(R.id.tvNavLearnApp).setVisibility(isOn(MyConstants.CONFIG_appTraining) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvNavMyDiscuss).setVisibility(isOn(MyConstants.CONFIG_discuss) ? View.VISIBLE : View.GONE);
        // Stays hidden until a first page reports a message count above 0.
        tv_count_pm.setVisibility(View.GONE);
    }

    /**
     * Returns the first non-empty title of the given type. It returns null when the config, its
     * sort list or such a title is missing. It is static so the static click handlers can use it.
     */
    private static String sectionTitle(Ser_SortConfigs sortConfigs, String type) {
        if (sortConfigs != null && sortConfigs.getSort() != null)
            for (Ser_SortConfigs.Obj_Sort sort : sortConfigs.getSort())
                if (type.equals(sort.getType()) && sort.getTitle() != null && !sort.getTitle().isEmpty())
                    return sort.getTitle();
        return null;
    }

    /**
     * Maps a sort-config type to its section view. An unknown type gives null and is left out of
     * the sorting.
     */
    private View sectionView(String type) {
        switch (type) {
            case "slider": return fl_slider;
            case "story": return ll_story;
            case "banner": return iv_banner_top;
            case "ad": return rv_Ads;
            case "special_offer": return ll_special_offer;
            case "tag": return rv_tags;
            case "training": return ll_training;
            case "popular_products": return ll_popular_products;
            case "intro_products": return ll_intro_products;
            case "shop": return ll_shop;
            case "category": return ll_category;
            case "teacher": return ll_teachers;
            case "blog": return ll_blog;
            case "free_file": return ll_free_files;
            default: return null;
        }
    }

    /** The sections the sort config names change places among themselves; the others stay. */
    private void sortSections() {
        if (sortConfigs == null || sortConfigs.getSort() == null)
            return;
        List<SortViewData> sections = new ArrayList<>();
        List<Integer> places = new ArrayList<>();
        // Collects each named section that is a direct child of ll_base, with its sort value and
        // its current child index. A type with no view, or a view nested deeper, is skipped.
        for (Ser_SortConfigs.Obj_Sort sort : sortConfigs.getSort()) {
            View view = sort.getType() == null ? null : sectionView(sort.getType());
            if (view != null && view.getParent() == ll_base) {
                sections.add(new SortViewData(view, sort.getSort()));
                places.add(ll_base.indexOfChild(view));
            }
        }
        // The indexes are sorted ascending and the sections by sort value, and the i-th section
        // then goes into the i-th index. Example: children slider, story, banner, training, with
        // story at sort 5 and training at sort 1, give places [1, 3] and the order training,
        // story. After removal, slider and banner remain; training goes in at 1 and story at 3,
        // giving slider, training, banner, story.
        Collections.sort(places);
        Collections.sort(sections, new SortComparator());
        // All sections are removed before any is added back. Because the indexes ascend, each
        // insertion index then counts only the sections already placed.
        for (SortViewData section : sections)
            ll_base.removeView(section.view);
        for (int i = 0; i < sections.size(); i++)
            ll_base.addView(sections.get(i).view, places.get(i));
    }

    /**
     * When offline, it shows the retry layout and a toast and sends nothing; the retry button
     * calls it again. When online, it asks for the first page, whose answer (Responce) loads the
     * sections.
     */
    private void loadHome() {
        rlRetrySplash.setVisibility(View.GONE);
        if (!Global.NetworkConnection()) {
            rlRetrySplash.setVisibility(View.VISIBLE);
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // By the interface's order: uuid, api_token, device_id, device_name, device_os, device_version,
        // channel_collection, push_token, app_version, mac_address.
        presenter.getDataHome(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Build.MODEL,
                0, Build.VERSION.RELEASE, "", sharedPreference.getPushToken(), VERSION_CODE, Global.getMacAddr());
    }

    /**
     * Called only from Responce, so each first-page answer fetches every section again and
     * rebuilds its adapter. The first eight sections are always requested; the rest only when
     * their config is on.
     */
    private void loadSections() {
        presenter.getSliders();
        presenter.getBanner();
        presenter.getSpecialOffer();
        presenter.getTrains();
        presenter.getPopularProducts(sharedPreference.get_api_token(), sharedPreference.get_uuid());
        presenter.getIntroProducts(sharedPreference.get_api_token(), sharedPreference.get_uuid());
        presenter.getCategories();
        presenter.getFreeFiles();
        if (isOn(MyConstants.CONFIG_firstPageNotice))
            presenter.getAd();
        if (isOn(MyConstants.CONFIG_hashtag))
            presenter.getHashtags();
        if (isOn(MyConstants.CONFIG_blog))
            presenter.getBlogs();
        if (isOn(MyConstants.CONFIG_shopProduct))
            presenter.getShopProducts();
        if (isOn(MyConstants.CONFIG_teachers))
            presenter.getTeachers();
        if (isOn(MyConstants.CONFIG_story))
            presenter.getCategoriesStory(MyConstants.CONFIG_story, 0);
    }

    /** The push token goes to the server once a user is signed in. */
    private void sendPushToken() {
        if (!sharedPreference.isLoggedIn())
            return;
        // With Firebase set up, the token is fetched, stored and then sent. The success listener
        // is tied to this activity, so it is dropped if the activity stops first. Without
        // Firebase, a saved non-empty token is sent instead; with none saved, nothing is sent.
        if (!FirebaseApp.getApps(this).isEmpty()) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, result -> {
                sharedPreference.setPushToken(result.getToken());
                pushToken();
            });
        } else if (!sharedPreference.getPushToken().isEmpty()) {
            pushToken();
        }
    }

    private void pushToken() {
        // By the interface's order: api_token, uuid, push_token, device_id, mac_address, device_os.
        presenter.Send_PushToken(sharedPreference.get_api_token(), sharedPreference.get_uuid(), sharedPreference.getPushToken(),
                Global.getAndroidId(), Global.getMacAddr(), 0);
    }

    /**
     * Parses a version as a whole number. Null or non-numeric text gives 0, which never triggers
     * an update. For example, " 44 " gives 44 and "4.4" gives 0.
     */
    private static int versionOf(String version) {
        try {
            return version == null ? 0 : Integer.parseInt(version.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A newer version shows the strip; a forced one (update_status_android 1) opens the update at once. */
    private void checkNewVersion(Obj_Settings.Obj_general general) {
        int version = versionOf(general.getVersion_android());
        int optional = versionOf(general.getOptional_version_android());
        // Returns when neither the required nor the optional version is above VERSION_CODE,
        // leaving the strip as it was.
        if (version <= VERSION_CODE && optional <= VERSION_CODE)
            return;
        // The update is forced only when the required version itself is newer. Example: required
        // 43, optional 45 and status 1 give no forced update, and versionApp is the optional text.
        // Required 44 with status 1 is forced, and versionApp is the required text.
        forcedUpdate = general.getUpdate_status_android() == 1 && version > VERSION_CODE;
        linkApp = general.getNew_app_url();
        versionApp = version > VERSION_CODE ? general.getVersion_android() : general.getOptional_version_android();
        sharedPreference.setVERSION_TEXT(general.getVersion_text_android());
        rl_new_verion.setVisibility(View.VISIBLE);
        if (forcedUpdate)
            startActivity(new Intent(this, Dialog_UpdateApp.class).putExtra("link_app", linkApp).putExtra("version_app", versionApp));
    }

    /**
     * Varargs, so one failure handler can hide several views at once.
     */
    private void hide(View... views) {
        for (View view : views)
            view.setVisibility(View.GONE);
    }

    /**
     * Null and empty count the same, so a missing data key hides a section just as an empty list
     * does.
     */
    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Four blank items a list shows while its section loads; the answer later replaces the whole
     * adapter.
     */
    private static List<Obj_Data> placeholders() {
        List<Obj_Data> items = new ArrayList<>();
        for (int i = 0; i < PLACEHOLDERS; i++)
            items.add(new Obj_Data());
        return items;
    }

    /**
     * Builds a new adapter on each call. The mode is "offline" for placeholders and "online" for
     * real items.
     */
    private void showTrains(RecyclerView list, String mode, List<Obj_Data> items) {
        Adapter_All_Train adapter = new Adapter_All_Train(this, mode);
        adapter.setData(items);
        list.setAdapter(adapter);
    }

    private void showShop(String type, List<Obj_Data> items) {
        Adapter_Shop adapter = new Adapter_Shop(this, type);
        adapter.setData(items);
        rv_shop.setAdapter(adapter);
    }

    /**
     * Image paths are relative to the saved file base, which Responce may update before the
     * sections load.
     */
    private void loadImage(ImageView view, String image) {
        Glide.with(this).load(sharedPreference.get_file_url() + image).placeholder(R.drawable.ic_placholder_large).into(view);
    }

    private void openSlide(Obj_Slider slide) {
        Global.IntentMain(this, 0, slide.getAction_type(), slide.getTarget(), slide.getAction_uuid(), slide.getTitle());
    }

    /**
     * Ends every logout: it clears the preferences, starts Splash in a new task that replaces the
     * back stack, and finishes this screen.
     */
    private void logoutLocal() {
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Toast.makeText(this, "خارج شدید", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Only asks the server. Each of the three logout callbacks then calls logoutLocal, so the user
     * is signed out here whether the call succeeds, fails or errs.
     */
    private void logoutServer() {
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
    }

    /** As Splash does for a blocked account or device: the downloaded files and their rows go. */
    private void clearLocalData() {
        // Removes the local and SD download directories, then empties the five file-related tables
        // between open and close.
        Act_Setting.deleteDirectory(new File(Global.getProviderFindFile().getLocalDirFiles()));
        Act_Setting.deleteDirectory(new File(Global.getProviderFindFile().getSdDirFiles()));
        DbAdapter dbAdapter = new DbAdapter(this);
        dbAdapter.open();
        for (String table : new String[]{"files", "fav_file", "story", "channel", "view_file"})
            dbAdapter.DELETE_ALL_DATA_TABLE(table);
        dbAdapter.close();
    }

    private void showLogoutDialog() {
        // The new dialog replaces dialogCustom, which onLogoutConfirmClick and
        // onDismissDialogClick dismiss. Its two buttons go to MainClickListener with actions 8 and
        // 9.
        dialogCustom = new Dialog_Custom(this, new MainClickListener(this, 8), new MainClickListener(this, 9));
        dialogCustom.setTitle("خروج از حساب");
        dialogCustom.setMessag("آیا می خواهید از حساب کاربری خود خارج شوید؟");
        dialogCustom.setOkText("بله");
        dialogCustom.setCancelText("خیر");
        dialogCustom.show();
    }

    // ---- The binding's clicks; the static forwarders below call the same bodies.

    public void Rey_Chat() {
        // Does nothing when the settings or their chat link are missing or empty.
        Obj_Settings.Obj_general general = general();
        String link = general == null ? null : general.getRaychat_link();
        if (link == null || link.isEmpty())
            return;
        if (!link.startsWith("http://") && !link.startsWith("https://"))
            link = "http://" + link;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public void clickImg() {
        if (sharedPreference.isLoggedIn())
            startActivity(new Intent(this, Act_Profile.class));
        else
            startActivity(new Intent(this, Act_Login.class));
    }

    public void tvRetrySplash() {
        loadHome();
    }

    public void ivmsg() {
        // A guest gets the login prompt instead of the messages.
        if (sharedPreference.isLoggedIn())
            startActivity(new Intent(this, Act_Message.class));
        else
            Global.showdialogin(this);
    }

    public void new_version() {
        // forcedUpdate is passed as type "force" or as an empty string. The strip is then hidden
        // through NewVersionStripHider, which runOnUiThread runs at once because this call is
        // already on the main thread.
        startActivity(new Intent(this, Dialog_NewVersion.class).putExtra("link_app", linkApp)
                .putExtra("version_app", versionApp).putExtra("type", forcedUpdate ? "force" : ""));
        runOnUiThread(new NewVersionStripHider(this));
    }

    public void tv_more_free_file() {
        startActivity(new Intent(this, Act_Trains_Special_List.class).putExtra("typeData", "free_trains"));
    }

    public void tv_more_category() {
        startActivity(new Intent(this, Act_List_All_Train.class));
    }

    public void tv_more_blog() {
        startActivity(new Intent(this, Act_BlogList.class));
    }

    public void tv_more_train() {
        startActivity(new Intent(this, Act_List_All_Train.class).putExtra("type", "train"));
    }

    public void tv_more_shop() {
        startActivity(new Intent(this, Act_List_All_Shop.class));
    }

    public void tv_more_teachers() {
        startActivity(new Intent(this, Act_Teachers_List.class));
    }

    public void tvNavLearnApp() {
        startActivity(new Intent(this, Act_Learning_App.class));
    }

    public void tvNavContact() {
        startActivity(new Intent(this, Act_contact.class));
    }

    public void tvNavMyDiscuss() {
        // Reuses the all-trains list with type "discuss"; a guest gets the login prompt instead.
        if (sharedPreference.isLoggedIn())
            startActivity(new Intent(this, Act_List_All_Train.class).putExtra("type", "discuss"));
        else
            Global.showdialogin(this);
    }

    public void ivSearch() {
        startActivity(new Intent(this, Act_Search.class));
    }

    /**
     * START is the left or the right edge, depending on the layout direction.
     */
    public void onClickNavigationIcon(View view) {
        drawer.openDrawer(GravityCompat.START);
    }

    /**
     * Wraps the whole category list in ObjCategoryStory and passes it as a single string extra,
     * together with the tapped position.
     */
    private void onStoryClick(String type, int position, long currentTime, List<Obj_Category> listinfo, ImageView image) {
        ObjCategoryStory categoryStory = new ObjCategoryStory();
        categoryStory.setListCategoryStory(listinfo);
        startActivity(new Intent(this, Act_Story_Category.class)
                .putExtra("category_list", Global.convertObjToString(categoryStory))
                .putExtra("position_category", position));
    }

    private void onBlogClick(Obj_Data blog) {
        startActivity(new Intent(this, Act_BlogSingle.class).putExtra("product_uuid", blog.getUuid()));
    }

    // ---- Static forwarders (MainClickListener, SortClickListener).

    public static void onTrainBtnClick(Act_Main activity, View v) {
        // Each forwarder takes the activity explicitly so that listener objects can call its
        // private members. The button forwarders go through clickButton, so the action of a button
        // that was left out does nothing.
        activity.clickButton(BTN_TRAIN, v);
    }

    public static void onOfflineTrainBtnClick(Act_Main activity, View v) {
        activity.clickButton(BTN_OFFLINE, v);
    }

    public static void onResultBtnClick(Act_Main activity, View v) {
        activity.clickButton(BTN_RESULT, v);
    }

    public static void onMyTrainBtnClick(Act_Main activity, View v) {
        activity.clickButton(BTN_MY_TRAIN, v);
    }

    public static void onChannelBtnClick(Act_Main activity, View v) {
        activity.clickButton(BTN_CHANNEL, v);
    }

    public static void onForumBtnClick(Act_Main activity, View v) {
        activity.clickButton(BTN_FORUM, v);
    }

    public static void onQuizBtnClick(Act_Main activity, View v) {
        activity.clickButton(BTN_QUIZ, v);
    }

    public static void onDictionaryBtnClick(Act_Main activity, View v) {
        activity.clickButton(BTN_DICTIONARY, v);
    }

    public static void onLogoutConfirmClick(Act_Main activity, View v) {
        // Dismisses whichever dialog dialogCustom holds at the time, then starts the server
        // logout.
        activity.dialogCustom.dismiss();
        activity.logoutServer();
    }

    public static void onDismissDialogClick(Act_Main activity, View v) {
        activity.dialogCustom.dismiss();
    }

    public static void onMessageIconClick(Act_Main activity, View v) {
        activity.ivmsg();
    }

    public static void onMoreShopClick(Act_Main activity, View v) {
        activity.tv_more_shop();
    }

    public static void onLearnAppNavClick(Act_Main activity, View v) {
        activity.tvNavLearnApp();
    }

    public static void onContactNavClick(Act_Main activity, View v) {
        activity.tvNavContact();
    }

    public static void onMyDiscussNavClick(Act_Main activity, View v) {
        activity.tvNavMyDiscuss();
    }

    public static void onProfileImageClick(Act_Main activity, View v) {
        activity.clickImg();
    }

    public static void onProfileIconClick(Act_Main activity, View v) {
        activity.clickImg();
    }

    public static void onMoreTeachersClick(Act_Main activity, View v) {
        activity.tv_more_teachers();
    }

    public static void onSearchClick(Act_Main activity, View v) {
        activity.ivSearch();
    }

    public static void onNavigationIconClick(Act_Main activity, View v) {
        activity.onClickNavigationIcon(v);
    }

    public static void onMessageClick(Act_Main activity, View v) {
        activity.ivmsg();
    }

    public static void onNewVersionClick(Act_Main activity, View v) {
        activity.new_version();
    }

    public static void onMoreFreeFileClick(Act_Main activity, View v) {
        activity.tv_more_free_file();
    }

    public static void onRetrySplashClick(Act_Main activity, View v) {
        activity.tvRetrySplash();
    }

    public static void onReyChatClick(Act_Main activity, View v) {
        activity.Rey_Chat();
    }

    public static void onChatNavClick(Act_Main activity, View v) {
        activity.Rey_Chat();
    }

    public static void onMoreCategoryClick(Act_Main activity, View v) {
        activity.tv_more_category();
    }

    public static void onMoreBlogClick(Act_Main activity, View v) {
        activity.tv_more_blog();
    }

    public static void onMoreTrainClick(Act_Main activity, View v) {
        activity.tv_more_train();
    }

    /** The "more" of a special list opens it, under the title the sort config gives it. */
    public static void onPopularProductsClick(Act_Main activity, Ser_SortConfigs configs, View v) {
        // The title extra is null when the sort config gives no title for the list.
        activity.startActivity(new Intent(activity, Act_Trains_Special_List.class).putExtra("typeData", "popular_products")
                .putExtra("title", sectionTitle(configs, "popular_products")));
    }

    public static void onIntroProductsClick(Act_Main activity, Ser_SortConfigs configs, View v) {
        activity.startActivity(new Intent(activity, Act_Trains_Special_List.class).putExtra("typeData", "intro_products")
                .putExtra("title", sectionTitle(configs, "intro_products")));
    }

    // ---- MainView: the first page.

    @Override
    public void showWait() {
        // Hides the retry layout as a first-page request starts.
        rlRetrySplash.setVisibility(View.GONE);
    }

    @Override
    public void removeWait() {
    }

    @Override
    public void Responce(Ser_First_Page response) {
        // Kept for the story adapter. It is set before loadSections, so it is in place when the
        // stories arrive.
        currentTime = response.getCurrent_time();
        // An is_supporter of "1" stores 1; any other value, or none, stores 0.
        sharedPreference.setSupporter("1".equals(response.getIs_supporter()) ? 1 : 0);
        Obj_Settings settings = response.getSettings();
        if (settings != null && settings.getGeneral() != null) {
            // The file base is replaced only by a non-empty value, and before any section image is
            // requested.
            String fileUrl = settings.getGeneral().getFile_url();
            if (fileUrl != null && !fileUrl.isEmpty())
                sharedPreference.set_file_url(fileUrl);
            // The splash clip the settings name is kept for the next start (none: the app's own).
            new FastDownloadProvider().DownloadFiles(this, settings.getGeneral().getLink_video_splash(), MyConstants.nameSplashFile, true);
            checkNewVersion(settings.getGeneral());
        }
        tv_count_pm.setText(String.valueOf(response.getMessage_count()));
        // The message badge shows only for a count above 0.
        tv_count_pm.setVisibility(response.getMessage_count() > 0 ? View.VISIBLE : View.GONE);
        // The forum and channel badges are set only when those buttons exist, and then only that
        // grid item is redrawn.
        if (buttonPositions[BTN_FORUM] >= 0) {
            buttons.get(buttonPositions[BTN_FORUM]).hasBadge = response.getForum_count() > 0;
            btnAdapter.notifyItemChanged(buttonPositions[BTN_FORUM]);
        }
        if (buttonPositions[BTN_CHANNEL] >= 0) {
            buttons.get(buttonPositions[BTN_CHANNEL]).hasBadge = response.getChannel_count() > 0;
            btnAdapter.notifyItemChanged(buttonPositions[BTN_CHANNEL]);
        }
        // The sections load only after a successful first page.
        loadSections();
        // A link from the launching intent opens once. Clearing typeLink keeps a later first-page
        // answer, such as one after a retry, from opening it again.
        if (typeLink != null) {
            Global.IntentMain(this, 0, typeLink, valueLink, valueLink, "");
            typeLink = null;
        }
    }

    /**
     * Either failure shows the retry layout, and no section is requested.
     */
    @Override
    public void onServerFailure(Ser_First_Page response) {
        rlRetrySplash.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    /** The account is blocked: as Splash, the local files go and the user is logged out on OK. */
    @Override
    public void blockUser() {
        // blocked stops a second report from clearing the data again or showing another dialog.
        if (blocked)
            return;
        blocked = true;
        // Local data is cleared at once; the server logout waits for OK.
        clearLocalData();
        dialogCustom = new Dialog_Custom(this, v -> {
            dialogCustom.dismiss();
            logoutServer();
        }, v -> dialogCustom.dismiss());
        dialogCustom.setMessag("حساب کاربری شما مسدود شده است");
        dialogCustom.setOkText("خٌب");
        dialogCustom.setTitle("محدودیت دسترسی");
        // Not cancelable, so Back can't close it; only its two buttons can.
        dialogCustom.setCancelable(false);
        dialogCustom.show();
    }

    /** This device was removed from the account: the local files go and the user is logged out. */
    @Override
    public void blockDevice() {
        // Acts only once, like blockUser.
        if (blocked)
            return;
        blocked = true;
        clearLocalData();
        Toast.makeText(this, "دستگاه شما حذف شده است", Toast.LENGTH_SHORT).show();
        // There is no dialog here: the server logout starts at once and ends in logoutLocal.
        logoutServer();
    }

    // ---- MainView: the sections.

    @Override
    public void showWait_ad() {
    }

    @Override
    public void removeWait_ad() {
    }

    @Override
    public void Responce_ad(Ser_Sliders response) {
        // An empty or missing list hides the strip, as both failures do.
        if (isEmpty(response.getData())) {
            hide(rv_Ads);
            return;
        }
        Adapter_Ads adapter = new Adapter_Ads(this);
        adapter.setData(response.getData());
        rv_Ads.setAdapter(adapter);
    }

    @Override
    public void onServerFailure_ad(Ser_Sliders response) {
        hide(rv_Ads);
    }

    @Override
    public void onFailure_ad(String message) {
        hide(rv_Ads);
    }

    @Override
    public void showWait_banner() {
    }

    @Override
    public void removeWait_banner() {
    }

    /** The banners in order: top, the three in a row, footer. */
    @Override
    public void Responce_banner(Ser_Sliders response) {
        // Banners fill these views by index, and any beyond five are ignored. For example, 3
        // banners fill top, c1 and c2, while c3 and footer are hidden.
        ImageView[] views = {iv_banner_top, iv_banner_c1, iv_banner_c2, iv_banner_c3, iv_banner_footer};
        List<Obj_Slider> banners = response.getData() == null ? new ArrayList<>() : response.getData();
        for (int i = 0; i < views.length; i++) {
            if (i < banners.size()) {
                Obj_Slider banner = banners.get(i);
                loadImage(views[i], banner.getImage());
                // banner is a new local on each pass, so each view opens its own slide.
                views[i].setOnClickListener(v -> openSlide(banner));
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
        // With 0 or 1 banners, no middle banner is filled, so the parent row of the middle banners
        // is hidden as a whole.
        if (banners.size() < 2)
            ((View) iv_banner_c1.getParent()).setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure_banner(Ser_Sliders response) {
        // On failure, the top banner, the middle row and the footer are all hidden.
        hide(iv_banner_top, (View) iv_banner_c1.getParent(), iv_banner_footer);
    }

    @Override
    public void onFailure_banner(String message) {
        hide(iv_banner_top, (View) iv_banner_c1.getParent(), iv_banner_footer);
    }

    @Override
    public void showWait_blog() {
    }

    @Override
    public void removeWait_blog() {
    }

    @Override
    public void Responce_blog(Ser_Blogs response) {
        List<Obj_Data> blogs = response.getData();
        if (isEmpty(blogs)) {
            hide(ll_blog);
            return;
        }
        // Titles and images are parallel lists, and a click's position indexes back into blogs.
        List<String> titles = new ArrayList<>(), images = new ArrayList<>();
        for (Obj_Data blog : blogs) {
            titles.add(blog.getTitle());
            images.add(blog.getImagePath());
        }
        rv_Blog.setAdapter(new Adapter_Section_Main(this, titles, images, position -> onBlogClick(blogs.get(position))));
    }

    @Override
    public void onServerFailure_blog(Ser_Blogs response) {
        hide(ll_blog);
    }

    @Override
    public void onFailure_blog(String message) {
        hide(ll_blog);
    }

    @Override
    public void showWait_category() {
    }

    @Override
    public void removeWait_category() {
    }

    @Override
    public void Responce_category(Ser_Category response) {
        // An empty answer hides the category block. A click passes the category's uuid under
        // product_uuid.
        List<Obj_Category> categories = response.getData();
        if (isEmpty(categories)) {
            hide(ll_category);
            return;
        }
        List<String> titles = new ArrayList<>(), images = new ArrayList<>();
        for (Obj_Category category : categories) {
            titles.add(category.getTitle());
            images.add(category.getImage());
        }
        rv_category.setAdapter(new Adapter_Section_Main(this, titles, images, position -> startActivity(
                new Intent(this, Act_Category_Single.class).putExtra("product_uuid", categories.get(position).getUuid()))));
    }

    @Override
    public void onServerFailure_category(Ser_Category response) {
        hide(ll_category);
    }

    @Override
    public void onFailure_category(String message) {
        hide(ll_category);
    }

    @Override
    public void showWait_CategoryStories() {
        // Four blank categories, shown in "offline" mode with StoryClickListener, stand in while
        // the stories load.
        List<Obj_Category> items = new ArrayList<>();
        for (int i = 0; i < PLACEHOLDERS; i++)
            items.add(new Obj_Category());
        Adapter_Story adapter = new Adapter_Story(this, "offline", new StoryClickListener());
        adapter.setData(items, 0);
        rv_story.setAdapter(adapter);
    }

    @Override
    public void removeWait_CategoryStories() {
    }

    @Override
    public void Responce_CategoryStories(Ser_Category response) {
        // An empty or failed story answer hides the whole story block, placeholders included.
        if (isEmpty(response.getData())) {
            hide(ll_story);
            return;
        }
        Adapter_Story adapter = new Adapter_Story(this, "story", this::onStoryClick);
        // currentTime from the first page goes to the adapter with the data.
        adapter.setData(response.getData(), currentTime);
        rv_story.setAdapter(adapter);
    }

    @Override
    public void onServerFailure_CategoryStories(Ser_Category response) {
        hide(ll_story);
    }

    @Override
    public void onFailure_CategoryStories(String message) {
        hide(ll_story);
    }

    @Override
    public void showWait_free_files() {
    }

    @Override
    public void removeWait_free_files() {
    }

    @Override
    public void Responce_free_files(Ser_Trainings response) {
        // An empty answer returns and leaves the section hidden, as setSections set it; only a
        // non-empty answer shows it.
        if (isEmpty(response.getData()))
            return;
        // The adapter is always given ORIENTATION_LANDSCAPE, whatever the device's orientation.
        Adapter_Free_Files adapter = new Adapter_Free_Files(this, Configuration.ORIENTATION_LANDSCAPE);
        adapter.setData(response.getData());
        rvFreeFile.setAdapter(adapter);
        ll_free_files.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure_free_files(Ser_Trainings response) {
        hide(ll_free_files);
    }

    @Override
    public void onFailure_free_files(String message) {
        hide(ll_free_files);
    }

    /**
     * Placeholders come first; the answer then swaps in an "online" adapter or hides the section.
     */
    @Override
    public void showWait_intro_products() {
        showTrains(rv_intro_products, "offline", placeholders());
    }

    @Override
    public void removeWait_intro_products() {
    }

    @Override
    public void Responce_intro_products(Ser_Trainings response) {
        if (isEmpty(response.getData()))
            hide(ll_intro_products);
        else
            showTrains(rv_intro_products, "online", response.getData());
    }

    @Override
    public void onServerFailure_intro_products(Ser_Trainings response) {
        hide(ll_intro_products);
    }

    @Override
    public void onFailure_intro_products(String message) {
        hide(ll_intro_products);
    }

    /**
     * Same as the intro products: placeholders, then real items or a hidden block.
     */
    @Override
    public void showWait_popular_products() {
        showTrains(rv_popular_products, "offline", placeholders());
    }

    @Override
    public void removeWait_popular_products() {
    }

    @Override
    public void Responce_popular_products(Ser_Trainings response) {
        if (isEmpty(response.getData()))
            hide(ll_popular_products);
        else
            showTrains(rv_popular_products, "online", response.getData());
    }

    @Override
    public void onServerFailure_popular_products(Ser_Trainings response) {
        hide(ll_popular_products);
    }

    @Override
    public void onFailure_popular_products(String message) {
        hide(ll_popular_products);
    }

    /**
     * Shop placeholders use the shop adapter in "offline" mode until the answer arrives.
     */
    @Override
    public void showWait_shop_product() {
        showShop("offline", placeholders());
    }

    @Override
    public void removeWait_shop_product() {
    }

    @Override
    public void Responce_shop_product(Ser_Trainings response) {
        if (isEmpty(response.getData()))
            hide(ll_shop);
        else
            showShop("online", response.getData());
    }

    @Override
    public void onServerFailure_shop_product(Ser_Trainings response) {
        hide(ll_shop);
    }

    @Override
    public void onFailure_shop_product(String message) {
        hide(ll_shop);
    }

    @Override
    public void showWait_slider() {
    }

    @Override
    public void removeWait_slider() {
    }

    @Override
    public void Responce_slider(Ser_Sliders response) {
        // The indicator is attached after the adapter, so it counts the new pages.
        if (isEmpty(response.getData())) {
            hide(fl_slider);
            return;
        }
        viewPager_Slider.setAdapter(new SlidePagerAdapter(this, response.getData()));
        indicator.setViewPager(viewPager_Slider);
    }

    @Override
    public void onServerFailure_slider(Ser_Sliders response) {
        hide(fl_slider);
    }

    @Override
    public void onFailure_slider(String message) {
        hide(fl_slider);
    }

    @Override
    public void showWait_special_offer() {
    }

    @Override
    public void removeWait_special_offer() {
    }

    @Override
    public void Responce_special_offer(Ser_Sliders response) {
        // Special offers use the same pager adapter but no indicator.
        if (isEmpty(response.getData()))
            hide(ll_special_offer);
        else
            viewpagerOffer.setAdapter(new SlidePagerAdapter(this, response.getData()));
    }

    @Override
    public void onServerFailure_special_offer(Ser_Sliders response) {
        hide(ll_special_offer);
    }

    @Override
    public void onFailure_special_offer(String message) {
        hide(ll_special_offer);
    }

    @Override
    public void showWait_tag() {
    }

    @Override
    public void removeWait_tag() {
    }

    @Override
    public void Responce_tag(Ser_Carets response) {
        if (isEmpty(response.getData())) {
            hide(rv_tags);
            return;
        }
        Adapter_Carets adapter = new Adapter_Carets(this, "main");
        adapter.setData(response.getData());
        rv_tags.setAdapter(adapter);
    }

    @Override
    public void onServerFailure_tag(Ser_Carets response) {
        hide(rv_tags);
    }

    @Override
    public void onFailure_tag(String message) {
        hide(rv_tags);
    }

    @Override
    public void showWait_teacher() {
    }

    @Override
    public void removeWait_teacher() {
    }

    @Override
    public void Responce_teacher(Ser_Teacher response) {
        List<Obj_User> teachers = response.getData();
        if (isEmpty(teachers)) {
            hide(ll_teachers);
            return;
        }
        List<String> titles = new ArrayList<>(), images = new ArrayList<>();
        for (Obj_User teacher : teachers) {
            // Teacher titles are name and family, and a click passes the teacher's uuid.
            titles.add(teacher.getName() + " " + teacher.getFamily());
            images.add(teacher.getAvatar());
        }
        rv_teachers.setAdapter(new Adapter_Section_Main(this, titles, images, position -> startActivity(
                new Intent(this, Act_Teacher_Single.class).putExtra("uuid", teachers.get(position).getUuid()))));
    }

    @Override
    public void onServerFailure_teacher(Ser_Teacher response) {
        hide(ll_teachers);
    }

    @Override
    public void onFailure_teacher(String message) {
        hide(ll_teachers);
    }

    /**
     * Training placeholders fill rv_train until the answer replaces or hides the block.
     */
    @Override
    public void showWait_training() {
        showTrains(rv_train, "offline", placeholders());
    }

    @Override
    public void removeWait_training() {
    }

    @Override
    public void Responce_training(Ser_Trainings response) {
        if (isEmpty(response.getData()))
            hide(ll_training);
        else
            showTrains(rv_train, "online", response.getData());
    }

    @Override
    public void onServerFailure_training(Ser_Trainings response) {
        hide(ll_training);
    }

    @Override
    public void onFailure_training(String message) {
        hide(ll_training);
    }

    // ---- UnauthorizedView: the logout.

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    /** The session is refused (a story list answered 401): logged out on the server and here. */
    @Override
    public void SetLogOut() {
        logoutServer();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        logoutLocal();
    }

    @Override
    public void onFailure_logout(String message) {
        logoutLocal();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        logoutLocal();
    }

    /** The pages of the slider and of the special offers: a picture each, opening what it points at. */
    static class SlidePagerAdapter extends PagerAdapter {
        private final Act_Main activity;
        private final List<Obj_Slider> slides;

        SlidePagerAdapter(Act_Main activity, List<Obj_Slider> slides) {
            this.activity = activity;
            this.slides = slides;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the ImageView itself, so identity decides.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Builds one ImageView per page, adds it to the container and returns it as the page's
            // key, which destroyItem removes later.
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(slides.get(position).getTitle());
            activity.loadImage(image, slides.get(position).getImage());
            // The click reads the slide for this position from the list the adapter was given.
            image.setOnClickListener(v -> activity.openSlide(slides.get(position)));
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
