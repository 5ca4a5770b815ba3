/*
 * Shows one training product's details and its paged list of course items. onCreateView binds the
 * views, builds a presenter over the injected API interface, and asks it for page one. The
 * presenter reports back through Response, the wait and failure callbacks, Favorite_Store and the
 * logout callbacks. current_paging and mHaveMoreDataToLoad are shared by Response, showWait and
 * the scroll listener to tell a first load from an appended page. set_product_uuid and
 * set_is_my_train must be called before the view is created, because create_adapter and the first
 * request read them there.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rey.material.widget.ProgressView;
import com.garvidor.barexamlibrary.utils.application.AppQuiz;
import com.garvidor.barexamlibrary.utils.option.Option;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.cachapa.expandablelayout.ExpandableLayout;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.ProviderWebView;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.ProviderWebViewNew;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_ReminderList;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Courses;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessNestedOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import webinar.UsersResults.Act_UsersResults;

/**
 * Acts as the view for Frg_TrainingPresenter, which calls back into it. Several callbacks cast the
 * host activity to Act_Training_Single, and most of those casts sit inside try blocks that catch
 * the failure.
 */
public class Frg_Training extends Fragment implements Frg_TrainingView , UnauthorizedView {
    //ui
    private List<Obj_Carets> carets = new ArrayList<>();
    private BottomSheetDialog mBottomSheetDialog;
    private LinearLayoutManager mLayoutManager;
    private Adapter_Courses adapter_courses;
    private Adapter_Carets adapter_carets;

    //value
    private String product_uuid, title;
    /**
     * Holds the items accumulated across every page loaded so far. It is created in
     * create_adapter, emptied when page one arrives, and extended by each later page.
     */
    private List<Obj_Data> listinfo;
    /**
     * Slider entries from the latest response, passed to the host activity when page one arrives.
     */
    private List<Obj_Slider> listSlider;
    private int lineCount = 0;
    /**
     * Price string from the latest response. The special values "0", "-1" and "-2" choose the
     * price display in Response and the branches in tv_add; any other value is treated as an
     * amount to pay.
     */
    private String price;
    private Frg_TrainingPresenter frg_trainingPresenter;
    private ClsSharedPreference sharedPreference;
    @Inject
    public RetrofitApiInterface apiInterface;
    /**
     * Page number of the latest request, starting at 1. initi_list resets it and the scroll
     * listener increments it, while showWait and Response read it to choose full-screen or footer
     * loading and whether to redo the header setup.
     */
    private int current_paging = 1;
    private Number_Formater_Aln number_formater_aln;
    private FragmentActivity continst;
    private ForumViewPagerModel forumViewPagerModel;
    private List<Obj_Configs> configs;
    public String shareLinkUrl = "", shareText = "";
    /**
     * Filled from each response. Introduce_status and introduce_count drive tv_add, isFav picks
     * the first favourite icon, comment_able goes to the host activity and continuous goes to the
     * course adapter.
     */
    private int Introduce_status, introduce_count, isFav, comment_able, continuous;
    public ImageView favIcon, reminderIcon;
    /**
     * mHaveMoreDataToLoad is true only when the last page came back full. It gates onLoadMore, and
     * Response also reads it to choose between attaching the adapter and notifying it.
     */
    private boolean mHaveMoreDataToLoad = false, check = false, is_my_train;
    /**
     * Keeps the login prompt shown last, so that its two button handlers can dismiss that dialog.
     */
    private Dialog_Custom Dialog_CustomeInst;

    //type view
    public View quizsLayout, userResultLayout, middleView;
    public LinearLayout descLayout, mainLayout, loadingContainer, toggleButtonLayout, webViewContainer,
            presentLayout;

