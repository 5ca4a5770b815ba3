/*
 * Robolectric tests drive the single-question page Act_DiscussSingle and the voice recorder
 * Act_Record_Voice_New against a StubServer started for each test through DiscussFixture. After
 * each action they check both the screen and the JSON the server has stored. open builds the page
 * for a message uuid and waits for its title to fill. supporter starts the server as the supporter
 * and runs Act_Main until the shared preference reports the supporter flag, which the supporter
 * tests need before they open a page. The recorder tests read /proc/self/fd through heldOpen to
 * see whether the recorded file is still open, so they rely on a Linux host.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.FILES;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.click;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.next;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.settle;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_Record_Voice_New;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.ChangeStatus.Dialog_Change_Status;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Reply.Dialog_Replay_Supporter;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscussSingleTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static Act_DiscussSingle open(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_DiscussSingle.class).putExtra("message_uuid", uuid);
        Act_DiscussSingle page = Robolectric.buildActivity(Act_DiscussSingle.class, intent).setup().get();
        // tv_title gaining text is taken as the sign that the page's data has loaded, so callers
        // can assert on loaded fields right away.
        waitFor(() -> page.tv_title.getText().length() > 0);
        return page;
    }

    /** The supporter signed in; the home screen's first page says so. */
    private static StubServer supporter() throws Exception {
        StubServer server = DiscussFixture.start(DiscussFixture.SUPPORTER);
        // Act_Main is built only so it stores the supporter flag; its controller is dropped.
        Robolectric.buildActivity(Act_Main.class).setup();
        // The helper returns only once ClsSharedPreference reports 1, so pages opened later in the
        // test find the flag already set.
        waitFor(() -> new ClsSharedPreference(RuntimeEnvironment.getApplication()).getSupporter() == 1);
        return server;
    }

    @Test
    public void page_showsQuestionAnswerAndFiles_playsThem_andVotes() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        Act_DiscussSingle answered = open("q-1");
        // q-1 has an answer: the answer panel shows, the content starts with the answer text, and
        // the pin control stays hidden for an ordinary user.
        assertEquals(View.VISIBLE, answered.ll_admin_answer.getVisibility());
        assertTrue(answered.tv_content.getText().toString().startsWith("نسخه ۳"));
        assertEquals(View.GONE, answered.tv_pin.getVisibility());

        Act_DiscussSingle video = open("q-4");
        assertEquals(View.GONE, video.ll_admin_answer.getVisibility());
        click(video.cl_play_video_userclick);
        // The player receives FILES followed by the file's relative path, here media/video.mp4.
        assertEquals(FILES + "media/video.mp4", next(video, Act_VideoPlayer.class).getIntent().getStringExtra("file_name"));
        // Like and then dislike leave the counts at 0 and 1, not 1 and 1. A second vote by the
        // same user replaces the first instead of adding to it.
        click(video.tv_like);
        waitFor(() -> video.tv_like.getText().toString().equals("1"));
        assertEquals("0", video.tv_dislike.getText().toString());
        click(video.tv_dislike);
        waitFor(() -> video.tv_dislike.getText().toString().equals("1"));
        assertEquals("0", video.tv_like.getText().toString());

        Act_DiscussSingle voice = open("q-2");
        // q-2 shows both the status row and the user's voice player.
        assertEquals(View.VISIBLE, voice.rl_status.getVisibility());
        assertEquals(View.VISIBLE, voice.cl_play_voice_user.getVisibility());
        // ShadowMediaPlayer needs media info registered for a data source before the player
        // prepares it. The 42000 ms duration turns into the 00:42 final time checked below, and 0
        // is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILES + "media/voice.mp3"), new ShadowMediaPlayer.MediaInfo(42000, 0));
        click(voice.cl_play_voice_userclick);
        Dialog_Play_Voice player = next(voice, Dialog_Play_Voice.class);
        waitFor(() -> player.mediaPlayer.isPlaying());
        assertEquals("00:42", player.tvPlayeFile_finalTime.getText().toString());
        // While playing, the button shows the pause string.
        assertEquals(player.getString(R.string.pause_voice), player.tv_play.getText().toString());
        // A second tap on the play area pauses playback.
        click(player.rl_paly);
        assertTrue(!player.mediaPlayer.isPlaying());
    }

    @Test
    public void supporter_pinsSetsStatusAndRepliesByText() throws Exception {
        server = supporter();
        Act_DiscussSingle page = open("q-2");
        // For the supporter the pin control is visible on q-2, where it was hidden for the
        // ordinary user on q-1.
        assertEquals(View.VISIBLE, page.tv_pin.getVisibility());
        // Pinning shows ivPin on the page and sets is_pinned to 1 on the server.
        click(page.tv_pin);
        waitFor(() -> page.ivPin.getVisibility() == View.VISIBLE);
        assertEquals(1, server.discuss.title("q-2").get("is_pinned").getAsInt());

        click(page.findViewById(R.id.tv_change_status));
        Dialog_Change_Status status = next(page, Dialog_Change_Status.class);
        // The status dialog's window is stretched to the full width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, status.getWindow().getAttributes().width);
        // Submitting with no choice made only shows a toast.
        click(status.tvsubmit);
        assertEquals("وضعیت را انتخاب نمایید", ShadowToast.getTextOfLatestToast());
        // Choosing radiobutton2 stores status 3 on the server, and the page shows it as the await
        // string.
        status.radiobutton2.setChecked(true);
        click(status.tvsubmit);
        waitFor(() -> page.tv_status.getText().toString().equals(page.getString(R.string.await)));
        assertEquals(3, server.discuss.title("q-2").get("status").getAsInt());

        click(page.tv_edit);
        Dialog_Replay_Supporter reply = next(page, Dialog_Replay_Supporter.class);
        // An empty reply and then a 2-character reply are each refused with their own toast, the
        // second naming the 5-character minimum.
        click(reply.submitText);
        assertEquals("ابتدا متن خود را وارد نمایید", ShadowToast.getTextOfLatestToast());
        reply.contentEditText.setText("تو");
        click(reply.submitText);
        assertEquals("حداقل 5 کاراکتر برای متن خود وارد کنید", ShadowToast.getTextOfLatestToast());
        // A long enough reply is sent. It appears in the answer panel, and the reply dialog
        // finishes.
        reply.contentEditText.setText("با فاصله های درست بنویسید");
        click(reply.submitText);
        waitFor(() -> page.ll_admin_answer.getVisibility() == View.VISIBLE);
        assertEquals("با فاصله های درست بنویسید", page.tv_content.getText().toString());
        assertTrue(reply.isFinishing());
    }

    @Test
    public void supporter_voiceReply_isRecordedPlayedUploadedAndStored() throws Exception {
        server = supporter();
        Act_DiscussSingle page = open("q-6");
        // The supporter sees the send-answer control on q-6.
        assertEquals(View.VISIBLE, page.rl_send_question.getVisibility());
        click(page.rl_send_question);
        Act_Record_Voice_New recorder = next(page, Act_Record_Voice_New.class);
        // voicePath is read before recording starts, so the same file can be watched as it grows.
        File mp3 = new File(recorder.voicePath);
        click(recorder.findViewById(R.id.rl_record));
        // Waiting for more than 2000 bytes makes sure audio has actually been written before the
        // pause ends the take.
        waitFor(() -> mp3.length() > 2000);
        click(recorder.findViewById(R.id.rl_pause));
        assertEquals(View.VISIBLE, recorder.playLayout.getVisibility());
        // The sleep gives the work that fills sizeText time to post. Idling the main looper then
        // runs it, so the size text can be checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, recorder.sizeText.getVisibility());
        assertTrue(recorder.sizeText.getText().toString().contains("بایت"));

        // The recorded file gets a 3000 ms duration so ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorder.voicePath), new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(recorder.findViewById(R.id.rl_play));
        // The play label switches to the stop label once playback is running.
        waitFor(() -> recorder.playText.getText().toString().equals("توقف صدا"));

        // Sending uploads the take and finishes the recorder. The server stores q-6's answer with
        // file type 2, and the page then shows the supporter's voice player.
        click(recorder.findViewById(R.id.rl_send_voice));
        waitFor(recorder::isFinishing);
        JsonObject answer = server.discuss.title("q-6").getAsJsonObject("answer");
        assertEquals(2, answer.getAsJsonObject("file").get("type").getAsInt());
        waitFor(() -> page.cl_play_voice_admin.getVisibility() == View.VISIBLE);
    }

    @Test
    public void noNetworkServerErrorAndUnauthorized() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored once the offline case has been
        // checked.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the page shows rlNoWifi as soon as it is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Act_DiscussSingle offline = Robolectric.buildActivity(Act_DiscussSingle.class, new Intent().putExtra("message_uuid", "q-1")).setup().get();
        assertEquals(View.VISIBLE, offline.rlNoWifi.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // With the single-message endpoint forced to 500, the retry from the offline layout ends
        // on rlRetry and the server-failure toast.
        server.forceStatus("v1/messageTitle/single", 500);
        click(offline.findViewById(R.id.tvAll_tryconnection));
        waitFor(() -> offline.rlRetry.getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());

        // The forced status is removed, and the user's token on the server is changed so the token
        // the app holds no longer matches.
        server.clearStatus("v1/messageTitle/single");
        server.users.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("api_token", "expired");
        click(offline.findViewById(R.id.tvRetry));
        // The unauthorized answer finishes the page, clears the local login and starts Splash.
        waitFor(offline::isFinishing);
        assertTrue(!new ClsSharedPreference(context).isLoggedIn());
        assertEquals(Splash.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    /** The recorder as a supporter's voice reply to q-6 opens it. */
    private static ActivityController<Act_Record_Voice_New> recorder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_Record_Voice_New.class)
                .putExtra("type_audio", "supporter").putExtra("messageTitle_uuid", "q-6");
        // setup runs create through resume. The controller is returned so a test can drive later
        // lifecycle steps itself.
        return Robolectric.buildActivity(Act_Record_Voice_New.class, intent).setup();
    }

    /** Whether the app holds the file open (Linux lists a process's open files in /proc/self/fd). */
    private static boolean heldOpen(File file) {
        try (Stream<Path> open = Files.list(Paths.get("/proc/self/fd"))) {
            // Canonical paths are compared so that a symlinked temp directory still matches the
            // path behind a descriptor.
            String path = file.getCanonicalPath();
            return open.anyMatch(fd -> {
                try {
                    // Each entry in /proc/self/fd is a link to an open file, and resolving it
                    // gives that file's real path.
                    return fd.toFile().getCanonicalPath().equals(path);
                } catch (IOException e) {
                    // A descriptor can close between the listing and this lookup; such an entry
                    // counts as not matching.
                    return false;
                }
            });
        } catch (IOException e) {
            // If the directory cannot be listed, the test fails instead of reading the file as
            // closed.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void recorder_aTakeThatEnds_closesItsFile() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        Act_Record_Voice_New recorder = recorder().get();
        File mp3 = new File(recorder.voicePath);
        click(recorder.findViewById(R.id.rl_record));
        waitFor(() -> mp3.length() > 2000);
        // Ending a take must leave the file closed, not just stop writing to it.
        click(recorder.findViewById(R.id.rl_pause));
        assertTrue(!heldOpen(mp3));
    }

    @Test
    public void recorder_recordTappedTwiceThenPausedAtOnce_endsTheRecording() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        Act_Record_Voice_New recorder = recorder().get();
        // rl_record is called directly twice, and the second call is refused with a toast.
        recorder.rl_record();
        recorder.rl_record();
        assertEquals("Already recording", ShadowToast.getTextOfLatestToast());
        // Pausing right after start, then settling, must leave the recorder stopped and the file
        // closed.
        recorder.rl_pause();
        settle();
        assertTrue(!recorder.isRecording && !heldOpen(new File(recorder.voicePath)));
    }

    @Test
    public void recorder_leftWhileRecording_letsGoOfTheMicrophoneAndFile() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        ActivityController<Act_Record_Voice_New> controller = recorder();
        File mp3 = new File(controller.get().voicePath);
        click(controller.get().findViewById(R.id.rl_record));
        waitFor(() -> mp3.length() > 2000);
        // The lifecycle runs through to destroy while the recorder is still recording.
        controller.pause().stop().destroy();
        // The file only has to close at some point after destroy, so the check polls instead of
        // asserting at once.
        waitFor(() -> !heldOpen(mp3));
    }

    @Test
    public void recorder_uploadCancelled_sendsNoReply() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        AtomicInteger replies = new AtomicInteger();
        // Every reply request that reaches the server bumps the counter and gets a 500 answer.
        server.route("v1/messageTitle/reply", request -> {
            replies.incrementAndGet();
            return StubServer.status(500, "counted");
        });
        Act_Record_Voice_New recorder = recorder().get();
        // 3000 zero bytes give the recorder a file to upload without recording one.
        Files.write(Paths.get(recorder.voicePath), new byte[3000]);
        // All three clicks happen while the test holds the server's monitor, and the lock is
        // released only after the cancel is confirmed.
        synchronized (server) { // the stand-in holds the upload's answer until the cancel is confirmed
            click(recorder.findViewById(R.id.rl_send_voice));
            click(recorder.findViewById(R.id.ivCancel_upload));
            click(((Dialog_Custom) ShadowDialog.getLatestDialog()).okButton);
        }
        // Once settled, no reply has been counted and the upload overlay is hidden.
        settle();
        assertEquals(0, replies.get());
        assertEquals(View.GONE, recorder.uploadBackground.getVisibility());
    }
}
