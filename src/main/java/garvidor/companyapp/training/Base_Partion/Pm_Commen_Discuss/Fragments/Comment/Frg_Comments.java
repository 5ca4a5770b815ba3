/*
 * Shows one tab's paged list of questions and lets the user like or dislike a row, ask a new
 * question or retry after a failure. Subclasses choose the server list type, the product filter,
 * whether statuses are shown and where the loaded flag is stored. initi_list empties the shared
 * listinfo, asks MessagePreseter for page 1 and installs an endless-scroll listener. Response
 * appends each page and uses its size to decide whether another page may follow. EventBus events
 * change the category filter or force a reload, and votes go straight to the API, with their
 * subscriptions held until onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.MessagePreseter;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.MessageView;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * A paged list of questions (v1/messageTitle/list) with votes, a category filter and a button to
 * ask a new question. The discussion tabs are its kinds; each says which list it asks for.
 */
public abstract class Frg_Comments extends Fragment implements MessageView, UnauthorizedView, Adapter_Discuss.OnclickListener {

    /** The vote's value_type for a question. */
    private static final int VOTE_QUESTION = 1;
    public RecyclerView rv_comments;
    public RelativeLayout rlNoWifi, rlMain, rlLoading, rlRetry;
    public TextView tvNotItem;
    public ProgressView pv_loadingbt;
    /**
     * Null until inject_comments runs in onCreateView; the presenter and every vote request use
     * it, so neither may run before that.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    protected ClsSharedPreference sharedPreference;
    private MessagePreseter messagePreseter;
    private Adapter_Discuss adapter;
    /**
     * The adapter holds this same list, so rows change only by mutating it here and then calling a
     * notify method. It is final so that shared reference stays valid; reloads clear it instead of
     * replacing it.
     */
    private final List<Obj_Message> listinfo = new ArrayList<>();
    /**
     * Holds only the vote subscriptions, because list requests go through MessagePreseter;
     * onDestroy disposes it, dropping any vote reply still pending.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private LinearLayoutManager layoutManager;
    /**
     * Category filter sent with every page request; it starts empty and is set from
     * categoryUuidForDiscuss events, where a null event object is mapped back to "".
     */
    private String category_uuid = "";
    /**
     * The page last requested; showWait reads it to pick the full-screen loader for page 1 and the
     * small bottom spinner for later pages.
     */
    private int current_page = 1;
    /**
     * Gates onLoadMore: it is false after each reset and until a page comes back full, so
     * scrolling cannot ask for page 2 before page 1 has answered, or after a short page.
     */
    private boolean mHaveMoreDataToLoad;

    /** The list's type on the server: 1 all questions, 2 the user's own. */
    protected abstract int listType();

    /** The product whose questions are shown, or "" for all. */
    protected String productUuid() {
        return "";
    }

    /** Tells Act_Discuss that this tab has loaded its list. */
    protected abstract void setLoaded(boolean loaded);

