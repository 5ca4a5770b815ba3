/*
 * Robolectric tests of the single-category page, run against the server that TrainingsTestBase
 * starts. The first test opens category c-1 and waits for seven list rows. It checks the title and
 * the formatted price, then sets the category's price on the server to -3 and posts the page's
 * refresh event. It expects the payment label to change and stop being clickable. The second test
 * checks that a retry reloads the same seven rows and leaves the list with one scroll listener.
 */
package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Act_Category_SingleTest extends TrainingsTestBase {

    @Test
    public void category_showsItsPriceAndPagedTrainings_andReloadsOnItsEvent() {
        Act_Category_Single page = start(Act_Category_Single.class, new Intent().putExtra("product_uuid", "c-1"));
        waitFor(() -> count(page, R.id.rvList) == 7);
        assertEquals("برنامه نویسی", page.trainTitleText.getText().toString());
        assertEquals("۲۵۰,۰۰۰ تومان", page.priceText.getText().toString());

        // The server's JSON is edited in place, so the page only sees the new price after the
        // EventBus post below makes it request the category again.
        server.trainings.data.getAsJsonArray("categories").get(0).getAsJsonObject().addProperty("price", "-3");
        EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.refreshCategorySingle, null));
        waitFor(() -> "غیر قابل خرید".equals(page.paymentText.getText().toString()));
        assertFalse(page.paymentText.isClickable());
    }

    @Test
    public void retry_reloadsPageOneInPlaceOfTheList_withOneScrollListener() throws Exception {
        Act_Category_Single page = start(Act_Category_Single.class, new Intent().putExtra("product_uuid", "c-1"));
        waitFor(() -> count(page, R.id.rvList) == 7);
        click(page, R.id.tvRetry);
        waitFor(() -> !shown(page, R.id.rlLoading));
        waitFor(() -> count(page, R.id.rvList) == 7);
        // If the retry had added another paging listener on top of the one set up at start, this
        // count would be above one.
        assertEquals(1, scrollListeners(page, R.id.rvList));
    }
}
