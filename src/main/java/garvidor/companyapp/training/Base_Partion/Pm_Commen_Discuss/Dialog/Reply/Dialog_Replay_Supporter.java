/*
 * Shows a reply form as a dialog-sized activity and sends the reply through Dialog_ReplyPresenter.
 * It reads the thread and message ids, optional prefilled text and a visibility flag from the
 * launching Intent. The activity is passed to the presenter twice, as the reply view and as the
 * unauthorized view, so the presenter calls back into it both for submit progress and results and
 * for logout outcomes. Views must be bound before anything reads them, and the injected Retrofit
 * interface must be set before the presenter is built. A 401 on submit clears the session and
 * restarts the app at Splash.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Reply;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Dialog_Replay_Supporter extends AppCompatActivity implements Dialog_ReplyView, UnauthorizedView {

    private Context context;
    private ClsSharedPreference sharedPreference;
    /**
     * Most of these come from the launching Intent; text_content is refreshed from the edit box on
     * each tap in tvsubmit before it is validated.
     */
    private String text_content, messageTitle_uuid, description, message_uuid;
    public RelativeLayout baseLayout;
    public EditText contentEditText;
    public TextView submitText;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * The checked state maps inversely to the server flag: checked sends is_public 0 and unchecked
     * sends 1.
     */
    public Switch publicSwitch;

    @Inject
    public RetrofitApiInterface retrofitApiInterface;

    private Dialog_ReplyPresenter dialog_replyPresenter;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that its inflation interceptors apply to every
        // view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_replay);
        // Views are bound first because the switch and base layout are used a few lines below.
        _bindViews();

        context = Dialog_Replay_Supporter.this;
        // Portrait is locked only below Android O; on O and later the requested orientation is
        // left unchanged here.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        sharedPreference = new ClsSharedPreference(context);
        messageTitle_uuid = getIntent().getStringExtra("messageTitle_uuid");
        description = getIntent().getStringExtra("description");
        message_uuid= getIntent().getStringExtra("message_uuid");
        // A missing extra defaults to 1, which leaves the switch unchecked; an extra of 0 checks
        // it, and submitting without touching it sends 0 back.
        int is_public = getIntent().getIntExtra("is_public",1);
        publicSwitch.setChecked(is_public == 0);

        ViewGroup.LayoutParams layoutParams = baseLayout.getLayoutParams();
        // Width is three quarters of Global.getSizeScreen and height is the full value;
        // multiplying before dividing loses less to integer division, so 1082 gives 3246 / 4 = 811
        // rather than 270 * 3 = 810.
        layoutParams.width = Global.getSizeScreen(context) * 3 / 4;
        layoutParams.height = Global.getSizeScreen(context);
        baseLayout.setLayoutParams(layoutParams);

        ((Global) getApplication()).getGitHubComponent().inject_reply_supporter(this);

        // This must come after the injection call above, because the presenter keeps the
        // retrofitApiInterface reference it receives at construction.
        this.dialog_replyPresenter =
                new Dialog_ReplyPresenter(retrofitApiInterface, this,
                        this);

        // If the description is empty, the edit box keeps whatever the layout gives it; any other
        // value prefills it for editing.
        if (!description.equals("")) {
            contentEditText.setText(description);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Applies the scale animations to the closing transition.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    public void showWait() {
        // Swaps the submit label for the spinner while a request is in flight, and removeWait
        // reverses it; INVISIBLE keeps the label's space so the layout does not shift.
        submitText.setVisibility(View.INVISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        submitText.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        // The presenter's error message is ignored, and the user sees only a generic server-error
        // string.
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_Message_Store response) {
        // Reached for any reply status other than 200 or 401; the response body is not shown.
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void submit(Ser_Message_Store response) {
        // Posts an updateAnswerDiscuss event with no payload on the default EventBus so that
        // registered subscribers can react to the new reply, then shows a confirmation and closes.
        EventModel event = new EventModel(EventModel.TYPE_MODEL.updateAnswerDiscuss,null);
        EventBus.getDefault().post(event);
        Toast.makeText(context, "ثبت گردید", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Click handler for the submit label. It checks in order that the text is non-empty, has at
     * least five characters and that the network is available, and each failure shows its own
     * toast; for example, "abcd" has length 4 and stops at the length check. Only then does it
     * read the token and user uuid from preferences and send the request.
     */
    public void tvsubmit(View v) {

        text_content = contentEditText.getText().toString();

        if (!text_content.isEmpty()) {
            if (text_content.length() >= 5) {
                if (Global.NetworkConnection()) {

                    int ispublic;

                    // Both branches send an empty file uuid and device_os 0. Only the public flag
                    // differs.
                    if (publicSwitch.isChecked() == true) {
                        ispublic = 0;
                        dialog_replyPresenter.Submit_Reply(sharedPreference.get_api_token(),sharedPreference.get_uuid(),text_content,ispublic,"",messageTitle_uuid,message_uuid,0);

                    }else {
                        ispublic = 1;
                        dialog_replyPresenter.Submit_Reply(sharedPreference.get_api_token(),sharedPreference.get_uuid(),
                                text_content,ispublic,"",messageTitle_uuid,message_uuid,0);

                    }
                } else {
                    Toast.makeText(Dialog_Replay_Supporter.this.context, R.string.check_net, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "حداقل 5 کاراکتر برای متن خود وارد کنید", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "ابتدا متن خود را وارد نمایید", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        // Runs when the logout request throws: the local session is still cleared, and the app
        // restarts at Splash in a fresh task.
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        // Closing all the Activities
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        // A logout response other than 201 ends the same way, so the user is logged out locally
        // whatever the server answered.
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        // Closing all the Activities
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        // A 201 logout response clears preferences and restarts at Splash.
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        // Closing all the Activities
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void SetLogOut() {
        // Starts the server logout with device_os 0 but clears the local session right away,
        // without waiting for the response.
        dialog_replyPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent i = new Intent(Dialog_Replay_Supporter.this, Splash.class);
        // Closing all the Activities
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task before Splash
        // starts, and finish() then ends this instance.
        startActivity(i);
        finish();
    }
    /**
     * Looks up views from R.layout.dialog_replay, so it must run after setContentView; it also
     * wires the submit label's click to tvsubmit.
     */
    private void _bindViews() {

        baseLayout = findViewById(R.id.rl_base);

        contentEditText = findViewById(R.id.edt_content);

        submitText = findViewById(R.id.tvsubmit);

        loadingIndicator = findViewById(R.id.AVLoading);

        publicSwitch = findViewById(R.id.sw_public_private);

        // The same view as submitText, looked up again by id.
        findViewById(R.id.tvsubmit).setOnClickListener(v -> tvsubmit(v));

    }

}
