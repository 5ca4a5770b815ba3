/*
 * Checks the special-trainings list for each `typeData` value: the popular, intro and free lists
 * each show their server item count. A missing extra closes the screen with a toast. A forced
 * server error shows a retry panel that reloads the list. Reloading from the connection retry
 * leaves page one listed once, with a single paging listener.
 */
package garvidor.companyapp.training.Base_Partion.TrainsSpecial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Act_Trains_Special_ListTest extends TrainingsTestBase {

    private Act_Trains_Special_List open(String typeData) {
        return start(Act_Trains_Special_List.class, new Intent().putExtra("typeData", typeData));
    }

    @Test
    public void popularIntroAndFreeTrainings_areListed() {
        // Each pair holds a `typeData` value and the item count the server returns for it.
        for (String[] list : new String[][]{{"popular_products", "3"}, {"intro_products", "2"}, {"free_trains", "3"}}) {
            Act_Trains_Special_List screen = open(list[0]);
            waitFor(() -> count(screen, R.id.rvList) == Integer.parseInt(list[1]));
        }
    }

    @Test
    public void missingTypeData_saysSoAndCloses_serverError_showsRetry() {
        // With no `typeData` extra, the screen shows a toast and finishes without loading
        // anything.
        Act_Trains_Special_List none = start(Act_Trains_Special_List.class, new Intent());
        assertEquals("اطلاعات کافی نمی باشد", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // The 500 stays in force until `clearStatus`, so the retry tap below reaches the normal
        // route.
        server.forceStatus("v1/product/get-popular-products", 500);
        Act_Trains_Special_List screen = open("popular_products");
        waitFor(() -> shown(screen, R.id.rlRetry));
        server.clearStatus("v1/product/get-popular-products");
        click(screen, R.id.tvRetry);
        waitFor(() -> count(screen, R.id.rvList) == 3);
    }

    @Test
    public void retry_listsPageOneOnce_withOneScrollListener() throws Exception {
        Act_Trains_Special_List screen = open("popular_products");
        waitFor(() -> count(screen, R.id.rvList) == 3);
        // Reloading after page one is shown must not append page one again or add a second paging
        // listener. The count stays 3 and there is exactly one listener.
        click(screen, R.id.tvAll_tryconnection);
        waitFor(() -> !shown(screen, R.id.rlLoading));
        assertEquals(3, count(screen, R.id.rvList));
        assertEquals(1, scrollListeners(screen, R.id.rvList));
    }
}
