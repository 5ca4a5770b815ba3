/*
 * Shows a titled web page built from the launching Intent. The "title" extra fills the header, and
 * the "data" extra is handed, with the web view and loading layout, to ProviderWebView. When
 * "data" is missing, the screen shows a short toast and finishes. The base context is wrapped by
 * ViewPump so its inflation interceptors apply to this screen.
 */
package webinar.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.ProviderWebView;
import garvidor.companyapp.training.R;

public class Act_WebWebinar extends AppCompatActivity {

    public TextView tv_title;
    public WebView webView ;
    public LinearLayout llLoading ;
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_webinar);
        // The views must be bound before the extras are read, because the next line writes into
        // tv_title.
        _bindViews();

    tv_title.setText(getIntent().getStringExtra("title"));
        // Only a missing "data" extra fails this check. An empty string still goes on to
        // ProviderWebView.
        if (getIntent().getStringExtra("data")!=null) {
            new ProviderWebView(this, ProviderWebView.TypeUse.White, webView, getIntent().getStringExtra("data"), llLoading);
        }else {
            Toast.makeText(this, "اطلاعات کافی نمی باشد", Toast.LENGTH_SHORT).show();
            // Finishing here closes the screen at once, so the empty web view is never left open.
            finish();
        }
    }

    private void _bindViews(){
        tv_title = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        llLoading = findViewById(R.id.llLoading);
        // The back icon goes through onClickBack, so it acts exactly like the system back button.
        findViewById(R.id.iv_back).setOnClickListener(view -> handleBackClick(view));
    }
    private void handleBackClick(View view) {
        onClickBack();
    }

    public void onClickBack() {

        onBackPressed();
    }

}
