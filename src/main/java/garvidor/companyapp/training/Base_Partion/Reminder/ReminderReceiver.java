/*
 * Posts a notification for a reminder broadcast, using the intent's "train_name" extra as its
 * text.
 */
package garvidor.companyapp.training.Base_Partion.Reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import garvidor.companyapp.training.R;

/**
 * Rings a training's study reminder (set by Act_ReminderList) as a notification.
 */
public class ReminderReceiver extends BroadcastReceiver {

    private static final String CHANNEL = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating the same channel id again keeps the
        // existing channel, so doing it on every broadcast is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.reminders), NotificationManager.IMPORTANCE_DEFAULT));
        // The id is the hash of the training name, so a new reminder for the same training
        // replaces one still showing. String.valueOf turns a missing name into "null", so hashCode
        // cannot throw.
        manager.notify(String.valueOf(intent.getStringExtra("train_name")).hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.reminders))
                .setContentText(intent.getStringExtra("train_name"))
                .setAutoCancel(true)
                .build());
    }
}
