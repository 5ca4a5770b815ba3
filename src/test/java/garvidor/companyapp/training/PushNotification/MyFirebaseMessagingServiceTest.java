/*
 * Feeds the messaging service pushes built the way Firebase delivers them. It reads the
 * notifications posted back and fires their tap intents to check which screen each `action_type`
 * opens, and with which extra carrying the link. A logged-in user and a guest get different
 * targets for some types. External link types become `ACTION_VIEW` intents. Some screens only a
 * push opens are also built directly against the fixture's data. A new push token is stored and
 * sent to the server.
 */
package garvidor.companyapp.training.PushNotification;

import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import server.StubServer;
import webinar.single.WebinarSingleActivity;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One service instance serves each test, so every push in a test reaches the same object.
     */
    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    /**
     * Counts pushes in this test and doubles as each push's `id_push`, which is also the id the
     * notification is looked up by.
     */
    private int pushes;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Delivers a push as Firebase does (a RemoteMessage to onMessageReceived); the notification posted, or null. */
    private Notification push(String actionType, String link) {
        // The `gcm.notification.*` keys fill the title and body. `action_type` and `link` choose
        // the target. The id is incremented before use, so the first push gets id 1. The
        // notification is looked up by that same id.
        Bundle data = new Bundle();
        data.putString("gcm.notification.title", "عنوان " + actionType);
        data.putString("gcm.notification.body", "متن " + link);
        data.putString("action_type", actionType);
        data.putString("link", link);
        data.putString("id_push", String.valueOf(++pushes));
        service.onMessageReceived(new RemoteMessage(data));
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(pushes);
    }

    /** The intent that a tap on the push's notification starts. */
    private Intent tap(String actionType, String link) throws Exception {
        Notification notification = push(actionType, link);
        assertEquals("عنوان " + actionType, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("متن " + link, notification.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent records the started screen on the application, where it is
        // then read.
        notification.contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void opens(String actionType, String link, Class<?> screen, String extra) throws Exception {
        Intent intent = tap(actionType, link);
        // The push type is the assertion message, so a failure names the type that broke.
        assertEquals(actionType, screen.getName(), intent.getComponent().getClassName());
        if (extra != null)
            assertEquals(actionType, link, intent.getStringExtra(extra));
    }

    @Test
    public void eachPushPostsItsNotification_whoseTapOpensItsScreenWithTheLink() throws Exception {
        // With a logged-in user, each type below opens its own screen, with the link under the
        // extra named.
        server = DiscussFixture.start(DiscussFixture.USER);
        opens("training", "t-1", Act_Training_Single.class, "product_uuid");
        opens("shopproduct", "sp-1", Act_ShopProductSingle.class, "product_uuid");
        opens("webinarSingle", "w-1", WebinarSingleActivity.class, "product_uuid");
        opens("discuss", "q-1", Act_DiscussSingle.class, "message_uuid");
        opens("singlechannel", "ch-1", Act_ChannelSingle.class, "uuid");
        opens("message", "", Act_Message.class, null);
        opens("openapp", "", Splash.class, null);
        // The quiz type goes through `Act_Getpush`, which receives the push type and link as
        // extras.
        Intent quiz = tap("quizSingle", "t-1");
        assertEquals(Act_Getpush.class.getName(), quiz.getComponent().getClassName());
        assertEquals("quizSingle", quiz.getStringExtra("action_type"));
        assertEquals("t-1", quiz.getStringExtra("link"));

        // The push-only screens show what the stand-in holds for the link.
        opens("commentshopproduct", "sp-1", Act_CommentProduct.class, "product_uuid");
        // The screen is built directly so its content can be awaited. The fixture holds two
        // comments for `sp-1`.
        Act_CommentProduct comments = Robolectric.buildActivity(Act_CommentProduct.class,
                new Intent(context, Act_CommentProduct.class).putExtra("product_uuid", "sp-1")).setup().get();
        waitFor(() -> comments.llMessages.getChildCount() == 2);
        opens("commentchannelpost", "cp-1", Act_ChannelComment.class, "messageTitle_uuid");
        Act_ChannelComment postComments = Robolectric.buildActivity(Act_ChannelComment.class,
                new Intent(context, Act_ChannelComment.class).putExtra("messageTitle_uuid", "cp-1")).setup().get();
        waitFor(() -> postComments.llMessages.getChildCount() == 1);
        opens("forum", "fr-1", Act_ForumSingle.class, "message_uuid");
        // The tap starts the app without Splash: the screen builds its network from the kept URL.
        Global.applicationComponent = null;
        Act_ForumSingle topic = Robolectric.buildActivity(Act_ForumSingle.class,
                new Intent(context, Act_ForumSingle.class).putExtra("message_uuid", "fr-1")).setup().get();
        waitFor(() -> topic.llMessages.getChildCount() == 2);
        assertEquals("بهترین ویرایشگر کد", topic.tvTitle.getText().toString());
    }

    @Test
    public void aGuestsMessageAndCommentPushes_andUnknownTypes_openSplash_linksOpenTheirViews() throws Exception {
        // A null user means a guest, for whom these types and an unknown type all open Splash,
        // while the public channel type still opens its screen.
        server = DiscussFixture.start(null);
        for (String type : new String[]{"message", "commentshopproduct", "commentchannelpost", "singlechannel", "no-such-type"})
            opens(type, "x-1", Splash.class, null);
        opens("channelSingle", "ch-1", Act_ChannelSingle.class, "uuid");

        // A bare name is turned into an http link, while a full URL is passed through unchanged.
        assertEquals("http://telegram.me/garvidor", tap("telegram", "garvidor").getDataString());
        assertEquals("https://t.me/garvidor", tap("telegram", "https://t.me/garvidor").getDataString());
        assertEquals("http://example.com/a", tap("linksite", "example.com/a").getDataString());
        // Registering a resolver for the app's package makes the package manager report that app
        // as installed. The tap then targets that package with the `_u/` profile link.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.instagram.android";
        app.activityInfo.name = "com.instagram.android.Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://instagram.com/_u/garvidor")).setPackage("com.instagram.android"), app);
        Intent instagram = tap("instagram", "garvidor");
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("http://instagram.com/_u/garvidor", instagram.getDataString());
        assertEquals("com.instagram.android", instagram.getPackage());

        // A push without an action type or id, first to a service, posts its notification, which opens Splash.
        Bundle bare = new Bundle();
        bare.putString("gcm.notification.title", "بدون نوع");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bare));
        shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0).contentIntent.send();
        assertEquals(Splash.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInstagramPush_opensThePageOnTheWeb_whereTheAppIsMissing() throws Exception {
        server = DiscussFixture.start(null);
        // With no resolver registered, the same push opens the plain web profile link.
        assertEquals("http://instagram.com/garvidor", tap("instagram", "garvidor").getDataString());
    }

    @Test
    public void aNewTokenIsKept_andSentToTheServer() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        // The token is stored in preferences at once. It then reaches the server asynchronously,
        // hence the wait on the user record.
        service.onNewToken("token-new");
        assertEquals("token-new", new ClsSharedPreference(context).getPushToken());
        waitFor(() -> server.users.getAsJsonArray("users").get(0).getAsJsonObject().has("push_token"));
        assertEquals("token-new", server.users.getAsJsonArray("users").get(0).getAsJsonObject().get("push_token").getAsString());
    }
}
