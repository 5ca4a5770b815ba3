/*
 * Runs three requests through RetrofitApiInterface (logout, a paged course list and a favorite
 * change), with the work on the io scheduler and the callbacks on the Android main thread. Each
 * request shows its own wait indicator, removes it in onNext or onError, then routes the outcome
 * by HTTP status to either UnauthorizedView or Frg_TrainingView. The course and favorite requests
 * send a 401 to UnauthorizedView.SetLogOut instead of to the view's failure callback. Every
 * subscription is added to one CompositeDisposable, and onDestroy disposes it, cancelling whatever
 * is still running.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_TrainingPresenter {

    private RetrofitApiInterface retrofitApiInterface;
    private Frg_TrainingView courseInformationView;
    private ClsSharedPreference sharedPreference;
    private Context contInst;
    private UnauthorizedView unauthorizedView;
    /**
     * All three requests share this composite. Once onDestroy has disposed it, RxJava disposes
     * anything added later, so a request made afterwards is cancelled as soon as it subscribes.
     */
    private CompositeDisposable disposable;

    public Frg_TrainingPresenter(RetrofitApiInterface retrofitApiInterface, Frg_TrainingView courseInformationView, Context contInst,UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.courseInformationView = courseInformationView;
        this.unauthorizedView=unauthorizedView;
        this.sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();
    }

    /**
     * For logout, 201 is the only success code. Every other status goes to
     * onServerFailure_logout, and that includes 200 and 401.
     */
    public void Logout(String uuid, String api_token, String device_id, String mac_address, int device_os) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_token, device_id, mac_address, device_os, 43).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // The wait is hidden before branching, so it goes away on every status,
                        // success or not.
                        unauthorizedView.removeWait_logout();

                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        }
                        else {

                            // Retrofit fills body() only for 2xx codes, so a 200 arrives here with
                            // a parsed body while a 401 or 500 arrives with null.
                            unauthorizedView.onServerFailure_logout(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This path covers failures with no HTTP response at all, such as no
                        // connection. getMessage() can be null.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void get_list_course(String api_token, String uuid, String product_uuid, int page, int learning_status, boolean isMyTrain, int device_os) {
        courseInformationView.showWait();
        // The boolean is sent as an int: true becomes 1 and false becomes 0. page and
        // learning_status pass through unchanged.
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
                        courseInformationView.removeWait();
                        // Unlike logout, only 200 counts as success here, so a 201 would go to
                        // onServerFailure.
                        if (response.code() == 200) {
                            courseInformationView.Response(response.body());
                        } else if (response.code() == 401) {
                            // On 401 the course view gets neither Response nor onServerFailure,
                            // only the removeWait call above.
                            unauthorizedView.SetLogOut();
                        } else {

                            // As with logout, body() is null for non-2xx codes such as 404 or 500.
                            courseInformationView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        courseInformationView.removeWait();
                        courseInformationView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestroy() {
        // Cancels every request still in flight, so none of the callbacks above can reach a
        // destroyed view.
        disposable.dispose();
    }

    public void set_favotite(String api_token, String uuid, String product_uuid, int value, int device_os) {
        // Favorite changes use their own Fav wait and failure callbacks, so they leave the course
        // list's wait indicator alone.
        courseInformationView.showWaitFav();
        retrofitApiInterface.favorite_store(api_token, uuid, product_uuid,  value, "",device_os, 43)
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
                        // This uses the same status split as get_list_course: 200 succeeds and 401
                        // signs out. Anything else, for example a 403, goes to onServerFailureFav
                        // with a null body.
                        if (response.code() == 200) {
                            courseInformationView.Favorite_Store(response.body());
                        } else      if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            courseInformationView.onServerFailureFav(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        courseInformationView.removeWaitFav();
                        courseInformationView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
