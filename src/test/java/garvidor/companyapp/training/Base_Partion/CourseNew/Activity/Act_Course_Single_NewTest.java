/*
 * Robolectric tests of the course page's file list, built on CourseFilesTestBase. The base logs in
 * a user who bought course k-7 and not k-1, drives the download list and runs the player service
 * by hand. The first test downloads the four files of the bought course and opens each by type,
 * comparing each viewer's decrypted copy with the original media bytes. The second plays two files
 * and checks the watch marks sent to the server. The third covers a free file's registration and
 * re-download, and the buy prompts for locked and priced rows. The last covers a guest, the
 * offline view and a refused token.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.CourseNew.CourseFilesTestBase;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

@RunWith(RobolectricTestRunner.class)
public class Act_Course_Single_NewTest extends CourseFilesTestBase {

    private static void tap(Act_Course_Single_New page, int position) {
        // The page decides from the file's state what the tap does: download, play, open, or ask
        // the user to log in or buy.
        row(page, R.id.rvList, position).findViewById(R.id.rl_item).performClick();
    }

    @Test
    public void boughtCourse_listsFiles_downloadsAll_andOpensEachDecrypted() throws Exception {
        logInWithFiles();
        Act_Course_Single_New before = openCourse("k-7");
        assertEquals(4, count(before, R.id.rvList));
        View voice = row(before, R.id.rvList, 0);
        assertEquals("جنریک ها", text(voice, R.id.tv_title));
        assertEquals("صوت", text(voice, R.id.tv_type_file));
        assertEquals("ویدیو", text(row(before, R.id.rvList, 1), R.id.tv_type_file));
        // Before a download, a row shows its size and the download label; after downloadAll, the
        // same row shows the downloaded and play labels.
        assertEquals(" حجم:1.4 KB", text(voice, R.id.tv_time));
        assertEquals("خریداری شده", text(voice, R.id.tv_price));
        assertEquals("دانلود فایل", text(voice, R.id.tv_download));

        downloadAll("k-7");
        // downloadAll uses its own page, so a new page is opened to read the stored statuses.
        Act_Course_Single_New page = openCourse("k-7");
        assertEquals("پخش فایل", text(row(page, R.id.rvList, 0), R.id.tv_download));
        assertEquals("دانلود شده", text(row(page, R.id.rvList, 0), R.id.tv_time));
        tap(page, 0);
        assertEquals(Act_PlayFilePro.class.getName(), started(page));
        // The page only starts the player service; runPlayer builds the service from that intent
        // and waits until it plays.
        runPlayer();
        assertEquals("جنریک ها", PlayerService.current.getName());
        // The service plays a decrypted copy in the cache's play folder, and its bytes must match
        // the original voice.mp3.
        assertSame("voice.mp3", new File(context.getCacheDir(), "play/voice"));

        tap(page, 1);
        Intent video = shadowOf(page).getNextStartedActivity();
        Act_VideoPlayer player = Robolectric.buildActivity(Act_VideoPlayer.class, video).setup().get();
        // The video player gets its path after it decrypts the file, so the test waits for it
        // before comparing bytes.
        waitFor(() -> shadowOf(player.videoView).getVideoPath() != null);
        assertSame("video.mp4", new File(shadowOf(player.videoView).getVideoPath()));
        assertEquals("نمونه جنریک", player.titleText.getText().toString());
        assertTrue(player.watermarkText.isShown());

        tap(page, 2);
        // A PDF row opens a choice dialog. tvLocal picks the in-app reader, which starts only
        // after the copy is written, hence the wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLocal).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(Pdfact.class.getName(), started(page));
        // The reader is given a decrypted copy under a fixed name in the PDF folder.
        assertSame("note.pdf", new File(Global.getProviderFindFile().getLocalDirFilePdf(), "namePdfFile.pdf"));

        tap(page, 3);
        Act_ShowPic_adpter picture = Robolectric.buildActivity(Act_ShowPic_adpter.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("نمودار جنریک", picture.titleText.getText().toString());
        assertSame("image.png", (File) picture.pictures.get(0));
    }

    @Test
    public void playedFiles_sendWatchAndStudyMarks_whichTheListShows() {
        logInWithFiles();
        downloadAll("k-7");
        Act_Course_Single_New page = openCourse("k-7");
        tap(page, 0);
        Act_PlayFilePro screen = Robolectric.buildActivity(Act_PlayFilePro.class, shadowOf(page).getNextStartedActivity()).setup().get();
        runPlayer();
        // The base gives every media a length of 1000 ms, so seeking to 500 before stopping is
        // what gives the voice file its 50% mark.
        PlayerService.seekTo(500);
        click(screen, R.id.tv_stop);
        // Stopping sends another command to the service, and the test runs it by hand with start
        // id 2; the play screen finishes once it is handled.
        Robolectric.buildService(PlayerService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 2);
        assertTrue(screen.isFinishing());

        tap(page, 1);
        Act_VideoPlayer player = Robolectric.buildActivity(Act_VideoPlayer.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> shadowOf(player.videoView).getVideoPath() != null);
        // Firing the completion listener by hand ends the video, which gives it a 100% mark.
        shadowOf((VideoView) player.videoView).getOnCompletionListener().onCompletion(null);

        Act_Course_Single_New back = openCourse("k-7");
        assertEquals("50%", text(row(back, R.id.rvList, 0), R.id.tv_present));
        assertEquals("100%", text(row(back, R.id.rvList, 1), R.id.tv_present));
        // The server holds 100 for this user and video, and the local table of unsent marks is
        // empty, so every mark reached the server.
        assertEquals(100, server.files.mark("u-1001", "f-12"));
        DbAdapter db = new DbAdapter(context).open();
        assertTrue(db.SELECT_VIEW_Files("u-1001").isEmpty());
        db.close();
    }

    @Test
    public void freeFile_isRegisteredAndDownloaded_aMissingOneAgain_lockedAndPricedAskToBuy() {
        logInWithFiles();
        Act_Course_Single_New page = openCourse("k-1");
        // Row 0 is a free file that is not registered yet, and row 2 has an empty file path.
        assertTrue(page.adapter.getData().get(0).isCheckFreeFile());
        assertEquals("", page.adapter.getData().get(2).getFile().getPath());
        tap(page, 0);
        downloads(page);
        // The stored file is located by the encrypted name built from the row's token, with type
        // 2.
        File stored = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(row("f-1").getToken()), 2);
        assertEquals(2, row("f-1").getStatus());
        assertTrue(stored.exists());
        // Once downloaded, the free file no longer shows as unregistered on a new page.
        assertFalse(openCourse("k-1").adapter.getData().get(0).isCheckFreeFile());

        // After the stored file is deleted, the next tap resets the row's status to 0 and sends it
        // to the download list again.
        assertTrue(stored.delete());
        Act_Course_Single_New missing = openCourse("k-1");
        tap(missing, 0);
        assertEquals(0, row("f-1").getStatus());
        downloads(missing);
        assertTrue(stored.exists());

        // Row 2 cannot be bought on its own and only shows a toast. Row 3's buy button asks for
        // confirmation, then offers ways to pay, and paying online starts the discount-code screen
        // with training t-1 and its price.
        tap(page, 2);
        assertEquals("فایل به صورت تکی قابل خرید نیست", ShadowToast.getTextOfLatestToast());
        row(page, R.id.rvList, 3).findViewById(R.id.tvBuy).performClick();
        assertEquals("خرید", dialogTitle());
        ((Dialog_Custom) ShadowDialog.getLatestDialog()).okButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_online).performClick();
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(Dialog_Codeoff.class.getName(), pay.getComponent().getClassName());
        assertEquals("t-1", pay.getStringExtra("uuid_value"));
        assertEquals("120000", pay.getStringExtra("price"));
    }

    @Test
    public void guestIsAskedToLogIn_noNetworkShowsRetry_401LogsOut() {
        // With no session, both a file tap and download-all ask for an account. ShadowDialog.reset
        // makes sure the second check reads a new dialog and not the first one.
        Act_Course_Single_New page = openCourse("k-1");
        tap(page, 0);
        assertEquals("حساب کاربری", dialogTitle());
        ShadowDialog.reset();
        click(page, R.id.tv_download_all);
        assertEquals("حساب کاربری", dialogTitle());

        setOnline(false);
        // Started offline, the page shows its no-network view until tvAll_tryconnection is tapped
        // after the network is back.
        Act_Course_Single_New offline = start(Act_Course_Single_New.class, new Intent().putExtra("product_uuid", "k-1"));
        assertTrue(shown(offline, R.id.rlNoWifi));
        setOnline(true);
        click(offline, R.id.tvAll_tryconnection);
        waitFor(() -> count(offline, R.id.rvList) == 4);

        // The server refuses this token, and the page's handling of that refusal clears the
        // session and starts Splash.
        sp.createLoginSession("u-1001", "expired", "سارا", "", server.fileUrl());
        Act_Course_Single_New expired = start(Act_Course_Single_New.class, new Intent().putExtra("product_uuid", "k-1"));
        waitFor(() -> !sp.isLoggedIn());
        assertEquals(Splash.class.getName(), started(expired));
    }
}
