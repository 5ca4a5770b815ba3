/*
 * Loads one question from the server through DiscussSinglePresenter and fills the screen from the
 * returned message, which it keeps for every later click and vote. onCreate binds the views,
 * injects the API interface, builds the presenter around this activity, reads the extras, hides
 * the supporter-only controls, registers with EventBus and starts the first load. The presenter
 * reports through the wait, response and failure callbacks of each request. Votes and pins update
 * the kept message and redraw only their own part, while answer or status events reload the whole
 * question.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_Record_Voice_New;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.ChangeStatus.Dialog_Change_Status;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Reply.Dialog_Replay_Supporter;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_file;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Deatil_Disscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * One question ("message_uuid" extra) with its answer and their voice or video files, its votes,
 * and for a supporter its pin, status and reply (text or voice). The stripe takes the list row's
 * colour ("img_color": 0 blue, 1 green, 2 red).
 */
public class Act_DiscussSingle extends AppCompatActivity implements DiscussSingleView, UnauthorizedView {

    /** The vote's value_type for a question. */
    private static final int VOTE_QUESTION = 1;
    /**
     * Filled by the Act_DiscussSingle_ViewBinding created in onCreate; every later use assumes
     * that has run.
     */
    public TextView tv_edit, tv_user_name, tv_name, tv_date, tv_content, tv_date_question_user, tv_content_question_user,
            tv_title, tv_send_question, tv_status, tv_dislike, tv_like, tv_course_name, tv_tarin_name, tv_pin;
    public RelativeLayout rlNoWifi, rlRetry, rl_item, rlLoading, rl_status, rl_send_question;
    public LinearLayout ll_admin_answer, ll_question;
    public ImageView iv_admin, iv_user_image, ivPin;
    public ScrollView sv_Main;
    public ConstraintLayout cl_play_video_user, cl_play_voice_user, cl_play_video_admin, cl_play_voice_admin,
            cl_play_video_adminclick, cl_play_voice_adminclick, cl_play_voice_userclick, cl_play_video_userclick;
    public View v_color, loadingPin;
    public AVLoadingIndicatorView progress_like, progress_dislike;
    /**
     * Set by the inject_discuss_single call in onCreate, which must come before the presenter is
     * built because the presenter receives this field.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    private DiscussSinglePresenter presenter;
    private ClsSharedPreference sharedPreference;
    /**
     * The question's id from the message_uuid extra; it is the key of every request and is passed
     * on to the reply and status screens.
     */
    private String message_uuid;
    /**
     * Null until the first Response and replaced by each new one. The click handlers and the vote
     * and pin results read it, so they rely on a response having arrived.
     */
    private Obj_Message_Discuss message;

    // Entry points used by DiscussSingleClickListener
    public static void forwardAnswerVoiceClick(Act_DiscussSingle act, View view) {
        // Reads the answer's file, so it needs a loaded message that has an answer; Response hides
        // the answer block when there is none.
        act.playVoice(act.message.getAnswer().getFile());
    }

    public static void forwardAnswerVideoClick(Act_DiscussSingle act, View view) {
        act.playVideo(act.message.getAnswer().getFile());
    }

    public static void forwardLikeClick(Act_DiscussSingle act, View view) {
        act.OnclickLike();
    }

    public static void forwardDislikeClick(Act_DiscussSingle act, View view) {
        act.OnclickDisLike();
    }

    public static void forwardPinClick(Act_DiscussSingle act, View view) {
        act.tv_pin();
    }

    public static void forwardChangeStatusClick(Act_DiscussSingle act, View view) {
        act.tv_change_status();
    }

    public static void forwardEditClick(Act_DiscussSingle act, View view) {
        act.edit();
    }

    public static void forwardReplyVoiceClick(Act_DiscussSingle act, View view) {
        act.replyVoice();
    }

    public static void forwardUserVoiceClick(Act_DiscussSingle act, View view) {
        act.cl_play_voice_userclick();
    }

