/*
 * Builds the three tabs of a training screen and runs logout, paged course list and favorite
 * requests. OnCreateOrders creates a list of ForumViewPagerModel entries, each holding a fresh
 * Frg_Training_Type, and passes it to Frg_TrainingPercentView.OnCreateFrags on the main thread.
 * The public fragment fields are reassigned during the same build, so they refer to the tabs from
 * the latest build. Network results are routed by HTTP status to UnauthorizedView or the view, and
 * every subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_TrainingPercentPresenter {
    private RetrofitApiInterface retrofitApiInterface;
    private Frg_TrainingPercentView courseInformationView;
    private ClsSharedPreference sharedPreference;
    private UnauthorizedView unauthorizedView;
    private Context contInst;
    private CompositeDisposable disposable;
    /**
     * This flag is copied into every tab fragment through set_is_my_train. It is only assigned in
     * the constructor, so it stays the same for the presenter's lifetime.
     */
    private boolean is_my_train;
    /**
     * These three fields stay null until OnCreateOrders has run, and each later call replaces them
     * with new fragments.
     */
    public Frg_Training_Type allClassesFragment;
    public Frg_Training_Type completedFragment;
    public Frg_Training_Type trainingFragment;
    private Intent intent;

    /**
     * A ClsSharedPreference is built from contInst here; forumViewPagerModels later reads its
     * login state.
     */
    public Frg_TrainingPercentPresenter(RetrofitApiInterface retrofitApiInterface, Frg_TrainingPercentView courseInformationView, Context contInst, boolean is_my_train,UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.courseInformationView = courseInformationView;
        this.unauthorizedView=unauthorizedView;
        this.sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        this.is_my_train = is_my_train;
        disposable = new CompositeDisposable();
    }

    /**
     * Returns the tabs in a fixed order: completed at index 0, training at 1 and all classes at 2.
     */
    private List<ForumViewPagerModel> forumViewPagerModels(int status, String api_token, String price) {
        List<ForumViewPagerModel> models = new ArrayList<>();

        ForumViewPagerModel completedTab = new ForumViewPagerModel();
        // Titles come from string resources through contInst, so they follow the device locale.
        completedTab.setTitle(contInst.getResources().getString(R.string.completed));
        completedFragment = new Frg_Training_Type();
        completedFragment.set_is_my_train(is_my_train);
        completedTab.setFragment(completedFragment);
        models.add(completedTab);

        ForumViewPagerModel trainingTab = new ForumViewPagerModel();
        String trainingTitle;
        // price is only read when the user is logged in, so a null price throws only then.
        // The plain training title needs both a login and the value "-2".
        if (sharedPreference.isLoggedIn()&&price.equals("-2")) {

            trainingTitle = contInst.getResources().getString(R.string.training);
        } else
            trainingTitle = contInst.getResources().getString(R.string.training_login);

        trainingTab.setTitle(trainingTitle);

        trainingFragment = new Frg_Training_Type();
        trainingFragment.set_is_my_train(is_my_train);
        trainingTab.setFragment(trainingFragment);
        models.add(trainingTab);

        ForumViewPagerModel allClassesTab = new ForumViewPagerModel();
        allClassesTab.setTitle(contInst.getResources().getString(R.string.all_classs));
        allClassesFragment = new Frg_Training_Type();
        allClassesFragment.set_is_my_train(is_my_train);
        allClassesTab.setFragment(allClassesFragment);

        models.add(allClassesTab);

        return models;
    }

    public void Logout(String uuid, String api_token, String device_id, String mac_address, int device_os) {
        unauthorizedView.showWait_logout();
        // Success for logout is 201 only. A 200 or 401 goes to onServerFailure_logout.
        retrofitApiInterface.logout(uuid, api_token, device_id, mac_address, device_os, 43).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // The wait is hidden before the status check, so every outcome, 201 or
                        // not, clears it.
                        unauthorizedView.removeWait_logout();

                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        }
                        else {

                            // Retrofit leaves body() null for non-2xx codes, so a 401 lands here
                            // with null while a 200 carries a parsed body.
                            unauthorizedView.onServerFailure_logout(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is reached when no HTTP response arrives at all, such as on a
                        // timeout. getMessage() may be null.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The arguments go to forumViewPagerModels as they are. Observable.just takes an
     * already built list, so the fragments are created on the calling thread, not on the io
     * scheduler.
     */
    public void OnCreateOrders(int status, String api_token, String price) {

        // Observable.just emits the one list and then completes, so onNext runs once per
        // OnCreateOrders call.
        Observable.just(forumViewPagerModels(status, api_token, price)).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ForumViewPagerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the shared composite so that onDestroy can drop the delivery if
                        // it has not reached the main thread yet.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(List<ForumViewPagerModel> forumViewPagerModels) {
                        // This runs on the main thread because of observeOn, so the view may
                        // attach the fragments directly.
                        courseInformationView.OnCreateFrags(forumViewPagerModels);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    public Intent getIntent() {
        return intent;
    }

    public void get_list_course(String api_token, String uuid, String product_uuid, int page, int learning_status, boolean isMyTrain, int device_os) {
        courseInformationView.showWait();
        // isMyTrain is sent as 1 or 0. The trailing 43 is the same constant used by logout and
        // favorite_store.
        retrofitApiInterface.get_course(api_token, uuid, product_uuid, page, learning_status, isMyTrain ? 1 : 0, device_os, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> response) {
                        // The wait is cleared before the status check, so it goes away on every
                        // status.
                        courseInformationView.removeWait();
                        // Only 200 is success. A 401 signs out through UnauthorizedView without
                        // calling any course-view failure callback, and anything else, for example
                        // a 500, reaches onServerFailure with a null body.
                        if (response.code() == 200) {
                            courseInformationView.Response(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {

                            courseInformationView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures that return no response end here, after the wait is
                        // removed.
                        courseInformationView.removeWait();
                        courseInformationView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestroy() {
        // Disposes every request still running and any tab emission still pending. Later
        // subscriptions on this presenter are disposed as soon as they are added.
        disposable.dispose();
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void set_favotite(String api_token, String uuid, String product_uuid, int value, int device_os) {
        // Uses the separate Fav wait and failure callbacks, so a favorite change does not touch
        // the course list's indicator.
        courseInformationView.showWaitFav();
        retrofitApiInterface.favorite_store(api_token, uuid, product_uuid, value, "", device_os, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        courseInformationView.removeWaitFav();
                        // This follows the same split as get_list_course: 200 calls Favorite_Store
                        // and 401 calls SetLogOut. Any other code, for example a 404, calls
                        // onServerFailureFav with a null body.
                        if (response.code() == 200) {
                            courseInformationView.Favorite_Store(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            courseInformationView.onServerFailureFav(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed connection reaches onFailureFav, and its message may be null.
                        courseInformationView.removeWaitFav();
                        courseInformationView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
