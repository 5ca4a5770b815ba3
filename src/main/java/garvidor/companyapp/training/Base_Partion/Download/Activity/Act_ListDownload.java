/*
 * Runs a one-at-a-time download queue kept in the DbAdapter rows of type "download", and shows it.
 * Status numbers drive the queue: startNext picks a row at 0 or 3, marks it 3 and starts a worker
 * thread. download streams the body into a part file and posts progress and then finished to the
 * main thread. finished sets the row to 2 on success or 1 otherwise and, only after a success,
 * starts the next row. The download state lives in static fields so it outlives any one screen,
 * and shown points to the screen that should mirror it, if there is one.
 */
package garvidor.companyapp.training.Base_Partion.Download.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * The download list: the user's files queued in DbAdapter (status 0), downloaded one at a time from
 * the server's file URL and their link (the one of the "id_file" extra first), as they come
 * (encrypted), to where ProviderFindFile keeps them; the box shows the file being downloaded and
 * its progress. Stopping pauses it (status 1; a tap on a paused row queues it again); closing the
 * screen lets the downloads go on.
 */
public class Act_ListDownload extends AppCompatActivity {

    @Inject
    public RetrofitApiInterface apiInterface;
    public LinearLayout ll_boxdl, ll_boxbtndl;
    public RelativeLayout rl_btncancell, rl_btnminimize;
    public TextView tv_btnCancell, tv_boxdlnodata, tv_perncetage, tv_sizepb, tv_namefile, tv_trainclass;
    public ProgressBar pb_download;
    public RecyclerView rvList;
    /**
     * Rows as last read by showQueue; the adapter shows this list by index.
     */
    private final List<Obj_File> queue = new ArrayList<>();
    private ClsSharedPreference sharedPreference;

    /** The file being downloaded (null when none), its stop flag, and the screen that shows it. */
    private static Obj_File downloading;
    /**
     * The thread running download; while it is alive, startNext starts nothing.
     */
    private static Thread worker;
    private static volatile boolean stopped;
    /**
     * Set in onCreate and onResume and cleared in onDestroy; progress and finished update only
     * this screen.
     */
    private static Act_ListDownload shown;
    /**
     * Copy of the injected interface, so the worker can still call it after the activity that set
     * it is gone.
     */
    private static RetrofitApiInterface api;
    /**
     * Main-thread handler through which the worker posts progress and finished, since views may
     * only be touched on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_download);
        _bindViews();
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_list_download(this);
        // Must come after the injection, which is what fills apiInterface.
        api = apiInterface;
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new QueueAdapter());
        shown = this;
        // The application context is passed so the worker and finished hold no reference to this
        // screen; the intent's "id_file" row goes first when it is queued.
        startNext(getApplicationContext(), getIntent().getStringExtra("id_file"));
        showQueue();
    }

    private void _bindViews() {
        ll_boxdl = findViewById(R.id.llListDownload_boxdl);
        ll_boxbtndl = findViewById(R.id.llListDownload_boxbuttondl);
        rl_btncancell = findViewById(R.id.rlListDownload_btncancell);
        rl_btnminimize = findViewById(R.id.rlListDownload_btnminimize);
        tv_btnCancell = findViewById(R.id.tvListDownload_btncancell);
        tv_boxdlnodata = findViewById(R.id.tvListDownload_nodataboxdl);
        pb_download = findViewById(R.id.pbListDownload_percntage);
        tv_perncetage = findViewById(R.id.tvListDownload_percenteagepb);
        tv_sizepb = findViewById(R.id.tvListDownload_sizepb);
        tv_namefile = findViewById(R.id.tvListDownload_name);
        tv_trainclass = findViewById(R.id.tvListDownload_clsstrain);
        rvList = findViewById(R.id.rvList);
        rl_btncancell.setOnClickListener(v -> cancellDialog());
        rl_btnminimize.setOnClickListener(v -> finish());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    /** Stops the file being downloaded; it stays in the list, paused. */
    public void cancellDialog() {
        // The worker checks the flag before each read, so at most the current buffer is written;
        // finished then marks the row 1 and, because stopped is set, shows no failure toast.
        if (downloading != null)
            stopped = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        shown = this;
        showQueue();
    }

    @Override
    protected void onDestroy() {
        // Another screen may have become shown in its own onResume, so the pointer is cleared only
        // if it still refers to this one; the download itself goes on.
        if (shown == this)
            shown = null;
        super.onDestroy();
    }

    private static DbAdapter db(Context context) {
        // Opens a new adapter on each call; every caller closes it when done.
        return new DbAdapter(context).open();
    }

    /**
     * Starts the next queued file unless one is downloading: the one of this uuid when it is
     * queued, else the first (a row left downloading by an ended app counts as queued). Nothing
     * starts without network.
     */
    private static void startNext(Context context, String firstId) {
        // Also keeps a second chain from starting, since onCreate and requeue call this while a
        // download may be running.
        if (worker != null && worker.isAlive())
            return;
        String user = new ClsSharedPreference(context).get_uuid();
        DbAdapter dbAdapter = db(context);
        Obj_File next = null;
        // Trace: for rows A(0), B(1) and C(3, id equal to firstId), A is taken first and C then
        // replaces it; with firstId null, the first row at 0 or 3 is kept.
        for (Obj_File row : dbAdapter.SELECT_LISTFile_Type("download", -1, user))
            if ((row.getStatus() == 0 || row.getStatus() == 3) && (next == null || row.getId().equals(firstId)))
                next = row;
        // Without network the picked row keeps its status, so a later call can still start it.
        if (next != null && !Global.NetworkConnection()) {
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
            next = null;
        }
        if (next != null)
            dbAdapter.UPDATE_STATUS_DOWNLOAD(next.getToken(), 3);
        dbAdapter.close();
        if (next == null)
            return;
        downloading = next;
        stopped = false;
        Obj_File file = next;
        // The download address is the stored file URL with the row's token appended.
        String url = new ClsSharedPreference(context).get_file_url() + file.getToken();
        worker = new Thread(() -> download(context, file, url));
        worker.start();
    }

