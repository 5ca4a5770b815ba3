/*
 * Streams a URL into a local file on a worker thread and mirrors the progress in the dialog's
 * views on the main thread. The constructor fixes the target file, onCreate binds the views and
 * starts the worker, and download posts showProgress after each chunk and ended once on success or
 * failure. The volatile cancelled flag carries a cancel from the main thread to the worker, while
 * finished lives on the main thread and stops a late cancel from flagging a download that has
 * already ended.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Downloads a channel post's file into the app's files directory, showing its name, its channel,
 * the percentage and the bytes so far. Cancel stops the download and drops the part fetched;
 * minimize and close only hide the dialog, the download goes on.
 */
public class Dialog_Downloading extends Dialog {

    RelativeLayout rl_btncancell, rl_btnminimize;
    TextView tv_btnCancell, tv_boxdlnodata, tv_perncetage, tv_sizepb, tv_namefile, tv_trainclass;
    LinearLayout ll_boxdl, ll_boxbtndl;
    ProgressBar pb_download;
    ImageView iv_close_dialog;
    private final String url;
    private final String name;
    private final String owner;
    private final File file;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private boolean finished;

    public Dialog_Downloading(Context context, String url, String name, String owner) {
        super(context);
        this.url = url;
        this.name = name;
        this.owner = owner;
        // The name is the URL's last path segment, so the URL needs a path: without one the
        // segment is null and the File constructor throws.
        file = new File(Global.getProviderFindFile().getLocalDirFiles(), Uri.parse(url).getLastPathSegment());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_downloading);
        new Dialog_Downloading_ViewBinding(this);
        tv_namefile.setText(name);
        tv_trainclass.setText(owner);
        // The worker starts here, so it runs once, when the dialog is first shown, and not when
        // the dialog is built.
        new Thread(this::download).start();
    }

    /** The file the download writes. */
    public File getFile() {
        return file;
    }

    private void download() {
        try {
            // Creates the files directory if it is missing, before FileOutputStream opens the file
            // inside it.
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != 200)
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            // This is -1 when the server sends no length, and showProgress then shows 0%.
            long total = connection.getContentLength();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // The flag is checked before each read, so a cancel takes effect within one 8 KB
                // chunk. At the end of the stream read returns -1, which ends the loop.
                for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long sofar = done;
                    handler.post(() -> showProgress(sofar, total));
                }
            }
            // The streams are already closed here, so a cancelled partial file can be deleted. A
            // cancel posts no ended message.
            if (cancelled)
                file.delete();
            else
                handler.post(() -> ended(R.string.download_done));
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            handler.post(() -> ended(R.string.download_failed));
        }
    }

    private void showProgress(long done, long total) {
        // The product is computed in long so large files do not overflow: 4,096 of 8,192 bytes
        // gives 409,600 / 8,192 = 50.
        int percent = total > 0 ? (int) (done * 100 / total) : 0;
        pb_download.setProgress(percent);
        tv_perncetage.setText(percent + "%");
        tv_sizepb.setText(Global.humanReadableByteCount(done, false) + " / " + Global.humanReadableByteCount(Math.max(total, 0), false));
    }

    private void ended(int message) {
        // Once this is set, cancellDialog only dismisses and no longer flags the download.
        finished = true;
        tv_boxdlnodata.setText(message);
        tv_boxdlnodata.setVisibility(View.VISIBLE);
        tv_btnCancell.setText(R.string.close);
        rl_btnminimize.setVisibility(View.GONE);
    }

    public void cancellDialog() {
        if (!finished)
            cancelled = true;
        dismiss();
    }

    public void stopDownloadDialog() {
        dismiss();
    }

    public void close_dialog() {
        dismiss();
    }
}
