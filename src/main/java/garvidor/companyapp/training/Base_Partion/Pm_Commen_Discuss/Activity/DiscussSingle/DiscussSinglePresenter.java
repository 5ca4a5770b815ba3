/*
 * Turns discussion-screen actions into network calls: loading one discussion thread, pinning it,
 * liking or disliking, and logging out. Every method follows the same steps. It shows a wait
 * indicator, subscribes to a Retrofit call on the io scheduler with results delivered on the
 * Android main thread, removes the indicator, then picks one view callback from the HTTP status
 * code. All subscriptions are held in one CompositeDisposable that onDestroy disposes. A 401 on
 * loading or voting is routed to UnauthorizedView.SetLogOut.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Deatil_Disscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class DiscussSinglePresenter {

    /**
     * Receives the progress, results and failures for loading, pinning, liking and disliking.
     */
    private DiscussSingleView discussSingleView;
    /**
     * Receives the logout progress and results, and the SetLogOut call when loading or voting gets
     * a 401.
     */
    private UnauthorizedView unauthorizedView;
    /**
     * Each request adds its Disposable in onSubscribe, so onDestroy can cancel every request still
     * in flight.
     */
    private CompositeDisposable disposable;
    private RetrofitApiInterface retrofitApiInterface;


    public DiscussSinglePresenter(RetrofitApiInterface retrofitApiInterface, DiscussSingleView discussSingleView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.discussSingleView = discussSingleView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * Loads one page of a discussion thread. The trailing 43 is sent unchanged on this call and on
     * every other call in this class.
     */
    public void GetSingleData(String token, String uuid, String messageTitle_uuid,int page,int device_os) {

        this.discussSingleView.showWait();

        // subscribeOn puts the network call on the io scheduler wherever it appears in the chain.
        // observeOn delivers onNext and onError on the main thread, so the callbacks can update
        // the view directly.
        retrofitApiInterface
                .getSingledisscuss(token, uuid, messageTitle_uuid,page,device_os,43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Deatil_Disscuss>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Deatil_Disscuss> value) {
                        discussSingleView.removeWait();
                        // Retrofit calls onNext for any HTTP status, error codes included, so
                        // status handling happens here and not in onError. For codes outside 200
                        // to 299 body() is null, so onServerFailure then receives null.
                        int Code = value.code();

                        if (Code == 200) {
                            discussSingleView.Response(value.body());

                        } else if (Code == 401) {
                            // On a 401 the discussion view gets no failure callback; only its wait
                            // indicator is removed and the logout hook runs.
                            unauthorizedView.SetLogOut();
                        } else {
                            discussSingleView.onServerFailure(value.body());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError covers failures with no HTTP response, such as transport or
                        // parsing errors. Only the exception message is passed on, and it can be
                        // null.
                        discussSingleView.removeWait();
                        discussSingleView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Only 201 counts as a successful logout here, and the wait indicator is removed first on every
     * path.
     */
    public void Logout(String uuid, String api_token , String device_id, String mac_address, int device_os ) {

        this.unauthorizedView.showWait_logout();

        retrofitApiInterface
                .logout(uuid, api_token, device_id, mac_address,device_os, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();
                        int Code = value.code();
                        if (Code == 201) {
                            unauthorizedView.Responce_logout(value.body());
                        } else {
                            // Any other code is reported as a server failure, 200 included.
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

    /**
     * Disposes every tracked subscription. A disposed CompositeDisposable also disposes anything
     * added to it later, so a request started after this call is cancelled as soon as it
     * subscribes.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    public void pinMessage(String uuid, String api_token, String messageTitle_uuid, int device_os) {

        discussSingleView.showWaitPin();

        retrofitApiInterface
                .messageTitlePin(uuid,api_token,messageTitle_uuid,device_os,43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> value) {
                        discussSingleView.removeWaitPin();
                        int Code = value.code();

                        // Both 200 and 201 count as success here. There is no 401 branch, so a 401
                        // goes to onServerFailurePin.
                        if (Code == 201 || Code==200) {
                            discussSingleView.ResponsePin(value.body());

                        }
                        else {
                            discussSingleView.onServerFailurePin(value.body());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        discussSingleView.removeWaitPin();
                        discussSingleView.onFailurePin(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Sends the same submit_vote request that submit_vote below sends, and the request depends
     * only on the arguments passed through. The two methods differ only in which wait indicator
     * and which view callbacks they use.
     */
    public void submit_dislike(String token, String uuid, int value_type, String value_uuid, int value, int device_os) {

        discussSingleView.showWait_dislike();

        retrofitApiInterface
                .submit_vote(token, uuid, value_type, value_uuid, value, device_os, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Vote>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Vote> value) {
                        // Inside this callback, value is the Response and shadows the int
                        // parameter of the same name.
                        discussSingleView.removeWait_dislike();
                        int Code = value.code();

                        if (Code == 200) {
                            discussSingleView.submit_dislike(value.body());

                        } else if (Code == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            discussSingleView.onServerFailure_dislike(value.body());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        discussSingleView.removeWait_dislike();
                        discussSingleView.onFailure_dislike(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Same request as submit_dislike, reported through the like callbacks. 200 counts as success
     * and 401 triggers logout, as in GetSingleData.
     */
    public void submit_vote(String token, String uuid, int value_type, String value_uuid, int value, int device_os) {

        discussSingleView.showWaitLike();

        retrofitApiInterface
                .submit_vote(token, uuid, value_type, value_uuid, value, device_os, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Vote>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Vote> value) {
                        discussSingleView.removeWaitLike();
                        int Code = value.code();

                        if (Code == 200) {
                            discussSingleView.submit_vote(value.body());

                        } else if (Code == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            discussSingleView.onServerFailureLike(value.body());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        discussSingleView.removeWaitLike();
                        discussSingleView.onFailureLike(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
