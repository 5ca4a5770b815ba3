/*
 * Runs the launch screen: it plays a muted splash video while it loads application settings from
 * the server, then loads sort settings through an injected API service, and opens the login or
 * main screen once both are finished. The video completion listener sets isDoneVideo and the
 * sort-settings response sets isDoneData, each on its own schedule, and intent() moves on only
 * when both are true, so whichever finishes last triggers navigation. Settings are kept in the
 * static CONFIGS list and in ClsSharedPreference, with stored or default entries used when the
 * settings call fails. A 401 or 409 on the sort-settings call may delete local file directories,
 * empties five database tables and leads into logout, which clears the session and restarts this
 * activity in a new task.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetComponent;
import garvidor.companyapp.training.Network.NetModule;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Besides the launch flow, the class serves as the UnauthorizedView for logout, so its logout
 * callbacks all end in the same local sign-out and restart.
 */
public class Splash extends AppCompatActivity implements UnauthorizedView {

    /**
     * Read from a system property with a fallback, this URL is used only by the client built in
     * onCreate for the first settings call. Later calls go to the API URL that response stores in
     * preferences.
     */
    private final String BASE_URL = System.getProperty("api.base.url", "https://panel.service.example/api/");
    /**
     * This stays null until getSortConfigs runs inject_splash, so Logout and SetLogOut must not be
     * called before that point.
     */
    @Inject
    public RetrofitApiInterface apiService;
    public View pictureView;
    public TextView versionText;
    public AVLoadingIndicatorView progressIndicator;
    public RelativeLayout noWifiLayout;
    public RelativeLayout retryLayout;
    public RelativeLayout loadingLayout;
    /**
     * Built in onCreate against BASE_URL and used only by getConfig, unlike apiService, which
     * targets the URL the server hands back.
     */
    public RetrofitApiInterface retrofitService;
    public VideoView videoView;
    private final int PERMISSION_WRITE_REQUEST_CODE = 1;
    private final int PERMISSION_READ_REQUEST_CODE = 3;
    /**
     * The two flags are set on separate paths (video end and sort-settings success), and intent()
     * needs both before it leaves the screen.
     */
    private boolean isDoneVideo = false;
    private boolean isDoneData = false;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private CompositeDisposable disposable;
    private Dialog_Custom Dialog_CustomeInst;
    private Ser_SortConfigs ser_sortConfigs;
    private NetComponent mNetComponent;
    /**
     * Being static, the list is shared by every instance and by GetConfigs callers. getConfig and
     * setDefultConfigIfFailure clear and refill it in place, so a reference handed out earlier
     * sees the new entries.
     */
    private static List<Obj_Configs> CONFIGS = new ArrayList<>();
    private DbAdapter dbAdapter;

    /**
     * A null context falls back to Global.context. Stored settings are reloaded only while the
     * list is null or empty; otherwise the cached list is returned as is.
     */
    public static List<Obj_Configs> GetConfigs(Context context) {
        if (context == null)
            context = Global.context;

        if (CONFIGS == null || CONFIGS.size() == 0)
            CONFIGS = new ClsSharedPreference(context).getListConfigs();
        return CONFIGS;
    }

    /**
     * When Global.checkNotNeedPermissionStorage() is false, read permission is requested first and
     * write permission on a later call. The local and SD file directories are deleted only when no
     * request is needed, so a call that has to ask deletes nothing.
     */
    private void Permission() {
        if (!(Global.checkNotNeedPermissionStorage()) && !checkPermissionReadEx()) {
            requestPermissionReadEx();
        } else if (!(Global.checkNotNeedPermissionStorage()) && !checkPermissionWriteEx()) {
            requestPermissionWriteEx();
        } else {
            Act_Setting.deleteDirectory(new File(Global.getProviderFindFile().getLocalDirFiles()));

            Act_Setting.deleteDirectory(new File(Global.getProviderFindFile().getSdDirFiles()));
        }
    }

    /**
     * Both retry controls restart from the first settings call rather than from the sort-settings
     * step.
     */
    private void _bindViews() {
        noWifiLayout = findViewById(R.id.rlNoWifi);
        LinearLayout act_splashMainContent = findViewById(R.id.cl_main);
        retryLayout = findViewById(R.id.rlRetry);
        loadingLayout = findViewById(R.id.rlLoading);
        versionText = findViewById(R.id.tv_version);
        ImageView image = findViewById(R.id.iv_ic_splash);
        videoView = findViewById(R.id.video_player);
        pictureView = findViewById(R.id.clPicture);
        progressIndicator = findViewById(R.id.pb_submit);

        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> clicktvAll_tryconnection());
        findViewById(R.id.tvRetry).setOnClickListener(v -> clicktvAll_tryconnection());
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        _bindViews();

