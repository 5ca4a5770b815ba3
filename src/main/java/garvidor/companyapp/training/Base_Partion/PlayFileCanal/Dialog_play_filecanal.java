package garvidor.companyapp.training.Base_Partion.PlayFileCanal;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

public class Dialog_play_filecanal extends AppCompatActivity {
    private Context continst;
    private ClsSharedPreference sharedpref;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the context lets views inflated by this activity pass through ViewPump's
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
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width and as tall as
        // its content.
        this.getWindow().setLayout(-1, -2);
        // 17 is Gravity.CENTER.
        this.getWindow().getAttributes().gravity = 17;
        // A touch outside the window does not close it. Only iv_close finishes the activity.
        this.setFinishOnTouchOutside(false);
        this.setContentView(R.layout.activity_play_file_canal);
        _bindViews();
        this.continst = this;
        this.sharedpref = new ClsSharedPreference(this);
        if (Build.VERSION.SDK_INT < 26) {
            // 1 is SCREEN_ORIENTATION_PORTRAIT. It is locked only below API 26.
            this.setRequestedOrientation(1);
        }
    }

    public void iv_close() {
        this.finish();
    }
}