    /** 1 shows each question's status, 0 only for supporters. */
    protected abstract int statusVisible();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not only while a view exists, and
        // unregistered in onDestroy; onEvent checks rv_comments before it reloads.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_comments, container, false);
        // Runs before any view field is touched: rv_comments is used a few lines below, and no
        // other code in this class assigns the view fields.
        new Frg_Comments_ViewBinding(this, view);
        sharedPreference = new ClsSharedPreference(getContext());
        ((Global) requireActivity().getApplication()).getGitHubComponent().inject_comments(this);
        // Must follow the injection, since it is handed retrofitApiInterface; the fragment acts as
        // both its view and its unauthorized callback.
        messagePreseter = new MessagePreseter(retrofitApiInterface, this, this);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv_comments.setLayoutManager(layoutManager);
        // The last argument is 1 when no product filter applies and 0 otherwise; for example,
        // Frg_MyDiscuss builds the adapter with 1 and 1.
        adapter = new Adapter_Discuss(getContext(), listinfo, statusVisible(), productUuid().isEmpty() ? 1 : 0);
        adapter.setListener(this);
        rv_comments.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initi_list();
    }

    /** Loads the list again from its first page. */
    public void initi_list() {
        // Clearing and notifying first removes stale rows even when the reload stops below for
        // lack of network.
        listinfo.clear();
        adapter.notifyDataSetChanged();
        mHaveMoreDataToLoad = false;
        // Offline, only the no-network layout is shown: no request, no setLoaded call and no
        // scroll listener, so paging stays off until a retry.
        if (!Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.VISIBLE);
            return;
        }
        setLoaded(true);
        // Reset before getList so that showWait shows the full-screen loader for this request.
        current_page = 1;
        getList(1);
        // Dropping the old listeners keeps repeated reloads from stacking several listeners that
        // would each request pages.
        rv_comments.clearOnScrollListeners();
        rv_comments.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // The page number comes from the listener; nothing is requested unless the
                // previous page came back full.
                if (mHaveMoreDataToLoad) {
                    current_page = page;
                    getList(page);
                }
            }
        });
    }

    private void getList(int page) {
        // Each request sends the stored uuid and token, the product and category filters, this
        // tab's list type and the page; the other arguments are fixed "" or 0.
        messagePreseter.GetList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), productUuid(), category_uuid, "", listType(), 0, "", page, 0);
    }

    /**
     * Retry entry point: it reruns the whole reload, so the list restarts at page 1 with the
     * current category.
     */
    public void clicktvAll_tryconnection() {
        initi_list();
    }

    public void tv_add_conversation() {
        // A signed-out user is sent to Act_Login instead of the question form.
        if (!sharedPreference.isLoggedIn()) {
            startActivity(new Intent(getContext(), Act_Login.class));
            return;
        }
        Intent intent = new Intent(getContext(), Act_SelectType.class);
        // An empty product uuid is sent as null, so Act_SelectType receives no product.
        intent.putExtra("product_uuid", productUuid().isEmpty() ? null : productUuid());
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(EventModel event) {
        // categoryUuidForDiscuss changes the filter and reloads, updateAnswerDiscuss reloads with
        // the filter unchanged, and any other type returns with no effect.
        if (event.getType() == EventModel.TYPE_MODEL.categoryUuidForDiscuss) {
            category_uuid = event.getObject() == null ? "" : (String) event.getObject();
        } else if (event.getType() != EventModel.TYPE_MODEL.updateAnswerDiscuss) {
            return;
        }
        // Before the view exists there is nothing to reload; onViewCreated then loads with the
        // category already set.
        if (rv_comments != null)
            initi_list();
    }

    @Override
    public void Response(Ser_Message response) {
        // Pages are appended, never merged, so a reload must clear listinfo first, as initi_list
        // does.
        listinfo.addAll(response.getData());
        adapter.notifyDataSetChanged();
        tvNotItem.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        // A full page means another may exist. With perPage 10, a page of 10 enables the next
        // request and a page of 7 stops paging; a total that is an exact multiple of 10 costs one
        // extra request that returns nothing.
        mHaveMoreDataToLoad = response.getData().size() == response.getMeta().getPerPage();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        // Page 1 hides the list behind the full-screen loader; later pages keep the list visible
        // and show only the bottom spinner.
        if (current_page == 1) {
            rlMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
        } else {
            pv_loadingbt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(getContext(), R.string.errorserver, Toast.LENGTH_SHORT).show();
        // Rows already loaded are kept; the retry layout is only made visible.
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Message response) {
        Toast.makeText(getContext(), R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnclickLike(int position, List<Obj_Message> listinfo, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView progress) {
        // vote looks up the row in the fragment's listinfo, the same list the adapter was built
        // with.
        vote(position, 1, tv_like, progress);
    }

    @Override
    public void Onclickdislike(int position, List<Obj_Message> listinfo, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView progress) {
        vote(position, -1, tv_dislike, progress);
    }

    /**
     * Votes 1 (like) or -1 (dislike) on the question; the same vote again takes it back. The answer
     * gives the user's vote and the count of the value voted.
     */
    private void vote(final int position, final int value, final TextView button, final AVLoadingIndicatorView progress) {
        // The row object is taken once: the reply updates this object, and the row is then redrawn
        // by its position.
        final Obj_Message message = listinfo.get(position);
        // The pressed button is swapped for the spinner until either onNext or onError swaps them
        // back.
        button.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
        // Sends the token, the user uuid, the question value_type, the question's uuid and the
        // vote value; the last two arguments are fixed.
        retrofitApiInterface.submit_vote(sharedPreference.get_api_token(), sharedPreference.get_uuid(), VOTE_QUESTION, message.getUuid(), value, 0, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Vote>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added here so that onDestroy can cancel a vote whose reply has not yet
                        // come.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Vote> response) {
                        button.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        // The reply gives only the count for the value voted, so the opposite
                        // count is corrected locally. With 3 likes, 2 dislikes and a previous
                        // dislike (-1), a like answered with likes_count 4 and vote 1 leaves 4
                        // likes, 1 dislike and status 1.
                        if (response.code() == 200) {
                            int before = message.getVote_status();
                            if (value == 1) {
                                message.setLikes_count(response.body().getLikes_count());
                                if (before == -1)
                                    message.setDisLikes_count(message.getDisLikes_count() - 1);
                            } else {
                                message.setDisLikes_count(response.body().getLikes_count());
                                if (before == 1)
                                    message.setLikes_count(message.getLikes_count() - 1);
                            }
                            // The status is taken from the server, so a vote taken back shows
                            // whatever state the server reports.
                            message.setVote_status(response.body().getVote());
                            adapter.notifyItemChanged(position);
                        } else if (response.code() == 401) {
                            SetLogOut();
                        } else {
                            Toast.makeText(getContext(), R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure restores the button and hides the spinner, but leaves
                        // the counts and status unchanged.
                        button.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        Toast.makeText(getContext(), R.string.errorserver, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void SetLogOut() {
        // The uuid and token for the server logout are read before logoutUser runs; the Splash
        // start clears the task, so the user cannot navigate back here.
        messagePreseter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(getContext(), Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * The logout callbacks stay empty: SetLogOut starts Splash and finishes the activity without
     * waiting for the logout reply.
     */
    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
    }

    @Override
    public void onFailure_logout(String msg) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onCreate; the presenter and any pending
        // votes are released before the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        messagePreseter.onDestroy();
        disposable.dispose();
        super.onDestroy();
    }
}
