/*
 * Drives the webinar list screen against the test server. The first test expects seven rows with
 * no filter. It then searches by the text in searchEdit, applied with tv_search. It expects a tap
 * on a row to start WebinarSingleActivity with that row's id as product_uuid, and a search with no
 * match to empty the list and show tvNoitem. The second test walks the failure paths in a fixed
 * order, each starting from the state the last one left: offline, then a forced 500, then an
 * expired session whose 401 ends in exactly one logout and a start of Splash.
 */
package webinar.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;
import server.StubServer;
import webinar.single.WebinarSingleActivity;

@RunWith(RobolectricTestRunner.class)
public class WebinarActivityTest extends TrainingsTestBase {

    @Test
    public void list_isPaged_searchedByKeyword_andARowOpensItsPage() {
        logIn();
        WebinarActivity list = start(WebinarActivity.class, new Intent());
        waitFor(() -> count(list, R.id.rvList) == 7);
        assertEquals("جاوا برای مبتدی ها", text(row(list, R.id.rvList, 1), R.id.tv_title));
        // Row 1 carries the bought label, while row 0 shows its price in Persian digits with a
        // thousands separator, as in ۱۵۰,۰۰۰ تومان.
        assertEquals("خریداری شده", text(row(list, R.id.rvList, 1), R.id.tv_price));
        assertEquals("۱۵۰,۰۰۰ تومان", text(row(list, R.id.rvList, 0), R.id.tv_price));
        assertEquals("به زودی", text(row(list, R.id.rvList, 0), R.id.tv_status));

        list.searchEdit.setText("کاظمی");
        click(list, R.id.tv_search);
        // The keyword matches three rows, and row 1 of the filtered list is w-3, as the started
        // intent's extra shows.
        waitFor(() -> count(list, R.id.rvList) == 3);
        assertEquals("گیت و کار تیمی", text(row(list, R.id.rvList, 1), R.id.tv_title));
        row(list, R.id.rvList, 1).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebinarSingleActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("w-3", page.getStringExtra("product_uuid"));

        list.searchEdit.setText("هیچ");
        click(list, R.id.tv_search);
        waitFor(() -> shown(list, R.id.tvNoitem));
        assertEquals(0, count(list, R.id.rvList));
    }

    @Test
    public void noNetwork_serverError_and401_endTheSessionWithOneLogout() {
        logIn();
        setOnline(false);
        WebinarActivity list = start(WebinarActivity.class, new Intent());
        assertTrue(shown(list, R.id.rlNoWifi));

        setOnline(true);
        // The 500 lasts until clearStatus below, so the retry tapped after going online meets it
        // and shows rlRetry along with the server-failure toast.
        server.forceStatus("v1/webinar/list", 500);
        click(list, R.id.tvAll_tryconnection);
        waitFor(() -> shown(list, R.id.rlRetry));
        assertEquals(list.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(list, R.id.rlNoWifi));

        server.clearStatus("v1/webinar/list");
        AtomicInteger logouts = new AtomicInteger();
        server.route("v1/user/logout", request -> {
            logouts.incrementAndGet();
            return StubServer.status(401, "unauthorized");
        });
        // The retry below meets this stored session with the token expired. The activity must
        // finish, and the extra 700 ms lets any second logout call arrive before the count of one
        // is checked.
        sp.createLoginSession("u-1001", "expired", "سارا", "", "");
        click(list, R.id.tvRetry);
        waitFor(list::isFinishing);
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, logouts.get());
        assertFalse(sp.isLoggedIn());
        assertEquals(Splash.class.getName(), started(list));
    }
}
