/*
 * Runs the reply and logout network calls for the reply screen and routes each result back to one
 * of two view callbacks. Each call first shows a wait state, subscribes on the RxJava io scheduler
 * and observes on the Android main thread so callbacks can touch views. It then clears the wait
 * state before branching on the HTTP status. Every subscription is collected in one
 * CompositeDisposable, which onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Reply;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Dialog_ReplyPresenter {

    private Dialog_ReplyView dialog_replyView;
    private UnauthorizedView unauthorizedView;
    /**
     * Holds the subscriptions from both requests; once disposed, any subscription added later is
     * disposed immediately, so the presenter cannot be reused after onDestroy.
     */
    private CompositeDisposable disposable;
    private RetrofitApiInterface retrofitApiInterface;

    public Dialog_ReplyPresenter(RetrofitApiInterface  retrofitApiInterface, Dialog_ReplyView dialog_replyView, UnauthorizedView unauthorizedView) {

        this.retrofitApiInterface = retrofitApiInterface;
        this.dialog_replyView = dialog_replyView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * Only status 201 counts as success. Any other status, including 200, goes to
     * onServerFailure_logout with the body, which Retrofit leaves null for non-2xx responses. A
     * network or parsing exception goes to onFailure_logout.
     */
    public void Logout(String uuid, String api_token, String device_id, String mac_address, int device_os) {
            unauthorizedView.showWait_logout();
            // subscribeOn applies to the upstream source wherever it appears in the chain, while
            // observeOn moves only the downstream callbacks to the main thread.
            retrofitApiInterface.logout(uuid, api_token, device_id, mac_address, device_os, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Status_Change> value) {

                            unauthorizedView.removeWait_logout();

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

    /**
     * Routes by status: 200 calls submit, 401 asks the view to log out, and any other code, for
     * example 500, goes to onServerFailure. removeWait runs first in both onNext and onError, so
     * the spinner is cleared whichever way the request ends.
     */
    public void Submit_Reply(String header_token, String uuid, String description, int is_public, String file_uuid, String messageTitle_uuid, String message_uuid, int device_os) {

        dialog_replyView.showWait();

        retrofitApiInterface.Submit_Reply(header_token, uuid, description, is_public, file_uuid, messageTitle_uuid, message_uuid, device_os, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> value) {

                        dialog_replyView.removeWait();

                        if (value.code() == 200) {
                            dialog_replyView.submit(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            dialog_replyView.onServerFailure(value.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        dialog_replyView.removeWait();
                        dialog_replyView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {


                    }
                });

    }

    /**
     * Cancels in-flight requests so that their callbacks do not reach a view that is gone.
     */
    public void onDestroy() {
        disposable.dispose();
    }


}
