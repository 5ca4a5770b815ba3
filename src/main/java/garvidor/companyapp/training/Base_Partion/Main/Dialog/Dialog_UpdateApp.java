/*
 * Shows an update prompt as a dialog-sized activity whose rich text comes from
 * ClsSharedPreference, and routes its three buttons through UpdateDialogClickListener indexes 0, 1
 * and 2 to tvGetApp_explorer, tvGetApp and tvNotdl. The in-app path runs DownloadFileAsync. It
 * opens the progress dialog via showDialog, streams link_app into a fixed APK file in the
 * directory from Global, and reports percent. On success it finishes Act_Main, hands the file to
 * the package installer through FileProvider and finishes itself. link_app comes from the
 * launching intent and contInst is set in onCreate, so the download and install steps depend on
 * onCreate having run first.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Dialog_UpdateApp extends AppCompatActivity {
    /**
     * Managed-dialog ID: showDialog, dismissDialog and onCreateDialog must all use this same
     * value.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public RichText updateText;
    private String updatetext;
    private ProgressDialog mProgressDialog;
    /**
     * Set to this activity in onCreate; read on the background thread for the download directory,
     * and by doInstall for the content URI and the installer launch.
     */
    private Context contInst;
    /**
     * Both come from intent extras; tvGetApp_explorer may rewrite link_app with a scheme prefix.
     */
    private String link_app, version_app;
    private ClsSharedPreference sharedPreferences;

    /**
     * Runs before contInst is set, which works because the listeners only call into the activity
     * when a button is clicked.
     */
    private void _bindViews() {
        updateText = findViewById(R.id.tvUpdate);

        findViewById(R.id.tvGetApp_explorer).setOnClickListener(new UpdateDialogClickListener(this, 0));
        findViewById(R.id.tvGetApp).setOnClickListener(new UpdateDialogClickListener(this, 1));
        findViewById(R.id.tvNotdl).setOnClickListener(new UpdateDialogClickListener(this, 2));


    }

    /**
     * Yields the download directory path on success or null after any exception, and onPostExecute
     * branches on that.
     */
    public class DownloadFileAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The first showDialog for this ID calls onCreateDialog, which assigns
            // mProgressDialog; onProgressUpdate needs that field to be set.
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {

                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // used to report a 0-100% progress
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // Output goes to the directory supplied by Global's provider; mkdirs creates it
                // and any missing parents.
                String path = Global.getProviderFindFile().getPathEnviroment(contInst).toString();
                File directory = new File(path);
                directory.mkdirs();
                File outputFile = new File(directory, "ladycake.apk");
                // A stale APK from an earlier attempt is removed before writing.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                // try-with-resources closes both streams even when a read or write throws; that
                // exception then reaches the outer catch and the task yields null.
                try (FileOutputStream fos = new FileOutputStream(outputFile);
                     InputStream is = conexion.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    long total = 0;
                    int len1;
                    while ((len1 = is.read(buffer)) != -1) {
                        total += len1;
                        // getContentLength gives -1 when the server sends no length, so progress
                        // is published only for a positive length and the bar otherwise stays at
                        // 0. Example: a length of 4096 and a total of 1024 after the first read
                        // give 1024*100/4096 = 25. total is a long, so total*100 does not overflow
                        // on large files.
                        if (lenghtOfFile > 0)
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        fos.write(buffer, 0, len1);
                    }

                    fos.flush();
                }
                // Returns the directory, not the file; onPostExecute passes the file name
                // separately.
                return path;

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progresss) {
            Log.d("ANDRO_ASYNC", progresss[0]);
            // The percent string published above is parsed back to an int from 0 to 100.
            mProgressDialog.setProgress(Integer.parseInt(progresss[0]));
        }

        @Override
        protected void onPostExecute(String path) {

            // Dismissed before the null check so that a failed download does not leave the
            // non-cancelable dialog on screen.
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
            // null: the download failed, and there is nothing to install
            if (path == null)
                return;

            // Order: close Act_Main, start the installer, then close this activity.
            Act_Main.getInstance().finish();
            // The name already begins with a slash, so doInstall joins two separators;
            // java.io.File collapses repeated separators, giving path/ladycake.apk.
            doInstall(path, "/ladycake.apk");
            finish();

        }


    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException unless the authority matches a
     * declared provider and the file lies in a path it exposes. The read-URI grant lets the
     * installer open the content URI, and FLAG_ACTIVITY_NEW_TASK allows the start from contInst.
     */
    private void doInstall(String root, String app_name) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(FileProvider.getUriForFile(contInst, "garvidor.companyapp.ladycake.provider",
                        new File(root + "/" + app_name)), "application/vnd.android.package-archive");
        contInst.startActivity(intent);
    }

    /**
     * True when every permission is granted, and also true when context or permissions is null or
     * the array is empty; returns false at the first denied one.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    @Override
    protected final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity and Act_Main, as the tvNotdl button does, but with a scale
        // transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        finish();
        Act_Main.getInstance().finish();//close the main activity too
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        Window window = this.getWindow();
        // Full width but content height makes the activity sit like a dialog; the next line keeps
        // outside taps from closing it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(false);

        _bindViews();
        // Must be set before ClsSharedPreference is built with it two lines below.
        contInst = this;
        link_app = getIntent().getStringExtra("link_app");
        version_app = getIntent().getStringExtra("version_app");
        sharedPreferences = new ClsSharedPreference(contInst);
        updatetext = sharedPreferences.getVERSION_TEXT();
        // An image tap on an entry containing the marker ThisIsVideo opens the video player with
        // the marker stripped and type online. Any other entry opens the picture viewer with the
        // whole list and the tapped index.
        updateText.setRichText(updatetext, new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrlList, int clickedPosition) {
                // Copied into an ArrayList because putStringArrayListExtra takes that type.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < imageUrlList.size(); i++) {
                    list.add(imageUrlList.get(i));
                }
                if (imageUrlList.get(clickedPosition).contains("ThisIsVideo")) {
                    Intent intent = new Intent(contInst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", imageUrlList.get(clickedPosition).replace("ThisIsVideo", ""));
                    intent.putExtra("type", "online");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(contInst, Act_ShowPic_adpter.class);
                    intent.putExtra("img_count", imageUrlList.size());
                    intent.putExtra("img_position", clickedPosition);
                    intent.putStringArrayListExtra("img_url", list);
                    startActivity(intent);
                }
            }
        });
        // When Global.checkNotNeedPermissionStorage is true, the storage and wake-lock entries are
        // dropped and only INSTALL_PACKAGES is checked; any that are missing are requested with
        // code 1.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK, Manifest.permission.INSTALL_PACKAGES};
        if (Global.checkNotNeedPermissionStorage()) {
            permissions = new String[]{Manifest.permission.INSTALL_PACKAGES};
        }
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        // Portrait is locked only below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected final Dialog onCreateDialog(int id) {
        // Called by showDialog only the first time an ID is shown; the activity keeps the returned
        // dialog for later showDialog calls. The horizontal style's maximum defaults to 100,
        // matching the percents the download task publishes.
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("در حال دانلود ...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                // Any other ID has no dialog.
                return null;
        }

    }

    public void tvGetApp_explorer() {
        if (!link_app.startsWith("http://") && !link_app.startsWith("https://")) {
            link_app = "http://" + link_app;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link_app)));
        finish();
    }

    public void tvGetApp() {
        // Runs the download on AsyncTask's executor with the link as received.
        new DownloadFileAsync().execute(link_app);
    }

    public void tvNotdl() {
        finish();
        Act_Main.getInstance().finish();
    }
}
