/*
 * Robolectric tests of the home screen, reached the way the app reaches it. Splash is built, its
 * clip's completion is fired by hand, and the intent it starts builds Act_Main against a
 * StubServer whose URL goes in through a system property. Each test edits the server's JSON or
 * forces statuses before the screen loads. It then checks sections and their order, buttons and
 * the drawer, the update dialogs, and the error paths for no network, 500, 401 and 409. setUp
 * builds the server, context and preferences that all helpers use, and tearDown stops the server.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.click;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_DownloadPdfReader;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_NewVersion;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_UpdateApp;
import garvidor.companyapp.training.Base_Partion.MyTrain.Act_MyTrain;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Act_Profile;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Teachers.Act_Teacher_Single;
import garvidor.companyapp.training.Base_Partion.Teachers.Act_Teachers_List;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.TrainsSpecial.Act_Trains_Special_List;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import launcher.Device;
import server.StubServer;

/** The home screen as Splash reaches it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Act_MainTest {

    /**
     * A new server is started for each test, so JSON edits and forced statuses do not carry into
     * the next test.
     */
    private StubServer server;
    private Context context;
    private ClsSharedPreference sp;

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        server = StubServer.start();
        // Set before any activity is built, so every request from Splash or the home screen goes
        // to this server.
        System.setProperty("api.base.url", server.url());
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        sp = new ClsSharedPreference(context);
        // FileProvider keeps the folders it read (a former test's) in a static cache.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Splash runs to its end (clip and data); what it starts next. */
    private Intent splashNext() {
        // The clip does not end by itself here, so its completion listener is called to move
        // Splash on.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf((VideoView) splash.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
        // Splash also waits for its data request, so the next activity is polled for rather than
        // read at once.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_Main.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The home screen that Splash starts. */
    private Act_Main home() {
        return Robolectric.buildActivity(Act_Main.class, splashNext()).setup().get();
    }

    private Act_Main loadedHome() {
        Act_Main home = home();
        // The screen counts as loaded when the teacher, blog and shop lists have rows, the offer
        // pager has an adapter and two stories show. Tests that read those sections use this
        // helper, and the others use home().
        waitFor(() -> count(home.rv_teachers) > 0 && count(home.rv_Blog) > 0 && count(home.rv_shop) > 0
                && home.viewpagerOffer.getAdapter() != null && count(home.rv_story) == 2);
        return home;
    }

    private static int count(RecyclerView list) {
        // A list with no adapter counts as empty, which is how a section that was switched off
        // reads.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView only creates view holders after layout, so the list is first measured and
        // laid out at 1080 by 1920. A row outside that area has no holder, and itemView would then
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(android.app.Activity activity) {
        // Pops the intent from the shadow's queue, so two calls never return the same intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String nextName(android.app.Activity activity) {
        Intent next = next(activity);
        // Returns null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Dialog_Custom dialog() {
        return (Dialog_Custom) ShadowDialog.getLatestDialog();
    }

    private JsonObject user() {
        // The first user in the server's JSON. The server updates this record in place, which is
        // how saved names, push tokens and logouts are checked.
        return server.users.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private void logIn(String token) {
        // The token decides how the server answers: "token-expired" gets the first page refused.
        sp.createLoginSession("u-1001", token, "سارا", "", "");
    }

    private void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info makes the app see itself as offline; online is a connected Wi-Fi
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void home_showsEachSection_inTheSortConfigsOrder() {
        // Moving sort entry 12 to 0 is what puts the blog first among the sections below.
        server.sortConfig.getAsJsonArray("sort").get(12).getAsJsonObject().addProperty("sort", 0);
        // The clip link points at app.apk on the server, so the saved splash.mp4 must reach that
        // file's 2752 bytes.
        server.home.data.getAsJsonObject("settings").getAsJsonObject("general").addProperty("link_video_splash", "app.apk");
        Act_Main home = loadedHome();
        // The splash clip the first page names is kept for Splash.
        File clip = new File(context.getExternalFilesDir(null), "splash.mp4");
        waitFor(() -> clip.length() == 2752);

        // Each count below follows the number of items that the server's home JSON gives that
        // section.
        assertEquals(2, home.viewPager_Slider.getAdapter().getCount());
        assertEquals(2, home.viewpagerOffer.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.iv_banner_c3.getVisibility());
        assertEquals(2, count(home.rv_Ads));
        assertEquals(3, count(home.rv_tags));
        assertEquals(9, count(home.rv_train));
        assertEquals(3, count(home.rv_popular_products));
        assertEquals(2, count(home.rv_intro_products));
        assertEquals(4, count(home.rv_category));
        assertEquals(3, count(home.rv_teachers));
        assertEquals("چگونه زبان یاد بگیریم", ((TextView) row(home.rv_Blog, 0).findViewById(R.id.tv_title)).getText().toString());
        // A training's picture (its image object's path) is loaded from the stand-in.
        waitFor(() -> ((ImageView) row(home.rv_train, 0).findViewById(R.id.iv_train)).getDrawable() instanceof BitmapDrawable);
        assertEquals("پرفروش ترین ها", home.tvTitlePopularProducts.getText().toString());
        assertEquals(View.VISIBLE, home.ll_free_files.getVisibility());
        assertEquals(3, count(home.rvFreeFile));
        // The blog comes first (sort 0), the others keep the config's order.
        assertEquals(0, home.ll_base.indexOfChild(home.ll_blog));
        assertTrue(home.ll_base.indexOfChild(home.fl_slider) < home.ll_base.indexOfChild(home.ll_story));
        // A tap on a category opens it.
        click(row(home.rv_category, 0));
        Intent category = next(home);
        assertEquals("c-1", category.getStringExtra("product_uuid"));
    }

    @Test
    public void sectionRules_configOffHides_emptyAnswerHides_lastOfFiveButtonsSpansTwo() {
        // Each config entry sits at index type minus one, so status 0 is set on types 9, 23, 30,
        // 32 and 34.
        for (int type : new int[]{9, 23, 30, 32, 34})
            server.config.getAsJsonArray("configs").get(type - 1).getAsJsonObject().addProperty("status", 0);
        // An empty shop array hides the shop, so waiting for it to go while the teachers fill
        // marks the load as done.
        server.home.data.add("shop", new JsonArray());
        Act_Main home = home();
        waitFor(() -> home.ll_shop.getVisibility() == View.GONE && count(home.rv_teachers) > 0);
        assertEquals(View.GONE, home.ll_blog.getVisibility());
        // A section switched off by config never gets an adapter.
        assertNull(home.rv_Blog.getAdapter());
        assertEquals(View.GONE, home.tv_count_pm.getVisibility());
        assertEquals(View.VISIBLE, home.ll_training.getVisibility());
        // Channels, webinars, quiz and dictionary off: five buttons, the last one two columns wide.
        assertEquals(5, count(home.rvBtn));
        assertEquals(View.GONE, home.bvQuiz.getVisibility());
        GridLayoutManager grid = (GridLayoutManager) home.rvBtn.getLayoutManager();
        // The fifth button spans two columns while the others take one, and it has its own view
        // type, 2.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(3));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(4));
        assertEquals(2, home.rvBtn.getAdapter().getItemViewType(4));
    }

    @Test
    public void buttonsAndDrawer_openTheirScreens_andAGuestIsAskedToLogIn() {
        Act_Main home = loadedHome();
        click(row(home.rvBtn, 0).findViewById(R.id.llOnClick));
        Intent trains = next(home);
        assertEquals(Act_List_All_Train.class.getName(), trains.getComponent().getClassName());
        click(home.bvUserResult);
        // bvUserResult starts a screen with type "result".
        assertEquals("result", next(home).getStringExtra("type"));
        click(home.tv_more_popular_products);
        Intent popular = next(home);
        assertEquals(Act_Trains_Special_List.class.getName(), popular.getComponent().getClassName());
        assertEquals("popular_products", popular.getStringExtra("typeData"));
        assertEquals("پرفروش ترین ها", popular.getStringExtra("title"));
        click(home.findViewById(R.id.tv_more_teachers));
        assertEquals(Act_Teachers_List.class.getName(), nextName(home));
        click(home.rl_reyChat);
        // The chat icon starts a view intent with the chat address the home data gives.
        assertEquals("http://127.0.0.1/chat", next(home).getDataString());

        // My trainings needs a user: the guest is asked, and yes opens login.
        click(home.bvMyTrain);
        assertEquals("حساب کاربری", dialog().titleView.getText().toString());
        click(dialog().okButton);
        // Accepting the account dialog starts Act_Login; the user icon starts it without asking.
        assertEquals(Act_Login.class.getName(), nextName(home));
        click(home.iv_user);
        assertEquals(Act_Login.class.getName(), nextName(home));
        click(home.ivMessage);
        assertEquals("حساب کاربری", dialog().titleView.getText().toString());
        // The dictionary needs no user: the module's stand-in shows it was started.
        click(home.bvDictionary);
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
    }

    @Test
    public void user_quizStartsWithTheUser_profileEdits_teacherAndMyTrainingsList() {
        logIn("token-1001");
        Act_Main home = loadedHome();
        click(home.bvQuiz);
        // The quiz is started with the user id, and here its start shows up as a toast that
        // contains that id.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("u-1001"));

        click(home.iv_user);
        // The profile is built from the intent the home screen started, and its name field is
        // filled from the server before it is edited.
        Act_Profile profile = Robolectric.buildActivity(Act_Profile.class, next(home)).setup().get();
        TextView name = profile.findViewById(R.id.etName);
        waitFor(() -> "سارا".equals(name.getText().toString()));
        name.setText("سارا جان");
        click(profile.findViewById(R.id.tvSave));
        // Saving changes both the session's name and the server's user record.
        waitFor(() -> "سارا جان".equals(sp.get_name()));
        assertEquals("سارا جان", user().get("name").getAsString());

        click(row(home.rv_teachers, 0));
        Act_Teacher_Single teacher = Robolectric.buildActivity(Act_Teacher_Single.class, next(home)).setup().get();
        RecyclerView trains = teacher.findViewById(R.id.rvList);
        // The teacher page loads that teacher's three trainings from the server.
        waitFor(() -> count(trains) == 3);
        assertEquals("علی رضایی", ((TextView) teacher.findViewById(R.id.tv_title)).getText().toString());

        click(home.bvMyTrain);
        // With a session, My trainings opens with no dialog and lists the one bought training.
        Act_MyTrain mine = Robolectric.buildActivity(Act_MyTrain.class, next(home)).setup().get();
        RecyclerView bought = mine.findViewById(R.id.rvList);
        waitFor(() -> count(bought) == 1);
    }

    @Test
    public void teachersList_showsThePage_andOpensATeacher() {
        // home() is enough here, because the teachers list loads its own data.
        Act_Main home = home();
        click(home.findViewById(R.id.tv_more_teachers));
        Act_Teachers_List list = Robolectric.buildActivity(Act_Teachers_List.class, next(home)).setup().get();
        RecyclerView teachers = list.findViewById(R.id.rvList);
        waitFor(() -> count(teachers) == 3);
        click(row(teachers, 1));
        assertEquals("te-2", next(list).getStringExtra("uuid"));
    }

    @Test
    public void newVersion_stripOpensTheDialog_whichDownloadsAndHandsItToTheInstaller_forcedOpensAtOnce() {
        JsonObject general = server.home.data.getAsJsonObject("settings").getAsJsonObject("general");
        // An optional version of 44 shows the update strip and starts nothing by itself, hence the
        // null check right after.
        general.addProperty("optional_version_android", "44");
        Act_Main home = home();
        waitFor(() -> home.rl_new_verion.getVisibility() == View.VISIBLE);
        assertNull(next(home));
        click(home.findViewById(R.id.tv_newverion));
        // Tapping the strip hides it and starts Dialog_NewVersion with the full APK link and an
        // empty type.
        assertEquals(View.GONE, home.newVersionLayout.getVisibility());
        Intent dialogIntent = next(home);
        assertEquals(Dialog_NewVersion.class.getName(), dialogIntent.getComponent().getClassName());
        assertEquals(server.fileUrl() + "app.apk", dialogIntent.getStringExtra("link_app"));
        assertEquals("", dialogIntent.getStringExtra("type"));

        Dialog_NewVersion dialog = Robolectric.buildActivity(Dialog_NewVersion.class, dialogIntent).setup().get();
        click(dialog.findViewById(R.id.tvGetApp));
        File apk = new File(Global.getProviderFindFile().getPathEnviroment(context), "ladycake.apk");
        // The download runs off the main thread, so the wait polls for an install intent with the
        // APK MIME type and a content URI under the app's file provider authority.
        waitFor(() -> {
            Intent install = next(dialog);
            return install != null && "application/vnd.android.package-archive".equals(install.getType())
                    && install.getData().toString().startsWith("content://garvidor.companyapp.ladycake.provider/");
        });
        assertTrue(apk.length() > 1000);
        // The PDF reader's dialog downloads its installer the same way.
        Global.BASE_GARVIDOR_PDF = server.fileUrl() + "app.apk";
        Dialog_DownloadPdfReader reader = Robolectric.buildActivity(Dialog_DownloadPdfReader.class).setup().get();
        click(reader.findViewById(R.id.tvGetApp));
        // Both dialogs write the same bytes, so when the reader's file reaches the first APK's
        // length, its download has finished.
        waitFor(() -> new File(apk.getParentFile(), "pdfReader.apk").length() == apk.length() && next(reader) != null);

        // Clears the intents left from the first home screen, so next(forced) reads only what the
        // forced home screen started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // version_android 44 with update_status_android 1 makes the update forced, and
        // Dialog_UpdateApp opens at once with the version.
        general.addProperty("version_android", "44");
        general.addProperty("update_status_android", 1);
        Act_Main forced = home();
        waitFor(() -> forced.rl_new_verion.getVisibility() == View.VISIBLE);
        Intent update = next(forced);
        assertEquals(Dialog_UpdateApp.class.getName(), update.getComponent().getClassName());
        assertEquals("44", update.getStringExtra("version_app"));
    }

    /** Taps "download and install" and waits until the download has ended: how many installers it started. */
    private static int installersAfterDownload(android.app.Activity dialog) {
        click(dialog.findViewById(R.id.tvGetApp));
        // The latest dialog right after the tap is the download's progress dialog; it closes when
        // the download ends, whether it succeeded or failed.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        int installers = 0;
        // Drains every started intent and counts only those with the APK MIME type, so other
        // screens started on the way are not counted.
        for (Intent started; (started = next(dialog)) != null; )
            if ("application/vnd.android.package-archive".equals(started.getType()))
                installers++;
        return installers;
    }

    @Test
    public void updateDialogs_downloaded_startTheInstallerOnce_andClose() {
        Act_Main home = home();
        Intent intent = new Intent().putExtra("link_app", server.fileUrl() + "app.apk");
        assertEquals(1, installersAfterDownload(Robolectric.buildActivity(Dialog_NewVersion.class, intent).setup().get()));
        Global.BASE_GARVIDOR_PDF = server.fileUrl() + "app.apk";
        Dialog_DownloadPdfReader reader = Robolectric.buildActivity(Dialog_DownloadPdfReader.class).setup().get();
        assertEquals(1, installersAfterDownload(reader));
        assertTrue(reader.isFinishing());
        Dialog_UpdateApp update = Robolectric.buildActivity(Dialog_UpdateApp.class, intent).setup().get();
        assertEquals(1, installersAfterDownload(update));
        // The forced update dialog finishes both itself and the home screen behind it.
        assertTrue(update.isFinishing() && home.isFinishing());
    }

    @Test
    public void updateDialogs_failedDownload_startNoInstaller() {
        // The server has no missing.apk, so each dialog's download fails, its progress closes and
        // no installer starts.
        Intent intent = new Intent().putExtra("link_app", server.fileUrl() + "missing.apk");
        assertEquals(0, installersAfterDownload(Robolectric.buildActivity(Dialog_NewVersion.class, intent).setup().get()));
        Global.BASE_GARVIDOR_PDF = server.fileUrl() + "missing.apk";
        assertEquals(0, installersAfterDownload(Robolectric.buildActivity(Dialog_DownloadPdfReader.class).setup().get()));
        assertEquals(0, installersAfterDownload(Robolectric.buildActivity(Dialog_UpdateApp.class, intent).setup().get()));
    }

    /** Whether this process holds the file open (Linux: /proc/self/fd). */
    private static boolean isOpen(File file) throws IOException {
        // Each entry in /proc/self/fd links to a file the process has open. Comparing canonical
        // paths tells whether one of them is this file, and an entry that cannot be resolved
        // counts as not a match.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.anyMatch(fd -> {
                try {
                    return fd.toFile().getCanonicalFile().equals(file.getCanonicalFile());
                } catch (IOException e) {
                    return false;
                }
            });
        }
    }

    @Test
    public void fastDownload_closesTheFileItWrote() throws IOException {
        File clip = new File(context.getExternalFilesDir(null), "clip.mp4");
        // The download saves into the external files folder under the given name. The test waits
        // for its log line, then checks that the file is complete and that no descriptor still
        // points at it.
        new FastDownloadProvider().DownloadFiles(context, server.fileUrl() + "app.apk", "clip.mp4", false);
        waitFor(() -> ShadowLog.getLogsForTag("FastDownloadProvider").stream().anyMatch(log -> log.msg.equals("finished ok")));
        assertEquals(2752, clip.length());
        assertFalse(isOpen(clip));
    }

    @Test
    public void user_sendsThePushToken_seesTheCounts_andLogsOutFromTheDrawer() {
        logIn("token-1001");
        sp.setPushToken("push-1");
        // ANDROID_ID is set so the device id sent with the push token has a known value.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        Act_Main home = loadedHome();
        // The push token reaches the server's user record after the home screen loads, hence the
        // wait.
        waitFor(() -> user().has("push_token"));
        assertEquals("push-1", user().get("push_token").getAsString());
        assertEquals("android-1", user().get("push_device").getAsString());
        // The first page's counts: unread messages, and a badge on the forum.
        assertEquals("2", home.tv_count_pm.getText().toString());
        // Of these two buttons, only the one at position 4 carries a badge from the first page's
        // counts.
        assertEquals(View.VISIBLE, row(home.rvBtn, 4).findViewById(R.id.vBadge).getVisibility());
        assertEquals(View.GONE, row(home.rvBtn, 3).findViewById(R.id.vBadge).getVisibility());

        click(home.findViewById(R.id.tvNavLogout));
        click(dialog().okButton);
        waitFor(() -> !sp.isLoggedIn());
        // Logging out empties the server's token for the user, clears the session and starts
        // Splash.
        assertEquals("", user().get("api_token").getAsString());
        assertEquals(Splash.class.getName(), nextName(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void firstPage_noNetwork_thenServerError_showRetry_andRetryReloads() {
        Act_Main home = home();
        // Going offline after the screen is built makes the retry tap fail on the network check,
        // with the check-net toast.
        setOnline(false);
        click(home.tvRetrySplash);
        assertEquals(View.VISIBLE, home.rlRetrySplash.getVisibility());
        assertEquals(context.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());

        setOnline(true);
        server.forceStatus("v1/firstpage", 500);
        click(home.tvRetrySplash);
        waitFor(() -> context.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, home.rlRetrySplash.getVisibility());

        server.clearStatus("v1/firstpage");
        click(home.tvRetrySplash);
        // The retry view hides as soon as the tap goes through, before the answer arrives.
        assertEquals(View.GONE, home.rlRetrySplash.getVisibility());
        waitFor(() -> count(home.rv_teachers) == 3);
    }

    @Test
    public void firstPage401_blocksTheUser_whoseRefusedLogoutEndsTheSessionOnce() {
        logIn("token-expired");
        AtomicInteger logouts = new AtomicInteger();
        // The logout route answers 401 every time and counts its calls, so a repeated logout after
        // a refusal would show up in the count.
        server.route("v1/user/logout", request -> {
            logouts.incrementAndGet();
            return StubServer.status(401, "unauthorized");
        });
        Act_Main home = home();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Dialog_Custom);
        assertEquals("محدودیت دسترسی", dialog().titleView.getText().toString());
        // A 401 on the first page shows the access dialog and leaves the trainings list without an
        // adapter.
        assertNull(home.rv_train.getAdapter());
        click(dialog().okButton);
        waitFor(() -> !sp.isLoggedIn());
        // Waits a further 700 ms after the session is cleared, so a second logout request sent
        // late would still be counted.
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, logouts.get());
        assertEquals(Splash.class.getName(), nextName(home));
    }

    @Test
    public void firstPage409_deviceRemoved_logsOut() {
        logIn("token-1001");
        // Splash runs while the device is still listed; removing it only after that makes the home
        // screen's first-page request answer 409.
        Intent next = splashNext();
        server.removeDevices("u-1001");
        Act_Main home = Robolectric.buildActivity(Act_Main.class, next).setup().get();
        waitFor(() -> !sp.isLoggedIn());
        assertTrue(ShadowToast.showedToast("دستگاه شما حذف شده است"));
        assertEquals(Splash.class.getName(), nextName(home));
    }
}
