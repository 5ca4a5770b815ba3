/*
 * Robolectric tests for Act_Training_Single, the page of one training chosen by the product_uuid
 * extra. Its details sit in a fragment inside fl_container, loaded from the stub server of
 * TrainingsTestBase. open() starts the page and waits for llMain to show. The tests check what the
 * page shows and how it pages, that a guest is asked to log in for every action, what a user can
 * do on a bought and an unbought training, and the offline and expired-session paths.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_ReminderList;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;
import webinar.UsersResults.Act_UsersResults;

@RunWith(RobolectricTestRunner.class)
public class Act_Training_SingleTest extends TrainingsTestBase {

    /**
     * Waiting for llMain means the training has loaded before a test asserts on it.
     */
    private Act_Training_Single open(String training) {
        Act_Training_Single page = start(Act_Training_Single.class, new Intent().putExtra("product_uuid", training));
        waitFor(() -> shown(page, R.id.llMain));
        return page;
    }

    /** The training's fragment (the page's own bar has a tv_title too). */
    private static View training(Act_Training_Single page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
    }

    @Test
    public void page_showsTheTraining_pagesItsCourses_expandsAndShares() {
        // For t-1 the test expects the title, both prices, the attendee count, one web view, a
        // preview slide and the first five courses; rv_list holds two items.
        Act_Training_Single page = open("t-1");
        assertEquals("جاوا مقدماتی", text(training(page), R.id.tv_title));
        assertEquals("۱۲۰,۰۰۰ تومان", text(page, R.id.tv_price));
        assertEquals("۱۵۰,۰۰۰ تومان", text(page, R.id.tv_display_price));
        assertEquals("12 نفر در این دوره شرکت کرده است", text(page, R.id.tv_user_access_count));
        assertTrue(shown(page, R.id.rl_payment) && shown(page, R.id.rlQuizs));
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.llWebViewContainer)).getChildCount());
        assertEquals("پیش نمایش", ((TextView) page.sliderLayout.getChildAt(0)).getText().toString());
        assertFalse(shown(page, R.id.pb_loading));
        assertEquals(2, count(page, R.id.rv_list));
        assertEquals(5, count(page, R.id.rvList));

        ((NestedScrollView) page.findViewById(R.id.nested)).scrollTo(0, 100000);
        // After the scroll to the bottom, the courses grow from five to six while rv_list stays at
        // two.
        waitFor(() -> count(page, R.id.rvList) == 6);
        assertEquals(2, count(page, R.id.rv_list));

        // The toggle expands elDes and switches its label to the collapse text. The questions link
        // then opens Act_Discuss in faq mode for t-1.
        click(page, R.id.llbutton_toggle);
        assertTrue(shown(page, R.id.elDes));
        assertEquals(page.getString(R.string.cloaseloadmoretext), text(page, R.id.tvexpandview));
        assertTrue(shown(page, R.id.tv_questions));
        click(page, R.id.tv_questions);
        Intent questions = shadowOf(page).getNextStartedActivity();
        assertEquals(Act_Discuss.class.getName(), questions.getComponent().getClassName());
        assertEquals("t-1", questions.getStringExtra("product_uuid"));
        assertEquals("faq", questions.getStringExtra("typePage"));
        click(page, R.id.tvSuggestion);
        // Sharing goes through a chooser, so the shared text is read from the intent inside
        // EXTRA_INTENT: the course title, a newline, and the training link.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("دوره جاوا مقدماتی\nhttp://127.0.0.1/t-1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void guest_isAskedToLogInForEachAction() {
        Act_Training_Single page = open("t-1");
        for (int id : new int[]{R.id.iv_fav, R.id.tv_payment, R.id.tvQuizs, R.id.tv_add, R.id.tv_userResult, R.id.iv_reminder}) {
            // The dialog shadow is reset before each tap, so dialogTitle reads the dialog that
            // this tap opened. None of the six taps may start an activity.
            ShadowDialog.reset();
            page.findViewById(id).performClick();
            assertEquals("حساب کاربری", dialogTitle());
        }
        assertNull(started(page));
    }

    @Test
    public void user_bookmarks_quiz_results_reminders_andIntroducesOnlyABoughtTraining() {
        logIn();
        Act_Training_Single page = open("t-1");
        click(page, R.id.iv_fav);
        // The bookmark toasts are awaited because they follow a server reply. The second tap
        // removes what the first one added.
        waitFor(() -> "به لیست علاقه مندی ها اضافه شد".equals(ShadowToast.getTextOfLatestToast()));
        click(page, R.id.iv_fav);
        waitFor(() -> "از لیست علاقه مندی ها حذف شد".equals(ShadowToast.getTextOfLatestToast()));
        click(page, R.id.tvQuizs);
        // The quiz toast carries the API URL, the user id and the training uuid.
        assertEquals("ماژول آزمون: " + server.url() + " u-1001 t-1", ShadowToast.getTextOfLatestToast());

        click(page, R.id.tv_userResult);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Act_UsersResults.class.getName(), next.getComponent().getClassName());
        assertEquals("t-1", next.getStringExtra("product_uuid"));
        click(page, R.id.iv_reminder);
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(Act_ReminderList.class.getName(), next.getComponent().getClassName());
        assertEquals("t-1", next.getStringExtra("tarin_uuid"));
        assertEquals("جاوا مقدماتی", next.getStringExtra("train_name"));
        // The reminder tap starts two activities in turn: the reminder list, then the
        // battery-optimization request. getNextStartedActivity returns them in that order.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(page).getNextStartedActivity().getAction());

        // t-1 is not bought, so rl_add is hidden and tv_add only shows a toast. t-2 is bought: it
        // hides payment and questions, and tv_add opens Act_Introduce_List.
        assertFalse(shown(page, R.id.rl_add));
        click(page, R.id.tv_add);
        // The page's own message for a training not bought, as the code writes it.
        assertEquals("\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u064a\u062f \u062f\u0648\u0631\u0647 \u0631\u0627 \u062e\u0631\u064a\u062f\u0627\u0631\u06cc \u0643\u0646\u064a\u062f", ShadowToast.getTextOfLatestToast());
        Act_Training_Single bought = open("t-2");
        assertEquals("خریداری شده", text(bought, R.id.tv_price));
        assertFalse(shown(bought, R.id.rl_payment) || shown(bought, R.id.tv_questions));
        click(bought, R.id.tv_add);
        assertEquals(Act_Introduce_List.class.getName(), started(bought));
    }

    @Test
    public void noNetwork_showsRetry_andRetryLoads_401LogsOut() {
        // Offline, the no-wifi panel shows without a spinner; once back online, the retry link
        // loads the page.
        setOnline(false);
        Act_Training_Single page = start(Act_Training_Single.class, new Intent().putExtra("product_uuid", "t-1"));
        assertTrue(shown(page, R.id.rlNoWifi));
        assertFalse(shown(page, R.id.pb_loading));
        setOnline(true);
        click(page, R.id.tvAll_tryconnection);
        waitFor(() -> shown(page, R.id.llMain) && !shown(page, R.id.rlNoWifi));

        // A session with the token "expired" must be logged out, with Splash started and the page
        // finishing.
        sp.createLoginSession("u-1001", "expired", "سارا", "", "");
        Act_Training_Single expired = start(Act_Training_Single.class, new Intent().putExtra("product_uuid", "t-1"));
        waitFor(() -> !sp.isLoggedIn());
        assertEquals(Splash.class.getName(), started(expired));
        assertTrue(expired.isFinishing());
    }
}
