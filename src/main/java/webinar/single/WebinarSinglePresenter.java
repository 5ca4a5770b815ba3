/*
 * Drives a single-webinar screen through four network calls: loading the webinar's details,
 * logging out, fetching a login URL, and storing a favorite flag. Each call shows a wait state,
 * runs the request with RxJava on an io thread, observes on the main thread, clears the wait state
 * on a response or an error, and picks a callback by HTTP status. Details go to the TView given to
 * the constructor, while the login URL and favorite results go to the TView passed to each call,
 * so the caller decides where they land. A 401 from any non-logout call goes to
 * unauthorizedView.SetLogOut. Every subscription joins one CompositeDisposable, which onDestroy
 * disposes.
 */
package webinar.single;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import webinar.model.SerWebinarSingle;
import webinar.model.Ser_GetLoginUrlWebinar;

public class WebinarSinglePresenter {
    private RetrofitApiInterface retrofitApiInterface;
    private TView tView;
    private UnauthorizedView unauthorizedView;
    /**
     * Collects the subscriptions from all four calls, so disposing it in onDestroy cancels every
     * pending request at once.
     */
    private CompositeDisposable disposable;
    private ClsSharedPreference sharedPreference;
    private Context contInst;

    public WebinarSinglePresenter(RetrofitApiInterface retrofitApiInterface , TView tView, Context context, UnauthorizedView unauthorizedView){
        this.retrofitApiInterface = retrofitApiInterface;
        this.tView = tView;
        this.unauthorizedView = unauthorizedView;
        sharedPreference = new ClsSharedPreference(context);
        this.contInst = context;
        disposable = new CompositeDisposable();
    }

    /**
     * The wait state goes to the constructor's tView, and onNext and onError both clear it again.
     */
    public void Get_List(String api_token , String uuid , String webinar_uuid ,  int user_id , int course ,int device_os ){
        tView.showWait();
        // Of the three numbers only device_os is sent.
        retrofitApiInterface.webinarSingle(api_token ,uuid ,webinar_uuid ,  device_os, 43).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<SerWebinarSingle>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<SerWebinarSingle> value) {
                        // Every response is logged at error level, including its body serialized
                        // with Gson, which prints "null" when Retrofit leaves a non-2xx body
                        // empty.
                        Log.e("TAG", "onNext: " + value);
                        Log.e("TAG", "onNext: " + new Gson().toJson(value.body()));
                        tView.removeWait();
                        // A 200 response sends the body to tView and a 401 triggers logout. Any
                        // other code passes the usually null body to onServerFailure.
                        if (value.code()==200) {
                            tView.Response(value.body());
                        }
                        else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        }
                        else {
                            tView.onServerFailure(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures are logged and then reported with only
                        // their message, which may be null.
                        Log.e("TAG", "onError: " + e.getMessage());
                        tView.removeWait();
                        tView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Logout takes uuid before api_token and passes them on in that order, with its own wait and
     * failure hooks on UnauthorizedView.
     */
    public void Logout(String uuid , String api_token , String device_id , String mac_address , int device_os )
    {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid,api_token,device_id,mac_address,device_os,43).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);

            }

            @Override
            public void onNext(Response<Ser_Status_Change> value) {
                unauthorizedView.removeWait_logout();
                // Success for logout is 201, and every other status, including 401, goes to
                // onServerFailure_logout.
                if (value.code() == 201) {
                    unauthorizedView.Responce_logout(value.body());

                } else {
                    unauthorizedView.onServerFailure_logout(value.body());
                }


            }

            @Override
            public void onError(Throwable e) {
                unauthorizedView.removeWait_logout();
                unauthorizedView.onFailure_logout(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getLoginUrlWebinar(String api_token, String uuid, String webinar_uuid , TView view) {
        view.showWait();
        // A literal 0 is sent where the other calls pass device_os. The wait state and results go
        // to the given view, but a 401 still goes to the constructor's unauthorizedView.
        retrofitApiInterface.getLoginUrlWebinar(api_token,uuid,webinar_uuid, 0, 43).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_GetLoginUrlWebinar>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_GetLoginUrlWebinar> value) {
                view.removeWait();
                if (value.code() == 200) {
                    view.Response(value.body());
                } else if (value.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    view.onServerFailure(value.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.removeWait();
                view.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }















    public void onDestroy(){
        // Cancels every request started by the four methods. Later calls on this presenter would
        // be disposed as soon as they subscribe.
        disposable.dispose();
    }

    /**
     * Results go to the passed view. device_os is forwarded unchanged to favorite_store().
     */
    public void set_favotite(String api_token, String uuid, String webinar_uuid, int value, int device_os, TView view) {
        view.showWait();
        // An empty string is sent in the position after value, and favorite_store receives the
        // value argument unchanged.
        retrofitApiInterface.favorite_store(api_token,uuid,webinar_uuid,value,"", device_os, 43).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> value) {
                        view.removeWait();
                        // A 200 response sends the body to the passed view and a 401 logs out
                        // through unauthorizedView. Any other code reaches the view's
                        // onServerFailure.
                        if (value.code() == 200) {
                            view.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            view.onServerFailure(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeWait();
                        view.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
