/*
 * Runs Retrofit calls that yield a Response through RxJava, with the work on the io scheduler and
 * the results on the Android main thread, and the code of each answer picks which callback gets
 * it. send fans a request out to plain callbacks (the TView overload passes a view's own methods),
 * while Logout reports to the UnauthorizedView. Every subscription joins one CompositeDisposable,
 * so onDestroy cancels all of them at once.
 */
package garvidor.companyapp.training.Srtuctures;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * What the presenters share. A request shows its wait first and clears it on every outcome; 200
 * goes to its answer, 401 to the UnauthorizedView's SetLogOut, any other code to its server failure
 * (Retrofit then gives a null body), no answer to its failure. Logout tells the server and hands
 * its answer (201 or not) to the UnauthorizedView.
 */
public class Presenter {

    /**
     * One of a view's callbacks.
     */
    public interface Callback<T> {
        void call(T value);
    }

    protected final RetrofitApiInterface retrofitApiInterface;
    protected final CompositeDisposable disposable = new CompositeDisposable();
    private final UnauthorizedView unauthorizedView;

    public Presenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
    }

    /**
     * For a presenter that is itself the UnauthorizedView of its requests.
     */
    protected Presenter(RetrofitApiInterface retrofitApiInterface) {
        this.retrofitApiInterface = retrofitApiInterface;
        // The cast fails with ClassCastException unless the subclass implements UnauthorizedView.
        this.unauthorizedView = (UnauthorizedView) this;
    }

    public <T> void send(Observable<Response<T>> request, TView<T> view) {
        // The method references bind to this view now, so this one view receives every callback of
        // the request.
        send(request, view::showWait, view::removeWait, view::Response, view::onServerFailure, view::onFailure);
    }

    protected <T> void send(Observable<Response<T>> request, Runnable showWait, Runnable removeWait,
                            Callback<T> response, Callback<T> serverFailure, Callback<String> failure) {
        // Runs on the caller's thread before subscribing, so the wait is visible before any answer
        // can arrive.
        showWait.run();
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel it; once the composite has been disposed, a
                        // newly added disposable is disposed at once.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<T> value) {
                        removeWait.run();
                        // Only 200 counts as success here; a 201 or 204 would go to serverFailure.
                        if (value.code() == 200) {
                            response.call(value.body());
                        } else if (value.code() == 401) {
                            // On 401 neither the response nor the failure callback of the request
                            // runs; only removeWait above has cleared the wait.
                            unauthorizedView.SetLogOut();
                        } else {
                            serverFailure.call(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        removeWait.run();
                        // getMessage() may be null, for example for an exception raised without a
                        // message.
                        failure.call(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void Logout(String uuid, String api_token, String device_id, String mac_address, int device_os) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_token, device_id, mac_address, device_os, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        // Unlike send, Logout treats 201 as success; any other code goes to
                        // onServerFailure_logout.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else {
                            unauthorizedView.onServerFailure_logout(response.body());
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

    public void onDestroy() {
        // dispose rather than clear, so any later send on this presenter is cancelled as soon as
        // it subscribes.
        disposable.dispose();
    }
}
