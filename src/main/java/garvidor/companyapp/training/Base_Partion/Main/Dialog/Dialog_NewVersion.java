/*
 * Shows an update prompt as a dialog-sized activity: rich-text release notes from shared
 * preferences, plus buttons to open the update link in a browser, download and install the APK, or
 * dismiss. The link, version and update type arrive as intent extras, and a type of "force" makes
 * dismissal close every activity in the task. A download runs through DownloadFileAsync.
 * onPreExecute shows the non-cancelable progress dialog from onCreateDialog, and doInBackground
 * writes a fixed-name APK into the directory that Global's file-provider helper returns.
 * onProgressUpdate moves the bar, and onPostExecute dismisses the dialog and starts the installer.
 * Images in the notes open a picture viewer, and entries marked as video open a video player.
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
import android.view.View;
import android.view.ViewGroup;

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
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Dialog_NewVersion extends AppCompatActivity {
    /**
     * Id used with showDialog, onCreateDialog and dismissDialog; onCreateDialog returns null for
     * any other id.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    /**
     * Set to this activity in onCreate; used for preferences, the file path, the install intent
     * and the viewer intents.
     */
    private Context contInst;
    private String link_app;
    /**
     * Created in onCreateDialog from onPreExecute, before any progress is published, and updated
     * from onProgressUpdate.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Bound in _bindViews; onCreate fills it with updatetext and a click handler for embedded
     * media.
     */
    public RichText updateView;
    private String updatetext;
    private ClsSharedPreference sharedPreferences;
    /**
     * Never null after onCreate, because a missing extra becomes "", so onBackPressed can call
     * equals on it.
     */
    private String type;
    private String version_app;

    
    /**
     * These static entry points let code outside the class reach the private click handlers for a
     * given activity.
     */
    public static void clickGetAppExplorer(Dialog_NewVersion activity, View v) { activity.onGetAppExplorerClick(v); }

    
    public static void clickGetApp(Dialog_NewVersion activity, View v) { activity.onGetAppClick(v); }

    
    public static void clickNotDownload(Dialog_NewVersion activity, View v) { activity.onNotDownloadClick(v); }

    /**
     * Returns false at the first permission not granted. A null context, a null array or an empty
     * list all count as granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (!(context == null || permissions == null)) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    
    /**
     * _bindViews runs before onCreate reads the notes, so updateView is set by the time
     * setRichText is called.
     */
    private void _bindViews() {
        this.updateView = findViewById(R.id.tvUpdate);
        findViewById(R.id.tvGetApp_explorer).setOnClickListener(new DialogButtonListener(this, 0));
        findViewById(R.id.tvGetApp).setOnClickListener(new DialogButtonListener(this, 1));
        findViewById(R.id.tvNotdl).setOnClickListener(new DialogButtonListener(this, 2));
    }

    private void onGetAppExplorerClick(View view) {
        tvGetApp_explorer();
    }

    private void onGetAppClick(View view) {
        tvGetApp();
    }

    private void onNotDownloadClick(View view) {
        tvNotdl();
    }

    /**
     * Builds a content URI through the FileProvider authority for filePath + "/" + fileName, types
     * it as an APK and grants read access so the installer can open it.
     */
    private void doInstall(String filePath, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setDataAndType(FileProvider.getUriForFile(this.contInst, "garvidor.companyapp.ladycake.provider", new File(filePath + "/" + fileName)), "application/vnd.android.package-archive");
        this.contInst.startActivity(intent);
    }

    
    public class DownloadFileAsync extends AsyncTask<String, String, String> {
        public DownloadFileAsync() {
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            Dialog_NewVersion.this.showDialog(Dialog_NewVersion.DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        public final String doInBackground(String... params) {
            // Only the first parameter is read; tvGetApp passes link_app from the intent.
            String aurl = params[0];
            try {
                URL url = new URL(aurl);
                URLConnection con = url.openConnection();
                con.connect();
                // getContentLength returns -1 when no length is sent, which turns off progress
                // reporting below.
                int lenghtOfFile = con.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
                String PATH = Global.getProviderFindFile().getPathEnviroment(Dialog_NewVersion.this.contInst).toString();
                File file = new File(PATH);
                file.mkdirs();
                File outputFile = new File(file, "ladycake.apk");
                // An older copy is deleted first so each download replaces it.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                // Try-with-resources closes both streams even when a read or write throws.
                try (FileOutputStream fos = new FileOutputStream(outputFile); InputStream is = con.getInputStream()) {
                    byte[] data = new byte[1024];
                    long total = 0;
                    while (true) {
                        int count = is.read(data);
                        if (count == -1) {
                            break;
                        }
                        total += count;
                        // total is a long, so 100 * total cannot overflow. For example, 3072 of
                        // 4096 bytes gives 307200 / 4096 = 75.
                        if (lenghtOfFile > 0)
                            publishProgress("" + ((int) ((100 * total) / lenghtOfFile)));
                        fos.write(data, 0, count);
                    }
                    fos.flush();
                }
                // Returns the directory, not the file, and onPostExecute supplies the file name.
                // Any exception yields null.
                return PATH;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public final void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // Runs on the UI thread and parses the published string back into the 0–100
            // percentage.
            Dialog_NewVersion.this.mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public final void onPostExecute(String path) {
            // The activity stays open after the installer starts, so the prompt is still shown
            // when the user comes back.
            Dialog_NewVersion.this.dismissDialog(Dialog_NewVersion.DIALOG_DOWNLOAD_PROGRESS);
            // null: the download failed, and there is nothing to install
            if (path != null)
                Dialog_NewVersion.this.doInstall(path, "/ladycake.apk");
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A forced update closes every activity in the task, so the user cannot go back into the
        // app without updating.
        if (this.type.equals("force")) {
            finishAffinity();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(false);
        _bindViews();
        this.contInst = this;
        // All three values come from intent extras; only type is given a default.
        this.link_app = getIntent().getStringExtra("link_app");
        this.version_app = getIntent().getStringExtra("version_app");
        this.type = getIntent().getStringExtra("type");
        if (this.type == null) {
            this.type = "";
        }
        this.sharedPreferences = new ClsSharedPreference(this.contInst);
        // The notes come from shared preferences, not from the intent.
        this.updatetext = this.sharedPreferences.getVERSION_TEXT();
        this.updateView.setRichText(this.updatetext, new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> urls, int position) {
                // The list is copied into an ArrayList because putStringArrayListExtra accepts
                // only an ArrayList.
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < urls.size(); i++) {
                    imgs.add(urls.get(i));
                }
                // An entry containing the marker opens the video player with the marker removed;
                // for example, "clip.mp4ThisIsVideo" becomes file_name "clip.mp4" with type
                // "online".
                if (urls.get(position).contains("ThisIsVideo")) {
                    Intent intent = new Intent(Dialog_NewVersion.this.contInst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", urls.get(position).replace("ThisIsVideo", ""));
                    intent.putExtra("type", "online");
                    Dialog_NewVersion.this.startActivity(intent);
                    return;
                }
                Intent intent2 = new Intent(Dialog_NewVersion.this.contInst, Act_ShowPic_adpter.class);
                // Any other entry opens the picture viewer with the full list, its size and the
                // tapped position.
                intent2.putExtra("img_count", urls.size());
                intent2.putExtra("img_position", position);
                intent2.putStringArrayListExtra("img_url", imgs);
                Dialog_NewVersion.this.startActivity(intent2);
            }
        });
        String[] appPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK, Manifest.permission.INSTALL_PACKAGES};
        // When this check is true, only INSTALL_PACKAGES is checked, not the storage and wake-lock
        // permissions.
        if (Global.checkNotNeedPermissionStorage()) {
            appPermissions = new String[]{Manifest.permission.INSTALL_PACKAGES};
        }
        if (!hasPermissions(this, appPermissions)) {
            ActivityCompat.requestPermissions(this, appPermissions, 1);
        }
        // Portrait is forced only below API 26; from Android O on, the orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        if (id != DIALOG_DOWNLOAD_PROGRESS) {
            return null;
        }
        this.mProgressDialog = new ProgressDialog(this);
        this.mProgressDialog.setMessage("در حال دانلود ...");
        this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so Back cannot hide it; it stays until onPostExecute dismisses it.
        this.mProgressDialog.setCancelable(false);
        this.mProgressDialog.show();
        return this.mProgressDialog;
    }

    public void tvGetApp() {
        // A new task is created on each click because an AsyncTask instance can execute only once.
        new DownloadFileAsync().execute(this.link_app);
    }

    public void tvGetApp_explorer() {
        if (!this.link_app.startsWith("http://") && !this.link_app.startsWith("https://")) {
            this.link_app = "http://" + this.link_app;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link_app)));
    }

    public void tvNotdl() {
        // Goes through onBackPressed, so on a forced update this button also closes the whole
        // task.
        onBackPressed();
    }
}
