/*
 * Plays a remote audio file in a dialog-style activity. onCreate sizes the window, binds the close
 * icon, then calls play(), which creates the MediaPlayer and prepares it asynchronously. The play
 * text stays disabled until the prepared callback enables it and starts playback. From then on
 * playPause toggles the player and relabels the text, and onDestroy releases the player.
 */
package garvidor.companyapp.training.Base_Partion.PlayFileCanal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Plays a channel's voice file in a dialog: the "file_name" extra is its URL and "title" its name;
 * it starts once ready and the play text pauses and resumes it.
 */
public class Dialog_play_filecanal extends AppCompatActivity {
    private Context continst;
    private ClsSharedPreference sharedpref;
    public MediaPlayer mediaPlayer;
    public TextView tvTitle, tvPlay;

    @Override
    public final void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so views inflated here pass through its installed
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void _bindViews() {
        View iv_close = this.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        iv_close();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is full width and as tall as its content.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Touches outside the window do not close it; only the close icon or Back does.
        this.setFinishOnTouchOutside(false);
        this.setContentView(R.layout.activity_play_file_canal);
        _bindViews();
        this.continst = this;
        this.sharedpref = new ClsSharedPreference(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Portrait is locked only below API 26.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        play();
    }

    private void play() {
        tvTitle = findViewById(R.id.tv_title);
        tvPlay = findViewById(R.id.tv_play);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Disabled until preparation finishes, so playPause cannot call start on a player that is
        // not yet prepared.
        tvPlay.setEnabled(false);
        tvPlay.setOnClickListener(v -> playPause());
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("file_name"));
            mediaPlayer.setOnPreparedListener(mp -> {
                tvPlay.setEnabled(true);
                playPause();
            });
            // After completion the label returns to play; the next start restarts playback from
            // the beginning.
            mediaPlayer.setOnCompletionListener(mp -> tvPlay.setText(R.string.play));
            // Returning true marks the error as handled, so MediaPlayer does not then call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        }
    }

    public void playPause() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
        else
            mediaPlayer.start();
        // The label is chosen from isPlaying after the toggle, so it names the action the next
        // press will perform.
        tvPlay.setText(mediaPlayer.isPlaying() ? R.string.pause : R.string.play);
    }

    @Override
    protected void onDestroy() {
        // play() always assigns mediaPlayer before its try block, so it is non-null here even when
        // preparation failed.
        mediaPlayer.release();
        super.onDestroy();
    }

    public void iv_close() {
        this.finish();
    }
}
