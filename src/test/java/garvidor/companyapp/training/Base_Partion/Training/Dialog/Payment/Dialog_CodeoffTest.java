/*
 * Drives the discount-and-payment dialogs for trainings, webinars and training categories against
 * the local server. Codes are priced by the server, and a payment's result comes back as an intent
 * for `Dialog_Peyment`. The server refuses payments by default and accepts them once
 * `paymentsGoThrough` is set. The tests then check how that outcome reaches the single-training
 * page and the all-trainings list. Network loss and an expired token are also covered, and both
 * are handled before any payment is made.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Dialog_Peyment;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Dialog_CodeoffTest extends TrainingsTestBase {

    /**
     * Starts the given dialog class with the extras these screens read: the product uuid, its
     * price as a string and the product type.
     */
    private <T extends Dialog_Codeoff> T open(Class<T> screen, String uuid, String price, String type) {
        return start(screen, new Intent().putExtra("uuid_value", uuid).putExtra("price", price).putExtra("type_param", type));
    }

    /**
     * Taps pay and waits until the dialog starts another screen. It asserts that screen is
     * `Dialog_Peyment` and returns its intent, so callers can inspect its `status` and `message`
     * extras. `getNextStartedActivity` consumes the recorded intent.
     */
    private Intent pay(Dialog_Codeoff dialog) {
        dialog.payText.performClick();
        waitFor(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        Intent outcome = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Dialog_Peyment.class.getName(), outcome.getComponent().getClassName());
        return outcome;
    }

    @Test
    public void discountCodes_areCheckedByTheServer_andPaymentsStayUnpaid() {
        logIn();
        Dialog_Codeoff online = open(Dialog_Codeoff.class, "t-1", "120000", "training");
        assertEquals("۱۲۰,۰۰۰ تومان", online.priceText.getText().toString());
        // Tapping apply with an empty code field only shows a toast and sends no request.
        online.applyText.performClick();
        assertEquals("کد تخفیف را وارد کنید", ShadowToast.getTextOfLatestToast());
        online.codeEdit.setText("NOPE");
        online.applyText.performClick();
        waitFor(() -> "کد تخفیف معتبر نیست".equals(ShadowToast.getTextOfLatestToast()));
        online.codeEdit.setText("OFF20");
        online.applyText.performClick();
        // `OFF20` takes 20% off: 120000 becomes 96000, which is shown in Persian digits with a
        // thousands separator.
        waitFor(() -> "۹۶,۰۰۰ تومان".equals(online.priceText.getText().toString()));
        Dialog_Codeoff webinar = open(Dialog_Codeoff.class, "w-1", "150000", "webinar");
        webinar.codeEdit.setText("OFF20");
        webinar.applyText.performClick();
        // The same code on a 150000 webinar gives 120000, so the discount applies to the webinar
        // type too.
        waitFor(() -> "۱۲۰,۰۰۰ تومان".equals(webinar.priceText.getText().toString()));

        // Payments are refused by default, so the outcome carries `status` false. The dialog stays
        // open and the bought flag in preferences stays unset.
        Intent outcome = pay(online);
        assertFalse(outcome.getBooleanExtra("status", true));
        assertEquals("پرداخت انجام نشد", outcome.getStringExtra("message"));
        assertFalse(online.isFinishing() || sp.getBuycourse());

        // The wallet variant takes the same extras but reports its own failure message.
        Dialog_Codeoffe_wallet wallet = open(Dialog_Codeoffe_wallet.class, "t-1", "120000", "training");
        assertEquals("موجودی کیف پول کافی نیست", pay(wallet).getStringExtra("message"));

        // Feeding the failed outcome to the result dialog shows the not-done title, and its OK
        // button closes it.
        Dialog_Peyment result = start(Dialog_Peyment.class, outcome);
        assertEquals(result.getString(R.string.payment_not_done), result.titleText.getText().toString());
        click(result, R.id.tv_ok);
        assertTrue(result.isFinishing());

        // Because nothing was paid, the training page still shows its payment block.
        Act_Training_Single page = start(Act_Training_Single.class, new Intent().putExtra("product_uuid", "t-1"));
        waitFor(() -> shown(page, R.id.rl_payment));
    }

    @Test
    public void whenATestLetsPaymentsThrough_theTrainingAndCategoryShowBought() {
        logIn();
        // With this server flag set, the same pay tap returns a successful outcome.
        server.trainings.paymentsGoThrough = true;
        ActivityController<Act_Training_Single> controller = Robolectric.buildActivity(Act_Training_Single.class,
                new Intent(context, Act_Training_Single.class).putExtra("product_uuid", "t-1")).setup();
        Act_Training_Single page = controller.get();
        waitFor(() -> shown(page, R.id.rl_payment));
        Dialog_Codeoff online = open(Dialog_Codeoff.class, "t-1", "120000", "training");
        assertTrue(pay(online).getBooleanExtra("status", false));
        assertTrue(online.isFinishing() && sp.getBuycourse());
        // Pausing and resuming the page makes it reload, which hides the payment block and shows
        // the bought label in place of the price.
        controller.pause().resume();
        waitFor(() -> !shown(page, R.id.rl_payment));
        assertEquals("خریداری شده", text(page, R.id.tv_price));

        // A category bought through the wallet dialog with type `category_train` is reflected in
        // the open list.
        Act_List_All_Train list = start(Act_List_All_Train.class, new Intent());
        waitFor(() -> shown(list, R.id.cl_payment));
        pay(open(Dialog_Codeoffe_wallet.class, "c-1", "250000", "category_train"));
        waitFor(() -> "خریداری شده".equals(text(list, R.id.tv_price)));
    }

    @Test
    public void noNetwork_saysSo_401LogsOut() {
        logIn();
        // With no active network, pay shows the check-network toast right away and the dialog
        // stays open.
        setOnline(false);
        Dialog_Codeoff online = open(Dialog_Codeoff.class, "t-1", "120000", "training");
        online.payText.performClick();
        assertEquals(online.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());

        setOnline(true);
        // Re-logging with the token `expired` makes the server answer 401. The dialog then
        // finishes, the session is cleared and Splash is started.
        sp.createLoginSession("u-1001", "expired", "سارا", "", "");
        online.payText.performClick();
        waitFor(online::isFinishing);
        assertFalse(sp.isLoggedIn());
        assertEquals(Splash.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());
    }
}
