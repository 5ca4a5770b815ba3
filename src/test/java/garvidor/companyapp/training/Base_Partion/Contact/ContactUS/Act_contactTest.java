/*
 * Robolectric tests of the contact page and the learning page, both filled from the test server.
 * The contact test checks the version label and the about text loaded into the WebView. It also
 * checks the phone rows and each contact and social link, reading what each tap started from the
 * shadow activity's started-intent queue. The learning test opens a lesson's video and the
 * clickable spans in its text. The last test covers the no-network view, and a 500 answer that
 * shows the retry view and an error toast before a retry loads the list.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;

/**
 * Contact us and learning the app: the two screens that show the server's texts about the app.
 */
@RunWith(RobolectricTestRunner.class)
public class Act_contactTest extends TrainingsTestBase {

    /** Clicks a view bound by a *_ViewBinding, and lets its debouncer take clicks again. */
    private static Intent tap(Act_contact contact, int id) {
        click(contact, id);
        // Without running the main looper here, the next tap could arrive while the debouncer
        // still blocks clicks, and no intent would be started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(contact).getNextStartedActivity();
    }

    @Test
    public void contact_showsAboutAndContacts_eachOpensByItsIntent() {
        Act_contact contact = start(Act_contact.class, new Intent());
        waitFor(() -> shown(contact, R.id.cl_main));
        assertEquals("نسخه ۱۵.۳.۳", text(contact, R.id.tv_version));
        // The about text is loaded as HTML data with a base URL, so it is read back from the
        // WebView's shadow rather than from a text view.
        assertTrue(shadowOf((WebView) contact.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("آموزشگاه آنلاین"));
        assertEquals(2, count(contact, R.id.rv_phone));
        // Phone rows sit in an adapter and start a dial intent on a plain click, so they do not
        // need tap().
        row(contact, R.id.rv_phone, 1).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09121234567", dial.getDataString());
        assertEquals("tel:02112345678", tap(contact, R.id.cl_call).getDataString());
        Intent mail = tap(contact, R.id.cl_email);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@garvidor.example", mail.getDataString());
        assertEquals("https://t.me/garvidor_support", tap(contact, R.id.cl_telegram).getDataString());
        assertEquals("https://wa.me/989121234567", tap(contact, R.id.iv_whatsapp).getDataString());
        assertEquals("http://instagram.com/garvidor", tap(contact, R.id.iv_insta).getDataString());
        assertEquals("https://t.me/garvidor", tap(contact, R.id.iv_telegram_us).getDataString());
        // The two remaining social icons must both stay hidden.
        assertFalse(shown(contact, R.id.iv_tweiter) || shown(contact, R.id.iv_youtube));
    }

    @Test
    public void learningApp_listsLessons_opensTheirVideoAndPictures() {
        Act_Learning_App learn = start(Act_Learning_App.class, new Intent());
        waitFor(() -> count(learn, R.id.rvList) == 2);
        View lesson = row(learn, R.id.rvList, 0);
        assertEquals("ثبت نام و ورود", text(lesson, R.id.tvtitle));
        lesson.findViewById(R.id.ivPlay).performClick();
        Intent video = shadowOf(learn).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        // The play button passes a relative path with type online, while the video span further
        // down passes a full URL.
        assertEquals("media/video.mp4", video.getStringExtra("file_name"));
        assertEquals("online", video.getStringExtra("type"));

        TextView content = lesson.findViewById(R.id.tvContent);
        // The lesson text is spanned, and each picture or video reference in it is a
        // ClickableSpan; this lesson has two.
        ClickableSpan[] pictures = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(2, pictures.length);
        // The first span opens the picture viewer with the list of all picture URLs and the index
        // of the tapped one, so the URL is looked up by img_position rather than assumed to be at
        // index 0.
        pictures[0].onClick(content);
        Intent picture = shadowOf(learn).getNextStartedActivity();
        assertEquals(Act_ShowPic_adpter.class.getName(), picture.getComponent().getClassName());
        ArrayList<String> urls = picture.getStringArrayListExtra("img_url");
        assertEquals(server.fileUrl() + "media/image.png", urls.get(picture.getIntExtra("img_position", -1)));
        pictures[1].onClick(content);
        // The second span starts a screen whose file_name is the full video URL, and the expected
        // value keeps a trailing "?".
        assertEquals(server.fileUrl() + "media/video.mp4?", shadowOf(learn).getNextStartedActivity().getStringExtra("file_name"));
    }

    @Test
    public void offlineShowsNoNetwork_serverErrorShowsRetry_retryLoads() {
        setOnline(false);
        Act_contact contact = start(Act_contact.class, new Intent());
        assertTrue(shown(contact, R.id.rlNoWifi));
        setOnline(true);
        // tap() is used here too, because the retry view is bound the same way as the contact
        // views.
        tap(contact, R.id.tvAll_tryconnection);
        waitFor(() -> shown(contact, R.id.cl_main));

        server.forceStatus("v1/product/list/education", 500);
        Act_Learning_App learn = start(Act_Learning_App.class, new Intent());
        waitFor(() -> shown(learn, R.id.rlRetry));
        // A 500 answer shows both the retry view and the server-failure toast.
        assertEquals(learn.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        server.clearStatus("v1/product/list/education");
        click(learn, R.id.tvRetry);
        waitFor(() -> count(learn, R.id.rvList) == 2 && !shown(learn, R.id.rlRetry));
    }
}
