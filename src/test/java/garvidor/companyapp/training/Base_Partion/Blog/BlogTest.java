/*
 * Robolectric tests that drive the blog screens against the StubServer from TrainingsTestBase. One
 * test opens a post from the list, checks the body loaded into the WebView and toggles the
 * bookmark on the server. The other covers the guest login prompt, a server error with retry, and
 * an expired token that must log out once and land on Splash.
 */
package garvidor.companyapp.training.Base_Partion.Blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_BlogList;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BlogTest extends TrainingsTestBase {

    /**
     * Starts a post and waits for whichever ending comes first: content shown, retry shown, or the
     * activity finishing.
     */
    private Act_BlogSingle post(String uuid) {
        Act_BlogSingle post = start(Act_BlogSingle.class, new Intent().putExtra("product_uuid", uuid));
        waitFor(() -> shown(post, R.id.sv_main) || shown(post, R.id.rlRetry) || post.isFinishing());
        return post;
    }

    @Test
    public void listOpensAPost_itsBodyInTheWebView_bookmarkToggles() {
        logIn();
        Act_BlogList list = start(Act_BlogList.class, new Intent());
        waitFor(() -> count(list, R.id.rvList) == 3);
        row(list, R.id.rvList, 1).performClick();
        // Robolectric records the started intent instead of opening it; row 1 is the second post.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Act_BlogSingle.class.getName(), next.getComponent().getClassName());
        assertEquals("b-2", next.getStringExtra("product_uuid"));

        Act_BlogSingle post = post("b-1");
        assertEquals("چگونه زبان یاد بگیریم", text(post, R.id.tv_title_blog));
        // The post's page is read from the HTML last loaded into the WebView.
        String page = shadowOf((WebView) post.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<b>تمرین روزانه</b>"));
        assertTrue(page.contains("onClickAndroidImage('" + server.fileUrl() + "blog.png')"));
        click(post, R.id.iv_fav);
        // Waits on the server's state, since the bookmark request answers asynchronously.
        waitFor(() -> server.trainings.bookmarked("u-1001", "b-1"));
        // The second tap waits for the icon to show again after the first request.
        waitFor(() -> shown(post, R.id.iv_fav));
        click(post, R.id.iv_fav);
        waitFor(() -> !server.trainings.bookmarked("u-1001", "b-1"));
    }

    @Test
    public void guestIsAskedToLogIn_serverErrorRetries_expiredTokenLogsOutOnce() {
        Act_BlogSingle guest = post("b-2");
        click(guest, R.id.iv_fav);
        // A guest's bookmark tap opens the account dialog.
        assertEquals("حساب کاربری", dialogTitle());

        server.forceStatus("v1/product/single", 500);
        Act_BlogSingle failed = post("b-2");
        assertTrue(shown(failed, R.id.rlRetry));
        assertEquals(failed.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        // The forced status is cleared before the retry, so the retry gets real content.
        server.clearStatus("v1/product/single");
        click(failed, R.id.tvRetry);
        waitFor(() -> shown(failed, R.id.sv_main));

        logIn();
        AtomicInteger logouts = new AtomicInteger();
        // Counts logout calls and answers them with 401 as well, so a logout that itself set off
        // another logout would show up in the count.
        server.route("v1/user/logout", request -> {
            logouts.incrementAndGet();
            return StubServer.status(401, "unauthorized");
        });
        // Changing the token stored on the server makes the server refuse the token the app holds.
        server.users.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("api_token", "expired");
        Act_BlogSingle expired = post("b-1");
        waitFor(expired::isFinishing);
        // Gives late callbacks half a second to run, so a second logout would be counted before
        // the check.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, logouts.get());
        assertFalse(sp.isLoggedIn());
        assertEquals(Splash.class.getName(), started(expired));
    }
}
