/*
 * Shows a list of items, each with a title and a cover image that Glide loads from the stored file
 * base URL. A tap turns the item's encrypted online path into a link with AES/CBC, then opens it
 * by file type. For a logged-in user, type 1 opens the video activity, type 2 opens the voice
 * dialog (its link passed through preferences), and type 3 either decrypts a local PDF copy with
 * AES/CTR in a background task and opens the viewer, or records the item in the database and opens
 * the download list. While PlayerService runs, video and audio wait behind a confirm dialog.
 * setData must be called before the list is laid out, because getItemCount reads the list
 * directly.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

public class Adapter_Free_Files extends RecyclerView.Adapter<Adapter_Free_Files.ItemViewHolder> {
    private Context continst;
    private List<Obj_Data> listinfo;

    /**
     * One progress dialog shared by the adapter and whichever DownloadFileAsync created it last;
     * each new task replaces this reference in onPreExecute.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Decrypted link of the PDF being prepared. openPdfFile sets it, and the background task reads
     * it both to find the encrypted file and to pass it to the viewer, so a newer call changes it
     * for any older task still running.
     */
    public String fileToken;
    /**
     * Most recent PDF task; openPdfFile and cancel_asyntask cancel it, and onCancelled compares
     * itself against it.
     */
    public DownloadFileAsync downloadTask;
    public final ClsSharedPreference preferences;
    /**
     * Holds whichever confirm dialog was built last; every click handler dismisses through this
     * field, not through the dialog it belongs to.
     */
    private Dialog_Custom Dialog_CustomeInst;
    private DbAdapter dbAdapter;
    /**
     * Compared with Configuration.ORIENTATION_PORTRAIT in setViewItems; any other value takes the
     * landscape sizing.
     */
    private int orientation;

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.nameText.setSelected(true);
        holder.nameText.setText(listinfo.get(position).getTitle());

        // The cover URL is the base file URL with the cover path appended; DiskCacheStrategy.ALL
        // keeps both the original and the resized image on disk.
        Glide.with(continst)
                .load(preferences.get_file_url() + listinfo.get(position).getFile().getCover())
                .placeholder(R.drawable.ic_placholder_large).diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate().into(holder.imageView);

        // register onClick to open the item at clicked position
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If decryption throws, the click returns before any intent is built, so nothing
                // opens.
                String ReturnLink = "";
                if (preferences.isLoggedIn()) {
                    try {
                        ReturnLink = decrypte_link(listinfo.get(position).getFile().getKeyNumber(), listinfo.get(position).getFile().getOnline_path());
                    } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                        e.printStackTrace();
                        return;
                    }

                    /**** if Movie */
                    Intent intent = null;
                    // Only types 1, 2 and 3 are handled; any other type leaves intent null, so the
                    // tap does nothing.
                    if (listinfo.get(position).getFile().getType() == 1) {
                        // Video is not started while the service runs; the dialog can only stop
                        // the service, so the user has to tap the item again afterwards.
                        if (isPlayerServiceRunning(PlayerService.class)) {
                            showdialog_stop();
                        } else {
                            intent = new Intent(continst, Act_VideoPlayer.class);
                            // Full address = base file URL + decrypted link, marked as an online
                            // source for the player.
                            intent.putExtra("file_name", preferences.get_file_url() + ReturnLink);
                            intent.putExtra("type", "online");
                        }

                        /**** if Audio */
                    } else if (listinfo.get(position).getFile().getType() == 2) {
                        if (isPlayerServiceRunning(PlayerService.class)) {
                            // Here confirming the dialog stops the service and also opens the
                            // voice dialog for this position (see onStopPlayerClicked).
                            showPlayerDialog(position);
                        } else {
                            intent = new Intent(continst, Dialog_Play_Voice.class);
                            // Dialog_Play_Voice gets its link from preferences, not from intent
                            // extras, so this must be stored before the activity starts.
                            preferences.setLinkVoiceComment(preferences.get_file_url() + ReturnLink);
                        }

                        /**** if PDF */
                    } else if (listinfo.get(position).getFile().getType() == 3) {
                        boolean fileExist = false;
                        // The local copy is looked up by a file name derived from the decrypted
                        // link together with the file type; the background task later looks it up
                        // the same way.
                        File tempfile = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(ReturnLink), listinfo.get(position).getFile().getType());
                        if (tempfile != null && tempfile.exists()) {
                            fileExist = true;
                        }

                        if (fileExist) {
                            // open pdf file
                            openPdfFile(listinfo.get(position).getFile().getKeyNumber(), ReturnLink);
                        } else {
                            /******* create item model **************/
                            dbAdapter.open();
                            Obj_File item = new Obj_File();
                            item.setName(listinfo.get(position).getTitle());
                            item.setStatus(0);
                            item.setToken(ReturnLink);
                            item.setSize(listinfo.get(position).getFile().getSize());
                            item.setTime(listinfo.get(position).getFile().getTime());
                            item.setType(listinfo.get(position).getFile().getType());
                            item.setId(listinfo.get(position).getUuid());
                            item.setSort(listinfo.get(position).getSort());
                            item.setImg(listinfo.get(position).getFile().getCover());
                            item.setUser_id(preferences.get_uuid());
                            // The price must be an integer string; otherwise NumberFormatException
                            // is thrown out of the click handler.
                            item.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                            dbAdapter.INSERT_Files(item);
                            dbAdapter.close();
                            /******* download file **************/
                            Intent intent_login = new Intent(continst, Act_ListDownload.class);
                            intent_login.putExtra("id_file", listinfo.get(position).getUuid());
                            continst.startActivity(intent_login);
                            ((Activity) continst).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                        }

                    }

                    // Still null when a service dialog was shown or the PDF branch ran, since both
                    // of those start their own screens or nothing at all.
                    if (intent != null)
                        continst.startActivity(intent);
                } else {
                    showLoginDialog();
                }
            }

        });

        // Heights are set again on every bind, because a holder may be reused.
        setViewItems(holder);
    }

    // Checks whether a service of the given class is currently running
    private boolean isPlayerServiceRunning(Class<?> serviceClass) {
        // Matches by fully qualified class name across the reported running services;
        // Integer.MAX_VALUE asks for the whole list without a limit.
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Confirm handler of the audio dialog. If the service is still running, it sends ACTION_STOP
     * and then opens the voice dialog for the same position; if the service has already stopped,
     * nothing opens.
     */
    private void onStopPlayerClicked(int pos, View view) {
        Dialog_CustomeInst.dismiss();
        if (isPlayerServiceRunning(PlayerService.class)) {
            Intent service = new Intent(continst, PlayerService.class);
            service.setAction(PlayerService.ACTION_STOP);
            continst.startService(service);
            Intent intent_voice_player = new Intent(continst, Dialog_Play_Voice.class);
            String ReturnLink = "";
            try {
                // The link is decrypted again, because the one from the click was a local variable
                // of that handler.
                ReturnLink = decrypte_link(listinfo.get(pos).getFile().getKeyNumber(), listinfo.get(pos).getFile().getOnline_path());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            preferences.setLinkVoiceComment(
                    preferences.get_file_url() + ReturnLink);
            continst.startActivity(intent_voice_player);
        }
    }

    private void onDismissClicked(View view) {
        Dialog_CustomeInst.dismiss();
    }

    /**
     * decrypt and open pdf File
     */
    private void openPdfFile(int key_number, String token) {
        // Must be set before the task runs, because doInBackground and onPostExecute read this
        // field instead of taking the token as a parameter.
        fileToken = token;
        // if there been old process asynctask Terminate
        if (downloadTask != null)
            downloadTask.cancel(true);
        // regeneration asynctask
        downloadTask = new DownloadFileAsync(key_number);
        // run asyncTask
        downloadTask.execute("");

    }

    /**
     * show Dialog_Custom if player is Running
     */
    private void showPlayerDialog(int pos) {

        // Binds pos into the confirm handler so that the voice dialog opens for the tapped item.
        Dialog_CustomeInst = new Dialog_Custom(continst, view -> onStopPlayerClicked(pos, view), view -> onDismissClicked(view));
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();


    }

    /**
     * show Dialog_Custom if user not logged in
     */
    private void showLoginDialog() {

        // Confirm leads to the login screen; either button only dismisses the dialog held in the
        // shared field.
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                Intent intent = new Intent(continst, Act_Login.class);
                continst.startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");

        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * cancel the running pdf preparation task
     */
    public void cancel_asyntask() {
        // Lets the host stop a PDF preparation in progress, for example when leaving the screen.
        if (downloadTask != null)
            downloadTask.cancel(true);
    }

    public class DownloadFileAsync extends AsyncTask<String, String, String> {

        /**
         * Chooses the file-decryption key via Global.getkf; this is a different key source from
         * the getkt key used for links.
         */
        private int key_number;

        public DownloadFileAsync(int key_number) {
            this.key_number = key_number;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A 0–100 horizontal bar filled by onProgressUpdate; the negative button cancels this
            // particular task, not necessarily the latest one.
            mProgressDialog = new ProgressDialog(continst);
            mProgressDialog.setMessage("در حال آماده سازی پخش فایل متنی ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // cancel(true) also interrupts the worker thread; onCancelled then runs in
                    // place of onPostExecute.
                    DownloadFileAsync.this.cancel(true);
                }
            });
            mProgressDialog.show();
        }

        @Override
        protected void onCancelled() {
            // a task replaced by a newer one (openPdfFile) leaves the newer one's dialog showing
            if (downloadTask == this)
                mProgressDialog.dismiss();
        }

        @Override
        protected String doInBackground(String... params) {

            // Reads up to 1 MiB per call, though CipherInputStream may return fewer bytes per
            // read.
            final int BUFFER_SIZE = 1024 * 1024;
            // Type 3 is fixed here, matching the PDF lookup in the click handler.
            File inFile = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(fileToken), 3);
            // A fixed output name, so every decryption overwrites the previous result in the PDF
            // directory.
            File outFile = new File(Global.getProviderFindFile().getLocalDirFilePdf() + "/namePdfFile.pdf");
            FileInputStream fis = null;
            try {
                OutputStream op = null;
                // If either file fails to open, the stream stays null; the NullPointerException
                // that follows is caught by the outer catch and the result is null.
                try {
                    fis = new FileInputStream(inFile);
                    op = new FileOutputStream(outFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // A 16-byte IV, the length AES needs. CTR with NoPadding gives output exactly as
                // long as the input, so measuring progress against the encrypted length reaches
                // 100.
                byte[] IV = "0000000000000000".getBytes();
                IvParameterSpec iv = new IvParameterSpec(IV);
                SecretKeySpec secretKey = new SecretKeySpec(Global.getkf(key_number).getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
                InputStream cipherInput = new CipherInputStream(fis, cipher);

                // Example: 5,000,000 bytes, first read 1,048,576 → 104,857,600 / 5,000,000 = 20
                // percent. total is a long, so total*100 does not overflow an int. An empty file
                // returns -1 at once, so this division never runs.
                int video_size = (int) inFile.length();
                try {
                    long total = 0;
                    int read;
                    byte[] cache = new byte[BUFFER_SIZE];
                    while ((read = cipherInput.read(cache)) != -1) {
                        total += read;
                        publishProgress("" + (int) ((total * 100) / video_size));
                        op.write(cache, 0, read);
                    }

                } finally {
                    // Both streams are closed even when a write fails; the exception still reaches
                    // the outer catch.
                    cipherInput.close();
                    op.close();

                }
                // onPostExecute only checks this for null and passes fileToken to the viewer, not
                // this path.
                return outFile.getPath();

            } catch (Exception e) {
                // the viewer is not opened on a failed decryption (null result)
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            // Each value is a whole percentage string, so parseInt succeeds.
            mProgressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String result) {
            // dismiss the dialog after the file was decrypted
            mProgressDialog.dismiss();
            if (result == null)
                return;
            // open the pdf viewer
            Intent intent = new Intent(continst, Pdfact.class);
            // Pdfact gets the token, not the decrypted path, so it has to locate the output
            // itself.
            intent.putExtra("token_file", fileToken);
            continst.startActivity(intent);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * Create Root view For item List
         */
        View root = LayoutInflater.from(continst).inflate(R.layout.item_free_files, parent, false);
        return new ItemViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameText;
        public ConstraintLayout itemLayout;
        public ConstraintLayout rootLayout;
        public ConstraintLayout shadowLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // A failure while looking up views is only printed, so the holder is still created.
            try {
                _bindViews(itemView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        private void _bindViews(View view) {
            imageView = view.findViewById(R.id.image);
            nameText = view.findViewById(R.id.tv_name);
            itemLayout = view.findViewById(R.id.clItem);
            rootLayout = view.findViewById(R.id.root);
            ImageView playerImg = view.findViewById(R.id.iv_play);
            shadowLayout = view.findViewById(R.id.cl_shadow);

        }
    }

    /**
     * The list is not set here; setData has to run before the adapter is asked for items.
     */
    public Adapter_Free_Files(Context continst, int orientation) {
        super();
        this.continst = continst;
        // Preferences and the database adapter come from the same context that starts the
        // activities, which onBindViewHolder casts to Activity.
        this.preferences = new ClsSharedPreference(continst);
        this.dbAdapter = new DbAdapter(continst);
        this.orientation = orientation;
    }

    public List<Obj_Data> getData() {
        return this.listinfo;
    }

    /**
     * Stores the reference without notifying the RecyclerView; the caller has to trigger a
     * refresh.
     */
    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    public String decrypte_link(int key_number, String online_path) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // online_path is Base64 text. It is decoded to bytes and then decrypted with AES/CBC and
        // PKCS5 padding, using a key from Global.getkt and the same fixed 16-byte IV as the PDF
        // task.
        byte[] encrypted_data = online_path.getBytes();
        byte[] secret_key = Global.getkt(key_number).getBytes();
        byte[] IV = "0000000000000000".getBytes();
        IvParameterSpec iv = new IvParameterSpec(IV);
        SecretKeySpec secretKey = new SecretKeySpec(secret_key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        // doFinal throws BadPaddingException when the key or data don't match the padding; the
        // click handler then aborts.
        byte[] source = cipher.doFinal((byte[]) (Base64.decode(encrypted_data, Base64.DEFAULT)));


        /**
         * count zero bytes
         */
        int count_end = 0;
        // Counts every zero byte in the plaintext, wherever it sits, then drops that many bytes
        // from the end. Example: 3 text bytes followed by 13 zeros → count 13 → 16−13 = 3 bytes
        // kept.
        for (int i = source.length - 1; i >= 0; i--) {
            if (source[i] == 0)
                count_end++;
        }
        /**
         * remove 0 Ascii
         */
        if (count_end > 0) {
            // create temp array for remove 0 Ascii
            byte[] temp = new byte[source.length - count_end];
            // copy data to temp
            System.arraycopy(source, 0, temp, 0, (source.length - count_end));
            // source equal temp data
            source = temp;
        }
        // The trimmed bytes are read as UTF-8 and become the relative link appended to the base
        // file URL.
        return new String(source, "UTF-8");


    }

    public void setViewItems(ItemViewHolder holder) {
        /** **************  set layout ******************/
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            params.height = (int) (((Global.getSizeScreen(continst) / 2) * 3 / 4) - continst.getResources().getDimension(R.dimen._6mdp) * 4);
            holder.imageView.setLayoutParams(params);
            // The shadow gets the same height as the image so that it covers it exactly.
            params = holder.shadowLayout.getLayoutParams();
            params.height = (int) (((Global.getSizeScreen(continst) / 2) * 3 / 4) - continst.getResources().getDimension(R.dimen._6mdp) * 4);
            holder.shadowLayout.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            // Landscape sizing with the same example: 1080/4 = 270, 270 − 2·12 = 246 px for both
            // image and shadow.
            params.height = (int) ((Global.getSizeScreen(continst) / 4) - continst.getResources().getDimension(R.dimen._6mdp) * 2);
            holder.imageView.setLayoutParams(params);
            params = holder.shadowLayout.getLayoutParams();
            params.height = (int) ((Global.getSizeScreen(continst) / 4) - continst.getResources().getDimension(R.dimen._6mdp) * 2);
            holder.shadowLayout.setLayoutParams(params);
            params = holder.rootLayout.getLayoutParams();
            // Only in landscape is the root width fixed, to a third of the screen value (360 for
            // 1080).
            params.width = Global.getSizeScreen(continst) / 3;
            holder.rootLayout.setLayoutParams(params);
        }

    }

    /**
     * Video-case dialog. Confirm only sends ACTION_STOP when the service is still running; it does
     * not start the video.
     */
    public void showdialog_stop() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Dialog_CustomeInst.dismiss();
                if (isPlayerServiceRunning(PlayerService.class)) {
                    Intent service = new Intent(continst, PlayerService.class);
                    service.setAction(PlayerService.ACTION_STOP);
                    continst.startService(service);

                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("برای پخش ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

}
