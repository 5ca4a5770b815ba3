/*
 * Robolectric tests for Act_List_All_Train, a list of training categories together with the
 * trainings of the selected one, served by the stub server of TrainingsTestBase. open() starts the
 * screen with a "type" extra and waits for trainings. pick() taps a category row and waits until
 * the loading view hides. tap() taps a training row and returns the intent it started. The tests
 * cover paging of both lists, late responses after quick category changes, recycled rows, the
 * header price codes, where rows lead for each list type, payment, and the offline, server-error
 * and refresh-event paths.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Act_List_All_TrainTest extends TrainingsTestBase {

    /**
     * Id of the trainings list, which nearly every test counts or taps.
     */
    private static final int TRAINS = R.id.recycler_Train_Product;

    /**
     * A null type gives the default list; "result" and "discuss" change where the rows lead.
     */
    private Act_List_All_Train open(String type) {
        Act_List_All_Train screen = start(Act_List_All_Train.class, new Intent().putExtra("type", type));
        waitFor(() -> count(screen, TRAINS) > 0);
        return screen;
    }

    private void pick(Act_List_All_Train screen, int category) {
        row(screen, R.id.recycler_categories, category).performClick();
        // Waiting for rlLoading to hide lets the next assertions see the newly picked category's
        // trainings.
        waitFor(() -> !shown(screen, R.id.rlLoading));
    }

    private Intent tap(Act_List_All_Train screen, int position) {
        row(screen, TRAINS, position).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void categories_firstSelected_itsTrainingsPaged_anotherListsItsOwn() {
        Act_List_All_Train screen = open(null);
        // Four categories load with the first one selected, and its trainings grow to seven as
        // pages arrive. Picking category 1 replaces them with its own two.
        assertEquals(4, count(screen, R.id.recycler_categories));
        assertEquals("برنامه نویسی", text(screen, R.id.tv_title_train));
        waitFor(() -> count(screen, TRAINS) == 7);
        pick(screen, 1);
        assertEquals("زبان انگلیسی", text(screen, R.id.tv_title_train));
        assertEquals(2, count(screen, TRAINS));
        assertEquals("گرامر پایه", text(row(screen, TRAINS, 0), R.id.tv_title_item_trains_allTrains));
    }

    @Test
    public void categoriesPageTwo_comesWhileTheTrainingsAreAllShown() throws Exception {
        // six categories, the first without trainings
        com.google.gson.JsonArray categories = server.trainings.data.getAsJsonArray("categories");
        // List.set returns the element it replaced, so this swaps indexes 0 and 3. With [A, B, C,
        // D], the inner call gives [D, B, C, D] and returns A, and the outer call gives [D, B, C,
        // A].
        categories.set(3, categories.set(0, categories.get(3)));
        for (String uuid : new String[]{"c-5", "c-6"}) {
            // Two copies of the new first category, with uuids c-5 and c-6, bring the count to
            // six.
            com.google.gson.JsonObject category = categories.get(0).getAsJsonObject().deepCopy();
            category.addProperty("uuid", uuid);
            categories.add(category);
        }
        Act_List_All_Train screen = start(Act_List_All_Train.class, new Intent());
        // The categories list must reach at least five while the no-trainings view shows.
        // Scrolling it must then bring in the sixth.
        waitFor(() -> count(screen, R.id.recycler_categories) >= 5 && shown(screen, R.id.tvNoitemTrains));
        scrolled(screen, R.id.recycler_categories);
        waitFor(() -> count(screen, R.id.recycler_categories) == 6);
    }

    @Test
    public void lateTrainingsOfACategoryLeftBehind_stayOutOfTheNext() {
        Act_List_All_Train screen = open(null);
        // Category 2 is tapped right after category 1, with no wait in between. The list must end
        // empty with the no-items view, so category 1's late page must not be added.
        row(screen, R.id.recycler_categories, 1).performClick();
        row(screen, R.id.recycler_categories, 2).performClick();
        waitFor(() -> shown(screen, R.id.tvNoitemTrains));
        assertEquals(0, count(screen, TRAINS));
    }

    @Test
    public void recycledRow_ofAPricedTraining_showsItsPrice() {
        Act_List_All_Train screen = open(null);
        waitFor(() -> count(screen, TRAINS) == 7);
        // All seven trainings must be listed before rebound is called with 6 and 0, and the row it
        // returns must show its price view.
        assertEquals(View.VISIBLE, rebound(screen, TRAINS, 6, 0).findViewById(R.id.tv_price_item_trains_allTrains).getVisibility());
    }

    @Test
    public void header_showsTheCategoryPriceByItsCode() {
        // Category 3's price is set to "-2" before the screen loads. Picked in turn: category 0
        // shows 250,000 against 300,000 and a clickable pay button; 1 is free with no payment
        // area; 2 hides the price and cannot be bought; 3 shows as bought. Back at 0, the buy text
        // and clickability return, so nothing from category 2 carries over.
        server.trainings.data.getAsJsonArray("categories").get(3).getAsJsonObject().addProperty("price", "-2");
        Act_List_All_Train screen = open(null);
        View pay = screen.findViewById(R.id.tv_payment);
        assertEquals("۲۵۰,۰۰۰ تومان", text(screen, R.id.tv_price));
        assertEquals("۳۰۰,۰۰۰ تومان", text(screen, R.id.tv_display_price));
        assertTrue(shown(screen, R.id.cl_payment) && pay.isClickable());
        pick(screen, 1);
        assertEquals("رایگان", text(screen, R.id.tv_price));
        assertFalse(shown(screen, R.id.cl_payment) || shown(screen, R.id.tv_display_price));
        pick(screen, 2);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_price).getVisibility());
        assertEquals("غیر قابل خرید", text(screen, R.id.tv_payment));
        assertFalse(pay.isClickable());
        pick(screen, 3);
        assertEquals("خریداری شده", text(screen, R.id.tv_price));
        assertFalse(shown(screen, R.id.cl_payment));
        pick(screen, 0);
        assertEquals(screen.getString(R.string.buy), text(screen, R.id.tv_payment));
        assertTrue(pay.isClickable());
    }

    @Test
    public void rows_openTheirScreen_byTheListsType() {
        Act_List_All_Train trains = open(null);
        assertEquals(Act_Training_Single.class.getName(), tap(trains, 0).getComponent().getClassName());
        // With percent mode on, the same row opens Act_Training_Single_Percent instead, still with
        // product_uuid t-1.
        sp.set_Percent_Active(true);
        Intent next = tap(trains, 0);
        assertEquals(Act_Training_Single_Percent.class.getName(), next.getComponent().getClassName());
        assertEquals("t-1", next.getStringExtra("product_uuid"));
        // A type-2 training (t-5) opens as its own course page.
        Act_Course_Single_New course = start(Act_Course_Single_New.class, tap(trains, 4));
        waitFor(() -> count(course, R.id.rvList) == 1);
        assertEquals("اندروید", text(course, R.id.tv_title_train));

        // In the result list a row starts Act_ResultList with type 2; in the discuss list it
        // starts Act_Discuss with typePage faq. Only the ends of the class names are compared.
        next = tap(open("result"), 0);
        assertTrue(next.getComponent().getClassName().endsWith("Result.Activity.Act_ResultList"));
        assertEquals(2, next.getIntExtra("type", 0));
        next = tap(open("discuss"), 0);
        assertTrue(next.getComponent().getClassName().endsWith("Activity.Discuss.Act_Discuss"));
        assertEquals("faq", next.getStringExtra("typePage"));
    }

    @Test
    public void pay_userPicksOnlineOrWallet() {
        logIn();
        Act_List_All_Train user = open(null);
        click(user, R.id.tv_payment);
        // A logged-in user's pay dialog offers the wallet. Choosing online starts Dialog_Codeoff
        // with the first category's uuid, its price 250000 as a string, and category_train.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_bag).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_online).performClick();
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals(Dialog_Codeoff.class.getName(), next.getComponent().getClassName());
        assertEquals("c-1", next.getStringExtra("uuid_value"));
        assertEquals("250000", next.getStringExtra("price"));
        assertEquals("category_train", next.getStringExtra("type_param"));
    }

    @Test
    public void noNetworkOrServerError_showRetry_andRetryLoads_refreshEventReloads() {
        // Offline, the no-wifi panel shows; after going online, the retry link loads the
        // trainings.
        setOnline(false);
        Act_List_All_Train screen = start(Act_List_All_Train.class, new Intent());
        assertTrue(shown(screen, R.id.rlNoWif_main));
        setOnline(true);
        click(screen, R.id.tvAll_tryconnection_main);
        waitFor(() -> count(screen, TRAINS) > 0);

        // With the category list forced to 500, a refreshCategoryTrain event posted on the default
        // EventBus makes the screen reload and fail, showing the retry panel and the error toast.
        // Clearing the status and tapping retry brings back all seven trainings.
        server.forceStatus("v1/product/list/category", 500);
        EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.refreshCategoryTrain, null));
        waitFor(() -> shown(screen, R.id.rlRetry_main));
        assertEquals(screen.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        server.clearStatus("v1/product/list/category");
        click(screen, R.id.tvRetry_main);
        waitFor(() -> count(screen, TRAINS) == 7 && !shown(screen, R.id.rlRetry_main));
    }
}
