/*
 * A Robolectric test of giving a training to other users by mobile number. The add() helper types
 * a number, taps add, and waits for either the expected toast or a confirmation dialog; if a
 * dialog opens, it accepts it and waits for the toast. The test adds a third user to the server.
 * It then tries a malformed number, an unknown one, and a valid one that appears in the list.
 * Finally it tries the same number again once the training's count is used up.
 */
package garvidor.companyapp.training.Base_Partion.Introduce.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Act_Introduce_ListTest extends TrainingsTestBase {

    private void add(Act_Introduce_List screen, String mobile, String message) {
        // Clearing the dialogs first means any dialog found below belongs to this tap.
        ShadowDialog.reset();
        screen.mobileEdit.setText(mobile);
        click(screen, R.id.tv_add);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()) || ShadowDialog.getLatestDialog() != null);
        if (ShadowDialog.getLatestDialog() != null) {
            ((Dialog_Custom) ShadowDialog.getLatestDialog()).okButton.performClick();
            waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void aCheckedNumberIsGivenTheTraining_upToItsCount() {
        // User u-1003 exists only for this test, so the valid number can be found on the server.
        server.users.getAsJsonArray("users").add(JsonParser.parseString(
                "{\"uuid\":\"u-1003\",\"api_token\":\"token-1003\",\"mobile\":\"09120000003\",\"name\":\"علی\",\"family\":\"رضایی\"}"));
        logIn();
        Act_Introduce_List screen = start(Act_Introduce_List.class, new Intent().putExtra("product_uuid", "t-2"));
        waitFor(() -> shown(screen, R.id.tvNoitem));

        add(screen, "123", "شماره موبایل معتبر نیست");
        add(screen, "09129999999", "کاربری با این شماره یافت نشد");
        add(screen, "09120000003", "دوره به کاربر داده شد");
        waitFor(() -> count(screen, R.id.rvList) == 1);
        assertEquals("علی رضایی", text(row(screen, R.id.rvList, 0), R.id.tv_name));
        // The first gift filled the training's count, so the same number is now refused.
        add(screen, "09120000003", "ظرفیت معرفی این دوره تکمیل است");
    }
}
