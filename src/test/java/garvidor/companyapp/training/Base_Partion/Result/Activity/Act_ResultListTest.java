/*
 * Exercises Act_ResultList against the StubServer data through the TrainingsTestBase helpers. open
 * builds the screen for a training uuid and type and waits for the loading layer to go. For a
 * signed-in user the tests cover ordering, likes, the picture viewer and the sort dialog. The
 * other tests cover empty lists, guests, server errors, no network, the number of scroll listeners
 * after a retry, recycled rows without pictures, and a single logout on an expired token.
 */
package garvidor.companyapp.training.Base_Partion.Result.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Result.Dialog.Dialog_Sort;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Act_ResultListTest extends TrainingsTestBase {

    /**
     * Waiting for rlLoading to hide means the first request has finished and its outcome is on
     * screen.
     */
    private Act_ResultList open(String training, int type) {
        Act_ResultList screen = start(Act_ResultList.class, new Intent().putExtra("product_uuid", training).putExtra("type", type));
        waitFor(() -> !shown(screen, R.id.rlLoading));
        return screen;
    }

    private static String first(Act_ResultList screen) {
        return text(row(screen, R.id.rvList, 0), R.id.tv_content);
    }

    @Test
    public void results_pagedNewestFirst_likeStored_sortByLikes_imageOpensViewer() {
        logIn();
        // The file base URL must be in preferences so that the picture viewer can prefix relative
        // paths such as results/r-6.png, as checked further down.
        sp.set_file_url(server.fileUrl());
        Act_ResultList screen = open("t-1", 2);
        waitFor(() -> count(screen, R.id.rvList) == 6);
        // With type 2 the add-result button stays hidden.
        assertFalse(shown(screen, R.id.rl_add_result));
        View top = row(screen, R.id.rvList, 0);
        assertEquals("اولین برنامه گرافیکی من.", text(top, R.id.tv_content));
        assertEquals("جاوا مقدماتی", text(top, R.id.tv_course_name));
        assertEquals("برنامه نویسی _", text(top, R.id.tv_tarin_name));
        assertEquals("رضا پشتیبان _", text(top, R.id.tv_name));

        // Liking the top row sends a vote. The wait re-reads the row because it may be rebound,
        // and the server must then hold a vote of 1 from u-1001 on r-6.
        top.findViewById(R.id.iv_like).performClick();
        waitFor(() -> text(row(screen, R.id.rvList, 0), R.id.tv_vote).equals("1"));
        assertEquals(1, server.discuss.title("r-6").getAsJsonObject("votes").get("u-1001").getAsInt());

        RecyclerView pictures = row(screen, R.id.rvList, 0).findViewById(R.id.rv_list_pic);
        // The nested picture list is already laid out, so its first holder is tapped directly
        // without scrolling.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivSetImage).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Act_ShowPic_adpter.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra("img_position", -1));
        // The viewer receives the relative path; Act_ShowPic_adpter joins it to the stored file
        // URL, giving server.fileUrl() plus results/r-6.png.
        assertEquals("results/r-6.png", viewer.getStringArrayListExtra("img_url").get(0));
        Act_ShowPic_adpter shown = Robolectric.buildActivity(Act_ShowPic_adpter.class, viewer).setup().get();
        assertEquals(server.fileUrl() + "results/r-6.png", shown.pictures.get(0));

        click(screen, R.id.rl_sort);
        // Dialog_Sort is an activity started for a result. The test builds it, taps the like
        // order, and hands its result back with receiveResult, as the system would.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        Dialog_Sort sort = Robolectric.buildActivity(Dialog_Sort.class, asked).setup().get();
        click(sort, R.id.tv_like);
        assertTrue(sort.isFinishing());
        shadowOf(screen).receiveResult(asked, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        assertEquals("مرتب سازی براساس محبوب ترین ها", text(screen, R.id.tv_sort));
        // The count stays at six, so the wait also shows that the sorted page replaced the rows
        // instead of being appended to them.
        waitFor(() -> count(screen, R.id.rvList) == 6 && first(screen).equals("پروژه ماشین حساب را با جاوا نوشتم."));
        // r-6, just liked, is the newest of those liked once
        assertEquals("اولین برنامه گرافیکی من.", text(row(screen, R.id.rvList, 1), R.id.tv_content));
    }

    @Test
    public void empty_guest_noNetwork_serverError() {
        // t-2 has no results, so the empty message shows and the sort bar stays hidden.
        Act_ResultList empty = open("t-2", 0);
        assertTrue(shown(empty, R.id.tvNoitem));
        assertEquals("نتیجه ای یافت نشد", text(empty, R.id.tvNoitem));
        assertFalse(shown(empty, R.id.ll_sort));

        // a guest sees the list; liking and adding ask to log in first
        Act_ResultList guest = open("t-1", 0);
        waitFor(() -> count(guest, R.id.rvList) > 0);
        row(guest, R.id.rvList, 0).findViewById(R.id.iv_like).performClick();
        assertEquals("حساب کاربری", dialogTitle());
        click(guest, R.id.tv_add_result);
        assertEquals("حساب کاربری", dialogTitle());
        assertNull(started(guest));

        // Forcing a 500 on the list endpoint makes the retry fail, which brings back the retry
        // layer with the server-failure toast; after the status is cleared, the next retry fills
        // the list.
        server.forceStatus("v1/messageTitle/list", 500);
        click(guest, R.id.tvRetry);
        waitFor(() -> shown(guest, R.id.rlRetry));
        assertEquals(guest.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        server.clearStatus("v1/messageTitle/list");
        click(guest, R.id.tvRetry);
        waitFor(() -> !shown(guest, R.id.rlRetry) && count(guest, R.id.rvList) > 0);

        // With no network, a new screen shows rlNoWifi at once. After logIn, a like tap on the
        // earlier guest screen gets past the login check and meets the network check, which
        // answers with check_net.
        setOnline(false);
        Act_ResultList offline = start(Act_ResultList.class, new Intent().putExtra("product_uuid", "t-1"));
        assertTrue(shown(offline, R.id.rlNoWifi));
        logIn();
        row(guest, R.id.rvList, 0).findViewById(R.id.iv_like).performClick();
        assertEquals(guest.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retry_keepsOneScrollListener() throws Exception {
        // A retry reloads the list, and the pagination listener count must still be one, as after
        // the first load.
        Act_ResultList screen = open("t-1", 0);
        click(screen, R.id.tvRetry);
        waitFor(() -> !shown(screen, R.id.rlLoading));
        assertEquals(1, scrollListeners(screen, R.id.rvList));
    }

    @Test
    public void rowOfAResultWithoutPictures_showsNoneOfTheRowBefore() {
        // Removing the files of r-5 leaves it with no pictures. The row that rebound returns must
        // carry no adapter on its picture list, so no pictures from an earlier binding show.
        server.discuss.title("r-5").remove("files");
        Act_ResultList screen = open("t-1", 0);
        waitFor(() -> count(screen, R.id.rvList) == 6);
        assertNull(((RecyclerView) rebound(screen, R.id.rvList, 0, 1).findViewById(R.id.rv_list_pic)).getAdapter());
    }

    @Test
    public void expiredSession_logsOutOnce() {
        logIn();
        AtomicInteger logouts = new AtomicInteger();
        // The logout route is replaced so that it counts calls and answers 401. The stored token
        // becomes expired, so the list request is refused, and after a 700 ms settle exactly one
        // logout must have been sent.
        server.route("v1/user/logout", request -> {
            logouts.incrementAndGet();
            return StubServer.status(401, "unauthorized");
        });
        server.users.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("api_token", "expired");
        Act_ResultList screen = start(Act_ResultList.class, new Intent().putExtra("product_uuid", "t-1"));
        waitFor(screen::isFinishing);
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, logouts.get());
        assertFalse(sp.isLoggedIn());
        // started gives the class name of the next activity, here Splash, after the preferences
        // were cleared.
        assertEquals(Splash.class.getName(), started(screen));
    }
}
