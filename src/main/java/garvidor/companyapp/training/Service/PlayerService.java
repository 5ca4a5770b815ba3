package garvidor.companyapp.training.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background player of course voice files. Here it answers the stop action that the screens
 * which play a voice themselves send it; playing is added with the course files.
 */
public class PlayerService extends Service {

    public static final String ACTION_STOP = "garvidor.company.training.component.action.stopservicep";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_STOP.equals(intent.getAction()))
            stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