        context = Splash.this;

        // Both the read and connect timeouts are 60 seconds for the first settings call.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60 * 1, TimeUnit.SECONDS)
                .connectTimeout(60 * 1, TimeUnit.SECONDS)
                .build();
        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        retrofitService = retrofit.create(RetrofitApiInterface.class);

        disposable = new CompositeDisposable();
        sharedPreference = new ClsSharedPreference(context);
        versionText.setText("V 15.3.3_b 43");
        dbAdapter = new DbAdapter(context);
        // The database is created here so the open and delete calls in the 401 and 409 branches
        // have tables to act on.
        dbAdapter.createDatabase();

        playVideo();

        getConfig();

        // On Android 13 and later, notifications need a runtime permission. The launcher is
        // registered in a field initializer, before the activity starts, which
        // registerForActivityResult requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * It returns true only for SUCCESS. For an error the user can resolve, it shows the Play
     * services dialog with request code 1, and it returns false in every other case.
     */
    private boolean checkGooglePlayServicesAvailable() {
        final int connectionStatusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (connectionStatusCode == ConnectionResult.SUCCESS) {
            return true;
        }
        if (GooglePlayServicesUtil.isUserRecoverableError(connectionStatusCode)) {
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(connectionStatusCode, this, 1);
            if (errorDialog != null) {
                errorDialog.show();
            }
        }
        return false;
    }

