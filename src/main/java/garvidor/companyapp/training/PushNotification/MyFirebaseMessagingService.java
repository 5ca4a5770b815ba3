/*
 * Receives Firebase Cloud Messaging pushes, builds a local notification for each one, and reports
 * new push tokens to the app's server. onMessageReceived turns the message into an intent and
 * passes it to handleIntent. handleIntent cancels the notifications that the Firebase library
 * tagged, then copies the extras into the instance fields through parseData. It also sets up
 * context and preferences before calling notif with idPush. notif reads those fields to pick a tap
 * action from action_type and link, so parseData must run first for each message. onNewToken
 * stores the token and sends it through Retrofit when an API URL is stored.
 */
package garvidor.companyapp.training.PushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApiClient;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

import webinar.single.WebinarSingleActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Points at this service once onMessageReceived or handleIntent has run. notif uses it for
     * resources and as the package context of its explicit intents, so notif needs it set
     * beforehand.
     */
    public MyFirebaseMessagingService context;
    public String title;
    public String body;
    public String image;
    public String actionType;
    /**
     * Reset to an empty string for every message, so the contains checks in notif's telegram and
     * linksite cases still get a string when the push has no link key.
     */
    public String link = "";
    /**
     * Serves as both the notification id and the PendingIntent request code. A push that repeats
     * an id replaces the notification already shown under it.
     */
    public int idPush;
    /**
     * Created in handleIntent and in onNewToken. Send_PushToken and notif's logged-in checks read
     * it, so it must be assigned before either runs.
     */
    private ClsSharedPreference sharedPreference;
    private DbAdapter dbAdapter;
    public RetrofitApiInterface retrofitApiInterface;

    /**
     * Fetches the image with a blocking HTTP connection on the caller's thread. Any IOException
     * returns null, and a malformed URL counts too because MalformedURLException is an
     * IOException. BitmapFactory also returns null when the bytes are not an image, so notif can
     * receive null here.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Each message starts from the defaults (link "", the other texts null), so nothing of an
     * earlier message is reused. idPush keeps its earlier value, 0 at first, when its key is absent.
     */
    private void parseData(Bundle bundle) {
        // A chained assignment that clears all four text fields in one statement.
        title = body = image = actionType = null;
        link = "";

        if (bundle.containsKey("gcm.notification.title")) {
            title = (String) bundle.get("gcm.notification.title");
        }
        if (bundle.containsKey("gcm.notification.body")) {
            body = (String) bundle.get("gcm.notification.body");
        }
        if (bundle.containsKey("image")) {
            image = (String) bundle.get("image");
        }
        if (bundle.containsKey("action_type")) {
            actionType = (String) bundle.get("action_type");
        }
        if (bundle.containsKey("link")) {
            link = (String) bundle.get("link");
        }
        if (bundle.containsKey("id_push")) {
            // The value must be a decimal string, for example "42" gives 42. Any other text throws
            // NumberFormatException, and handleIntent calls parseData outside its try, so that
            // exception leaves handleIntent.
            idPush = Integer.parseInt((String) bundle.get("id_push"));
        }
    }

    //remove original notification sent by firebase service
    private void removeFirebaseOrigianlNotificaitons() {
        // getSystemService can return null, and in that case the method ends without cancelling
        // anything.
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifManager == null)
            return;

        //loop through all the notification displayed by the system
        StatusBarNotification[] activeNotifications = notifManager.getActiveNotifications();
        if (activeNotifications == null)
            return;

        // getActiveNotifications returns only this app's notifications, so the loop can cancel
        // nothing belonging to other apps. Each entry is logged before its tag is checked.
        for (StatusBarNotification activeNotification : activeNotifications) {
            Log.d("FCM StatusBarNon", "tag/id: " + activeNotification.getTag() + " / " + activeNotification.getId());
            // Notifications posted without a tag return null here, which is why the check below
            // tests for null before calling contains.
            String tag = activeNotification.getTag();
            int id = activeNotification.getId();

            //remove if the notification contains tag "FCM-Notification"
            if (tag != null && (tag.contains("FCM-Notification")))
                notifManager.cancel(tag, id);
        }
    }

    /**
     * Builds a Retrofit client from the stored API URL and sends the token asynchronously with
     * enqueue. Both callbacks are empty, so success, error responses and failures all go unnoticed
     * and nothing is retried. sharedPreference must already be set, which onNewToken does before
     * calling this.
     */
    public void Send_PushToken(String get_api_token, String uuid, String token, String deviceInfo, String macAddr, int loggedIn) {
        Log.i("Send_PushToken: ", token);
        RetrofitApiInterface apiInterface = ApiClient.getClient(sharedPreference.getApiUrl()).create(RetrofitApiInterface.class);
        Call call = apiInterface.Send_PushTokenService(get_api_token, uuid, token, deviceInfo, macAddr, loggedIn, 43);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {

            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Handles an incoming message intent and shows a custom notification for it.
     *
     * @param intent Intent object containing message data
     */

    public void handleIntent(Intent intent) {
        Log.d("FCM", "handleIntent");


        // getExtras returns null for an intent without extras. Logging is then skipped, but the
        // removal below still runs.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Log.d("FCM", "Key: " + key + " Value: " + bundle.get(key));// print for debugging
            }
        }

        // The library has handled the message before onMessageReceived hands it on. Any
        // notification it posted already exists when the removal below runs.

        removeFirebaseOrigianlNotificaitons();


        // Only parsing and posting need the bundle, so a message without extras still clears the
        // library's tagged notifications before returning here.
        if (bundle == null) {
            return;
        } else {
            parseData(bundle);
            context = this;
            // Recreated for every message because notif's login-gated cases read it.
            // onMessageReceived does not set it.
            sharedPreference = new ClsSharedPreference(this);
            dbAdapter = new DbAdapter(context);
            // Any exception thrown while notif builds or posts is printed here. The message then
            // shows nothing, but the service keeps running.
            try {
                notif(idPush);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Builds the notification from the fields that parseData filled, chooses its tap intent from
     * actionType, creates the channel on Android O and later, and posts it under id. context,
     * title, body, image, actionType and link must be current before this is called.
     */
    public void notif(int id) {
        // A fixed prefix joined with the app name, so every push shares one channel id. The same
        // string is used below when the channel is created.
        String CHANNEL_ADVERTISEMENT = "اعلان " + context.getResources().getString(R.string.app_name);

        NotificationCompat.Builder builder;
        // With no image, BigTextStyle lets a long body expand. With an image, the picture style is
        // used instead.
        if (image == null) {
            builder = new NotificationCompat.Builder(this, CHANNEL_ADVERTISEMENT)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setChannelId(CHANNEL_ADVERTISEMENT)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setStyle(new NotificationCompat.BigTextStyle());
        } else {
            // getBitmapFromURL runs twice here, once for the large icon and once for the big
            // picture, so the image is downloaded twice. If a download fails, null is passed on to
            // the builder.
            builder = new NotificationCompat.Builder(this, CHANNEL_ADVERTISEMENT)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setChannelId(CHANNEL_ADVERTISEMENT)
                    .setLargeIcon(getBitmapFromURL(image))
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(image)))
                    .setPriority(NotificationCompat.PRIORITY_MAX);

        }
        // The notification is removed from the shade when it is tapped.
        builder.setAutoCancel(true);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);
        // Per the platform's vibration pattern, the first value is the delay before vibrating and
        // the rest alternate on and off. Every step here lasts 1000 ms.
        builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        Intent notificationIntent;
        // Switching on a null String throws NullPointerException, so a missing actionType becomes
        // an empty string, which matches no case and falls to default.
        switch (this.actionType == null ? "" : this.actionType) {
            case "telegram": {
                String telegramLink = link;
                // A link without the https scheme is treated as a bare name and gets the
                // telegram.me prefix. A link that already contains https is kept unchanged.
                if (!telegramLink.contains("https://")) {
                    telegramLink = "http://telegram.me/" + telegramLink;
                }
                PendingIntent pendingintent = PendingIntent.getActivity(this, id, new Intent(Intent.ACTION_VIEW, Uri.parse(telegramLink)), Global.getFlag());
                builder.setContentIntent(pendingintent);
                break;
            }
            case "openapp":
                notificationIntent = new Intent(context, Splash.class);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                break;
            // These three action types share one activity, which receives action_type and link as
            // extras so it can choose the screen itself.
            case "quizSingle":
            case "dictionary":
            case "quizList": {
                notificationIntent = new Intent(context, Act_Getpush.class);
                notificationIntent.putExtra("action_type", actionType);
                notificationIntent.putExtra("link", link);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                break;
            }
            case "webinarSingle": {
                notificationIntent = new Intent(context, WebinarSingleActivity.class);
                // Many targets below receive link under the same product_uuid key. The channel,
                // forum and discuss cases use uuid, messageTitle_uuid or message_uuid instead.
                notificationIntent.putExtra("product_uuid", link);
                PendingIntent contentIntent = PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag());
                builder.setContentIntent(contentIntent);
                break;
            }
            case "shopproduct": {
                notificationIntent = new Intent(context, Act_ShopProductSingle.class);
                notificationIntent.putExtra("product_uuid", link);
                PendingIntent contentIntent = PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag());
                builder.setContentIntent(contentIntent);
                break;
            }
            case "shopList":
                notificationIntent = new Intent(context, Act_List_All_Shop.class);
                PendingIntent contentIntents = PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag());
                builder.setContentIntent(contentIntents);
                break;
            case "close":
                notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                PendingIntent pendingintentClose = PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag());
                builder.setContentIntent(pendingintentClose);
                break;
            // Opens the same activity with the same extra as the training case.
            case "comment":
                notificationIntent = new Intent(context, Act_Training_Single.class);
                notificationIntent.putExtra("product_uuid", link);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                break;

            case "course":
                notificationIntent = new Intent(context, Act_Course_Single_New.class);
                notificationIntent.putExtra("product_uuid", link);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                break;
            case "category":
                notificationIntent = new Intent(context, Act_Category_Single.class);
                notificationIntent.putExtra("product_uuid", link);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));

                break;
            case "commentshopproduct":
                // Signed-out users are sent to Splash instead of the comment screen. The
                // commentchannelpost, singlechannel and message cases use the same check.
                if (sharedPreference.isLoggedIn()) {
                    notificationIntent = new Intent(context, Act_CommentProduct.class);
                    notificationIntent.putExtra("product_uuid", link);
                    builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                } else {
                    notificationIntent = new Intent(context, Splash.class);
                    builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                }

                break;
            case "blogSingle":
                notificationIntent = new Intent(context, Act_BlogSingle.class);
                notificationIntent.putExtra("product_uuid", link);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));

                break;

            case "commentchannelpost": {
                if (sharedPreference.isLoggedIn()) {
                    notificationIntent = new Intent(context, Act_ChannelComment.class);
                    notificationIntent.putExtra("messageTitle_uuid", link);
                    builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                } else {
                    notificationIntent = new Intent(context, Splash.class);
                    builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                }
                break;
            }
            case "linksite": {
                String url = link;
                // Adds an http scheme only when neither scheme string appears anywhere in the
                // link, so a bare host name becomes an http address.
                if (!url.contains("http://") && !url.contains("https://")) {
                    url = "http://" + url;
                }
                URL finalUrl = null;
                try {
                    // new URL only validates here. When it succeeds, its toString gives the same
                    // text back as the Uri source.
                    finalUrl = new URL(url);
                } catch (MalformedURLException e) {
                    Log.v("myApp", "bad url entered");
                }
                // A link that is no URL is opened as given.
                notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl == null ? url : finalUrl.toString()));
                PendingIntent pendingintentSite = PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag());
                builder.setContentIntent(pendingintentSite);
                break;
            }
            case "singlechannel": {
                if (sharedPreference.isLoggedIn()) {
                    notificationIntent = new Intent(context, Act_ChannelSingle.class);
                    notificationIntent.putExtra("uuid", link);
                    builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                } else {
                    notificationIntent = new Intent(context, Splash.class);
                    builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                }
                break;
            }
            case "list_channel":
                notificationIntent = new Intent(context, Act_List_All_Channel.class);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                break;
            case "training":
                notificationIntent = new Intent(context, Act_Training_Single.class);
                notificationIntent.putExtra("product_uuid", link);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                break;
            // Opens the same screen as singlechannel, but without the login check.
            case "channelSingle": {
                notificationIntent = new Intent(context, Act_ChannelSingle.class);
                notificationIntent.putExtra("uuid", link);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                break;
            }
            case "forum":{
                notificationIntent = new Intent(context, Act_ForumSingle.class);
                notificationIntent.putExtra("message_uuid", link);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                break;
            }
            case "message":{
                if(sharedPreference.isLoggedIn()) {
                    notificationIntent = new Intent(context, Act_Message.class);
                    builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                }else {
                    notificationIntent = new Intent(context, Splash.class);
                    builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
                }
                break;
            }
            case "discuss": {
                notificationIntent = new Intent(context, Act_DiscussSingle.class);
                notificationIntent.putExtra("message_uuid", link);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
               break;
            }
            case "instagram": {
                // The _u path together with setPackage aims the intent at the Instagram app's
                // profile view.
                Uri uri = Uri.parse("http://instagram.com/_u/" + link);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                try {
                    // Without the Instagram app the page opens on the web.
                    if (likeIng.resolveActivity(getPackageManager()) == null)
                        throw new ActivityNotFoundException();
                    // PendingIntent.getActivity does not check that a target exists, which is why
                    // resolveActivity is checked before this. The throw above only routes control
                    // into the catch.
                    builder.setContentIntent(PendingIntent.getActivity(this, id, likeIng, Global.getFlag()));
                } catch (ActivityNotFoundException anfe) {
                    // The web address drops the _u segment and has no package set, so any browser
                    // can open it.
                    likeIng = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + link));
                    builder.setContentIntent(PendingIntent.getActivity(this, id, likeIng, Global.getFlag()));

                }
                break;
            }
            default:
                // Unknown or missing action types open Splash.
                notificationIntent = new Intent(context, Splash.class);
                builder.setContentIntent(PendingIntent.getActivity(this, id, notificationIntent, Global.getFlag()));
        }


        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O. Creating a channel with an existing id
        // does not add a second one, but it updates the name, so the channel's label follows the
        // latest push title.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ADVERTISEMENT, title, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }


        // Posting under an id that is already shown replaces that notification.
        mNotificationManager.notify(id, builder.build());

    }

    /**
     * The library's entry for each message: hands its extras on to handleIntent, which builds the
     * notification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The FirebaseMessagingService base method does nothing, so this call has no effect on
        // handling.
        super.onMessageReceived(remoteMessage);
        Log.i("TAG", "onMessageReceived: ");
        context = this;
        // toIntent puts the message's data and notification fields into the intent's extras. That
        // is where parseData reads the gcm.notification keys and the custom keys.
        handleIntent(remoteMessage.toIntent());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);


        // Created here because onNewToken can run before any message has arrived, and
        // Send_PushToken reads this field.
        sharedPreference = new ClsSharedPreference(this);
        // Kept for the home screen, which sends the same token once a user is signed in.
        sharedPreference.setPushToken(token);
        // The token is sent only when a non-empty API URL has been stored. Otherwise it stays only
        // in preferences.
        if (!sharedPreference.getApiUrl().equals("")) {

            // Sends with loggedIn set to 0, plus the stored API token, the uuid and the device id
            // and MAC address that Global returns.
            Send_PushToken(sharedPreference.get_api_token(), sharedPreference.get_uuid(), token, Global.getDeviceId2(this), Global.getMacAddr(), 0);

        }


    }
}
