/*
 * Lists a training's saved reminder times and adds new ones through a 24-hour time picker.
 * onCreate reads the training's uuid and name from the intent and loads the saved times into
 * `reminders`. It then binds an adapter that reads that same list. cl_add_conversation opens the
 * picker, and its result goes to add. add appends the time, saves the whole list back, refreshes
 * the adapter and schedules a daily repeating alarm that broadcasts the training name to
 * ReminderReceiver.
 */
package garvidor.companyapp.training.Base_Partion.Reminder.ReminderList;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import garvidor.companyapp.training.Base_Partion.Reminder.ReminderReceiver;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

/**
 * A training's study reminders, opened with extras "tarin_uuid" and "train_name": the times set
 * for it, and one more added with a time picker. Each time rings daily (ReminderReceiver).
 */
public class Act_ReminderList extends AppCompatActivity {
    public TextView tv_title;
    public RecyclerView rvList;
    public ConstraintLayout cl_add_conversation;
    public CustomTextView tv_add_conversation;
    private ClsSharedPreference sharedPreference;
    private String train_uuid, train_name;
    /**
     * Times as "HH:mm" strings, shared by add and the adapter. add appends to this list in place,
     * so whatever getReminders returns must accept add.
     */
    private List<String> reminders;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation for this screen passes through
        // it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_list);
        new Act_ReminderList_ViewBinding(this);
        sharedPreference = new ClsSharedPreference(this);
        // The uuid keys both the saved list and each alarm's request code. If the extra is missing
        // it stays null and is concatenated as "null".
        train_uuid = getIntent().getStringExtra("tarin_uuid");
        train_name = getIntent().getStringExtra("train_name");
        tv_title.setText(getString(R.string.reminders) + " " + train_name);
        // Loaded before the adapter is set, because getItemCount reads this list directly.
        reminders = sharedPreference.getReminders(train_uuid);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new RemindersAdapter());
    }

    public void cl_add_conversation() {
        Calendar now = Calendar.getInstance();
        // The picker starts at the current hour and minute on a 24-hour clock (last argument
        // true). Only a confirmed choice reaches add.
        new TimePickerDialog(this, (picker, hour, minute) -> add(hour, minute),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    private void add(int hour, int minute) {
        // Locale.US gives ASCII, zero-padded digits, e.g. hour 9 and minute 5 give "09:05". A time
        // already in the list is added again as a second row.
        reminders.add(String.format(Locale.US, "%02d:%02d", hour, minute));
        // Saves the whole list each time, not just the new entry.
        sharedPreference.setReminders(train_uuid, reminders);
        rvList.getAdapter().notifyDataSetChanged();

        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        // A time already passed today starts tomorrow. E.g. at 14:30, picking 09:00 first rings at
        // 09:00 the next day and then every INTERVAL_DAY after that. Picking the current minute
        // also moves it to tomorrow, since second 0 is already behind now.
        if (time.before(Calendar.getInstance()))
            time.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = new Intent(this, ReminderReceiver.class);
        intent.putExtra("train_name", train_name);
        // The request code is the hash of uuid plus the unpadded time, e.g. uuid + "9:5" for
        // 09:05, so each training-and-time pair gets its own alarm. Picking the same time again
        // yields an equal PendingIntent, so the new alarm replaces the old one rather than adding
        // another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (train_uuid + hour + ":" + minute).hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public void back() {
        finish();
    }

    /**
     * Rows come straight from `reminders` by position. The anonymous ViewHolder subclass is there
     * only because RecyclerView.ViewHolder is abstract.
     */
    private class RemindersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reminder, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(reminders.get(position));
        }

        @Override
        public int getItemCount() {
            return reminders.size();
        }
    }
}
