package garvidor.companyapp.training.Srtuctures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Sends the requests of a screen that has no presenter of its own, in the presenters' shape: the
 * TView given with a request shows its wait first and clears it on every outcome; 200 goes to
 * Response, 401 to SetLogOut, any other code to onServerFailure, no answer to onFailure.
 * <p>
 * It is also the screen's UnauthorizedView: SetLogOut tells the server once, and whatever the
 * server answers (a 401 included) the user is signed out here and the app restarts at Splash.
 */
public class RequestPresenter implements UnauthorizedView {

    private final RetrofitApiInterface retrofitApiInterface;
    private final Activity activity;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public RequestPresenter(RetrofitApiInterface retrofitApiInterface, Activity activity) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.activity = activity;
    }

    public <T> void send(Observable<Response<T>> request, TView<T> view) {
        view.showWait();
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<T> response) {
                        view.removeWait();
                        if (response.code() == 200) {
                            view.Response(response.body());
                        } else if (response.code() == 401) {
                            SetLogOut();
                        } else {
                            view.onServerFailure(response.body());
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

    @Override
    public void SetLogOut() {
        ClsSharedPreference sharedPreference = new ClsSharedPreference(activity);
        Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
    }

    public void Logout(String uuid, String api_token, String device_id, String mac_address, int device_os) {
        showWait_logout();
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
                        removeWait_logout();
                        if (response.code() == 201) {
                            Responce_logout(response.body());
                        } else {
                            onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        removeWait_logout();
                        onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        signedOut();
    }

    @Override
    public void onFailure_logout(String msg) {
        signedOut();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        signedOut();
    }

    private void signedOut() {
        new ClsSharedPreference(activity).logoutUser();
        Intent intent = new Intent(activity, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        Toast.makeText(activity, "خارج شدید", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * The TView of an action on a screen (not of its list): no wait to show, failures told by a
     * toast.
     */
    public abstract static class Action<T> implements TView<T> {
        private final Context context;

        protected Action(Context context) {
            this.context = context;
        }

        @Override
        public void showWait() {
        }

        @Override
        public void removeWait() {
        }

        @Override
        public void onFailure(String msg) {
            Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onServerFailure(T response) {
            Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        }
    }
}
