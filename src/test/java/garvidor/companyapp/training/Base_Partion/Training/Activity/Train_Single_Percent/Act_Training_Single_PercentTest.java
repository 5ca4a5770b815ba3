/*
 * Checks that the percent-style training screen, opened with a product uuid, shows the training's
 * title and price and builds three tabs, each listing that training's courses. The `courses`
 * helper reads the item count of the list in whichever tab fragment is live. The test polls it
 * after each page switch, because the lists fill from network replies that arrive after the
 * switch.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Act_Training_Single_PercentTest extends TrainingsTestBase {

    /**
     * Returns the item count of the `rvList` adapter in the first fragment that is resumed, has a
     * view and already has an adapter. It returns -1 when no fragment qualifies, and no wait
     * condition here accepts -1, so each `waitFor` keeps polling until the tab's list is built.
     */
    private static int courses(Act_Training_Single_Percent page) {
        for (Fragment tab : page.getSupportFragmentManager().getFragments())
            if (tab.isResumed() && tab.getView() != null && ((RecyclerView) tab.getView().findViewById(R.id.rvList)).getAdapter() != null)
                return ((RecyclerView) tab.getView().findViewById(R.id.rvList)).getAdapter().getItemCount();
        return -1;
    }

    @Test
    public void page_showsTheTraining_andItsCoursesInThreeTabs() {
        Act_Training_Single_Percent page = start(Act_Training_Single_Percent.class, new Intent().putExtra("product_uuid", "t-1"));
        waitFor(() -> page.tabLayout.getTabCount() == 3);
        assertEquals("جاوا مقدماتی", page.trainTitleText.getText().toString());
        assertEquals("۱۲۰,۰۰۰ تومان", page.priceText.getText().toString());
        assertEquals(page.getString(R.string.completed), page.tabLayout.getTabAt(0).getText().toString());
        assertEquals(page.getString(R.string.training_login), page.tabLayout.getTabAt(1).getText().toString());
        assertEquals(page.getString(R.string.all_classs), page.tabLayout.getTabAt(2).getText().toString());
        // The counts 1, 5 and 6 are what the server data for `t-1` yields for the first, second
        // and third tab.
        waitFor(() -> courses(page) == 1);
        // Switching pages changes which fragment is resumed, so `courses` then reads the newly
        // shown tab's list.
        page.viewPager.setCurrentItem(1);
        waitFor(() -> courses(page) == 5);
        page.viewPager.setCurrentItem(2);
        waitFor(() -> courses(page) == 6);
    }
}
