/*
 * Sends the inbox's list, delete and logout requests through RetrofitApiInterface and turns each
 * reply into calls on the given MessageView or UnauthorizedView. Each method first calls the
 * matching show-wait callback and subscribes on the io scheduler. Results are delivered on the
 * Android main thread, and the wait state is cleared before the result or error is handed over. A
 * 401 on listing or deleting goes to UnauthorizedView.SetLogOut. Every subscription is kept in one
 * CompositeDisposable, which onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class MessagePreseter {
    private MessageView messageView;
    private UnauthorizedView unauthorizedView;
    /**
     * Holds the subscription of every request this presenter starts, so onDestroy can cancel any
     * that are still pending.
     */
    private CompositeDisposable disposable;
    private RetrofitApiInterface retrofitApiInterface;

    public MessagePreseter(RetrofitApiInterface retrofitApiInterface, MessageView messageView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.messageView = messageView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    public void GetList(String uuid, String token, String product_uuid, String category_uuid, String messageTitle_uuid, int type, int orderBy, String shopProduct_uuid, int page, int device_os) {
        // The view shows its loader before the request starts. removeWait is called on both the
        // response path and the error path.
        messageView.showWait();
        Observable<Response<Ser_Message>> call = retrofitApiInterface.get_question(uuid, token, product_uuid, "", category_uuid, messageTitle_uuid, type, orderBy, shopProduct_uuid, page, device_os,43);
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message> response) {
                        messageView.removeWait();
                        // The status code routes the reply: 200 delivers the page, 401 ends the
                        // session, and any other code goes to onServerFailure. For a non-2xx code
                        // Retrofit's body() returns null, so that argument can be null.
                        if (response.code() == 200) {
                            messageView.Response(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else messageView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        messageView.removeWait();
                        // Network and conversion failures end here instead of in onNext, and
                        // e.getMessage() may be null.
                        messageView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void Logout(String uuid, String token, String device_id, String mac_address, int device_os) {
        unauthorizedView.showWait_logout();
        Observable<Response<Ser_Status_Change>> call = retrofitApiInterface.logout(uuid,
                token, device_id, mac_address, device_os,43);
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // There is no 401 branch here. A rejected token during logout therefore
                        // ends in onServerFailure_logout and cannot trigger SetLogOut a second
                        // time.
                        unauthorizedView.removeWait_logout();
                        // Only 201 counts as success.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else unauthorizedView.onServerFailure_logout(response.body());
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


    public void deleteMessage(String uuid, String token, Obj_Message message, String messageTitle_uuid,int device_os) {
        // The row is marked busy before the request. The observer captures this same message
        // object and passes it to every delete callback.
        messageView.showWaitDelete(message);
        Observable<Response<Ser_Message_Store>> call;
        call = retrofitApiInterface.messageTitleDestroy(uuid, token,  messageTitle_uuid, device_os,43);



        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> response) {
                        messageView.removeWaitDelete(message);
                        // A delete counts as successful only on 201. removeWaitDelete has already
                        // cleared the busy flag before any of these branches runs.
                        if (response.code() == 201) {
                            messageView.ResponseDelete(response.body(), message);
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else messageView.onServerFailureDelete(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        messageView.removeWaitDelete(message);
                        messageView.onFailureDelete(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestroy() {
        // Disposing cancels pending requests, so no callbacks reach a destroyed view. In RxJava,
        // any subscription added to a disposed CompositeDisposable is disposed at once, so
        // requests started after this never deliver results.
        disposable.dispose();
    }
}
