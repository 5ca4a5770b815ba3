/*
 * Builds the page models for the discussion pager and delivers them to the view. Observable.just
 * evaluates forumViewPagerModels() on the calling thread when OnCreateOrders runs, so the
 * fragments are created there. Only the emission runs on the io scheduler, and observeOn posts the
 * result back to the main thread, so OnCreateFrags runs later than OnCreateOrders returns. The
 * subscription is kept in compositeDisposable, and onDestroy disposes it to drop a delivery that
 * is still pending.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_AllDiscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss;
import garvidor.companyapp.training.R;

public class DiscussPresenter {
    private Disscuss_View disscuss_view;
    private CompositeDisposable compositeDisposable;
    private Context context;
    private  Frg_MyDiscuss frg_myDiscuss ;
    private  Frg_AllDiscuss frg_allDiscuss ;
    private String  typePage ;

    /**
     * typePage must be non-null because forumViewPagerModels calls equals on it; Act_Discuss
     * passes "" when the extra is missing.
     */
    public DiscussPresenter(Disscuss_View disscuss_view,Context context,String typePage) {
        this.disscuss_view = disscuss_view;
        this.context = context;
        this.typePage = typePage;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * For a page type other than "faq" the list is [my discussions, all discussions]; for "faq" it
     * is [all discussions] only. Each call creates new fragments and overwrites both fragment
     * fields.
     */
    private List<ForumViewPagerModel> forumViewPagerModels()
    {
        List<ForumViewPagerModel> forumViewPagerModels = new ArrayList<>();
        if(!typePage.equals("faq"))
        {
            ForumViewPagerModel forumViewPagerModel = new ForumViewPagerModel();
            forumViewPagerModel.setTitle(context.getResources().getString(R.string.mydiscuss));
            frg_myDiscuss = new Frg_MyDiscuss();
            forumViewPagerModel.setFragment(frg_myDiscuss);
            forumViewPagerModels.add(forumViewPagerModel);
        }
        ForumViewPagerModel forumViewPagerModel2 = new ForumViewPagerModel();
        forumViewPagerModel2.setTitle(context.getResources().getString(R.string.forum_page_one));
        frg_allDiscuss = new Frg_AllDiscuss();
        forumViewPagerModel2.setFragment(frg_allDiscuss);
        forumViewPagerModels.add(forumViewPagerModel2);
        return forumViewPagerModels;
    }

    public void OnCreateOrders()
    {
        // observeOn and subscribeOn act on different stages, so their order in the chain does not
        // change the threads used.
        Observable.just(forumViewPagerModels()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<ForumViewPagerModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable lets onDestroy cancel the delivery if the view goes
                // away first.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(List<ForumViewPagerModel> forumViewPagerModels) {
                disscuss_view.OnCreateFrags(forumViewPagerModels);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    public void onDestroy()
    {
            // After dispose the container rejects later additions, so OnCreateOrders should not be
            // called again on this presenter.
            compositeDisposable.dispose();

    }
}
