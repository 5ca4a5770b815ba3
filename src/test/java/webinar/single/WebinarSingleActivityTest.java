/*
 * Exercises the single-webinar page end to end through the TrainingsTestBase helpers and the test
 * server. open starts the page for one product_uuid and waits for rlMain. follow clicks a view,
 * takes the intent the activity started, checks its target class and starts that screen. Chains
 * such as page, type picker, payment dialog and payment outcome are therefore driven one screen at
 * a time. The tests cover a free, joinable webinar, an unbought one whose payments stay unpaid,
 * one bought once the server lets payments through, and a guest followed by an expired session.
 */
package webinar.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Dialog_Peyment;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import server.StubServer;
import webinar.Dialog_SelectType;
import webinar.UsersResults.Act_UsersResults;
import webinar.utils.Act_WebWebinar;

@RunWith(RobolectricTestRunner.class)
public class WebinarSingleActivityTest extends TrainingsTestBase {

    /**
     * Every call starts a new activity, so later checks see the state the page loads afresh.
     * Waiting for rlMain lets callers read the page's views at once.
     */
    private WebinarSingleActivity open(String webinar) {
        WebinarSingleActivity page = start(WebinarSingleActivity.class, new Intent().putExtra("product_uuid", webinar));
        waitFor(() -> shown(page, R.id.rlMain));
        return page;
    }

    /** Clicks a view and starts the screen it opens, checking which one it is. */
    private <T extends Activity> T follow(Activity from, int id, Class<T> screen) {
        click(from, id);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still finds it. The wait also covers screens started only after a server reply.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The started intent is reused as is, so the new screen gets exactly the extras the app
        // put in it.
        return start(screen, next);
    }

