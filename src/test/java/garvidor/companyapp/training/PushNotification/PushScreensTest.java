/*
 * Covers screens reached only from pushes. `Act_Getpush` hands quiz and dictionary links to
 * separate modules. Three message lists (product comments, forum topic, post comments) are checked
 * for no network, a server error with retry, and a 401 that logs out once. The push-settings row
 * adapter is also checked: its switch reports only its own row's type, and offline it reports
 * nothing. Each test starts the discussion fixture and stops it afterwards.
 */
package garvidor.companyapp.training.PushNotification;

import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.click;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture;
import garvidor.companyapp.training.Base_Partion.Setting_Push.Adapter.Adapter_PushChildern;
import garvidor.companyapp.training.Base_Partion.Setting_Push.model.Obj_Push;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import server.StubServer;

/** The screens only a push opens: the maker's modules through Act_Getpush, and the three lists' errors. */
@RunWith(RobolectricTestRunner.class)
public class PushScreensTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds and fully sets up the screen with a single string extra.
     */
    private <T extends Activity> T open(Class<T> type, String extra, String value) {
        return Robolectric.buildActivity(type, new Intent(context, type).putExtra(extra, value)).setup().get();
    }

    @Test
    public void quizAndDictionaryPushes_startTheMakersModules_withTheLink() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        // The quiz module reports the user and link in a toast, and `Act_Getpush` finishes right
        // after handing off.
        Act_Getpush quiz = Robolectric.buildActivity(Act_Getpush.class, new Intent(context, Act_Getpush.class)
                .putExtra("action_type", "quizSingle").putExtra("link", "t-1")).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(DiscussFixture.USER + " t-1"));
        assertTrue(quiz.isFinishing());
        // The dictionary module shows an alert whose message includes the app id asserted below.
        Robolectric.buildActivity(Act_Getpush.class, new Intent(context, Act_Getpush.class)
                .putExtra("action_type", "dictionary").putExtra("link", "")).setup();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("app id: DICTIONARY_APP_ID_PLACEHOLDER"));
    }

    @Test
    public void noNetworkShows_aServerErrorOffersRetry_and401LogsOutOnce() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Act_CommentProduct comments = open(Act_CommentProduct.class, "product_uuid", "sp-2");
        // Offline, the comment screen shows its no-network panel instead of loading.
        assertEquals(View.VISIBLE, comments.rlNoWifi.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(comments.findViewById(R.id.tvAll_tryconnection));
        // The fixture has no comments for `sp-2`, so a successful retry ends on the empty-state
        // view with the no-network panel gone.
        waitFor(() -> comments.tvNoitem.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, comments.rlNoWifi.getVisibility());

        // A forced 500 on the topic request shows the retry panel; after clearing it, retry loads
        // the topic's two messages.
        server.forceStatus("v1/messageTitle/single", 500);
        Act_ForumSingle topic = open(Act_ForumSingle.class, "message_uuid", "fr-1");
        waitFor(() -> topic.rlRetry.getVisibility() == View.VISIBLE);
        server.clearStatus("v1/messageTitle/single");
        click(topic.findViewById(R.id.tvRetry));
        waitFor(() -> topic.llMessages.getChildCount() == 2);

        AtomicInteger logouts = new AtomicInteger();
        // Counts logout requests and answers each with 401, so the app must not retry a logout
        // that failed.
        server.route("v1/user/logout", request -> {
            logouts.incrementAndGet();
            return StubServer.status(401, "unauthorized");
        });
        // Changing the user's token on the server makes it reject the app's token, so the comment
        // request gets a 401.
        server.users.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("api_token", "expired");
        Act_ChannelComment postComments = open(Act_ChannelComment.class, "messageTitle_uuid", "cp-1");
        waitFor(postComments::isFinishing);
        // Waits a further 700 ms of wall time, so that any later duplicate logout would already be
        // counted before the assertion.
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, logouts.get());
        assertFalse(new ClsSharedPreference(context).isLoggedIn());
        assertEquals(Splash.class.getName(), shadowOf(postComments).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushSettingSwitch_sendsItsOwnRowsTypeOnce_andNothingOffline() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        // Two rows: type 1 switched on and type 2 switched off.
        List<Obj_Push.obj_data> rows = new Gson().fromJson("[{\"text\":\"دوره ها\",\"type\":1,\"status\":1},"
                + "{\"text\":\"پیام ها\",\"type\":2,\"status\":0}]", new TypeToken<List<Obj_Push.obj_data>>() {
        }.getType());
        Adapter_PushChildern adapter = new Adapter_PushChildern(context);
        adapter.setData(rows);
        List<String> sent = new ArrayList<>();
        // Records every report as `type:state`, so a duplicate or a report from the wrong row
        // shows up in the list.
        adapter.setListener((position, items, switchView, pushType, switchState) -> sent.add(pushType + ":" + switchState));
        Adapter_PushChildern.ItemViewHolder first = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(first, 0);
        // The second row is bound to its own holder. A click on the first holder must then report
        // only row one's type, once: `1:0`, that is, type 1 turned to state 0.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(context), 0), 1);
        first.switchView.performClick();
        assertEquals(Arrays.asList("1:0"), sent);

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the click sends nothing new and shows the check-network toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        first.switchView.performClick();
        assertEquals(Arrays.asList("1:0"), sent);
        assertEquals(context.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
    }
}
