/*
 * Shows and drives the playback that PlayerService holds in static state; the screen keeps no
 * player of its own. It reads the current file, position, duration and playing flag from the
 * service. While the screen is resumed, a main-thread runnable redraws everything every 500 ms:
 * onResume starts that loop and onPause stops it. User moves of the seek bar and the play button
 * call the service directly, and stop asks the service to stop through an ACTION_STOP intent.
 * bindControls is the hook a subclass overrides to attach other controls.
 */
package garvidor.companyapp.training.Base_Partion.PlayFile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * The screen of the voice file that PlayerService plays: its name and course, play and pause, the
 * elapsed and whole time on a bar that seeks, and stopping the playback. Opened with no extras.
 */
public class Act_PlayFile extends AppCompatActivity {

    public TextView tvNameFile, tvNameCourse, tvFirstTime, tvFinalTime, tvPlay;
    public SeekBar seekBar;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself after each redraw, so the one post from onResume keeps the screen in step
     * until onPause removes it.
     */
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            show();
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_file);
        tvNameFile = findViewById(R.id.tv_name_file);
        tvNameCourse = findViewById(R.id.tv_name_course);
        tvFirstTime = findViewById(R.id.tv_first_time);
        tvFinalTime = findViewById(R.id.tv_final_time);
        tvPlay = findViewById(R.id.tv_play);
        seekBar = findViewById(R.id.sb_progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // show() sets the progress every 500 ms, which also fires this callback with
                // fromUser false. Only touches seek; otherwise each redraw would seek to the
                // position it had just read.
                if (fromUser)
                    PlayerService.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Runs after tvPlay and the seek bar are bound, so an override can use them.
        bindControls();
    }

    /** The controls of this player: back, play and pause, stop. */
    protected void bindControls() {
        findViewById(R.id.ll_pro).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(v -> back());
        tvPlay.setOnClickListener(v -> play());
        findViewById(R.id.tv_stop).setOnClickListener(v -> stop());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post rather than postDelayed, so the first redraw comes at once.
        handler.post(update);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(update);
        super.onPause();
    }

    /**
     * Whole seconds as minutes:seconds with no hour part: 125000 ms gives 02:05, and 3725000 ms
     * gives 62:05.
     */
    protected static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Shows the playing file as the service has it. */
    public void show() {
        if (PlayerService.current == null) {
            tvNameFile.setText(R.string.no_playing_file);
            tvNameCourse.setText("");
        } else {
            tvNameFile.setText(PlayerService.current.getName());
            tvNameCourse.setText(PlayerService.current.getName_course() + " - " + PlayerService.current.getName_train());
        }
        // The max is set before the progress because SeekBar clamps the progress to its current
        // max.
        seekBar.setMax(PlayerService.getDuration());
        seekBar.setProgress(PlayerService.getPosition());
        tvFirstTime.setText(time(PlayerService.getPosition()));
        tvFinalTime.setText(time(PlayerService.getDuration()));
        tvPlay.setText(PlayerService.isPlaying() ? R.string.pause : R.string.play);
    }

    public void back() {
        finish();
    }

    public void play() {
        // Redraws at once so the play or pause label changes without waiting for the next tick.
        PlayerService.playPause();
        show();
    }

    /** Stops the playback and closes the player. */
    public void stop() {
        // The stop goes through the service's intent action rather than a static call, and the
        // screen closes without waiting for it.
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(PlayerService.ACTION_STOP);
        startService(intent);
        finish();
    }
}