    @Test
    public void page_showsTheWebinar_togglesItsBookmark_joinsItsRoom_andPagesItsUsersResults() {
        logIn();
        WebinarSingleActivity page = open("w-3");
        assertEquals("گیت و کار تیمی", text(page, R.id.tv_name));
        assertEquals("ادوبی کانکت", text(page, R.id.tv_place));
        assertEquals("رایگان", text(page, R.id.tv_price));
        assertEquals(page.getString(R.string.webinar_join), text(page, R.id.tv_join));

        click(page, R.id.rl_fav);
        // The wait needs both the icon shown and the server's record of the bookmark for u-1001,
        // not just a change on screen.
        waitFor(() -> shown(page, R.id.iv_fav) && server.trainings.bookmarked("u-1001", "w-3"));
        // A freshly opened page must draw the red heart from the server's state, which shows the
        // bookmark was stored.
        assertEquals(R.drawable.ic_fav_red_24dp, shadowOf(((ImageView) open("w-3").findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId());

        Act_WebWebinar room = follow(page, R.id.tv_join, Act_WebWebinar.class);
        assertEquals("گیت و کار تیمی", text(room, R.id.tv_title));
        String link = shadowOf((WebView) room.findViewById(R.id.webView)).getLastLoadedUrl();
        // The room link is the server's file URL plus webinar-room.html with the webinar id as its
        // query, for example ...?webinar=w-3.
        assertEquals(server.fileUrl() + "webinar-room.html?webinar=w-3", link);

        // w-1 gives %95 on its first row, while t-1 in Act_UsersResultsTest gives %90, so the
        // results screen lists by the id it is handed.
        Act_UsersResults results = follow(open("w-1"), R.id.tv_userResult, Act_UsersResults.class);
        waitFor(() -> count(results, R.id.rvList) == 6);
        assertEquals("%95", text(row(results, R.id.rvList, 0), R.id.tv_present));

        // When called with the type webinarSingle and w-2 as its fifth argument, IntentMain must
        // start WebinarSingleActivity carrying w-2 as product_uuid.
        Global.IntentMain(page, 0, "webinarSingle", "", "w-2", "");
        Intent pushed = shadowOf(page).getNextStartedActivity();
        assertEquals(WebinarSingleActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals("w-2", pushed.getStringExtra("product_uuid"));
    }

    @Test
    public void notBought_asksHowToPay_andBothWaysStayUnpaid_closedSaysSo() {
        logIn();
        WebinarSingleActivity page = open("w-1");
        assertEquals(page.getString(R.string.webinar_buy), text(page, R.id.tv_join));
        // Both ways of paying run through the same chain from the same page. The second pass
        // therefore also checks that the page still works after an unpaid attempt.
        for (int way : new int[]{R.id.tv_pay_online, R.id.tv_pay_wallet}) {
            Dialog_SelectType select = follow(page, R.id.tv_join, Dialog_SelectType.class);
            // The wallet way must open the Dialog_Codeoffe_wallet subclass, and the online way the
            // Dialog_Codeoff base class.
            Class<? extends Dialog_Codeoff> kind = way == R.id.tv_pay_online ? Dialog_Codeoff.class : Dialog_Codeoffe_wallet.class;
            Dialog_Codeoff pay = follow(select, way, kind);
            // The type picker must finish once a way is chosen, so it does not stay under the
            // payment dialog.
            assertTrue(select.isFinishing());
            assertEquals("۱۵۰,۰۰۰ تومان", pay.priceText.getText().toString());
            Dialog_Peyment outcome = follow(pay, R.id.tv_pay, Dialog_Peyment.class);
            // status defaults to true here, so the check fails both when the extra is missing and
            // when the payment succeeded.
            assertFalse(outcome.getIntent().getBooleanExtra("status", true));
            // After every attempt the server must still not record w-1 as owned by u-1001.
            assertFalse(server.trainings.owns("u-1001", "w-1"));
        }
        // This path only closes the picker through iv_close, and nothing about it is asserted.
        click(follow(page, R.id.tv_join, Dialog_SelectType.class), R.id.iv_close);

        // Tapping join on w-4, a webinar whose registration is closed, shows this toast and opens
        // no screen.
        click(open("w-4"), R.id.tv_join);
        assertEquals("ثبت نام بسته است", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whenATestLetsPaymentsThrough_theWebinarIsBoughtAndJoined() {
        logIn();
        // The server is set to treat payments as succeeded, which is the only way this flow
        // reaches the bought state.
        server.trainings.paymentsGoThrough = true;
        // The page is built with its own ActivityController rather than start, so the test can
        // pause and resume that same instance after paying.
        ActivityController<WebinarSingleActivity> controller = Robolectric.buildActivity(WebinarSingleActivity.class,
                new Intent(context, WebinarSingleActivity.class).putExtra("product_uuid", "w-1")).setup();
        WebinarSingleActivity page = controller.get();
        waitFor(() -> shown(page, R.id.rlMain));
        Dialog_SelectType select = follow(page, R.id.tv_join, Dialog_SelectType.class);
        Dialog_Codeoff pay = follow(select, R.id.tv_pay_wallet, Dialog_Codeoffe_wallet.class);
        // status defaults to false here, the reverse of the unpaid test, so only an explicit true
        // passes.
        assertTrue(follow(pay, R.id.tv_pay, Dialog_Peyment.class).getIntent().getBooleanExtra("status", false));
        // The page is expected to reload on resume. Without this, tv_price would keep the unbought
        // price and the wait below would time out.
        controller.pause().resume();
        waitFor(() -> "خریداری شده".equals(text(page, R.id.tv_price)));
        // Once the webinar is bought, join opens the room directly with the link in the data
        // extra, for example ...?webinar=w-1.
        assertEquals(server.fileUrl() + "webinar-room.html?webinar=w-1",
                follow(page, R.id.tv_join, Act_WebWebinar.class).getIntent().getStringExtra("data"));
    }

    @Test
    public void guestIsAskedToLogIn_noNetworkSaysSo_401EndsTheSessionWithOneLogout() {
        // There is no logIn here, so the page is opened as a guest.
        WebinarSingleActivity page = open("w-3");
        for (int id : new int[]{R.id.tv_join, R.id.rl_fav, R.id.tv_userResult}) {
            // Resetting the dialogs before each click makes the checked title belong to the dialog
            // this click opened.
            ShadowDialog.reset();
            click(page, id);
            assertEquals("حساب کاربری", dialogTitle());
        }
        // None of the three guest taps may start another screen.
        assertNull(started(page));

        setOnline(false);
        // The offline check uses a second page, leaving the first one for the 401 step.
        assertTrue(shown(start(WebinarSingleActivity.class, new Intent().putExtra("product_uuid", "w-3")), R.id.rlNoWifi));
        setOnline(true);

        AtomicInteger logouts = new AtomicInteger();
        server.route("v1/user/logout", request -> {
            logouts.incrementAndGet();
            return StubServer.status(401, "unauthorized");
        });
        // The expired session is stored only after the guest checks, so this page's join tap meets
        // it. The 700 ms wait then lets any second logout arrive before the count of one is
        // checked.
        sp.createLoginSession("u-1001", "expired", "سارا", "", "");
        click(page, R.id.tv_join);
        waitFor(page::isFinishing);
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, logouts.get());
        assertFalse(sp.isLoggedIn());
        assertEquals(Splash.class.getName(), started(page));
    }
}
