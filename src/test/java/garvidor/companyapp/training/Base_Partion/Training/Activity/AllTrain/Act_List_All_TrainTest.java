package garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Act_List_All_TrainTest extends TrainingsTestBase {

    private Act_List_All_Train open(String type) {
        Act_List_All_Train screen = start(Act_List_All_Train.class, new Intent().putExtra("type", type));
        waitFor(() -> count(screen, R.id.recycler_Train_Product) > 0);
        return screen;
    }

    private String text(Act_List_All_Train screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void pick(Act_List_All_Train screen, int category) {
        row(screen, R.id.recycler_categories, category).performClick();
        waitFor(() -> !shown(screen, R.id.rlLoading));
    }

    @Test
    public void categories_firstSelected_itsTrainingsPaged_anotherListsItsOwn() {
        Act_List_All_Train screen = open(null);
        assertEquals(4, count(screen, R.id.recycler_categories));
        assertEquals("برنامه نویسی", text(screen, R.id.tv_title_train));
        waitFor(() -> count(screen, R.id.recycler_Train_Product) == 7);

        pick(screen, 1);
        assertEquals("زبان انگلیسی", text(screen, R.id.tv_title_train));
        assertEquals(2, count(screen, R.id.recycler_Train_Product));
        TextView title = row(screen, R.id.recycler_Train_Product, 0).findViewById(R.id.tv_title_item_trains_allTrains);
        assertEquals("گرامر پایه", title.getText().toString());
    }

    @Test
    public void header_showsTheCategoryPriceByItsCode() {
        server.trainings.data.getAsJsonArray("categories").get(3).getAsJsonObject().addProperty("price", "-2");
        Act_List_All_Train screen = open(null);
        assertEquals("۲۵۰,۰۰۰ تومان", text(screen, R.id.tv_price));
        assertEquals("۳۰۰,۰۰۰ تومان", text(screen, R.id.tv_display_price));
        assertTrue(shown(screen, R.id.cl_payment) && screen.findViewById(R.id.tv_payment).isClickable());

        pick(screen, 1);
        assertEquals("رایگان", text(screen, R.id.tv_price));
        assertFalse(shown(screen, R.id.cl_payment) || shown(screen, R.id.tv_display_price));

        pick(screen, 2);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_price).getVisibility());
        assertEquals("غیر قابل خرید", text(screen, R.id.tv_payment));
        assertFalse(screen.findViewById(R.id.tv_payment).isClickable());

        pick(screen, 3);
        assertEquals("خریداری شده", text(screen, R.id.tv_price));
        assertFalse(shown(screen, R.id.cl_payment));

        pick(screen, 0);
        assertEquals(screen.getString(R.string.buy), text(screen, R.id.tv_payment));
        assertTrue(screen.findViewById(R.id.tv_payment).isClickable());
    }

    @Test
    public void rows_openTheirScreen_byTheListsType() {
        Act_List_All_Train trains = open(null);
        row(trains, R.id.recycler_Train_Product, 0).performClick();
        assertEquals(Act_Training_Single.class.getName(), started(trains));
        sp.set_Percent_Active(true);
        row(trains, R.id.recycler_Train_Product, 0).performClick();
        Intent next = shadowOf(trains).getNextStartedActivity();
        assertEquals(Act_Training_Single_Percent.class.getName(), next.getComponent().getClassName());
        assertEquals("t-1", next.getStringExtra("product_uuid"));
        row(trains, R.id.recycler_Train_Product, 4).performClick();
        assertEquals("garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New", started(trains));

        Act_List_All_Train results = open("result");
        row(results, R.id.recycler_Train_Product, 0).performClick();
        next = shadowOf(results).getNextStartedActivity();
        assertEquals("garvidor.companyapp.training.Base_Partion.Result.Activity.Act_ResultList", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));

        Act_List_All_Train discuss = open("discuss");
        row(discuss, R.id.recycler_Train_Product, 0).performClick();
        next = shadowOf(discuss).getNextStartedActivity();
        assertEquals("garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss", next.getComponent().getClassName());
        assertEquals("faq", next.getStringExtra("typePage"));
    }

    @Test
    public void pay_guestIsAskedToLogIn_userPicksOnlineOrWallet() {
        Act_List_All_Train guest = open(null);
        guest.findViewById(R.id.tv_payment).performClick();
        assertEquals("حساب کاربری", ((Dialog_Custom) ShadowDialog.getLatestDialog()).titleView.getText().toString());

        logIn();
        Act_List_All_Train user = open(null);
        user.findViewById(R.id.tv_payment).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_online);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_bag).getVisibility() == View.VISIBLE);
        sheet.performClick();
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals(Dialog_Codeoff.class.getName(), next.getComponent().getClassName());
        assertEquals("c-1", next.getStringExtra("uuid_value"));
        assertEquals("250000", next.getStringExtra("price"));
        assertEquals("category_train", next.getStringExtra("type_param"));
    }

    @Test
    public void noNetworkOrServerError_showRetry_andRetryLoads_refreshEventReloads() {
        setOnline(false);
        Act_List_All_Train screen = start(Act_List_All_Train.class, new Intent());
        assertTrue(shown(screen, R.id.rlNoWif_main));
        setOnline(true);
        screen.findViewById(R.id.tvAll_tryconnection_main).performClick();
        waitFor(() -> count(screen, R.id.recycler_Train_Product) > 0);

        server.forceStatus("v1/product/list/category", 500);
        EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.refreshCategoryTrain, null));
        waitFor(() -> shown(screen, R.id.rlRetry_main));
        assertEquals(screen.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        server.clearStatus("v1/product/list/category");

        server.forceStatus("v1/product/single", 500);
        screen.findViewById(R.id.tvRetry_main).performClick();
        waitFor(() -> shown(screen, R.id.rlRetry));
        server.clearStatus("v1/product/single");
        screen.findViewById(R.id.tvRetry).performClick();
        waitFor(() -> count(screen, R.id.recycler_Train_Product) == 7 && !shown(screen, R.id.rlRetry));
    }

    @Test
    public void unauthorized_logsOutOnceAndStartsSplash() {
        sp.createLoginSession("u-1001", "expired", "سارا", "", "");
        Act_List_All_Train screen = start(Act_List_All_Train.class, new Intent());
        waitFor(() -> !sp.isLoggedIn());
        assertEquals(Splash.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }
}