    /** On its own thread: reads the file into a part file, then puts it in place. */
    private static void download(Context context, Obj_File file, String url) {
        File target = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(file.getToken()), file.getType());
        // Writing to a part file keeps a half-read download from taking the target's name; only a
        // full read that was not stopped is renamed into place.
        File part = new File(target.getPath() + ".part");
        boolean done = false;
        try {
            Response<ResponseBody> response = api.downloadFile(url).execute();
            if (response.isSuccessful() && response.body() != null) {
                // contentLength is -1 when the server gives no length; progress then shows 0%.
                long length = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    // read returns -1 at the end of the stream; the loop also ends as soon as
                    // stopped is set.
                    for (int n; !stopped && (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        total += n;
                        // An effectively final copy, because the lambda cannot capture the
                        // changing total; each chunk posts its own progress.
                        long read = total;
                        handler.post(() -> progress(file, read, length));
                    }
                }
                // A stop after the last read still counts as not done, and so does a failed
                // rename.
                done = !stopped && part.renameTo(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure, a stop or an exception all leave no part file behind, so a requeued row
        // starts again from the beginning.
        if (!done)
            part.delete();
        boolean finished = done;
        handler.post(() -> finished(context, file, finished));
    }

    private static void finished(Context context, Obj_File file, boolean done) {
        DbAdapter dbAdapter = db(context);
        // 2 means done, and 1 means failed or stopped; either way the row leaves status 3.
        dbAdapter.UPDATE_STATUS_DOWNLOAD(file.getToken(), done ? 2 : 1);
        dbAdapter.close();
        // A stop is the user's choice, so only other failures raise the toast.
        if (!done && !stopped)
            Toast.makeText(context, "دانلود فایل انجام نشد", Toast.LENGTH_SHORT).show();
        downloading = null;
        stopped = false;
        // Posting this was the worker's last act, though its thread may not have ended yet.
        worker = null;
        // Only a success moves the chain on; after a failure or stop nothing starts until a row is
        // requeued or the screen is created again.
        if (done)
            startNext(context, null);
        if (shown != null)
            shown.showQueue();
    }

    private static void progress(Obj_File file, long read, long length) {
        // Posts may arrive after their file has ended or another download has begun; this identity
        // check drops those stale updates.
        if (shown == null || downloading != file)
            return;
        // Example: 4 MB read of 16 MB gives 100*4/16 = 25; the product is computed as a long, so
        // it does not overflow an int on large files.
        int percent = length > 0 ? (int) (100 * read / length) : 0;
        shown.pb_download.setProgress(percent);
        shown.tv_perncetage.setText(percent + "%");
        // The total falls back to the bytes read when the length is unknown or smaller than that.
        shown.tv_sizepb.setText(Global.getFileSize(read) + " / " + Global.getFileSize(Math.max(length, read)));
    }

    /** The box of the file being downloaded, and the list of those waiting or paused. */
    public void showQueue() {
        DbAdapter dbAdapter = db(this);
        queue.clear();
        // Rebuilt from the database on every call, so the list follows the status changes made by
        // startNext, finished and requeue.
        queue.addAll(dbAdapter.SELECT_LISTFile_Type("download", -1, sharedPreference.get_uuid()));
        dbAdapter.close();
        rvList.getAdapter().notifyDataSetChanged();
        // The box appears only while a download runs, whether or not this screen started it.
        ll_boxdl.setVisibility(downloading == null ? View.GONE : View.VISIBLE);
        tv_boxdlnodata.setVisibility(queue.isEmpty() ? View.VISIBLE : View.GONE);
        if (downloading != null) {
            tv_namefile.setText(downloading.getName());
            tv_trainclass.setText(downloading.getName_train() + " - " + downloading.getName_course());
        }
    }

    private void requeue(Obj_File row) {
        // Only paused rows (status 1) react to a tap; queued and downloading rows are left alone.
        if (row.getStatus() != 1)
            return;
        DbAdapter dbAdapter = db(this);
        dbAdapter.UPDATE_STATUS_DOWNLOAD(row.getToken(), 0);
        dbAdapter.close();
        // Passing the row's id makes it go first if nothing is running; otherwise it waits among
        // the queued rows.
        startNext(getApplicationContext(), row.getId());
        showQueue();
    }

    private class QueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(Act_ListDownload.this).inflate(R.layout.item_download, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Obj_File row = queue.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(row.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_status)).setText(
                    row.getStatus() == 1 ? R.string.download_paused : row.getStatus() == 3 ? R.string.downloading : R.string.download_queued);
            // The listener captures the row bound here; notifyDataSetChanged in showQueue rebinds
            // every row after each refresh.
            holder.itemView.setOnClickListener(v -> requeue(row));
        }

        @Override
        public int getItemCount() {
            return queue.size();
        }
    }
}