    public static void forwardUserVideoClick(Act_DiscussSingle act, View view) {
        act.cl_play_video_userclick();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_single);
        new Act_DiscussSingle_ViewBinding(this);
        cl_play_voice_adminclick.setOnClickListener(new DiscussSingleClickListener(this, 0));
        cl_play_video_adminclick.setOnClickListener(new DiscussSingleClickListener(this, 1));
        rl_send_question.setOnClickListener(new DiscussSingleClickListener(this, 7));
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_discuss_single(this);
        presenter = new DiscussSinglePresenter(retrofitApiInterface, this, this);
        message_uuid = getIntent().getStringExtra("message_uuid");
        int color = getIntent().getIntExtra("img_color", 0);
        // Any value other than 1 or 2, including a missing extra, gives the blue stripe.
        v_color.setBackgroundResource(color == 1 ? R.drawable.shape_right_green : color == 2 ? R.drawable.shape_right_red : R.drawable.shape_right_blue);
        // A supporter flag of 1 shows the edit, reply, pin and status controls; any other value
        // hides them.
        int supporter = sharedPreference.getSupporter() == 1 ? View.VISIBLE : View.GONE;
        tv_edit.setVisibility(supporter);
        rl_send_question.setVisibility(supporter);
        tv_pin.setVisibility(supporter);
        findViewById(R.id.tv_change_status).setVisibility(supporter);
        // Registered before the first load and unregistered in onDestroy, so onEvent can reload
        // the question for as long as the screen exists.
        EventBus.getDefault().register(this);
        load();
    }

    private void load() {
        // With no connection, no request is sent and only the offline view appears;
        // tvAll_tryconnection runs this again.
        if (Global.NetworkConnection())
            presenter.GetSingleData(sharedPreference.get_api_token(), sharedPreference.get_uuid(), message_uuid, 1, 0);
        else
            rlNoWifi.setVisibility(View.VISIBLE);
    }

    public void tvAll_tryconnection(View v) {
        load();
    }

    public void iv_back() {
        finish();
    }

    @Subscribe
    public void onEvent(EventModel event) {
        // Only answer and status updates reload; other event types are ignored.
        if (event.getType() == EventModel.TYPE_MODEL.updateAnswerDiscuss || event.getType() == EventModel.TYPE_MODEL.updateStatusDiscuss)
            load();
    }

    @Override
    public void Response(Ser_Message_Deatil_Disscuss body) {
        message = body.getData();
        tv_title.setText(message.getTitle());
        tv_user_name.setText(fullName(message.getUser()));
        tv_content_question_user.setText(message.getDescription());
        tv_date_question_user.setText(message.getCreated_at());
        // A missing product name shows as empty text.
        tv_course_name.setText(message.getProduct_name() == null ? "" : message.getProduct_name());
        tv_tarin_name.setText(message.getProduct_parent_name() == null ? "" : message.getProduct_parent_name());
        avatar(message.getUser(), iv_user_image);
        showFile(message.getFile(), cl_play_voice_user, cl_play_video_user);
        showVotes();
        showPin();
        // The status row shows for a supporter or for the question's own author, compared by uuid.
        rl_status.setVisibility(sharedPreference.getSupporter() == 1 || message.getUser().getUuid().equals(sharedPreference.get_uuid()) ? View.VISIBLE : View.GONE);
        showStatus(message.getStatus());
        Obj_Answers answer = message.getAnswer();
        // With no answer, the answer block hides and tv_edit offers a first reply; returning here
        // leaves the answer fields as they were.
        if (answer == null) {
            ll_admin_answer.setVisibility(View.GONE);
            tv_edit.setText(R.string.reply_text);
            return;
        }
        ll_admin_answer.setVisibility(View.VISIBLE);
        // With an answer, the same control edits it, and edit() passes the answer's text and uuid.
        tv_edit.setText(R.string.reply_edit);
        tv_name.setText(fullName(answer.getUser()));
        tv_date.setText(answer.getCreated_at());
        tv_content.setText(answer.getDescription());
        avatar(answer.getUser(), iv_admin);
        showFile(answer.getFile(), cl_play_voice_admin, cl_play_video_admin);
    }

    private String fullName(Obj_User user) {
        return user.getName() + " " + user.getFamily();
    }

    private void avatar(Obj_User user, ImageView imageView) {
        // Avatar paths are relative to the stored file URL; a null or empty path gets the
        // placeholder without a load.
        if (user.getAvatar() != null && user.getAvatar().length() > 0)
            Glide.with(this).load(sharedPreference.get_file_url() + user.getAvatar()).circleCrop().placeholder(R.drawable.ic_user_placeholder).into(imageView);
        else
            imageView.setImageResource(R.drawable.ic_user_placeholder);
    }

    private void showFile(Obj_file file, View voice, View video) {
        // Type 2 shows the voice control and type 1 the video control; a null file or any other
        // type hides both.
        voice.setVisibility(file != null && file.getType() == 2 ? View.VISIBLE : View.GONE);
        video.setVisibility(file != null && file.getType() == 1 ? View.VISIBLE : View.GONE);
    }

    private void showVotes() {
        tv_like.setText("" + message.getLikes_count());
        tv_dislike.setText("" + message.getDisLikes_count());
        // vote_status 1 marks the like green and -1 marks the dislike red; any other value leaves
        // both gray.
        tv_like.setCompoundDrawablesWithIntrinsicBounds(message.getVote_status() == 1 ? R.drawable.ic_like_green : R.drawable.ic_like_white, 0, 0, 0);
        tv_like.setTextColor(getResources().getColor(message.getVote_status() == 1 ? R.color.green_049901 : R.color.gray_d6d6d6));
        tv_dislike.setCompoundDrawablesWithIntrinsicBounds(message.getVote_status() == -1 ? R.drawable.ic_dislike_red_18dp : R.drawable.ic_dislike, 0, 0, 0);
        tv_dislike.setTextColor(getResources().getColor(message.getVote_status() == -1 ? R.color.red_fd5759 : R.color.gray_d6d6d6));
    }

    private void showPin() {
        ivPin.setVisibility(message.getIs_pinned() == 1 ? View.VISIBLE : View.GONE);
        tv_pin.setText(message.getIs_pinned() == 1 ? R.string.unpin : R.string.pin);
    }

    private void showStatus(int status) {
        // texts and colors are indexed together by status, so 3, for example, gives await in
        // yellow. An out-of-range status leaves the text and colour as they were.
        int[] texts = {R.string.unread, R.string.read, R.string.acceptt, R.string.await, R.string.reject, R.string.unconnected};
        int[] colors = {R.color.red_d84126, R.color.green_4CAF50, R.color.green_4CAF50, R.color.yellow_ffcd00, R.color.red_d84126, R.color.blue_2f80ed};
        if (status >= 0 && status < texts.length) {
            tv_status.setText(texts[status]);
            tv_status.setTextColor(getResources().getColor(colors[status]));
        }
        // The suffix is added when is_public is 0, after the status text, even when the status was
        // out of range.
        tv_status.append(message.getIs_public() == 0 ? " (خصوصی)" : "");
    }

    public void cl_play_voice_userclick() {
        playVoice(message.getFile());
    }

    public void cl_play_video_userclick() {
        playVideo(message.getFile());
    }

    private void playVoice(Obj_file file) {
        // The voice link goes through shared preferences, not an intent extra, and is stored
        // before Dialog_Play_Voice starts.
        sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + file.getPath());
        startActivity(new Intent(this, Dialog_Play_Voice.class));
    }

    private void playVideo(Obj_file file) {
        Intent intent = new Intent(this, Act_VideoPlayer.class);
        intent.putExtra("file_name", sharedPreference.get_file_url() + file.getPath());
        intent.putExtra("type", "online");
        startActivity(intent);
    }

    public void OnclickLike() {
        // Voting needs a login: a guest goes to the login screen and nothing is sent. Otherwise
        // the question vote type and value 1 go to the presenter, whose result arrives in
        // submit_vote.
        if (sharedPreference.isLoggedIn())
            presenter.submit_vote(sharedPreference.get_api_token(), sharedPreference.get_uuid(), VOTE_QUESTION, message_uuid, 1, 0);
        else
            startActivity(new Intent(this, Act_Login.class));
    }

    public void OnclickDisLike() {
        if (sharedPreference.isLoggedIn())
            presenter.submit_dislike(sharedPreference.get_api_token(), sharedPreference.get_uuid(), VOTE_QUESTION, message_uuid, -1, 0);
        else
            startActivity(new Intent(this, Act_Login.class));
    }

    public void tv_pin() {
        // The result comes back in ResponsePin, which takes the pinned state from the server
        // rather than flipping it here.
        presenter.pinMessage(sharedPreference.get_uuid(), sharedPreference.get_api_token(), message_uuid, 0);
    }

    public void tv_change_status() {
        Intent intent = new Intent(this, Dialog_Change_Status.class);
        intent.putExtra("messageTitle_uuid", message_uuid);
        // Before the question has loaded, the status sent is 0.
        intent.putExtra("status", message == null ? 0 : message.getStatus());
        startActivity(intent);
    }

    /** A supporter's text reply, or an edit of the answer already given. */
    public void edit() {
        Obj_Answers answer = message.getAnswer();
        Intent intent = new Intent(this, Dialog_Replay_Supporter.class);
        intent.putExtra("messageTitle_uuid", message_uuid);
        // With no answer yet, the reply screen gets an empty text and a null answer uuid; with
        // one, it gets the answer's text and uuid.
        intent.putExtra("description", answer == null ? "" : answer.getDescription());
        intent.putExtra("message_uuid", answer == null ? null : answer.getUuid());
        intent.putExtra("is_public", message.getIs_public());
        startActivity(intent);
    }

    /** A supporter's voice reply, recorded and sent by Act_Record_Voice_New. */
    private void replyVoice() {
        Obj_Answers answer = message.getAnswer();
        Intent intent = new Intent(this, Act_Record_Voice_New.class);
        intent.putExtra("type_audio", "supporter");
        intent.putExtra("messageTitle_uuid", message_uuid);
        // Same null-or-uuid rule as edit(), with type_audio supporter for the recorder.
        intent.putExtra("message_uuid", answer == null ? null : answer.getUuid());
        intent.putExtra("is_public", message.getIs_public());
        startActivity(intent);
    }

    @Override
    public void showWait() {
        // A new request hides the offline and retry views, so a retry that starts clears what the
        // last failure showed.
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure(Ser_Message_Deatil_Disscuss body) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // The retry view stays until the next showWait.
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWaitPin() {
        // INVISIBLE keeps the pin label's space while the spinner shows in its place.
        tv_pin.setVisibility(View.INVISIBLE);
        loadingPin.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitPin() {
        tv_pin.setVisibility(View.VISIBLE);
        loadingPin.setVisibility(View.GONE);
    }

    @Override
    public void ResponsePin(Ser_Message_Store value) {
        // The server's pinned value is kept in the message so that the icon and the label redraw
        // from it.
        message.setIs_pinned(value.getIs_pinned());
        showPin();
        Toast.makeText(this, "" + value.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailurePin(Ser_Message_Store value) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailurePin(String msg) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWaitLike() {
        tv_like.setVisibility(View.INVISIBLE);
        progress_like.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitLike() {
        tv_like.setVisibility(View.VISIBLE);
        progress_like.setVisibility(View.GONE);
    }

    /** The answer gives the user's vote and the count of the value voted. */
    @Override
    public void submit_vote(Ser_Vote body) {
        // The server returns only the liked count, so a dislike being replaced is taken off
        // locally. With 4 likes, 2 dislikes and vote_status -1, a response of likes_count 5 and
        // vote 1 leaves 5 likes and 1 dislike, which showVotes then draws.
        if (message.getVote_status() == -1)
            message.setDisLikes_count(message.getDisLikes_count() - 1);
        message.setLikes_count(body.getLikes_count());
        message.setVote_status(body.getVote());
        showVotes();
    }

    @Override
    public void onServerFailureLike(Ser_Vote body) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureLike(String msg) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_dislike() {
        tv_dislike.setVisibility(View.INVISIBLE);
        progress_dislike.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_dislike() {
        tv_dislike.setVisibility(View.VISIBLE);
        progress_dislike.setVisibility(View.GONE);
    }

    @Override
    public void submit_dislike(Ser_Vote body) {
        // Mirror of submit_vote: the response's likes_count is taken as the dislike count, and a
        // like being replaced is taken off locally. From 5 likes, 1 dislike and vote_status 1, a
        // response of 2 and vote -1 gives 4 likes and 2 dislikes.
        if (message.getVote_status() == 1)
            message.setLikes_count(message.getLikes_count() - 1);
        message.setDisLikes_count(body.getLikes_count());
        message.setVote_status(body.getVote());
        showVotes();
    }

    @Override
    public void onServerFailure_dislike(Ser_Vote body) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_dislike(String msg) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        // The logout request is sent with the stored uuid and token before logoutUser clears them.
        // Splash then opens in a cleared task, so back cannot return here.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    /**
     * Nothing is shown for the logout request, because SetLogOut leaves the screen right after
     * sending it.
     */
    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
    }

    @Override
    public void onFailure_logout(String msg) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
    }

    @Override
    public void onDestroy() {
        // Paired with the register in onCreate; after this, update events no longer reach the
        // screen.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
    }
}
