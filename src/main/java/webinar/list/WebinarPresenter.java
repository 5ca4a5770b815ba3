/*
 * Runs two network calls for a webinar list screen, fetching one page of webinars and logging out,
 * and routes each outcome to a view callback interface. Each call shows a wait state, sends the
 * request with RxJava, then clears the wait state on either a response or an error before choosing
 * a callback by HTTP status. All subscriptions go into one CompositeDisposable, so onDestroy must
 * run when the screen goes away to cancel requests that are still pending. Once it has been
 * disposed, any later subscription is disposed as soon as it is added, so a destroyed presenter
 * should not be reused.
 */
package webinar.list;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import webinar.model.SerWebinar;

public class WebinarPresenter  {

    private RetrofitApiInterface retrofitApiInterface;
    private TView tView;
    private UnauthorizedView unauthorizedView;
    /**
     * Shared by every request this presenter starts, so one dispose call in onDestroy cancels them
     * all.
     */
    private CompositeDisposable disposable;

    public WebinarPresenter(RetrofitApiInterface retrofitApiInterface , TView tView,UnauthorizedView unauthorizedView){
        this.retrofitApiInterface=retrofitApiInterface;
        this.tView=tView;
        this.unauthorizedView=unauthorizedView;
        disposable=new CompositeDisposable();

    }



    /////////////////////////List//////////////////////
    /////////////////////////List//////////////////////
    public void Get_List(String api_token , String uuid , String category_uuid ,  String keyword , int page , int device_os ){
        // The wait state is shown before subscribing, and both onNext and onError remove it, so it
        // never stays on screen after a response or a transport error.
        tView.showWait();
        // Callbacks run on the main thread, and the request runs on an io thread.
        retrofitApiInterface.webinar(api_token ,uuid ,category_uuid ,  keyword,page , device_os, 43).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<SerWebinar>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription here is what lets onDestroy cut off
                        // callbacks to a view that no longer exists.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<SerWebinar> value) {
                        tView.removeWait();
                        // A 200 response sends the parsed body to tView, and a 401 skips tView
                        // entirely and asks unauthorizedView to log out. Any other status, for
                        // example 500, hands value.body() to onServerFailure, which Retrofit
                        // leaves null for non-2xx responses.
                        if (value.code()==200) {
                            tView.Response(value.body());
                        }
                        else if (value.code()==401){
                            unauthorizedView.SetLogOut();
                        }
                        else {
                            tView.onServerFailure(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tView.removeWait();
                        // Transport or parsing exceptions arrive here instead of as a status code,
                        // and only the message is passed on, which may be null.
                        tView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /////////////////////////Logout//////////////////////
    /////////////////////////Logout//////////////////////
    public void Logout(String uuid , String api_token , String device_id , String mac_address , int device_os )
    {
        // Logout reports through UnauthorizedView's own wait and failure hooks rather than through
        // tView.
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
                // Success here is 201, not 200, and there is no 401 branch, so a 401 goes to
                // onServerFailure_logout like any other non-201 code.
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






    public void onDestroy(){
        // After this, pending requests are cancelled and their callbacks no longer reach tView or
        // unauthorizedView.
        disposable.dispose();
    }






}
