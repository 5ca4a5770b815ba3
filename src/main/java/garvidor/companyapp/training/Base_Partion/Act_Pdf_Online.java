/*
 * Downloads the PDF on a background thread into one fixed cache file, then hands that file to
 * Pdfact's show on the main thread. load checks the network first and switches the loading and
 * retry panels around the fetch. The retry button calls load again, and each run overwrites the
 * same cache file.
 */
package garvidor.companyapp.training.Base_Partion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Shows a PDF from the server without keeping it: the "pdfurl" extra is fetched into the cache and
 * shown as Pdfact shows a downloaded one. No network or a failed fetch shows the retry.
 */
public class Act_Pdf_Online extends Pdfact {

    /**
     * Main-looper Handler: the worker thread posts its result here because views may only be
     * touched on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tvRetry).setOnClickListener(v -> load());
    }

    @Override
    protected void load() {
        View loading = findViewById(R.id.rlLoading);
        View retry = findViewById(R.id.rlRetry);
        errorText.setVisibility(View.GONE);
        if (!Global.NetworkConnection()) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            retry.setVisibility(View.VISIBLE);
            return;
        }
        retry.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        File pdf = new File(getCacheDir(), "online.pdf");
        String url = getIntent().getStringExtra("pdfurl");
        new Thread(() -> {
            // read becomes true only after the whole body is copied, so a stream cut off by an
            // exception counts as a failure.
            boolean read = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Only status 200 is accepted; any other code leaves read false and shows the
                // retry.
                if (connection.getResponseCode() == 200) {
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(pdf)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; )
                            out.write(buffer, 0, n);
                    }
                    read = true;
                }
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // done copies read because the posted lambda can only capture an effectively final
            // variable.
            boolean done = read;
            handler.post(() -> {
                // The activity may have closed during the download; returning here avoids touching
                // its views.
                if (isDestroyed())
                    return;
                loading.setVisibility(View.GONE);
                if (done) {
                    show(this, pdf);
                } else {
                    Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    retry.setVisibility(View.VISIBLE);
                }
            });
        }).start();
    }
}
