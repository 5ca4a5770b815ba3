/*
 * Records a voice message from the microphone into an MP3 file in the app's private storage, plays
 * it back, lets the user record again, and then either returns the file path to the calling screen
 * or uploads it and posts it as a reply. Recording runs on a worker thread that reads 16-bit mono
 * PCM at 48 kHz from AudioRecord and encodes it with LAME while the volatile isRecording flag
 * stays true. Pausing clears that flag and joins the thread before it reads the finished file's
 * size. Playback uses a MediaPlayer prepared in an AsyncTask, and a Handler runnable refreshes the
 * elapsed time. Uploads go through UploadMessagePresenter, whose callbacks move the upload panel;
 * after a successful file upload they submit the reply that carries the returned file uuid.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.UploadMessagePresenter;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.UploadMessageView;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.FileUtils;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ProgressRequestBody;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Acts as the view for the presenter's message and upload callbacks, the progress listener for the
 * upload request body and the logout view; several of these callbacks are left empty.
 */
public class Act_Record_Voice_New extends AppCompatActivity implements ProgressRequestBody.UploadCallbacks, UploadMessageView, UnauthorizedView {
    /**
     * Request code that onActivityResult matches to handle an audio file picked from outside this
     * screen.
     */
    private static final int FILE_voice = 5;
    /**
     * Playback position and length in milliseconds, filled from mediaPlayer by updateElapsedTime
     * and Asynccreate.
     */
    private long timeElapsed = 0, finalTime = 0;
    /**
     * Created when the activity is constructed, so it posts updateElapsedTime to the main thread's
     * looper, where touching views is allowed.
     */
    private Handler durationHandler = new Handler();
    /**
     * True from showWait_upload until removeWait_upload, an upload failure callback or
     * cancelUpload clears it.
     */
    public boolean uploadingFile = false;
    public RelativeLayout sendVoiceLayout, repeatLayout, recordLayout, pauseLayout, uploadBackground, uploadLayout,
            playButtonLayout;
    public TextView submitText, playText;
    public Chronometer chronometer;
    public TextView chronometerText, textLogView;
    public Switch publicSwitch;
    public LinearLayout isPublicLayout;
    public MediaPlayer mediaPlayer;
    /**
     * Byte count from AudioRecord.getMinBufferSize; startRecording gives the recorder twice this
     * and passes this value as the sample count of each read.
     */
    public int minBufferSize;
    public ImageView playIcon;
    /**
     * Holds the files directory only briefly in onCreate; from then on it is the full path of the
     * one MP3 that every recording overwrites.
     */
    public String voicePath;
    private ClsSharedPreference sharedPreference;
    /**
     * Replaced on each pause with diagnostic lines that are shown in textLogView.
     */
    private StringBuilder textLog = new StringBuilder();
    private UploadMessagePresenter uploadMessagePresenter;
    /**
     * size is the readable size text built in rl_pause; type_audio comes from the intent and
     * decides what sending does; type_upload is "record" or "file" and picks the playback source
     * in initPlayFile.
     */
    private String size = "", type_param = "voice", max_size_voice = "", type_audio, type_upload, file_uuid,
            size_voice, messageTitle_uuid, message_uuid;
    /**
     * Byte length of a picked file, compared with the upload limit from preferences.
     */
    private long sizeFile = 0;
    private Dialog_Custom Dialog_CustomeInst;
    private Context contInst;
    public AudioRecord audioRecord;
    public AndroidLame lameEncoder;
    public FileOutputStream outputStream;
    public AVLoadingIndicatorView loadingIndicator;
    public TextView titleText, progressPercentageText;
    public ImageView submitIcon;
    public LinearLayout playLayout;
    public ProgressView uploadProgress;
    public TextView sizeText;

    private Animation animationGoTop;
    private Animation animationGoBottom;

    /**
     * Either the picked file's content Uri or the recorded file's path parsed just before an
     * upload.
     */
    private Uri myUriVoice;

