/*
 * Tests Act_AddResult for a signed-in user who has camera permission. addPicture plays the part of
 * the chooser dialog and of the camera or gallery app; the pictures then upload to the server, and
 * the result is submitted. The first test starts from the result list, adds three pictures,
 * reaches the limit, removes one, submits, and sees the new result listed. The second test covers
 * upload and submit failures, no network and an expired token.
 */
package garvidor.companyapp.training.Base_Partion.Result.Add_Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Ok;
import garvidor.companyapp.training.Base_Partion.Result.Activity.Act_ResultList;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Act_AddResultTest extends TrainingsTestBase {

    /**
     * Counts the pictures made so far in a test and names each file after it, p1.png, p2.png and
     * so on, so the third picture in the first test is p3.png.
     */
    private int pictures;

    @Before
    public void signedInWithCamera() {
        // Both tests need a session and CAMERA permission before the screen is built.
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private Act_AddResult open() {
        return start(Act_AddResult.class, new Intent().putExtra("product_uuid", "t-1"));
    }

    /** Taps the add tile, chooses camera or gallery; the device answers with a picture. */
    private void addPicture(Act_AddResult screen, int source) throws IOException {
        // The add tile is the last row of the image list, so its position is the current count
        // minus one: 0 with no pictures, 3 with three.
        row(screen, R.id.rv_listimage, count(screen, R.id.rv_listimage) - 1).performClick();
        ShadowLooper.idleMainLooper();
        // source is tv_camera or tv_gallery in the chooser dialog; the tap starts the matching
        // intent, which is read next.
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        File picture = new File(context.getCacheDir(), "p" + ++pictures + ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        // A camera intent carries EXTRA_OUTPUT, so the bytes are copied to that path and no data
        // is returned. A gallery intent has no EXTRA_OUTPUT and gets the picture's file URI as
        // data instead.
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null)
            Files.copy(picture.toPath(), new File(output.getPath()).toPath());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, output != null ? null : new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void picturesUploaded_oneRemoved_limitHolds_resultStoredAndListed() throws IOException {
        ActivityController<Act_ResultList> list = Robolectric.buildActivity(Act_ResultList.class,
                new Intent(context, Act_ResultList.class).putExtra("product_uuid", "t-1")).setup();
        waitFor(() -> count(list.get(), R.id.rvList) > 0);
        click(list.get(), R.id.tv_add_result);
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        Act_AddResult screen = Robolectric.buildActivity(Act_AddResult.class, add).setup().get();

        addPicture(screen, R.id.tv_gallery);
        // Each wait covers one finished upload: the tile count grows by one, the upload overlay
        // hides, and the progress reads 100%.
        waitFor(() -> count(screen, R.id.rv_listimage) == 2 && !shown(screen, R.id.rlBgUpload));
        assertEquals("100%", text(screen, R.id.tv_progress_percentage));
        addPicture(screen, R.id.tv_camera);
        waitFor(() -> count(screen, R.id.rv_listimage) == 3 && !shown(screen, R.id.rlBgUpload));
        addPicture(screen, R.id.tv_gallery);
        waitFor(() -> count(screen, R.id.rv_listimage) == 4 && !shown(screen, R.id.rlBgUpload));
        // With three pictures, position 3 is the add tile, and a fourth picture is refused with
        // the limit toast.
        row(screen, R.id.rv_listimage, 3).performClick();
        assertEquals("تعداد اپلود عکس حداکثر رسیده است", ShadowToast.getTextOfLatestToast());

        // Removing the first picture, the gallery p1, asks for confirmation through Dialog_Custom;
        // after OK, two pictures and the add tile remain.
        row(screen, R.id.rv_listimage, 0).findViewById(R.id.ivRemoveImage).performClick();
        ((Dialog_Custom) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertEquals(3, count(screen, R.id.rv_listimage));

        // An empty description is refused with a toast.
        click(screen, R.id.tv_submit);
        assertEquals("لطفا متن پیام خود را وارد نمایید", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_description_upload_question)).setText("ربات مسیریاب ساختم");
        click(screen, R.id.tv_submit);
        waitFor(screen::isFinishing);
        // After a successful submit the screen finishes and opens Dialog_Ok with type 3.
        Intent ok = shadowOf(screen).getNextStartedActivity();
        assertEquals(Dialog_Ok.class.getName(), ok.getComponent().getClassName());
        assertEquals(3, ok.getIntExtra("type", 0));

        // The new result is the last title on the server. Its two files are the camera picture,
        // stored under a .jpg name, and p3.png from the gallery, whose four bytes arrived intact.
        JsonObject stored = server.discuss.titles.get(server.discuss.titles.size() - 1);
        assertEquals("ربات مسیریاب ساختم", stored.get("description").getAsString());
        JsonArray files = stored.getAsJsonArray("files");
        assertEquals(2, files.size());
        assertTrue(files.get(0).getAsJsonObject().get("path").getAsString().endsWith(".jpg"));
        assertTrue(files.get(1).getAsJsonObject().get("path").getAsString().endsWith("p3.png"));
        assertEquals(4, server.discuss.files.get(files.get(1).getAsJsonObject().get("path").getAsString()).length);

        // Pausing and resuming the list makes it load again, with the new result at the top.
        list.pause().resume();
        waitFor(() -> count(list.get(), R.id.rvList) > 0);
        assertEquals("ربات مسیریاب ساختم", text(row(list.get(), R.id.rvList, 0), R.id.tv_content));
    }

    @Test
    public void noNetwork_serverError_expiredSession() throws IOException {
        Act_AddResult screen = open();
        // A 500 on upload leaves only the add tile and clears uploadingFile, so another picture
        // can be tried.
        server.forceStatus("v1/upload", 500);
        addPicture(screen, R.id.tv_gallery);
        waitFor(() -> screen.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(screen, R.id.rv_listimage));
        assertFalse(screen.uploadingFile);

        // When offline, adding a picture and submitting are both refused with network toasts.
        setOnline(false);
        addPicture(screen, R.id.tv_gallery);
        assertEquals("لطفا اینترنت خود را بررسی کنید", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_description_upload_question)).setText("متن");
        click(screen, R.id.tv_submit);
        assertEquals(screen.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
        setOnline(true);

        // A failing submit shows the server-failure toast and keeps the submit button, so the user
        // can try again.
        server.forceStatus("v1/messageTitle/set", 500);
        click(screen, R.id.tv_submit);
        waitFor(() -> screen.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(screen, R.id.tv_submit));
        server.clearStatus("v1/messageTitle/set");

        // An expired token uses the same pattern as the list test: logout is counted and answers
        // 401, and one submit must log out exactly once and start Splash.
        AtomicInteger logouts = new AtomicInteger();
        server.route("v1/user/logout", request -> {
            logouts.incrementAndGet();
            return StubServer.status(401, "unauthorized");
        });
        server.users.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("api_token", "expired");
        click(screen, R.id.tv_submit);
        waitFor(screen::isFinishing);
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, logouts.get());
        assertFalse(sp.isLoggedIn());
        assertEquals(Splash.class.getName(), started(screen));
    }
}
