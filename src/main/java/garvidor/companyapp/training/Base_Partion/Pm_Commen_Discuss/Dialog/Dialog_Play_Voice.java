/*
 * Plays the comment voice from its URL. onCreate prepares the player asynchronously, and
 * preparation enables the play control and starts playback. While playing, updateTime runs on the
 * main looper every 100 ms and refreshes the elapsed time and the wave; pausing, completion and
 * onDestroy remove it. onDestroy removes the runnable before releasing the player, and clearing
 * mediaPlayer makes any run already queued return at once.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

import rm.com.audiowave.AudioWaveView;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Activity shown as a dialog that plays the voice whose URL ClsSharedPreference.getLinkVoiceComment
 * holds: play and pause, the elapsed and whole time, the wave as progress, and the speed (1x, 1.5x,
 * 2x).
 */
public class Dialog_Play_Voice extends AppCompatActivity {

    /**
     * rl_speed cycles through these in order and wraps around.
     */
    private static final float[] SPEEDS = {1f, 1.5f, 2f};
    public AudioWaveView waveView;
    public TextView tvPlayeFile_finalTime, tvPlayeFile_firstTime, tv_play, tvSpeed;
    public RelativeLayout rl_paly;
    public AVLoadingIndicatorView AVLoading;
    public View rl_bg_speed, rl_speed;
    public MediaPlayer mediaPlayer;
    private boolean prepared;
    /**
     * Index into SPEEDS, starting at 0, that is normal speed.
     */
    private int speed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 100 ms until it is removed; for example, at 30000 ms of 120000 the wave
     * shows 25, and Math.max keeps a zero duration from dividing by zero.
     */
    private final Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null)
                return;
            tvPlayeFile_firstTime.setText(time(mediaPlayer.getCurrentPosition()));
            waveView.setProgress(100f * mediaPlayer.getCurrentPosition() / Math.max(1, mediaPlayer.getDuration()));
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_voice);
        new Dialog_Play_Voice_ViewBinding(this);
        // Touching outside the dialog does not close it, so playback ends only through close or
        // Back.
        setFinishOnTouchOutside(false);
        mediaPlayer = new MediaPlayer();
        AVLoading.setVisibility(View.VISIBLE);
        // Stays disabled until preparation finishes, since controlling an unprepared player is not
        // allowed.
        rl_paly.setEnabled(false);
        try {
            mediaPlayer.setDataSource(new ClsSharedPreference(this).getLinkVoiceComment());
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                AVLoading.setVisibility(View.GONE);
                rl_paly.setEnabled(true);
                tvPlayeFile_finalTime.setText(time(mp.getDuration()));
                // Starts playback as soon as the voice is ready.
                rl_paly();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                // Stops the updates and sets the wave to full, because the last position may fall
                // short of the duration.
                handler.removeCallbacks(updateTime);
                tv_play.setText(R.string.play_voice);
                waveView.setProgress(100);
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                AVLoading.setVisibility(View.GONE);
                Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                // Returning true marks the error handled, so MediaPlayer does not call the
                // completion listener as well.
                return true;
            });
            // Loads the stream off the main thread; the listeners above report the outcome.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AVLoading.setVisibility(View.GONE);
            Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Whole seconds only, with minutes not capped: 125000 gives "02:05" and 3600000 gives "60:00";
     * Locale.US keeps the digits ASCII.
     */
    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void rl_paly() {
        // Ignored until prepared, which guards both the auto-start and early taps.
        if (!prepared)
            return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(updateTime);
            tv_play.setText(R.string.play_voice);
        } else {
            mediaPlayer.start();
            handler.post(updateTime);
            tv_play.setText(R.string.pause_voice);
        }
    }

    public void rl_speed() {
        // Cycles 0, 1, 2, 0; the label is float text, so it reads 1.0x, 1.5x and 2.0x.
        speed = (speed + 1) % SPEEDS.length;
        tvSpeed.setText(SPEEDS[speed] + "x");
        // Playback params need API 23; below it only the label changes, and before preparation the
        // chosen speed is not applied.
        if (prepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean playing = mediaPlayer.isPlaying();
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(SPEEDS[speed]));
            // Setting a non-zero speed can start a paused player, so it is paused again to keep it
            // paused.
            if (!playing)
                mediaPlayer.pause();
        }
    }

    public void close(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // The runnable is removed before release so it never queries a released player.
        handler.removeCallbacks(updateTime);
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }
}
