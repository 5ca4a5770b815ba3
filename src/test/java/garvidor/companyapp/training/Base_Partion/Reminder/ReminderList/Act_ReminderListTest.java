/*
 * Checks the reminder list through the TrainingsTestBase helpers. A time picked in the dialog
 * shows as a row and schedules an alarm that repeats daily. It also survives a fresh start of the
 * screen, and the back icon closes the screen.
 */
package garvidor.companyapp.training.Base_Partion.Reminder.ReminderList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Act_ReminderListTest extends TrainingsTestBase {

    @Test
    public void aPickedTimeIsListedKeptAndRingsDaily() {
        Intent intent = new Intent().putExtra("tarin_uuid", "t-1").putExtra("train_name", "جاوا مقدماتی");
        Act_ReminderList screen = start(Act_ReminderList.class, intent);
        screen.tv_add_conversation.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Calling updateTime and then the positive button acts like a user choosing 20:30; the row
        // shows it in HH:mm form.
        picker.updateTime(20, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("20:30", text(row(screen, R.id.rvList, 0), R.id.tv_time));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());

        // A second instance built from the same intent lists exactly one row, so the reminder was
        // stored and not only held by the first screen.
        Act_ReminderList again = start(Act_ReminderList.class, intent);
        assertEquals(1, count(again, R.id.rvList));
        click(again, R.id.iv_back);
        assertTrue(again.isFinishing());
    }
}
