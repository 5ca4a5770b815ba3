package garvidor.companyapp.training.Service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;

/**
 * The background player of course voice files. The start and init actions play the downloaded
 * file whose uuid the "idfile" extra gives (its row in DbAdapter names the stored file and its key;
 * it is decrypted into the cache first), so it plays without network; the stop action ends it.
 * How far each file got is kept in DbAdapter (100 once played to its end) for the course page to
 * send. The player screens read and steer the playing file through the static members.
 */
public class PlayerService extends Service {

    public static final String ACTION_STOP = "garvidor.company.training.component.action.stopservicep";
    public static final String ACTION_START = "garvidor.company.training.component.action.startservicep";
    public static final String ACTION_INIT = "garvidor.company.training.component.action.init";

    /** The row of the file being played (null when none), and its player once it is ready. */
    public static Obj_File current;
    public static MediaPlayer mediaPlayer;
    private static float speed = 1f;

    private final ExecutorService decrypting = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            release();
            current = null;
            stopSelf();
        } else if (intent != null && (ACTION_START.equals(intent.getAction()) || ACTION_INIT.equals(intent.getAction()))) {
            play(intent.getStringExtra("idfile"));
        }
        return START_NOT_STICKY;
    }

    private void play(String idFile) {
        release();
        DbAdapter dbAdapter = new DbAdapter(this);
        dbAdapter.open();
        Obj_File row = dbAdapter.SELECT_FileById(idFile);
        dbAdapter.close();
        current = row;
        if (row == null) {
            missing();
            return;
        }
        decrypting.execute(() -> {
            File plain = Global.getProviderFindFile().decryptToCache(row.getToken(), row.getType(), row.getKeyNumber());
            handler.post(() -> start(row, plain));
        });
    }

    private void missing() {
        Toast.makeText(this, "فایل یافت نشد", Toast.LENGTH_SHORT).show();
        current = null;
        stopSelf();
    }

    private void start(Obj_File row, File plain) {
        if (current != row)
            return;
        if (plain == null) {
            missing();
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(plain.getPath());
            player.setOnCompletionListener(mp -> mark(row, 100));
            player.prepare();
            mediaPlayer = player;
            if (speed != 1f)
                setSpeed(speed);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
        }
    }

    private void mark(Obj_File row, int percent) {
        DbAdapter dbAdapter = new DbAdapter(this);
        dbAdapter.open();
        dbAdapter.INSERT_VIEW_File(row.getId(), percent, new ClsSharedPreference(this).get_uuid());
        dbAdapter.close();
    }

    /** Ends the playing file, keeping how far it got. */
    private void release() {
        if (mediaPlayer == null)
            return;
        int duration = mediaPlayer.getDuration();
        int percent = duration > 0 ? (int) (100L * mediaPlayer.getCurrentPosition() / duration) : 0;
        if (current != null && percent > 0)
            mark(current, percent);
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public static boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public static int getPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public static int getDuration() {
        return mediaPlayer == null ? 0 : Math.max(0, mediaPlayer.getDuration());
    }

    public static void playPause() {
        if (mediaPlayer == null)
            return;
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
        else
            mediaPlayer.start();
    }

    public static void seekTo(int millis) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(Math.max(0, Math.min(millis, getDuration())));
    }

    public static float getSpeed() {
        return speed;
    }

    /** The playing speed (1, 1.5, 2), kept for the next file too. */
    public static void setSpeed(float newSpeed) {
        speed = newSpeed;
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean playing = mediaPlayer.isPlaying();
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(newSpeed));
            if (!playing)
                mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        release();
        current = null;
        decrypting.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