    /**
     * Request codes passed to ActivityCompat.requestPermissions for the three permissions this
     * screen asks for.
     */
    private final int PERMISSION_RECORD_REQUEST_CODE = 3;
    private final int PERMISSION_WRITE_REQUEST_CODE = 1;
    private final int PERMISSION_READ_REQUEST_CODE = 2;
    /**
     * Created by initializeMediaRecord with only an output file set; rl_record and the stop-player
     * dialog create it when it is still null.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Volatile so the worker's loop sees the UI thread's write without further locking.
     */
    public volatile boolean isRecording = false;
    /** The worker that records until isRecording is cleared. */
    private Thread recordingThread;
    /**
     * Used for the AudioRecord capture rate and for both the LAME input and output rates, so no
     * resampling takes place.
     */
    public final int sampleRate = 48000;
    /**
     * Filled by the Dagger component in onCreate, which must happen before the presenter is built
     * with it.
     */
    @Inject
    public RetrofitApiInterface apiInterface;


    /**
     * The order matters here: views are bound before anything reads them, injection comes before
     * the presenter, and setSize runs after binding.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_voice_new);
        _bindViews();

        contInst = this;
        sharedPreference = new ClsSharedPreference(this);
        messageTitle_uuid = getIntent().getStringExtra("messageTitle_uuid");
        type_audio = getIntent().getStringExtra("type_audio");
        // The caller must pass type_audio; if the extra is missing, this equals call throws.
        if (type_audio.equals("supporter")) {
            // Only the supporter path reads message_uuid; otherwise it stays null and is passed as
            // null to Submit_Reply.
            message_uuid = getIntent().getStringExtra("message_uuid");
            isPublicLayout.setVisibility(View.VISIBLE);
        }
        // The switch is on only when is_public is 0, and the default of 1 leaves it off;
        // Upload_Message maps it back the same way, so an extra of 0 is sent as 0.
        int is_public = getIntent().getIntExtra("is_public", 1);
        publicSwitch.setChecked(is_public == 0);

        ((Global) getApplication()).getGitHubComponent().inject_upload_voice(this);

        uploadMessagePresenter = new UploadMessagePresenter(apiInterface, this, this);
        titleText.setText(R.string.send_voice_pm);

        // Storage permissions are requested only when checkEnvoirmentHide is true and the platform
        // still needs them.
        if (Global.checkEnvoirmentHide()) {
            if (!Global.checkNotNeedPermissionStorage() && !checkPermissionWriteEx()) {
                requestPermissionWriteEx();
            }
            if (!Global.checkNotNeedPermissionStorage() && !checkPermissionReadEx()) {
                requestPermissionReadEx();
            }
        }
        setSize();
        // The file lives under files/voices in internal storage; the directory is created once and
        // the file name is fixed, so each recording replaces the previous one.
        voicePath = contInst.getFilesDir().getAbsolutePath();
        File voicesDirectory = new File(voicePath + File.separator + "voices");
        if (!voicesDirectory.exists())
            voicesDirectory.mkdir();
        voicePath = voicesDirectory + File.separator + "tiket_voice.mp3";

        File file = new File(voicePath);
        // Creates an empty file so that it exists before any recording; a failure is only logged.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Without RECORD_AUDIO the recorder is not built yet; rl_record tries again later.
        if (checkPermissionRecord()) {
            initializeMediaRecord();
        } else {
            requestPermissionRecord();
        }

        // Slides the upload panel in from 120 px below over 500 ms; animationGoBottom moves it 120
        // px down to hide it.
        animationGoTop = new TranslateAnimation(
                0, 0, 120, 0);
        animationGoTop.setDuration(500);

        animationGoBottom = new TranslateAnimation(
                0, 0, 0, 120);
        animationGoBottom.setDuration(500);

    }



    /**
     * Finds every view the handlers use, and routes each button's click to its handler method
     * through a lambda.
     */
    private void _bindViews() {
        sendVoiceLayout = findViewById(R.id.rl_send_voice);
        repeatLayout = findViewById(R.id.rl_repeat);
        recordLayout = findViewById(R.id.rl_record);
        playIcon = findViewById(R.id.iv_play);
        pauseLayout = findViewById(R.id.rl_pause);

        playLayout = findViewById(R.id.ll_play);

        uploadBackground = findViewById(R.id.rlBgUpload);
        uploadLayout = findViewById(R.id.rl_upload);
        uploadProgress = findViewById(R.id.pv_uploadImage);

        sizeText = findViewById(R.id.tv_size_voice);
        playButtonLayout = findViewById(R.id.rl_play);

        progressPercentageText = findViewById(R.id.tv_progress_percentage);

        playText = findViewById(R.id.tv_play);


        chronometerText = findViewById(R.id.tvchronometer);

        titleText = findViewById(R.id.tv_title);
        submitIcon = findViewById(R.id.iv_submit);
        submitText = findViewById(R.id.tv_submit);
        loadingIndicator = findViewById(R.id.AVLoading);
        isPublicLayout = findViewById(R.id.llIsPublic);

        publicSwitch = findViewById(R.id.sw_public_private);
        textLogView = findViewById(R.id.tvTextLog);
        chronometer = findViewById(R.id.chronometer);



        findViewById(R.id.rl_record).setOnClickListener(view -> rl_record());
        findViewById(R.id.rl_pause).setOnClickListener(view -> rl_pause());
        findViewById(R.id.rl_play).setOnClickListener(view -> rl_play());
        findViewById(R.id.rl_repeat).setOnClickListener(view -> rl_repeat());
        findViewById(R.id.rl_send_voice).setOnClickListener(view -> rl_send_voice());

        findViewById(R.id.rlBgUpload).setOnClickListener(view -> rlBgUpload(view));
        findViewById(R.id.ivCancel_upload).setOnClickListener(view -> onClickIvCancel_upload(view));
        findViewById(R.id.iv_back).setOnClickListener(view -> back(view));




    }


