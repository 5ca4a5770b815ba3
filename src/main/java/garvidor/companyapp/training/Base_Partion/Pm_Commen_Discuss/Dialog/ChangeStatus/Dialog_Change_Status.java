/*
 * Lets a supporter pick one of three statuses for a question and sends it to the server. onCreate
 * preselects the radio button for the status passed in. tvsubmit turns the checked button into a
 * status code and sends it. On a 200 response it posts updateStatusDiscuss with that code, shows
 * the server's message and closes. A 401 signs out, and any other result leaves the dialog open
 * for another try.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.ChangeStatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Activity shown as a dialog where a supporter sets a question's status ("messageTitle_uuid"
 * extra): accepted (2), awaiting (3) or rejected (4). The new status is posted as
 * updateStatusDiscuss.
 */
public class Dialog_Change_Status extends AppCompatActivity {

    /**
     * Used only after Dialog_Change_Status_ViewBinding has been constructed with this activity in
     * onCreate.
     */
    public RadioGroup radio;
    public RadioButton radiobutton1, radiobutton2, radiobutton3;
    public AVLoadingIndicatorView AVLoading;
    public TextView tvsubmit;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private ClsSharedPreference sharedPreference;
    private String messageTitle_uuid;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_status);
        // Stretches the dialog-styled window to full width while keeping its height to the
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        new Dialog_Change_Status_ViewBinding(this);
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_change_status(this);
        messageTitle_uuid = getIntent().getStringExtra("messageTitle_uuid");
        // Maps a status to a child index of the group, so 3 checks the second child; 0, the
        // default, or any value outside 2 to 4 leaves nothing checked.
        int status = getIntent().getIntExtra("status", 0);
        if (status >= 2 && status <= 4)
            ((RadioButton) radio.getChildAt(status - 2)).setChecked(true);
    }

    public void tvsubmit(View v) {
        // RadioGroup returns -1 when no button is checked.
        int checked = radio.getCheckedRadioButtonId();
        if (checked == -1) {
            Toast.makeText(this, "وضعیت را انتخاب نمایید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Global.NetworkConnection()) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // radiobutton1 gives 2, radiobutton2 gives 3, and any other checked id gives 4; final so
        // the observer can post it.
        final int status = checked == R.id.radiobutton1 ? 2 : checked == R.id.radiobutton2 ? 3 : 4;
        // Hiding the button blocks repeated taps until a response or an error puts it back.
        tvsubmit.setVisibility(View.INVISIBLE);
        AVLoading.setVisibility(View.VISIBLE);
        retrofitApiInterface.get_change_status(sharedPreference.get_api_token(), sharedPreference.get_uuid(), messageTitle_uuid, status, 0, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> response) {
                        // The button comes back before branching, so it is usable again whenever
                        // the dialog stays open.
                        tvsubmit.setVisibility(View.VISIBLE);
                        AVLoading.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // The event carries the new status code, so listeners can update
                            // without asking the server again.
                            EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.updateStatusDiscuss, status));
                            Toast.makeText(Dialog_Change_Status.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // The dialog closes only on success; other results leave it open with
                            // the choice intact.
                            finish();
                        } else if (response.code() == 401) {
                            sharedPreference.logoutUser();
                            Intent intent = new Intent(Dialog_Change_Status.this, Splash.class);
                            // Clears the task so that Back after signing out cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(Dialog_Change_Status.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvsubmit.setVisibility(View.VISIBLE);
                        AVLoading.setVisibility(View.GONE);
                        // No response arrived, for example because of a connection failure, and
                        // the dialog stays open for a retry.
                        Toast.makeText(Dialog_Change_Status.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onClickBack(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Drops a pending request so its callbacks never touch this activity after it is
        // destroyed.
        disposable.dispose();
        super.onDestroy();
    }
}
