/*
 * Robolectric tests that start the Splash activity against a StubServer and check where it leads:
 * stored configs and the home screen, offline routes, a retry panel, error codes that clear data
 * or end the session, a closing status message, and the fallback clip. setUp starts a new server
 * for every test and publishes its URL through the api.base.url system property before any
 * activity is built; tearDown stops it. Most tests start Splash through start(), wait with
 * Device.idleUntil for a preference or view to change, and then call finishClip. Navigation to
 * home waits for the clip to end.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import launcher.Device;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Replaced in every setUp. Tests change its answers with setDown, forceStatus and by editing
     * its config JSON.
     */
    private StubServer server;
    private Context context;
    /**
     * Built on the same application context the activity uses. A session written here is seen by
     * Splash, and values Splash stores are read back here.
     */
    private ClsSharedPreference sp;

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        server = StubServer.start();
        // Must be set before the first Splash is built; the first test checks that the API URL
        // stored in preferences equals this value.
        System.setProperty("api.base.url", server.url());
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        sp = new ClsSharedPreference(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() drives the activity through create, start and resume, so loading begins here. The
     * controller is not kept, so the test never destroys the activity.
     */
    private Splash start(Intent intent) {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class, intent);
        return controller.setup().get();
    }

    /**
     * Calls the completion listener registered on the video view directly, with no player. This is
     * what lets Splash move on once loading is done.
     */
    private void finishClip(Splash splash) {
        VideoView video = splash.findViewById(R.id.video_player);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
    }

    private void logIn() {
        sp.createLoginSession("u-1001", "token-1001", "سارا", "", "");
    }

    @Test
    public void start_storesConfigsAndGoesHomeWithTheLinkOnceTheClipEnds() {
        Intent intent = new Intent(context, Splash.class).putExtra("value_link", "t-1").putExtra("type_link", "training");
        Splash splash = start(intent);
        // The result of idleUntil is asserted, so a condition that never comes true fails the test
        // rather than passing silently.
        assertTrue(Device.idleUntil(() -> sp.getSortConfigs() != null));

        assertEquals(server.url(), sp.getApiUrl());
        // Fifty configs are expected, and the twenty-fifth one (index 24) carries type 25.
        assertEquals(50, Splash.GetConfigs(context).size());
        assertEquals(25, Splash.GetConfigs(context).get(24).getType());
        assertEquals("http://127.0.0.1/dictionary/", sp.getBaseUrlDictionary());
        // Even with configs stored, nothing may start until the clip ends.
        assertNull(shadowOf(splash).getNextStartedActivity());

        finishClip(splash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_Main.class.getName(), next.getComponent().getClassName());
        assertEquals("t-1", next.getStringExtra("value_link"));
        assertEquals("training", next.getStringExtra("type_link"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noNetwork_toastsForAGuestAndOpensOfflineTrainingsForAUser() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Splash reads as offline. This shadow state holds for both
        // activities started below.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // A guest gets the check_net toast, and the screen closes without going anywhere.
        Splash guest = start(new Intent(context, Splash.class));
        assertEquals(context.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guest).getNextStartedActivity());
        assertTrue(guest.isFinishing());

        // Same offline state, now with a session: the user is sent to offline trainings with type
        // "train".
        logIn();
        Splash user = start(new Intent(context, Splash.class));
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals(Act_Offline_Train.class.getName(), next.getComponent().getClassName());
        assertEquals("train", next.getStringExtra("type"));
        assertTrue(user.isFinishing());
    }

    @Test
    public void serverUnreachable_showsRetry_andRetryGoesOnOnceItAnswers() {
        // The API URL is stored ahead of time and the server is made unreachable, so the first
        // config request fails; the retry panel and the errorserver toast are expected.
        sp.setApiUrl(server.url());
        server.setDown(true);
        Splash splash = start(new Intent(context, Splash.class));
        View retry = splash.findViewById(R.id.rlRetry);
        assertTrue(Device.idleUntil(() -> retry.getVisibility() == View.VISIBLE));
        assertEquals(context.getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());

        server.setDown(false);
        // Once the server answers again, tapping retry reruns the loading. The clip end then leads
        // home as in a normal start.
        splash.findViewById(R.id.tvRetry).performClick();
        assertTrue(Device.idleUntil(() -> sp.getSortConfigs() != null));
        finishClip(splash);
        assertEquals(Act_Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sortConfigErrors_clearLocalTables_401BlocksAnd409LogsOut() {
        DbAdapter dbAdapter = new DbAdapter(context);
        dbAdapter.createDatabase();
        // A row is put into the files table of training.db so the test can show that a 401 empties
        // it.
        SQLiteDatabase db = context.openOrCreateDatabase("training.db", 0, null);
        db.execSQL("INSERT INTO files (id, name) VALUES (?, ?)", new Object[]{"f-1", "lesson"});
        db.close();
        sp.createLoginSession("u-1001", "token-refused", "سارا", "", "");

        // With sort-config forced to 401, Splash must show the access-limit dialog and clear the
        // files table before the user does anything.
        server.forceStatus("v1/sort-config", 401);
        start(new Intent(context, Splash.class));
        assertTrue(Device.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog_Custom dialog = (Dialog_Custom) ShadowDialog.getLatestDialog();
        assertEquals("محدودیت دسترسی", dialog.titleView.getText().toString());
        db = context.openOrCreateDatabase("training.db", 0, null);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "files"));
        db.close();
        // The server refuses the blocked user's logout too: the session ends here all the same.
        dialog.okButton.performClick();
        assertTrue(Device.idleUntil(() -> !sp.isLoggedIn()));

        logIn();
        // A 409 ends the session without any dialog and starts Splash itself again.
        server.forceStatus("v1/sort-config", 409);
        Splash splash = start(new Intent(context, Splash.class));
        assertTrue(Device.idleUntil(() -> !sp.isLoggedIn()));
        assertEquals(Splash.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configStatusOtherThanOne_showsItsMessageAndCloses() {
        // With an empty app_tokens array added to the served config, Splash must show the config's
        // unknown_app_msg, close, and store no sort configs.
        server.config.add("app_tokens", new JsonArray());
        Splash splash = start(new Intent(context, Splash.class));
        assertTrue(Device.idleUntil(splash::isFinishing));
        assertEquals(server.config.get("unknown_app_msg").getAsString(), ShadowToast.getTextOfLatestToast());
        assertNull(sp.getSortConfigs());
    }

    @Test
    public void aDamagedStoredSplashVideo_playsTheBundledOne() throws Exception {
        File stored = new File(context.getExternalFilesDir(null), "splash.mp4");
        // Three bytes are written as the stored splash.mp4, and the metadata retriever is set to
        // throw for that file. Reading it therefore fails, and the bundled raw video is expected
        // instead.
        Files.write(stored.toPath(), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(context, Uri.fromFile(stored)),
                new IllegalArgumentException("damaged"));
        Splash splash = start(new Intent(context, Splash.class));
        assertEquals("android.resource://" + context.getPackageName() + "/" + R.raw.video, shadowOf(splash.videoView).getVideoURIString());
    }
}
