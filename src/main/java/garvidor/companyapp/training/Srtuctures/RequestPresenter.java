package garvidor.companyapp.training.Srtuctures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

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
public class RequestPresenter extends Presenter implements UnauthorizedView {

    private final Activity activity;

    public RequestPresenter(RetrofitApiInterface retrofitApiInterface, Activity activity) {
        super(retrofitApiInterface);
        this.activity = activity;
    }

    @Override
    public void SetLogOut() {
        ClsSharedPreference sharedPreference = new ClsSharedPreference(activity);
        Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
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