    private boolean checkPermissionReadEx() {
        int result = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionWriteEx() {
        int result = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Retry resends the first settings request, which leads into getSortConfigs again on success
     * or failure.
     */
    public void clicktvAll_tryconnection() {
        getConfig();
    }

    /**
     * Offline, a logged-in user is sent to the offline training screen with type "train" and
     * anyone else sees a toast; the splash closes either way. Online, status 1 stores the settings
     * and continues to sort settings, any other status closes the splash, and a non-200 code or a
     * transport failure falls back to defaults.
     */
    private void getConfig() {
        try {
            if (Global.NetworkConnection()) {
                retrofitService.getConfig("YOUR_APP_TOKEN", 43)
                        .enqueue(new Callback<Ser_ApplicationConfig>() {
                            @Override
                            public void onResponse(Call<Ser_ApplicationConfig> call, final Response<Ser_ApplicationConfig> response) {
                                // This callback runs on the main thread, so the toasts and
                                // finish() below can run here directly.
                                Log.i("TAG", "onResponse: " + new Gson().toJson(response.body()));
                                if (response.code() == 200) {
                                    if (response.body().getStatus() == 1) {

                                        // The stored URL becomes the base URL of the injected API
                                        // service that getSortConfigs builds next.
                                        sharedPreference.setApiUrl(response.body().getApiUrl());

                                        // The flag is read from the entry at index 24 only when
                                        // that entry has type 25. In the default list built on
                                        // failure, index 24 holds type 24 + 1 = 25, so that layout
                                        // passes the check.
                                        if (response.body().getConfigs().get(24).getType() == 25) {
                                            if (response.body().getConfigs().get(24).getStatus() == 1)
                                                sharedPreference.set_Percent_Active(true);
                                            else
                                                sharedPreference.set_Percent_Active(false);
                                        }


                                        // Clearing and refilling keeps the same list object that
                                        // GetConfigs may already have handed out.
                                        CONFIGS.clear();
                                        CONFIGS.addAll(response.body().getConfigs());
                                        sharedPreference.setListConfigs(response.body());
                                        Log.e("db => ", "db");
                                        getSortConfigs();
                                    } else {
                                        if (!response.body().getMsg().isEmpty())
                                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                        // With a non-1 status the screen closes without opening
                                        // any other activity.
                                        finish();
                                    }
                                } else {
                                    setDefultConfigIfFailure();
                                }
                            }

                            @Override
                            public void onFailure(Call<Ser_ApplicationConfig> call, Throwable t) {
                                setDefultConfigIfFailure();
                            }
                        });
            } else {
                if (!sharedPreference.isLoggedIn()) {
                    Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, Act_Offline_Train.class);
                    intent.putExtra("type", "train");
                    context.startActivity(intent);
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unlike SetLogOut, the caller supplies the credentials. A 201 and any other code both end in
     * a local sign-out and restart, and so does a transport error. A 401 hands off to SetLogOut,
     * which sends another logout with the stored credentials.
     */
    public void Logout(String UUID, String Token, String Android_id, String mac_address, int type_logout) {
        apiService.logout(UUID, Token, Android_id, mac_address, type_logout, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the shared CompositeDisposable along with
                        // the others.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        if (response.code() == 201) {
                            Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            SetLogOut();
                        } else {
                            onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }


                });
    }

    /**
     * Both finish paths call this, and the first call, made with only one flag set, does nothing.
     * When forced login is 1 the login screen opens; otherwise the main screen receives the
     * incoming "value_link" and "type_link" extras.
     */
    private void intent() {
        if (isDoneData && isDoneVideo) {
            Intent intent;
            if (sharedPreference.getStatusForceLogin() == 1) {
                intent = new Intent(context, Act_Login.class);
            } else {
                intent = new Intent(context, Act_Main.class);
                intent.putExtra("value_link", getIntent().getStringExtra("value_link"));
                intent.putExtra("type_link", getIntent().getStringExtra("type_link"));
            }
            startActivity(intent);
            // The splash is finished so Back does not return to it.
            finish();
        }
    }


    /**
     * The Dagger graph is rebuilt with the API URL just stored, or the fallback, and injected into
     * this activity. apiService therefore targets that URL, and this must run before any
     * apiService call.
     */
    public void getSortConfigs() {

        mNetComponent = DaggerNetComponent.builder()
                .appModule(Global.appModule)
                .netModule(new NetModule(sharedPreference.getApiUrl()))
                .build();
        Global.applicationComponent = DaggerApplicationComponent.builder()
                .netComponent(mNetComponent)
                .applicationModule(new ApplicationModule())
                .build();
        ((Global) getApplication()).getGitHubComponent().inject_splash(this);
        try {

            // Reset the screen to the loading state before the request, so a retry hides the
            // earlier error views.
            noWifiLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            if (Global.NetworkConnection()) {
                try {
                    apiService.getSort_Config(0, 43)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<Response<Ser_SortConfigs>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    disposable.add(d);
                                }

                                @Override
                                public void onNext(Response<Ser_SortConfigs> response) {

                                    // The body is stored first and read back through preferences,
                                    // and the dictionary base URL, rules value and forced-login
                                    // status are saved from it. isDoneData is then set; if the
                                    // video has already ended, intent() navigates now, and
                                    // otherwise the completion listener does.
                                    if (response.code() == 200) {
                                        sharedPreference.setSortConfigs(response.body());
                                        ser_sortConfigs = sharedPreference.getSortConfigs();
                                        sharedPreference.setBaseUrlDictionary(ser_sortConfigs.getSettings().getGeneral().getBaseUrlDictionary());
                                        sharedPreference.setRulesUrl(ser_sortConfigs.getSettings().getGeneral().getPrivacy_status());
                                        sharedPreference.setStatusForceLogin(ser_sortConfigs.getSettings().getGeneral().getStatusForceLogin());
                                        Log.e("sortconfig => ", ser_sortConfigs.toString());
                                        isDoneData = true;
                                        Log.e("isDone2", String.valueOf(isDoneData));
                                        intent();
                                    } else if (response.code() == 401) {
                                        removeWait();
                                        Permission();
                                        dbAdapter.open();
                                        dbAdapter.DELETE_ALL_DATA_TABLE("files");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("story");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("channel");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
                                        dbAdapter.close();
                                        showdialogSingle();
                                    } else if (response.code() == 409) {
                                        removeWait();
                                        Permission();
                                        dbAdapter.open();
                                        dbAdapter.DELETE_ALL_DATA_TABLE("files");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("story");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("channel");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
                                        dbAdapter.close();
                                        SetLogOut();
                                        Toast.makeText(context, "دستگاه شما حذف شده است", Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                                        retryLayout.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    removeWait();
                                    Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
                                    retryLayout.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onComplete() {

                                }


                            });
                } catch (NumberFormatException e) {
                    Log.i("numberformat", "");
                }
            } else {
                // Offline at this stage, only the no-network layout appears. Its retry control
                // reruns getConfig.
                noWifiLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A file named splash.mp4 in the app's external files directory takes priority, but only if it
     * holds a video track. Otherwise the bundled raw video plays.
     */
    private void playVideo() {
        videoView.setVisibility(View.VISIBLE);
        pictureView.setVisibility(View.GONE);
        progressIndicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary));

        boolean hasLocalVideo = false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        //DATA PATH FROM YOUR STORAGE
        String path = context.getExternalFilesDir(null) + "/splash.mp4";

        //check your is file exist
        if (new File(path).isFile()) {
            // A file the retriever cannot read leaves hasLocalVideo false, so the bundled video plays.
            try {
                retriever.setDataSource(context, Uri.fromFile(new File(path)));
                String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                // hasLocalVideo becomes true only when the stored file reports a video track. Only then is
                // the local file played instead of the bundled raw resource.
                hasLocalVideo = "yes".equals(hasVideo);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        try {
            // The retriever is released on both paths, whether or not the file existed or could be
            // read.
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //play after check your video local or take from resorce
        if (hasLocalVideo)
            videoView.setVideoPath(path);
        else
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));

        videoView.setOnPreparedListener(mp -> {
            // The view is scaled on one axis by the ratio of the two aspect ratios, and the factor
            // is never below 1. For example, a 1080x1920 video (0.5625) in a 1080x2160 view (0.5)
            // gives scaleX 1.125. A 0.5 video in a 0.5625 view gives 0.889, so Y is scaled by
            // 1.125 instead.
            float videoRatio = mp.getVideoWidth() / (float) mp.getVideoHeight();
            float screenRatio = videoView.getWidth() / (float) videoView.getHeight();
            float scaleX = videoRatio / screenRatio;
            if (scaleX >= 1f) {
                videoView.setScaleX(scaleX);
            } else {
                videoView.setScaleY(1f / scaleX);
            }
            // Volume zero on both channels plays the splash muted.
            mp.setVolume(0, 0);
            videoView.start();
        });

        // The loading layout is shown because the data may still be pending. intent() then waits
        // for isDoneData if needed.
        videoView.setOnCompletionListener(mp -> {
            isDoneVideo = true;
            Log.e("isDone1", String.valueOf(isDoneVideo));
            loadingLayout.setVisibility(View.VISIBLE);
            intent();
        });


        // On Android 8 and later, a relayout is requested after the source and listeners are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            videoView.forceLayout();
    }

    /**
     * Only the loading layout is hidden. The retry and no-network layouts are left as they are.
     */
    private void removeWait() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Request code 3 is used for read and 1 for write, so a result can be told apart by its code.
     */
    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                PERMISSION_READ_REQUEST_CODE);
    }

    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_WRITE_REQUEST_CODE);
    }

    /**
     * An empty stored API URL is replaced with a fallback, the percent flag is turned off, and
     * CONFIGS is refilled from stored settings. If none are stored, it gets 50 entries with types
     * 1 to 50 and status 0. The flow then continues to sort settings as on success.
     */
    private void setDefultConfigIfFailure() {
        if (sharedPreference.getApiUrl().equals("")) {
            sharedPreference.setApiUrl("https://app.shop.example/api/");

        }
        sharedPreference.set_Percent_Active(false);
        CONFIGS.clear();
        if (sharedPreference.getListConfigs() != null) {
            CONFIGS.addAll(sharedPreference.getListConfigs());
        } else {
            for (int i = 0; i < 50; i++) {
                Obj_Configs obj_configs = new Obj_Configs();
                obj_configs.setStatus(0);
                obj_configs.setType(i + 1);
                CONFIGS.add(obj_configs);
            }
        }
        getSortConfigs();
    }

    /**
     * This is a still-image alternative to the video. It marks the video step done at once, so
     * navigation depends only on the data flag.
     */
    private void showPicture() {
        videoView.setVisibility(View.GONE);
        pictureView.setVisibility(View.VISIBLE);
        progressIndicator.setIndicatorColor(getResources().getColor(R.color.white));
        isDoneVideo = true;
        Log.e("isDone1", String.valueOf(true));
        loadingLayout.setVisibility(View.VISIBLE);
        intent();
    }

    /**
     * The dialog cannot be cancelled. The first listener dismisses it, logs out with the stored
     * credentials and type 0, and closes the splash; the second only dismisses it.
     */
    private void showdialogSingle() {
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("حساب کاربری شما مسدود شده است");
        Dialog_CustomeInst.setOkText("خٌب");
        Dialog_CustomeInst.setTitle("محدودیت دسترسی");
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();
    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void SetLogOut() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        apiService.logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // The spinner is hidden before either branch, because both leave this
                        // screen.
                        removeWait();
                        if (response.code() == 201) {
                            Responce_logout(response.body());
                        } else {
                            // Every other code, 401 included, still clears the local session and
                            // restarts the splash.
                            sharedPreference.logoutUser();
                            Intent intent = new Intent(context, Splash.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        removeWait();
                        sharedPreference.logoutUser();
                        Intent intent = new Intent(context, Splash.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_logout(String msg) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    // The result of the notification permission request is not used.
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
            });
}
