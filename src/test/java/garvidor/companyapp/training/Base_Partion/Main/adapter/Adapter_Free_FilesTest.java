/*
 * Tests the free-files list end to end in Robolectric. Each test fetches the free-file list from
 * the test server over HTTP and binds it through Adapter_Free_Files into a RecyclerView on a bare
 * Activity. Rows are then tapped by position: row 0 is checked as voice, row 1 as video, and row 2
 * as a PDF that needs one tap to download and a second tap to open. The first test taps before
 * logInWithFiles to check the guest path; the other tests log in before showing the list.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.CourseNew.CourseFilesTestBase;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

@RunWith(RobolectricTestRunner.class)
public class Adapter_Free_FilesTest extends CourseFilesTestBase {

    /**
     * Set by showFreeFiles; tap and every shadowOf(host) check read from it, so showFreeFiles must
     * run first.
     */
    private Activity host;
    private RecyclerView list;

    /** The home screen's free files, as the stand-in serves them, in a list of their own. */
    private void showFreeFiles() throws Exception {
        // Posts the form body for page one. setDoOutput must come before getOutputStream, and
        // reading the input stream afterwards sends the request and reads the JSON reply.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "v1/product/list/freeFile").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write("page=1&device_os=0&version=43".getBytes());
        // The whole reply is parsed into Ser_Trainings, and only its getData list reaches the
        // adapter.
        Ser_Trainings free = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), Ser_Trainings.class);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The orientation is passed in as portrait rather than read from the host's configuration.
        Adapter_Free_Files adapter = new Adapter_Free_Files(host, Configuration.ORIENTATION_PORTRAIT);
        adapter.setData(free.getData());
        list.setAdapter(adapter);
        host.setContentView(list);
        // A RecyclerView creates no view holders until it is measured and laid out. This fixed
        // 1080x1920 pass binds the visible rows so findViewHolderForAdapterPosition in tap can
        // find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Clicks the clItem view inside the row rather than the row itself; a position with no bound
     * holder gives null and fails with a NullPointerException.
     */
    private void tap(int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.clItem).performClick();
    }

    @Test
    public void freeFiles_streamVoiceAndVideo_downloadThenOpenPdf_guestLogsIn() throws Exception {
        showFreeFiles();
        // This tap comes before logInWithFiles, so the row is expected to raise the account dialog
        // instead of playing.
        tap(0);
        assertEquals("حساب کاربری", dialogTitle());

        logInWithFiles();
        tap(0);
        // The voice is not played in the list: Dialog_Play_Voice is expected to start, with the
        // stream URL stored in sp.
        assertEquals(Dialog_Play_Voice.class.getName(), started(host));
        assertEquals(server.fileUrl() + "media/voice.mp3", sp.getLinkVoiceComment());
        tap(1);
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals(server.fileUrl() + "media/video.mp4", video.getStringExtra("file_name"));

        // The first tap on the PDF row starts the download, which downloads(host) awaits. The
        // second tap opens the file without blocking, so the test waits for a started activity
        // before asserting.
        tap(2);
        downloads(host);
        tap(2);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(Pdfact.class.getName(), started(host));
        assertSame("note.pdf", new File(Global.getProviderFindFile().getLocalDirFilePdf(), "namePdfFile.pdf"));
    }

    @Test
    public void pdfThatCannotBeDecrypted_opensNoViewer() throws Exception {
        logInWithFiles();
        showFreeFiles();
        tap(2);
        downloads(host);
        // The decrypted copy can't be written: a folder stands where it goes.
        new File(Global.getProviderFindFile().getLocalDirFilePdf(), "namePdfFile.pdf").mkdirs();
        tap(2);
        // The progress dialog is captured before waiting; once it closes, the failed write has
        // finished and the test can check that no viewer was started.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void voiceWhileThePlayerRuns_stopsItFirst_thenPlaysTheFreeFile() throws Exception {
        logInWithFiles();
        showFreeFiles();
        // Registers PlayerService as running with the shadow ActivityManager, so tapping row 0
        // meets a player that is already active.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, PlayerService.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        tap(0);
        ((Dialog_Custom) ShadowDialog.getLatestDialog()).okButton.performClick();
        // Confirming the dialog is expected to send ACTION_STOP to the service and then open the
        // voice dialog; the started service is read before the started activity.
        assertEquals(PlayerService.ACTION_STOP, shadowOf(host).getNextStartedService().getAction());
        assertEquals(Dialog_Play_Voice.class.getName(), started(host));
        assertEquals(server.fileUrl() + "media/voice.mp3", sp.getLinkVoiceComment());
    }
}