    /**
     * Unlike the other checks, a denial also shows a toast, and it does so on every call,
     * including the combined checks in rl_record.
     */
    private boolean checkPermissionWriteEx() {
        int result = ContextCompat.checkSelfPermission(contInst, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Toast.makeText(contInst, "دسترسی(پرمیژن) لازم داد شود", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private boolean checkPermissionReadEx() {
        int result = ContextCompat.checkSelfPermission(contInst, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionRecord() {
        int result = ContextCompat.checkSelfPermission(contInst, android.Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result arrives asynchronously, so a caller cannot use the permission in the same call.
     */
    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions((Activity) contInst, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    /**
     * Closes the screen without returning a result.
     */
    public void back(View v) {
        finish();
    }

    /**
     * If PlayerService is running, the user must first agree to stop it in a dialog, which then
     * starts recording itself. Otherwise a tap starts a new worker only when no recording is
     * active and the permissions are present.
     */
    public void rl_record() {
        if (isMyServiceRunning(PlayerService.class)) {
            showdialog_stop();


        } else {
            chronometer.setVisibility(View.VISIBLE);
            chronometerText.setVisibility(View.GONE);
            if (!isRecording) {
                if (mediaRecorder == null) {
                    if (checkPermissionRecord()) {
                        initializeMediaRecord();
                    } else {
                        requestPermissionRecord();
                    }
                }
                // Recording needs RECORD_AUDIO, plus read and write storage unless
                // checkNotNeedPermissionStorage says the platform skips them; when any is missing,
                // all three are requested again.
                if (checkPermissionRecord() && (Global.checkNotNeedPermissionStorage() || (checkPermissionReadEx() && checkPermissionWriteEx()))) {
                    // record on a worker thread, the loop runs until isRecording is cleared; the
                    // flag is set here so a second tap or a pause sees it at once
                    isRecording = true;
                    recordingThread = new Thread() {
                        @Override
                        public void run() {
                            startRecording();
                        }
                    };
                    recordingThread.start();
                } else {
                    requestPermissionReadEx();
                    requestPermissionWriteEx();
                    requestPermissionRecord();
                    Toast.makeText(contInst, "لطفا دسترسی ها را تایید کنید", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A second tap during a recording shows only a toast and leaves the running worker
                // alone.
                Toast.makeText(contInst, "Already recording", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stops the recording, swaps the pause button for the play controls and shows the resulting
     * file's size. The join blocks the UI thread until the worker has flushed and closed the MP3,
     * so the length read below is final.
     */
    public void rl_pause() {

        chronometer.setVisibility(View.VISIBLE);
        chronometerText.setVisibility(View.GONE);
        // Clearing the flag lets the worker's loop exit after its current read; the worker then
        // stops and releases the recorder and closes the file, which this waits for (also when
        // it has not yet begun).
        isRecording = false;
        // Null only before the first recording, in which case the sizes below come from the file
        // onCreate created, which may be empty.
        if (recordingThread != null) {
            try {
                recordingThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        chronometer.stop();
        pauseLayout.setVisibility(View.GONE);
        playLayout.setVisibility(View.VISIBLE);


        File voiceFile = new File(voicePath);


        textLog = new StringBuilder();


        // Writes the path, size and permission state into the on-screen log and into logcat for
        // debugging.
        if (voiceFile.exists()) {
            textLog.append(" permission Record:" + checkPermissionRecord());
            textLog.append('\n');
            textLog.append("File path: " + voiceFile.getAbsolutePath());
            textLog.append('\n');
            textLog.append("File size in bytes: " + voiceFile.length());

            Log.d("RecordDebug", "File path: " + voiceFile.getAbsolutePath());
            Log.d("RecordDebug", "File size in bytes: " + voiceFile.length());
        } else {
            textLog.append("File does not exist at: " + voicePath);
            Log.e("RecordDebug", "File does not exist at: " + voicePath);
        }

        textLogView.setText(textLog.toString());

        recordedFileSize = voiceFile.length();

        // Integer division truncates, and each unit is used only when its count is above 1:
        // 3,000,000 bytes gives 2929 kB and 2 MB, so it is shown in MB; 1,500,000 bytes gives 1464
        // kB and 1 MB, so it is shown in kB; 1500 bytes gives 1 kB, so it is shown in bytes.
        long kBytes = recordedFileSize / 1024;
        long mBytes = kBytes / 1024;

        if (mBytes > 1) {
            size = mBytes + " مگا بایت";
        } else if (kBytes > 1) {
            size = kBytes + " کیلو بایت";
        } else {
            size = recordedFileSize + " " + " بایت";

        }

        sizeText.setVisibility(View.VISIBLE);
        sizeText.setText("حجم فایل ایجاد شده :" + size);

    }


    /**
     * The first press prepares a player in the background through Asynccreate, which then starts
     * it; later presses only toggle pause and resume through startPlayStopFile.
     */
    public void rl_play() {
        chronometer.setVisibility(View.GONE);
        chronometerText.setVisibility(View.VISIBLE);
        if (mediaPlayer == null) {

            mediaPlayer = new MediaPlayer();
            Asynccreate asynccreate = new Asynccreate();
            asynccreate.execute();
        } else {
            startPlayStopFile();
        }
    }

    /**
     * Releases the player so the next play prepares the newly recorded file, clears the recording
     * flag and returns the screen to its idle record button.
     */
    public void rl_repeat() {
        sizeText.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isRecording = false;
        chronometer.setVisibility(View.VISIBLE);
        chronometerText.setVisibility(View.GONE);
        // The worker stops and releases the recorder once it sees the flag.
        playIcon.setImageResource(R.drawable.ic_play_white_18dp);
        playText.setText("پخش صدا");
        startAudioRecordingRepeat();


    }

    /**
     * In "upload" mode the size text, the byte count and the file path are returned to the caller.
     * In every other mode the file is uploaded and Upload_Message then posts the reply.
     */
    public void rl_send_voice() {
        if (type_audio.equals("upload")) {
            Intent intent = new Intent();
            intent.putExtra("size_voice", size);
            intent.putExtra("size", recordedFileSize);
            intent.putExtra("myUriVoice", voicePath);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            myUriVoice = Uri.parse(voicePath);
            // Without a connection nothing is sent and only a toast is shown.
            if (Global.NetworkConnection())
                uploadMessagePresenter.uploadFile(sharedPreference.get_api_token(), sharedPreference.get_uuid(), myUriVoice, "voice", "message", 0);
            else
                Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tapping the dimmed background or the cancel icon asks for confirmation before the upload is
     * dropped.
     */
    public void rlBgUpload(View view) {
        dialogCancelUpload();
    }

    public void onClickIvCancel_upload(View view) {
        dialogCancelUpload();
    }

    /**
     * Byte length of the recorded file, taken in rl_pause and returned in the "size" extra.
     */
    public long recordedFileSize = 0;

    /**
     * Accepts a picked MP3: it sets type_upload to "file" so playback uses the Uri, and shows the
     * play controls with its size. A null MIME type does nothing, and a file over the upload limit
     * is ignored without a message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILE_voice:
                    String mimeType = null;
                    ContentResolver contentResolver = getContentResolver();

                    if (data != null && data.getData() != null) {

                        myUriVoice = data.getData();
                        type_upload = "file";
                        mimeType = contentResolver.getType(myUriVoice);
                        if (mimeType != null) {
                            // A null path from FileUtils becomes the text "null", and length() of
                            // a missing file is 0, so such a pick passes the size check.
                            String filePath = "" + FileUtils.getPath(contInst, myUriVoice);
                            File file = new File(filePath);
                            sizeFile = file.length();

                            // This player is prepared, started, stopped and released only here. A
                            // failure is logged and does not stop the checks below.
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(contInst, myUriVoice);
                                mediaPlayer.prepare(); // might take long! (for buffering, etc)
                                mediaPlayer.start();
                                mediaPlayer.stop();

                            } catch (
                                    IOException e) {
                                e.printStackTrace();
                            }
                            mediaPlayer.release();

                            // Only audio/mpeg is accepted; a size equal to the limit still passes
                            // because only a larger one fails.
                            if (!mimeType.equals("audio/mpeg")) {
                                Snackbar.make(findViewById(R.id.root), "نوع فایل انتخاب شده مجاز نمی باشد", Snackbar.LENGTH_SHORT).show();
                            } else if (!(sizeFile > sharedPreference.get_max_size_upload())) {
                                myUriVoice = data.getData();
                                sizeText.setVisibility(View.VISIBLE);
                                recordLayout.setVisibility(View.GONE);
                                pauseLayout.setVisibility(View.GONE);
                                playLayout.setVisibility(View.VISIBLE);
                                sizeText.setText("حجم فایل : " + Global.humanReadableByteCount(sizeFile, false));


                            }
                        }


                    } else {
                        Snackbar.make(findViewById(R.id.root), getResources().getString(R.string.pick_error), Snackbar.LENGTH_SHORT).show();
                    }

                    break;
            }

        }
    }


    @Override
    public void showWait_percent(int percent) {

    }

    @Override
    public void onFailure(String t) {
        // Any failure of the message request ends in the same generic server error toast.
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change data) {

    }

    @Override
    public void onFailure_logout(String t) {

    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change data) {

    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void SetLogOut() {

    }

    /**
     * The reply was stored; the event tells other screens to refresh the discussion answers, and
     * then this screen closes.
     */
    @Override
    public void Create_Message(Ser_Message_Store data) {
        EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.updateAnswerDiscuss, null));
        Toast.makeText(contInst, "ثبت گردید", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onServerFailure(Ser_Message_Store data) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();

    }

    /**
     * Swaps the submit icon and text for the loading indicator while the reply request runs;
     * removeWait swaps them back.
     */
    @Override
    public void showWait() {
        submitIcon.setVisibility(View.INVISIBLE);
        submitText.setVisibility(View.INVISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);

    }

    @Override
    public void removeWait() {
        submitIcon.setVisibility(View.VISIBLE);
        submitText.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.INVISIBLE);

    }

    /**
     * Marks the upload as running, shows the blocking background and slides the progress panel up.
     */
    @Override
    public void showWait_upload() {
        Toast.makeText(contInst, "در انتظار اپلود", Toast.LENGTH_SHORT).show();
        uploadingFile = true;
        uploadBackground.setVisibility(View.VISIBLE);
        uploadLayout.startAnimation(animationGoTop);


    }

    @Override
    public void removeWait_upload() {
        uploadBackground.setVisibility(View.GONE);
        uploadingFile = false;
        uploadLayout.startAnimation(animationGoBottom);

    }

    /**
     * Both failure paths end the upload the same way removeWait_upload does, after showing an
     * error toast.
     */
    @Override
    public void onFailure_upload(String message) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();

        uploadingFile = false;
        uploadBackground.setVisibility(View.GONE);
        uploadLayout.startAnimation(animationGoBottom);
    }

    @Override
    public void onServerFailure_upload(Ser_Upload_File data) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();

        uploadingFile = false;
        uploadBackground.setVisibility(View.GONE);
        uploadLayout.startAnimation(animationGoBottom);

    }


    /**
     * After the file is uploaded, the returned uuid is sent with an empty text as the reply. The
     * visibility value is 1 when the switch is off and 0 when it is on. The uuid is stored even
     * when the status is false.
     */
    @Override
    public void Upload_Message(Ser_Upload_File data) {
        file_uuid = data.getFile_uuid();

        if (data.isStatus()) {
            uploadMessagePresenter.Submit_Reply
                    (sharedPreference.get_api_token(), sharedPreference.get_uuid(), "",
                            !publicSwitch.isChecked() ? 1 : 0, file_uuid, messageTitle_uuid, message_uuid);
        } else {
            Toast.makeText(contInst, "خطا در اپلود فایل", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Confirming sends PlayerService a stop action and then runs the same start logic as rl_record
     * at once; declining only closes the dialog.
     */
    private void showdialog_stop() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent intent = new Intent(contInst, PlayerService.class);
                    intent.setAction("garvidor.company.training.component.action.stopservicep");
                    startService(intent);
                }

                chronometer.setVisibility(View.VISIBLE);
                chronometerText.setVisibility(View.GONE);
                if (!isRecording) {
                    if (mediaRecorder == null) {
                        if (checkPermissionRecord()) {
                            initializeMediaRecord();
                        } else {
                            requestPermissionRecord();
                        }
                    }
                    if (checkPermissionRecord() && (Global.checkNotNeedPermissionStorage() || (checkPermissionReadEx() && checkPermissionWriteEx()))) {
                        isRecording = true;
                        recordingThread = new Thread() {
                            @Override
                            public void run() {
                                startRecording();
                            }
                        };
                        recordingThread.start();
                    } else {
                        requestPermissionReadEx();
                        requestPermissionWriteEx();
                        requestPermissionRecord();
                        Toast.makeText(contInst, "لطفا دسترسی ها را تایید کنید", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(contInst, "Already recording", Toast.LENGTH_SHORT).show();
                }


            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    /**
     * Looks through all running services, since getRunningServices gets Integer.MAX_VALUE as its
     * limit, and compares class names.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) contInst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the upload flag, slides the panel back down and drops the request in flight.
     */
    private void cancelUpload() {
        uploadMessagePresenter.onDestroy();
        uploadingFile = false;
        uploadBackground.setVisibility(View.GONE);
        uploadLayout.startAnimation(animationGoBottom);
    }

    /**
     * Calls cancelUpload only when the user confirms; otherwise the upload continues.
     */
    private void dialogCancelUpload() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog_CustomeInst.dismiss();
                cancelUpload();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("آیا مایل به لغو آپلود هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("لغو آپلود");
        Dialog_CustomeInst.setCancelText("نه ادامه میدهم");
        Dialog_CustomeInst.show();
    }


    /**
     * A failed prepare or start is only logged; the timer and the button swap still happen.
     */
    private void startAudioRecording() {
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        recordLayout.setVisibility(View.GONE);
        pauseLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.GONE);




    }

    /**
     * Plays the recorded file from the beginning and stops the timer when playback completes;
     * failures in setDataSource or prepare are only logged.
     */
    private void playLastStoredAudioMusic() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(voicePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        playIcon.setImageResource(R.drawable.ic_pause_white_18dp);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                chronometer.stop();
                playIcon.setImageResource(R.drawable.ic_play_white_18dp);
            }
        });
    }

    /**
     * Frees the player once it is no longer playing.
     */
    private void mediaPlayerPlaying() {
        if (!mediaPlayer.isPlaying()) {
            stopAudioPlay();
        }
    }


    /**
     * If getSizeScreen returns 1080, the play strip becomes 1080 wide and 320 high, and each round
     * button becomes 270 by 270.
     */
    public void setSize() {
        // the later layouts share the record button's params
        ViewGroup.LayoutParams params = playLayout.getLayoutParams();
        params.height = Global.getSizeScreen(contInst) / 4 + 50;
        params.width = Global.getSizeScreen(contInst);
        playLayout.setLayoutParams(params);

        params = recordLayout.getLayoutParams();
        params.height = Global.getSizeScreen(contInst) / 4;
        params.width = Global.getSizeScreen(contInst) / 4;
        recordLayout.setLayoutParams(params);

        params.height = Global.getSizeScreen(contInst) / 4;
        params.width = Global.getSizeScreen(contInst) / 4;
        pauseLayout.setLayoutParams(params);

        params.height = Global.getSizeScreen(contInst) / 4;
        params.width = Global.getSizeScreen(contInst) / 4;
        repeatLayout.setLayoutParams(params);

        params.height = Global.getSizeScreen(contInst) / 4;
        params.width = Global.getSizeScreen(contInst) / 4;
        playButtonLayout.setLayoutParams(params);

        params.height = Global.getSizeScreen(contInst) / 4;
        params.width = Global.getSizeScreen(contInst) / 4;
        sendVoiceLayout.setLayoutParams(params);


    }

    /**
     * Returns to the record button with the timer stopped and reset to zero.
     */
    private void startAudioRecordingRepeat() {
        recordLayout.setVisibility(View.VISIBLE);
        pauseLayout.setVisibility(View.GONE);
        playLayout.setVisibility(View.GONE);
        chronometer.stop();
        chronometer.setBase(SystemClock.elapsedRealtime());

    }

    /**
     * Toggles playback, starting the elapsed-time runnable on play and removing it on pause. A
     * delay of 0 runs it on the next pass of the main looper.
     */
    private void startPlayStopFile() {
        boolean isplaying;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            durationHandler.removeCallbacks(updateElapsedTime);
            isplaying = false;
        } else {
            mediaPlayer.start();
            durationHandler.postDelayed(updateElapsedTime, 0);
            isplaying = true;
        }

        ChangeiconPlayPause(isplaying);
    }

    /**
     * Keeps the label and icon in step with the state chosen in startPlayStopFile.
     */
    private void ChangeiconPlayPause(boolean isplaying) {
        if (isplaying) {
            playText.setText("توقف صدا");

            playIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_white_18dp));
        } else {
            playText.setText("پخش صدا");
            playIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_white_18dp));
        }
    }

    /**
     * Shows minutes and the remaining seconds with no zero padding: 125,400 ms gives 2 minutes and
     * 125 − 120 = 5 seconds, shown as "2 : 5". It reposts itself until pause, completion or
     * onDestroy removes it, and it shows 0 : 0 once the player is gone.
     */
    private Runnable updateElapsedTime = new Runnable() {
        public void run() {

            if (mediaPlayer != null) {
                timeElapsed = mediaPlayer.getCurrentPosition();
                finalTime = mediaPlayer.getDuration();
            }else{
                timeElapsed = 0;
                finalTime = 0;
            }
            chronometerText.setText(String.format("%d : %d",
                    TimeUnit.MILLISECONDS.toMinutes(timeElapsed),
                    TimeUnit.MILLISECONDS.toSeconds(timeElapsed) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeElapsed))));



            // refresh the elapsed time every 100 ms
            durationHandler.postDelayed(this, 100);
        }
    };

    /**
     * Runs on the AsyncTask's background thread. type_upload must already be "file" or "record",
     * set by a pick or a recording; a null value makes the equals call throw. An IOException is
     * only logged and leaves the player unprepared.
     */
    private void initPlayFile() {


        mediaPlayer = new MediaPlayer();
        try {
            if (type_upload.equals("file")) {
                mediaPlayer.setDataSource(contInst, myUriVoice);
                mediaPlayer.prepare();
                mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

            } else {

                mediaPlayer.setDataSource(voicePath);
                mediaPlayer.prepare();
                mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the output path is configured here.
     */
    private void initializeMediaRecord() {

        mediaRecorder = new MediaRecorder();

        mediaRecorder.setOutputFile(voicePath);
    }



    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions((Activity) contInst, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_REQUEST_CODE);
    }

    private void requestPermissionRecord() {
        ActivityCompat.requestPermissions((Activity) contInst, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_RECORD_REQUEST_CODE);
    }

    /**
     * Runs on the worker thread started from rl_record or from the stop-player dialog. It returns
     * only after isRecording turns false, with the encoder flushed, the file closed and the
     * recorder released, holding this activity's lock meanwhile. Without RECORD_AUDIO it returns
     * before creating the AudioRecord or opening the file.
     */
    private synchronized void startRecording() {
        // Marks the recording as the playback source for initPlayFile.
        type_upload = "record";
        // The result is in bytes for mono 16-bit PCM at 48 kHz and depends on the device.
        minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(contInst, "پرمیژن ضبط صدا ثبت نشد است", Toast.LENGTH_SHORT).show();
            return;
        }

        // The recorder's internal buffer is twice the minimum, which leaves room when the loop
        // falls behind.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);

        // Holds 48000 × 2 × 5 = 480,000 samples; each read below asks for only minBufferSize of
        // them.
        short[] buffer = new short[sampleRate * 2 * 5];

        // Worst-case MP3 output for that many samples: 7200 + 480,000 × 2 × 1.25 = 1,207,200
        // bytes.
        byte[] mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];

        try {
            // Opening the stream truncates the file, so the new recording replaces the old one; a
            // failure is only logged.
            outputStream = new FileOutputStream(new File(voicePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Mono at the same rate in and out, with variable bitrate quality 9.
        lameEncoder = new LameBuilder()
                .setInSampleRate(sampleRate)
                .setOutChannels(1)
                .setQuality(500)
                .setVbrQuality(9)
                .setOutSampleRate(sampleRate)
                .build();


        // Starts the timer and shows the pause button on the UI thread, because this runs on the
        // worker.
        updateStatus("Recording...");

        // Capture starts only after the file and the encoder are ready, so no samples are read
        // without somewhere to write them.
        audioRecord.startRecording();

        while (isRecording) {
            // Blocks until samples arrive; a result of 0 or less is skipped and the flag is
            // checked again.
            int bufferReadResult = audioRecord.read(buffer, 0, minBufferSize);

            if (bufferReadResult > 0) {
                // The same buffer is given as left and right input; the encoder writes mono frames
                // into mp3buffer and returns their byte count.
                int bytesEncoded = lameEncoder.encode(buffer, buffer, bufferReadResult, mp3buffer);

                // Zero means LAME is still holding the samples and has not yet completed a frame.
                if (bytesEncoded > 0) {
                    try {
                        outputStream.write(mp3buffer, 0, bytesEncoded);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The microphone is released before the flush, so a new recording can open it.
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        // The encoder's last frames, then the file and the encoder are closed.
        try {
            outputStream.write(mp3buffer, 0, lameEncoder.flush(mp3buffer));
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        lameEncoder.close();
    }

    /**
     * The status text is not shown; only the timer reset and the button swap are posted to the
     * main thread.
     */
    private void updateStatus(final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                recordLayout.setVisibility(View.GONE);
                pauseLayout.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.GONE);
                sizeText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Releases the recorder if one exists, then stops the timer and shows the play controls.
     */
    private void stopAudioRecording() {
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;

        }
        chronometer.stop();
        pauseLayout.setVisibility(View.GONE);
        playLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Safe to call with no player; the field is nulled so the next play prepares a new one.
     */
    private void stopAudioPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Wraps the context with ViewPump so its inflation interceptors apply to this screen's views.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Called when an upload is in progress.
     *
     * @param percentage is the percentage of the upload that has completed.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        // The percentage runs from 0 to 100 and the ProgressView expects 0 to 1: 45 becomes 0.45.
        uploadProgress.setProgress(percentage / 100f);
        progressPercentageText.setText(percentage + "%");
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        // Sets the bar to its end value once the request body has been fully written.
        uploadProgress.setProgress(100.0f);

    }

    /**
     * Prepares the player off the main thread and then starts it on the main thread. When playback
     * completes, the player is released and set to null, so the next rl_play prepares it again.
     */
    public class Asynccreate extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            initPlayFile();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion can arrive after onDestroy or rl_repeat has already released the
                    // player, hence the null check.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        playText.setText("پخش صدا");
                        playIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_white_18dp));

                    }

                    durationHandler.removeCallbacks(updateElapsedTime);
                }
            });
            // Reads the duration and start position before startPlayStopFile starts playback,
            // since the player was just prepared.
            finalTime = mediaPlayer.getDuration();
            timeElapsed = mediaPlayer.getCurrentPosition();
            startPlayStopFile();
        }

    }

    /**
     * Stops and releases the player and ends the timer; clearing the flag only asks the worker to
     * stop, and onDestroy does not wait for it.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Ends a recording (the worker releases the microphone and closes the file) and the timer.
        isRecording = false;
        durationHandler.removeCallbacks(updateElapsedTime);
        super.onDestroy();
    }



    /**
     * Closes with the scale transition instead of the default one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }
}
