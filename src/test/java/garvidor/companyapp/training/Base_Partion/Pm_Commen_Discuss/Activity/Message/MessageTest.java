/*
 * Robolectric tests drive the message inbox Act_Message and the conversation page
 * Act_Message_Single against a StubServer started for each test through DiscussFixture. They cover
 * paging, unread badges, replies, deletion, server errors and logout, checking both the views and
 * the server's stored JSON. The inbox helper builds Act_Message and waits until its list holds an
 * expected number of rows. Some tests force or reroute server answers to reach the retry and 401
 * paths, and one holds the server's monitor so two deletes overlap.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.click;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.next;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.row;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.settle;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle.Act_Message_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private Act_Message inbox(int rows) {
        Act_Message inbox = Robolectric.buildActivity(Act_Message.class).setup().get();
        // The && keeps getItemCount off a null adapter. For the user, 7 rows is the 5 on page 1
        // plus the 2 on page 2.
        waitFor(() -> inbox.recyclerView.getAdapter() != null && inbox.recyclerView.getAdapter().getItemCount() == rows);
        return inbox;
    }

    @Test
    public void inbox_pagedWithUnreadBadges_opensAConversationThatIsReadAndAnswered() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        Act_Message inbox = inbox(7);
        // An unread conversation shows its badge. A read one, like row 3, hides it as INVISIBLE,
        // not GONE.
        assertEquals(View.VISIBLE, row(inbox.recyclerView, 0, R.id.tvCountProduct).getVisibility());
        assertEquals(View.INVISIBLE, row(inbox.recyclerView, 3, R.id.tvCountProduct).getVisibility());

        // Opening row 0, m-7, loads its one message and title, sets its server status to 1 and
        // hides that row's badge in the inbox.
        click(row(inbox.recyclerView, 0, R.id.rl_click));
        Act_Message_Single single = next(inbox, Act_Message_Single.class);
        waitFor(() -> single.messagesLayout.getChildCount() == 1);
        assertEquals("نظرسنجی", single.titleText.getText().toString());
        assertEquals(1, server.discuss.title("m-7").get("status").getAsInt());
        assertEquals(View.INVISIBLE, row(inbox.recyclerView, 0, R.id.tvCountProduct).getVisibility());

        // An empty reply is refused with a toast and sends nothing.
        click(single.submitText);
        assertEquals("ابتدا متن خود را وارد نمایید", ShadowToast.getTextOfLatestToast());
        single.contentEdit.setText("شرکت کردم");
        click(single.submitText);
        // The layout then holds the opening message and the reply, while the server's messages
        // array for m-7 holds only the reply.
        waitFor(() -> single.messagesLayout.getChildCount() == 2);
        assertEquals("شرکت کردم", ((TextView) single.messagesLayout.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, server.discuss.title("m-7").getAsJsonArray("messages").size());
    }

    @Test
    public void delete_asksFirst_aServerErrorKeepsTheRow_401LogsOut_andNoNetworkShows() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        Act_Message inbox = inbox(7);
        // Deleting asks for confirmation first. The ok button removes m-7 on the server, drops the
        // list from 7 to 6 rows and shows a toast.
        click(row(inbox.recyclerView, 0, R.id.ivDelete));
        Dialog_Custom dialog = (Dialog_Custom) ShadowDialog.getLatestDialog();
        assertEquals("حذف پیام", dialog.titleView.getText().toString());
        click(dialog.okButton);
        waitFor(() -> inbox.recyclerView.getAdapter().getItemCount() == 6);
        assertNull(server.discuss.title("m-7"));
        assertEquals("پیام حذف شد", ShadowToast.getTextOfLatestToast());

        // With the delete endpoint forced to 500, the failure toast appears and the list stays at
        // 6 rows.
        server.forceStatus("v1/messageTitle/destroy", 500);
        click(row(inbox.recyclerView, 0, R.id.ivDelete));
        click(((Dialog_Custom) ShadowDialog.getLatestDialog()).okButton);
        waitFor(() -> inbox.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, inbox.recyclerView.getAdapter().getItemCount());

        // Logout calls are counted, and each is answered with 401.
        AtomicInteger logouts = new AtomicInteger();
        server.route("v1/user/logout", request -> {
            logouts.incrementAndGet();
            return StubServer.status(401, "unauthorized");
        });
        // Changing the server's token for the user makes the app's next request unauthorized.
        server.users.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("api_token", "expired");
        click(inbox.findViewById(R.id.tvRetry));
        waitFor(inbox::isFinishing);
        // After the inbox finishes, the test waits 700 ms more so that a second logout call would
        // have arrived before the count is checked as exactly 1.
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, logouts.get());
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(!new ClsSharedPreference(context).isLoggedIn());
        assertEquals(Splash.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A new inbox built with no active network shows its no-network layout.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Act_Message offline = Robolectric.buildActivity(Act_Message.class).setup().get();
        assertEquals(View.VISIBLE, offline.noWifiLayout.getVisibility());
    }

    @Test
    public void retryAfterAFailedFirstPage_asksForTheNextPageOnce() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        // The first page fails, so the inbox opens on its retry layout.
        server.forceStatus("v1/messageTitle/list", 500);
        Act_Message inbox = Robolectric.buildActivity(Act_Message.class).setup().get();
        waitFor(() -> inbox.retryLayout.getVisibility() == View.VISIBLE);
        server.clearStatus("v1/messageTitle/list");
        click(inbox.findViewById(R.id.tvRetry));
        waitFor(() -> inbox.recyclerView.getAdapter() != null && inbox.recyclerView.getAdapter().getItemCount() == 7);
        // After settling, the count is still 7. A page requested twice would push it past 7, for
        // example to 9.
        settle();
        assertEquals(7, inbox.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void retryAfterAFailedLaterPage_showsTheListOnce() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        // Page 2 is asked as soon as page 1 is laid out, so it fails from the start until the retry.
        AtomicBoolean laterPagesFail = new AtomicBoolean(true);
        // The original route is kept so requests that are not forced to fail still get the normal
        // answer.
        StubServer.Route list = server.route("v1/messageTitle/list");
        // A request without a page field counts as page 1. While the flag is set, only pages above
        // 1 fail.
        server.route("v1/messageTitle/list", request -> laterPagesFail.get() && request.intField("page", 1) > 1
                ? StubServer.status(500, "forced") : list.answer(request));
        Act_Message inbox = Robolectric.buildActivity(Act_Message.class).setup().get();
        waitFor(() -> inbox.retryLayout.getVisibility() == View.VISIBLE);
        // Only page 1's 5 rows are shown when the retry layout comes up.
        assertEquals(5, inbox.recyclerView.getAdapter().getItemCount());
        laterPagesFail.set(false);
        click(inbox.findViewById(R.id.tvRetry));
        // The wait accepts 7 or more so that a duplicated page still ends it; the exact check
        // after settle then catches the duplicate.
        waitFor(() -> inbox.retryLayout.getVisibility() == View.GONE && inbox.recyclerView.getAdapter().getItemCount() >= 7);
        settle();
        assertEquals(7, inbox.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void twoDeletesConfirmedBeforeTheFirstAnswer_eachRemovesItsOwnRow() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        Act_Message inbox = inbox(7);
        // This is the adapter's own list, so rows removed by later answers show up in it.
        List<Obj_Message> rows = ((Adapter_Message) inbox.recyclerView.getAdapter()).getData();
        // The second row's uuid is recorded before any delete shifts the positions.
        String second = rows.get(1).getUuid();
        synchronized (server) { // the stand-in answers neither delete until both are sent
            click(row(inbox.recyclerView, 0, R.id.ivDelete));
            click(((Dialog_Custom) ShadowDialog.getLatestDialog()).okButton);
            click(row(inbox.recyclerView, 1, R.id.ivDelete));
            click(((Dialog_Custom) ShadowDialog.getLatestDialog()).okButton);
        }
        // Both deletes complete: the second message is gone from the server and the list drops
        // from 7 to 5 rows.
        waitFor(() -> server.discuss.title(second) == null && rows.size() == 5);
        settle();
        // No remaining row carries the second uuid, so the second answer removed its own message
        // and not whatever sat at its old position.
        for (Obj_Message row : rows)
            assertTrue(!row.getUuid().equals(second));
    }
}
