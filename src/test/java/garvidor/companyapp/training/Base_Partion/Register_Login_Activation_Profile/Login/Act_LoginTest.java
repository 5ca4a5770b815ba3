/*
 * Drives the login flow under Robolectric against a StubServer started for each test. Splash is
 * launched, its video completion is fired by hand, and the screen Splash then starts is checked.
 * setUp publishes the server URL as the api.base.url system property and grants notification
 * permission before any activity is built, and tearDown stops the server. The first test walks
 * through mobile number checks, a wrong and then a right verification code, the saved session, a
 * second launch that skips login, and the offline route. The second seeds a session whose device
 * the server has removed and checks that it is logged out.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import launcher.Device;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Act_LoginTest {

    private StubServer server;
    private Context context;
    private ClsSharedPreference sp;

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        server = StubServer.start();
        System.setProperty("api.base.url", server.url());
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        sp = new ClsSharedPreference(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app; once the clip has played, returns the screen Splash goes to. */
    private Intent startApp() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Waits until the sort configuration from the server has been saved into preferences or
        // Splash has already finished, so the completion callback below is fired only after Splash
        // has its config.
        assertTrue(Device.idleUntil(() -> sp.getSortConfigs() != null || splash.isFinishing()));
        VideoView video = splash.findViewById(R.id.video_player);
        // A Robolectric VideoView never plays, so the completion listener is invoked directly with
        // a null player to move Splash on.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // Splash starts its next screen after a delay, so the code peeks until an intent appears
        // before taking it.
        assertTrue(Device.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        return shadowOf(splash).getNextStartedActivity();
    }

    private void type(Act_Login login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void logIn_refusesBadNumbersAndWrongCodes_thenKeepsTheSessionAndOpensHome() {
        // Setting statusForceLogin to 1 in the served sort config makes Splash send a guest to
        // Act_Login, as the next assertion checks.
        server.sortConfig.getAsJsonObject("settings").getAsJsonObject("general").addProperty("statusForceLogin", 1);
        Intent toLogin = startApp();
        assertEquals(Act_Login.class.getName(), toLogin.getComponent().getClassName());
        Act_Login login = Robolectric.buildActivity(Act_Login.class, toLogin).setup().get();

        // Both an empty number and a four-digit one must give the invalid_mobile toast; the toast
        // is checked after each tap.
        for (String bad : new String[]{"", "0912"}) {
            type(login, R.id.etMobile, bad);
            login.findViewById(R.id.tvSendCode).performClick();
            assertEquals(context.getString(R.string.invalid_mobile), ShadowToast.getTextOfLatestToast());
        }
        type(login, R.id.etMobile, "09120000001");
        login.findViewById(R.id.tvSendCode).performClick();
        View codeLayout = login.findViewById(R.id.llCode);
        assertTrue(Device.idleUntil(() -> codeLayout.getVisibility() == View.VISIBLE));

        // Prefixing x to the code the server issued for this number makes it wrong, so the server
        // refuses it and no session is saved.
        type(login, R.id.etCode, "x" + server.codeFor("09120000001"));
        login.findViewById(R.id.tvCheckCode).performClick();
        assertTrue(Device.idleUntil(() -> "کد تایید اشتباه است".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(sp.isLoggedIn());

        type(login, R.id.etCode, server.codeFor("09120000001"));
        login.findViewById(R.id.tvCheckCode).performClick();
        // A correct code ends the login: the activity finishes, the session holds u-1001 and the
        // file URL the server returned, and Act_Main is started.
        assertTrue(Device.idleUntil(login::isFinishing));
        assertTrue(sp.isLoggedIn());
        assertEquals("u-1001", sp.get_uuid());
        assertEquals(server.fileUrl(), sp.get_file_url());
        assertEquals(Act_Main.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // With the session saved, a second app start still routes through Act_Login, which
        // finishes at once and forwards to Act_Main.
        Act_Login signedIn = Robolectric.buildActivity(Act_Login.class, startApp()).setup().get();
        assertTrue(signedIn.isFinishing());
        assertEquals(Act_Main.class.getName(), shadowOf(signedIn).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so a fresh Splash starts
        // Act_Offline_Train during setup itself, with no wait.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Splash restart = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(Act_Offline_Train.class.getName(), shadowOf(restart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removedDevice_logsOutOnTheServerAndInPreferences_andSplashStartsAgain() {
        // The session is written straight into preferences while the server has this user's
        // devices removed, so Splash meets a device the server no longer knows.
        sp.createLoginSession("u-1001", "token-1001", "سارا", "", "");
        server.removeDevices("u-1001");

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(Device.idleUntil(() -> !sp.isLoggedIn()));
        // The logout also reached the server: the first user's api_token is now empty.
        assertEquals("", server.users.getAsJsonArray("users").get(0).getAsJsonObject().get("api_token").getAsString());
        assertEquals(Splash.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("دستگاه شما حذف شده است"));
    }
}
