package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * Plays the video whose URL or path the "file_name" extra gives. With a "type" extra it is a URL
 * streamed as it is; without one it is the link of a downloaded course video ("id_file" its uuid),
 * whose stored file is decrypted with its row's key and played without network. "name_file" is
 * shown as the title, the user's name over the video when "watermarkable" is 1, and how far a
 * course file got is kept for the course page to send.
 */
public class Act_VideoPlayer extends AppCompatActivity {

    public VideoView videoView;
    public TextView titleText, watermarkText;
    private String idFile;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = findViewById(R.id.video_view);
        titleText = findViewById(R.id.tv_title);
        watermarkText = findViewById(R.id.tv_watermark);
        idFile = getIntent().getStringExtra("id_file");
        titleText.setText(getIntent().getStringExtra("name_file"));
        if (getIntent().getIntExtra("watermarkable", 0) == 1) {
            watermarkText.setText(new ClsSharedPreference(this).get_name());
            watermarkText.setVisibility(View.VISIBLE);
        }
        if (idFile != null)
            videoView.setOnCompletionListener(mp -> mark(100));
        if (getIntent().hasExtra("type")) {
            videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("file_name")));
            videoView.start();
        } else {
            playDownloaded(getIntent().getStringExtra("file_name"));
        }
    }

    private void playDownloaded(String token) {
        DbAdapter dbAdapter = new DbAdapter(this);
        dbAdapter.open();
        Obj_File row = idFile == null ? null : dbAdapter.SELECT_FileById(idFile);
        dbAdapter.close();
        if (row == null) {
            missing();
            return;
        }
        new Thread(() -> {
            File plain = Global.getProviderFindFile().decryptToCache(token, 1, row.getKeyNumber());
            handler.post(() -> {
                if (isDestroyed())
                    return;
                if (plain == null) {
                    missing();
                    return;
                }
                videoView.setVideoPath(plain.getPath());
                videoView.start();
            });
        }).start();
    }

    private void missing() {
        Toast.makeText(this, "فایل یافت نشد", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void mark(int percent) {
        DbAdapter dbAdapter = new DbAdapter(this);
        dbAdapter.open();
        dbAdapter.INSERT_VIEW_File(idFile, percent, new ClsSharedPreference(this).get_uuid());
        dbAdapter.close();
    }

    @Override
    protected void onPause() {
        int duration = videoView.getDuration();
        if (idFile != null && duration > 0 && videoView.getCurrentPosition() > 0)
            mark((int) (100L * videoView.getCurrentPosition() / duration));
        super.onPause();
    }
}
