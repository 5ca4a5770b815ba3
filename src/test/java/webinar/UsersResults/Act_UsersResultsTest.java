/*
 * Checks the users-results screen in both of its cases: opened with a product_uuid it fills its
 * list, and opened with only a webinar_uuid that has no results it shows the empty-state text
 * instead.
 */
package webinar.UsersResults;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Act_UsersResultsTest extends TrainingsTestBase {

    @Test
    public void usersResults_arePaged() {
        logIn();
        Act_UsersResults screen = start(Act_UsersResults.class, new Intent().putExtra("product_uuid", "t-1"));
        // The test expects six rows for t-1, with the first row's tv_present reading %90; the
        // check on row 0 relies on this wait having finished.
        waitFor(() -> count(screen, R.id.rvList) == 6);
        assertEquals("%90", ((TextView) row(screen, R.id.rvList, 0).findViewById(R.id.tv_present)).getText().toString());
        // This intent carries webinar_uuid rather than product_uuid, and the screen is expected to
        // show tvNoitem for w-2.
        Act_UsersResults none = start(Act_UsersResults.class, new Intent().putExtra("webinar_uuid", "w-2"));
        waitFor(() -> shown(none, R.id.tvNoitem));
        assertEquals("نتیجه ای ثبت نشده است", text(none, R.id.tvNoitem));
    }
}