    public RelativeLayout favLayout, paymentLayout, addLayout, noWifiLayout, retryLayout, loadingLayout;
    public TextView displayPriceText, titleText, userAccessCountText, priceText, expandText, presentText, noItemText, suggestionText;
    public RecyclerView courseList, tagsList;
    //page scroll view
    public NestedScrollView nestedScrollView;
    public ProgressView loadMoreProgress;
    public AVLoadingIndicatorView favLoading;
    public ProgressBar progressBar;
    public ExpandableLayout descExpandLayout;

    /**
     * An empty public constructor lets the fragment framework re-create the fragment. Product data
     * therefore comes only through the setters.
     */
    public Frg_Training() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_train, container, false);
        _bindViews(view);

        // The activity is cached here and used as the Context for dialogs, intents, toasts and
        // adapters. initi_list fills it lazily if it is still null.
        continst = getActivity();
        configs = new ArrayList<>();
        sharedPreference = new ClsSharedPreference(getActivity());
        number_formater_aln = new Number_Formater_Aln();
        forumViewPagerModel = new ForumViewPagerModel();
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_course_info(this);
        frg_trainingPresenter = new Frg_TrainingPresenter(apiInterface, this, getActivity(), this);
        // The order matters here. initExpandView needs bound views, and create_adapter must create
        // listinfo and the adapter before loadCourses starts a request whose Response writes into
        // them.
        initExpandView();
        create_adapter();
        loadCourses();
        return view;
    }

    /**
     * Finds each view by id and wires every click to its handler. The two retry controls both end
     * up in initi_list.
     */
    private void _bindViews(View view) {
        favLayout = view.findViewById(R.id.rl_fav);
        courseList = view.findViewById(R.id.rvList);


        favIcon = view.findViewById(R.id.iv_fav);
        reminderIcon = view.findViewById(R.id.iv_reminder);
        favLoading = view.findViewById(R.id.pb_fav);
        priceText = view.findViewById(R.id.tv_price);
        displayPriceText = view.findViewById(R.id.tv_display_price);
        paymentLayout = view.findViewById(R.id.rl_payment);
        addLayout = view.findViewById(R.id.rl_add);
        userAccessCountText = view.findViewById(R.id.tv_user_access_count);
        noWifiLayout = view.findViewById(R.id.rlNoWifi);
        mainLayout = view.findViewById(R.id.llMain);
        loadingLayout = view.findViewById(R.id.rlLoading);
        noItemText = view.findViewById(R.id.tvNoitem);
        loadMoreProgress = view.findViewById(R.id.pv_loadingbt);
        retryLayout = view.findViewById(R.id.rlRetry);
        expandText = view.findViewById(R.id.tvexpandview);
        toggleButtonLayout = view.findViewById(R.id.llbutton_toggle);
        descLayout = view.findViewById(R.id.ll_desc);
        titleText = view.findViewById(R.id.tv_title);
        tagsList = view.findViewById(R.id.rv_list);
        nestedScrollView = view.findViewById(R.id.nested);
        middleView = view.findViewById(R.id.view_middle);
        webViewContainer = view.findViewById(R.id.llWebViewContainer);
        loadingContainer = view.findViewById(R.id.llLoading);
        presentLayout = view.findViewById(R.id.ll_present);
        presentText = view.findViewById(R.id.tv_present);
        progressBar = view.findViewById(R.id.progressbar);
        quizsLayout = view.findViewById(R.id.rlQuizs);
        userResultLayout = view.findViewById(R.id.rlUserResult);
        suggestionText = view.findViewById(R.id.tvSuggestion);
        descExpandLayout = view.findViewById(R.id.elDes);
        view.findViewById(R.id.tvQuizs).setOnClickListener(this::onQuizsClick);
        view.findViewById(R.id.iv_fav).setOnClickListener(this::onFavClick);
        view.findViewById(R.id.tvSuggestion).setOnClickListener(this::onSuggestionClick);
        view.findViewById(R.id.tv_payment).setOnClickListener(this::onPaymentClick);
        view.findViewById(R.id.iv_reminder).setOnClickListener(this::onReminderClick);
        view.findViewById(R.id.tvAll_tryconnection).setOnClickListener(this::onBindTryConnectionClick);
        view.findViewById(R.id.tvRetry).setOnClickListener(this::onTryAgainClick);
        view.findViewById(R.id.tv_add).setOnClickListener(this::onAddClick);
        view.findViewById(R.id.tv_userResult).setOnClickListener(this::onUserResultClick);
    }

    private void onUserResultClick(View view) {
        tv_userResult();
    }

    private void onQuizsClick(View view) {
        tvQuizs();
    }

    private void onFavClick(View view) {
        iv_fav();
    }

    private void onSuggestionClick(View view) {
        tvSuggestion();
    }

    private void onPaymentClick(View view) {
        tv_payment();
    }

    private void onReminderClick(View view) {
        iv_reminder();
    }

    private void onTryAgainClick(View view) {
        clicktvAll_tryconnection();
    }

    private void onBindTryConnectionClick(View view) {
        clicktvAll_tryconnection();
    }

    private void onAddClick(View view) {
        tv_add();
    }

    /**
     * Dismisses the login prompt before opening the login screen, so the dialog does not stay
     * behind it.
     */
    private void onLoginDialogClick(View view) {
        Dialog_CustomeInst.dismiss();
        startActivity(new Intent(continst, Act_Login.class));
    }

    private void onDialogDismissClick(View view) {
        Dialog_CustomeInst.dismiss();
    }


    private void loadCourses() {
        initi_list();
    }

    /**
     * Adds the stored configs to the list and hides each of four views whose matching config entry
     * has status 0. Response runs it after its own visibility settings, so a disabled config hides
     * a view even when the response enabled it, for example the favourite layout shown for
     * bookmark_able 1.
     */
    private void setConfig() {
        configs.addAll(Splash.GetConfigs(continst));
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).getType() == 21 && configs.get(i).getStatus() == 0)
                addLayout.setVisibility(View.GONE);
            if (configs.get(i).getType() == 4 && configs.get(i).getStatus() == 0)
                favLayout.setVisibility(View.GONE);
            if (configs.get(i).getType() == 19 && configs.get(i).getStatus() == 0)
                reminderIcon.setVisibility(View.GONE);
            if (configs.get(i).getType() == 26 && configs.get(i).getStatus() == 0)
                userResultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void Response(Ser_Products_Single ser_products_single) {
        try {
            // The list is emptied for page one, or when no more pages were expected. For example,
            // a request for page 2 while mHaveMoreDataToLoad is true keeps the existing items and
            // appends to them.
            if (current_paging == 1 || !mHaveMoreDataToLoad)
                if (!listinfo.isEmpty())
                    listinfo.clear();
            mainLayout.setVisibility(View.VISIBLE);
            // Clears the purchase flags that onResume checks. After a purchase triggers a reload,
            // this prevents the next resume from reloading again.
            sharedPreference.setBuycourse(false);
            sharedPreference.setBuytrain(false);
            if (ser_products_single.getData().getConfig().getBookmark_able() == 1)
                favLayout.setVisibility(View.VISIBLE);
            else
                favLayout.setVisibility(View.GONE);

            if (ser_products_single.getData().getConfig().getQuiz_able() == 1) {
                quizsLayout.setVisibility(View.VISIBLE);
            } else {
                quizsLayout.setVisibility(View.GONE);
            }
            isFav = ser_products_single.getData().getInformation().getBookmark();
            price = (ser_products_single.getData().getInformation().getPrice());
            title = ser_products_single.getData().getInformation().getTitle();
            titleText.setText(title);
            continuous = ser_products_single.getData().getInformation().getContinuous();
            // A zero user count hides the label. Any other count is shown with a fixed text
            // appended.
            if (ser_products_single.getData().getInformation().getUserAccessCount() == 0) {
                userAccessCountText.setVisibility(View.GONE);
            } else {
                userAccessCountText.setText(ser_products_single.getData().getInformation().getUserAccessCount() + " نفر در این دوره شرکت کرده است");
            }

            if (ser_products_single.getData().getInformation().getRemember_status() == 0)
                reminderIcon.setVisibility(View.GONE);
            Introduce_status = ser_products_single.getData().getInformation().getIntroduce_status();
            introduce_count = ser_products_single.getData().getInformation().getIntroduce_count();
            listSlider = ser_products_single.getData().getInformation().getSlider();
            if (Introduce_status == 0) {
                addLayout.setVisibility(View.GONE);
            } else {
                addLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // favourite icon, slider and description are only set up for the first page
        if (current_paging == 1) {
            try {
                // The favourite icon is red when the product's bookmark value is 1 and gray
                // otherwise. Favorite_Store later changes it after each toggle.
                if (isFav == 1) {
                    favIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                } else {
                    favIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                }

                // comment_able and the slider go to the host activity. If the cast fails, the
                // catch below also skips the description setup.
                comment_able = ser_products_single.getData().getConfig().getComment_able();
                ((Act_Training_Single) getActivity()).get_slider_comment(listSlider, comment_able);

                // An empty description hides the section. A non-empty one is handed to
                // ProviderWebViewNew, which renders it into webViewContainer, with
                // loadingContainer passed alongside.
                if (ser_products_single.getData().getInformation().getDescription().equals("")) {
                    descLayout.setVisibility(View.GONE);
                } else {
                    descLayout.setVisibility(View.VISIBLE);
                    new ProviderWebViewNew(continst, ProviderWebView.TypeUse.White, webViewContainer, ser_products_single.getData().getInformation().getDescription(), loadingContainer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Chooses the price display from the special price strings. "0" and "-2" each show a
            // fixed label and hide the payment button, "-1" hides both the price and the payment
            // button, and any other value is formatted as an amount with the payment button shown.
            // A null price throws here, and the outer catch ends the method.
            switch (price) {
                case "0":
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText("رایگان");
                    paymentLayout.setVisibility(View.GONE);
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training));
                    break;
                case "-1":
                    priceText.setVisibility(View.GONE);
                    paymentLayout.setVisibility(View.GONE);
                    break;

                case "-2":
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText("خریداری شده");
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training));
                    paymentLayout.setVisibility(View.GONE);
                    break;

                default:
                    // Passes the raw price string through GetMoneyFormat and then replaceEngToArb,
                    // and appends the currency word.
                    priceText.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(ser_products_single.getData().getInformation().getPrice())) + " تومان");
                    paymentLayout.setVisibility(View.VISIBLE);
                    priceText.setVisibility(View.VISIBLE);
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training_login));
                    break;
            }

            // The previous price is shown struck through only when it is longer than one
            // character. A single-character value such as "0" therefore leaves the label hidden.
            if (ser_products_single.getData().getInformation().getEx_price() != null && ser_products_single.getData().getInformation().getEx_price().length() > 1) {
                displayPriceText.setVisibility(View.VISIBLE);
                displayPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                displayPriceText.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(ser_products_single.getData().getInformation().getEx_price())) + " تومان");
            } else {
                displayPriceText.setVisibility(View.GONE);
            }
            // Appends the new page and hands the whole list to the adapter together with the
            // continuous flag, so the adapter always receives every item loaded so far.
            listinfo.addAll(ser_products_single.getData().getList());
            adapter_courses.setData(listinfo, continuous);
            if (listinfo.size() == 0) {
                noItemText.setVisibility(View.VISIBLE);
            } else {
                noItemText.setVisibility(View.GONE);
            }
            // The flag is read before it is updated below, so it still describes the previous
            // page. For example, page one (flag reset to false) attaches the adapter, and if 10
            // items arrive with perPage 10 the flag becomes true. Page two then only notifies the
            // adapter, and if 4 items arrive the flag turns false.
            if (!mHaveMoreDataToLoad)
                courseList.setAdapter(adapter_courses);
            else
                adapter_courses.notifyDataSetChanged();
            // A page counts as full when its item count equals perPage. If the final page is
            // exactly full, one more request is made, it returns fewer items, and the flag turns
            // false.
            if (ser_products_single.getData().getList().size() == ser_products_single.getData().getMeta().getPerPage()) {
                mHaveMoreDataToLoad = true;
            } else {
                mHaveMoreDataToLoad = false;
            }


            // A non-empty tag list rebuilds the tag adapter and its horizontal RTL grid on every
            // response. An empty or null list hides the tags and the divider.
            if (ser_products_single.getData().getInformation().getTags() != null && ser_products_single.getData().getInformation().getTags().size() > 0) {
                middleView.setVisibility(View.VISIBLE);
                tagsList.setVisibility(View.VISIBLE);
                carets.clear();
                carets.addAll(ser_products_single.getData().getInformation().getTags());
                adapter_carets = new Adapter_Carets(continst, "file");
                tagsList.setHasFixedSize(true);
                tagsList.setNestedScrollingEnabled(true);
                tagsList.setLayoutManager(new Global.RtlGridLayoutManager(continst, 1, RecyclerView.HORIZONTAL, false));
                adapter_carets.setData(carets);
                tagsList.setAdapter(adapter_carets);

            } else {
                middleView.setVisibility(View.GONE);
                tagsList.setVisibility(View.GONE);

            }

            // The share button appears only when there is share text. Once set, the share link and
            // text persist until a later response carries non-empty text again.
            if (ser_products_single.getData().getInformation().getShare_text() != null && !ser_products_single.getData().getInformation().getShare_text().equals("")) {
                shareLinkUrl = ser_products_single.getData().getInformation().getShare_link();
                shareText = ser_products_single.getData().getInformation().getShare_text();
                suggestionText.setVisibility(View.VISIBLE);
            } else {
                suggestionText.setVisibility(View.GONE);
            }
            setConfig();
            // A percent of -1 hides the progress section. Any other value is shown both as a label
            // and as the progress of the bar.
            if (ser_products_single.getData().getInformation().getPercent() == -1)
                presentLayout.setVisibility(View.GONE);
            else {
                presentLayout.setVisibility(View.VISIBLE);
                presentText.setText("%" + ser_products_single.getData().getInformation().getPercent());
                progressBar.setProgress(ser_products_single.getData().getInformation().getPercent());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onServerFailure(Ser_Products_Single ser_products_single) {
        try {
            ((Act_Training_Single) getActivity()).try_again();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String t) {
        try {
            ((Act_Training_Single) getActivity()).try_again();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts loading from page one. It does nothing until onCreateView has created the presenter
     * and bound the scroll view, so calling it earlier has no effect.
     */
    public void initi_list() {
        if (continst == null)
            continst = getActivity();
        if (sharedPreference == null && continst != null)
            sharedPreference = new ClsSharedPreference(continst);

        if (frg_trainingPresenter != null && sharedPreference != null && nestedScrollView != null) {
            if (Global.NetworkConnection()) {
                // Resetting both the page and the flag makes the coming Response treat the result
                // as a fresh first page: it clears the list and attaches the adapter.
                current_paging = 1;
                mHaveMoreDataToLoad = false;
                frg_trainingPresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, 2, is_my_train, 0);

                // A new listener replaces any earlier one on each call. When the scroll nears the
                // end and the last page was full, it requests the next page number.
                nestedScrollView.setOnScrollChangeListener(new EndlessNestedOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        if (mHaveMoreDataToLoad) {
                            current_paging = current_paging + 1;
                            frg_trainingPresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, current_paging, 2, is_my_train, 0);
                        }
                    }
                });
            } else {
                // When offline, the host activity is told to retry, any failure is ignored, and
                // the no-connection layout is shown.
                try {
                    ((Act_Training_Single) getActivity()).try_again();
                } catch (Exception e) {

                }
                noWifiLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Needs a login and a network connection. The presenter sends the toggle, and Favorite_Store
     * receives the result.
     */
    public void iv_fav() {
        if (sharedPreference.isLoggedIn()) {
            if (Global.NetworkConnection())
                frg_trainingPresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, 0);
            else {
                try {
                    Toast.makeText(getActivity(), R.string.check_net, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            showdialogin();
        }

    }

    /**
     * Needs a login. If the app is not exempt from battery optimizations, it first opens the
     * system request to exempt it. It then opens the reminder list for this product either way.
     */
    public void iv_reminder() {
        if (sharedPreference.isLoggedIn()) {
            String packageName = continst.getPackageName();
            PowerManager pm = (PowerManager) continst.getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            }

            Intent intent = new Intent(getContext(), Act_ReminderList.class);
            intent.putExtra("tarin_uuid", product_uuid);
            intent.putExtra("train_name", title);
            startActivity(intent);
        } else {
            showdialogin();
        }
    }

    /**
     * Must be set before onCreateView, because the first request and every later request read it.
     */
    public void set_product_uuid(String product_uuid) {
        this.product_uuid = product_uuid;
    }

    /**
     * The adapter receives this value when create_adapter runs, so a later change reaches only the
     * requests, not the existing adapter.
     */
    public void set_is_my_train(boolean is_my_train) {
        this.is_my_train = is_my_train;
    }

    /**
     * Creates the adapter and the empty lists. Nested scrolling is off in the course list, so the
     * outer NestedScrollView does the scrolling and its endless listener can detect the end.
     */
    @SuppressLint("WrongConstant")
    public void create_adapter() {
        adapter_courses = new Adapter_Courses(continst, is_my_train);
        listinfo = new ArrayList<>();
        listSlider = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(continst, RecyclerView.VERTICAL, false);
        courseList.setHasFixedSize(true);
        courseList.setNestedScrollingEnabled(false);
        courseList.setLayoutManager(mLayoutManager);
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store ser_favorite_store) {
        try {

            if (ser_favorite_store.isStatus()) {
                sharedPreference.setfav_train(true);
                try {
                    if (ser_favorite_store.getBookmark() == 1) {
                        favIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                        Toast.makeText(continst, "به لیست علاقه مندی ها اضافه شد", Toast.LENGTH_SHORT).show();
                    } else {
                        favIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                        Toast.makeText(continst, "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store ser_favorite_store) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureFav(String t) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWaitFav() {
        favLoading.setVisibility(View.VISIBLE);
        favIcon.setVisibility(View.INVISIBLE);
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void removeWaitFav() {
        favLoading.setVisibility(View.INVISIBLE);
        favIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadMoreProgress.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            loadMoreProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWait() {
        try {
            ((Act_Training_Single) getActivity()).remove_wait();
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);

    }

    public void clicktvAll_tryconnection() {
        initi_list();
    }

    /**
     * Sends the share text and link, separated by a newline, as plain text through a system
     * chooser.
     */
    private void shareLink() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + shareLinkUrl);
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, "اشتراک گذاری با"));
    }

    /**
     * Needs a login. A bottom sheet offers wallet payment, shown only when isNotShowBuyBag is
     * false, and online payment. Both options open their payment screens with the same product
     * uuid, price and type extras.
     */
    public void tv_payment() {
        if (sharedPreference.isLoggedIn()) {
            View view = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);
            if (!sharedPreference.isNotShowBuyBag()) {
                view.findViewById(R.id.tv_pay_bag).setVisibility(View.VISIBLE);
                view.findViewById(R.id.view).setVisibility(View.VISIBLE);

            }
            view.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(continst, Dialog_Codeoffe_wallet.class);
                    intent.putExtra("uuid_value", product_uuid);
                    intent.putExtra("price", price);
                    intent.putExtra("type_param", "training");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(continst, Dialog_Codeoff.class);
                    intent.putExtra("uuid_value", product_uuid);
                    intent.putExtra("price", price);
                    intent.putExtra("type_param", "training");
                    startActivity(intent);
                }
            });
            mBottomSheetDialog = new BottomSheetDialog(continst);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.show();
        } else {
            showdialogin();
        }
    }

    /**
     * Needs a login. It initialises the quiz library with the activity, then starts it with the
     * stored API URL, token and user uuid plus the product uuid.
     */
    public void tvQuizs() {
        if (sharedPreference.isLoggedIn()) {
            new AppQuiz().init(requireActivity());
            Option.start(continst, sharedPreference.getApiUrl(), sharedPreference.get_api_token(), sharedPreference.get_uuid()
                    , product_uuid);
        } else {
            showdialogin();
        }
    }

    /**
     * Needs a login. When Introduce_status is 1 it opens the introduce list. Otherwise a special
     * price shows one of two toasts, and any other price shows a third toast. For example, price
     * "-2" with introduce_count 0 gives the first toast, while price "0" gives the second.
     */
    public void tv_add() {
        try {
            if (sharedPreference.isLoggedIn()) {
                if (Introduce_status == 1) {
                    Intent intent = new Intent(continst, Act_Introduce_List.class);
                    intent.putExtra("product_uuid", product_uuid);
                    continst.startActivity(intent);
                } else {
                    if (price.equals("-2") || price.equals("0") || price.equals("-1")) {
                        if (introduce_count == 0 && price.equals("-2")) {
                            Toast.makeText(continst, "این دوره اشتراکی نمی باشد", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(continst, "نمی توانید به شخص دیگری دسترسی دهید", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(continst, "\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u064a\u062f \u062f\u0648\u0631\u0647 \u0631\u0627 \u062e\u0631\u064a\u062f\u0627\u0631\u06cc \u0643\u0646\u064a\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                showdialogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tvSuggestion() {
        shareLink();
    }

    /**
     * Needs a login, and opens the results screen for this product.
     */
    public void tv_userResult() {
        try {
            if (sharedPreference.isLoggedIn()) {
                Intent intent = new Intent(continst, Act_UsersResults.class);
                intent.putExtra("product_uuid", product_uuid);
                continst.startActivity(intent);
            } else {
                showdialogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        try {
            sharedPreference.logoutUser();
            Intent intent = new Intent(continst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            continst.startActivity(intent);
            Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure_logout(String t) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void SetLogOut() {
        try {
            frg_trainingPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
            sharedPreference.logoutUser();
            Intent i = new Intent(getActivity(), Splash.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
            startActivity(i);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if (nestedScrollView != null)
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Builds a new login prompt on each call and keeps it in Dialog_CustomeInst, so that its
     * button handlers dismiss this same dialog.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(continst, this::onLoginDialogClick, this::onDialogDismissClick);
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sharedPreference != null) {
            if (sharedPreference.getBuycourse())
                if (!listinfo.isEmpty()) {
                    listinfo.clear();
                    adapter_courses.clear();
                    adapter_courses.notifyDataSetChanged();
                    initi_list();
                }
        }
    }

    /**
     * The toggle expands or collapses the description with animation, and swaps the button text
     * and arrow icon to match the new state.
     */
    public void initExpandView() {
        toggleButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (descExpandLayout.isExpanded()) {
                    descExpandLayout.collapse(true);
                    expandText.setText(R.string.loadmoretext);
                    expandText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp), null, null, null);

                } else {
                    descExpandLayout.expand(true);
                    expandText.setText(R.string.cloaseloadmoretext);
                    expandText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp), null, null, null);
                }
            }
        });
    }
}
