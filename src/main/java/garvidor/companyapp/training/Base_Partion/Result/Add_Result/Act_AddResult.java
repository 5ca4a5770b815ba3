/*
 * Lets the user write a result message, attach uploaded images, and post both to the server with
 * the product uuid taken from the launching intent. Each image picked through EasyImage goes to
 * the presenter's uploadFile. A successful upload is added both to uploadimgs and to the path list
 * behind a grid whose index 0 is an empty placeholder, so grid entry i pairs with uploadimgs entry
 * i-1. tv_submit turns those entries into a JSON array of file uuids and sends it with the
 * description through Create_Message, while presenter callbacks drive the upload overlay, the
 * uploadingFile flag and the logout path to Splash.
 */
package garvidor.companyapp.training.Base_Partion.Result.Add_Result;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Ok;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Dialog.BottomSheet_Import_Loader;
import garvidor.companyapp.training.Base_Partion.Result.Adapter.Adapter_Import_Img;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_AddResult extends AppCompatActivity implements UploadMessageView , UnauthorizedView{
    private Global.RtlGridLayoutManager gridLayoutManager;
    private Context continst;
    private ClsSharedPreference sharedPreference;
    public TextView tvSubmit;
    public RelativeLayout uploadBackground;
    public RelativeLayout uploadLayout;
    public RecyclerView imageRecycler;
    private Animation animationGoTop;
    private Animation animationGoBottom;
    private Adapter_Import_Img adapter_import_img;
    public TextView tvTitle;
    /**
     * Server records of uploaded images in upload order; entry k belongs to list_path_img entry
     * k+1.
     */
    private List<Ser_Upload_File> uploadimgs;
    /**
     * Paths shown by the grid adapter; index 0 is the empty placeholder added in init_adapter, so
     * size minus one is the number of uploaded images listed.
     */
    private List<String> list_path_img;
    private Uri uriFile = null;
    private File file;
    public ProgressView uploadProgressView;
    public TextView tvProgressPercentage;
    public TextView tvDescription;
    private String description;
    public AVLoadingIndicatorView loadingIndicator;
    private final int PERMISSION_WRITE_REQUEST_CODE = 1;
    private final int PERMISSION_READ_REQUEST_CODE = 2;
    /**
     * Set by showWait_upload and cleared by removeWait_upload, both upload failure callbacks and
     * cancelUpload; while it is true getImageforUpload refuses to open the picker.
     */
    public boolean uploadingFile = false;
    @Inject
    public RetrofitApiInterface retrofitApi;
    private UploadMessagePresenter uploadMessagePresenter;
    private Dialog_Custom Dialog_CustomeInst;
    private int kind = 1;
    /**
     * Set to the newest instance in onCreate and returned by getInstance; nothing here clears it,
     * so it keeps pointing at this activity after finish.
     */
    private static  Act_AddResult act_addResult;
    /**
     * Built in tv_submit only when at least one image is attached, and kept as a field between
     * submits.
     */
    private JSONArray JA_data;
    /**
     * Read from the "product_uuid" intent extra in onCreate; getStringExtra gives null when the
     * extra is absent.
     */
    private String Product_uuid;
    private JSONArray jsonArray_update = new JSONArray();





    /**
     * Reads ANDROID_ID through continst, so it works only after onCreate has set that field; its
     * value is sent with the logout request.
     */
    @SuppressLint("HardwareIds")
    private String getAndroidId() {
        return Settings.Secure.getString(continst.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void _bindViews() {
        tvSubmit=findViewById(R.id.tv_submit);
        uploadBackground=findViewById(R.id.rlBgUpload);
        uploadLayout=findViewById(R.id.rl_upload);
        imageRecycler=findViewById(R.id.rv_listimage);
        tvTitle=findViewById(R.id.tv_title);
        uploadProgressView=findViewById(R.id.pv_uploadImage);
        tvProgressPercentage=findViewById(R.id.tv_progress_percentage);
        tvDescription=findViewById(R.id.et_description_upload_question);
        loadingIndicator = findViewById(R.id.AVLoading);

        // Wires the back, cancel-upload and submit controls; these must be bound after
        // setContentView, which onCreate does first.
        findViewById(R.id.iv_back).setOnClickListener(v -> iv_back());
        findViewById(R.id.ivCancel_upload).setOnClickListener(v -> ivCancel_upload());
        findViewById(R.id.tv_submit).setOnClickListener(v -> tv_submit());

    }

    /**
     * Wraps the base context with ViewPump.
     * @param base
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    private void init_adapter(){
        // The adapter receives the screen size from Global along with the context.
        adapter_import_img=new Adapter_Import_Img(continst, Global.getSizeScreen(continst));
        list_path_img=new ArrayList<>();
        // Empty placeholder at index 0, before any real path; rl_add and tv_submit both count and
        // loop from index 1 because of it.
        list_path_img.add("");
        // Three columns per row, using the project's RTL grid layout manager.
        gridLayoutManager=new Global.RtlGridLayoutManager(continst,3);
        imageRecycler.setHasFixedSize(true);
        imageRecycler.setNestedScrollingEnabled(true);
        imageRecycler.setLayoutManager(gridLayoutManager);
        adapter_import_img.setData(list_path_img);
        imageRecycler.setAdapter(adapter_import_img);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_result);
        continst=this;
        act_addResult=this;
        _bindViews();
        sharedPreference=new ClsSharedPreference(continst);
        ((Global)getApplication()).getGitHubComponent().inject_AddResult(this);
        // The activity is passed for the context argument and for both callback view arguments.
        uploadMessagePresenter =new UploadMessagePresenter(retrofitApi,this,this,this);
        tvTitle.setText(R.string.insertresult);
        // The upload panel slides up from 120 pixels below its place, and animationGoBottom slides
        // it back down; each takes 500 ms.
        animationGoTop = new TranslateAnimation(0, 0, 120, 0);
        animationGoTop.setDuration(500);
        animationGoBottom = new TranslateAnimation(0, 0, 0, 120);
        animationGoBottom.setDuration(500);
        uploadimgs=new ArrayList<>();
        Product_uuid=getIntent().getStringExtra("product_uuid");
        init_adapter();
    }

    public static Act_AddResult getInstance() {
        return act_addResult;
    }

    @Override
    public void showWait() {
      loadingIndicator.setVisibility(View.VISIBLE);
      tvSubmit.setVisibility(View.INVISIBLE);

    }

    @Override
    public void removeWait() {
        loadingIndicator.setVisibility(View.INVISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);

    }

    @Override
    public void Create_Message(Ser_Message_Store cls_createMessage) {
        // Stores the reload flag in preferences, then opens Dialog_Ok with type 3 and closes this
        // screen.
        sharedPreference.setReload(true);
        Intent intent = new Intent(continst, Dialog_Ok.class);
        intent.putExtra("type",3);
        startActivity(intent);
        finish();
    }

    @Override
    public void onServerFailure(Ser_Message_Store cls_createMessage) {
        Toast.makeText(this,R.string.error_server_Failure, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void Responce_logout(Ser_Status_Change cls_logout) {
        // Success, server failure and network failure of logout all clear the stored user and
        // restart at Splash in a fresh task, so the user is signed out locally whatever the server
        // answers.
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void SetLogOut() {
        // The logout request is fired and the activity leaves for Splash at once, without waiting
        // for any of the logout callbacks.
        uploadMessagePresenter.Logout(sharedPreference.get_uuid(),sharedPreference.get_api_token(),getAndroidId(),
                getMacAddr(),0);
        Intent intent= new Intent(Act_AddResult.this,Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change cls_logout) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void Upload_Message(Ser_Upload_File cls_message_upload) {
        // Only a status-true response is recorded; both lists grow together here, which keeps the
        // index pairing tv_submit relies on.
        if (cls_message_upload.isStatus()) {
            Toast.makeText(continst, "با موفقیت آپلود شد", Toast.LENGTH_SHORT).show();
            uploadimgs.add(cls_message_upload);
            list_path_img.add(cls_message_upload.getPath());
            adapter_import_img.notifyDataSetChanged();
        } else {
            Toast.makeText(continst, "خطا در اپلود فایل", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onServerFailure_upload(Ser_Upload_File cls_message_upload) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // Clears the flag and hides the overlay so the user can pick an image again after a failed
        // upload.
        uploadingFile = false;
        uploadBackground.setVisibility(View.GONE);
        uploadLayout.startAnimation(animationGoBottom);
    }

    @Override
    public void showWait_upload() {
        Toast.makeText(continst, "در انتظار اپلود", Toast.LENGTH_SHORT).show();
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

    @Override
    public void showWait_percent(int percent) {
        // The cast to float keeps integer division from turning every value below 100 into 0; for
        // example 45 gives progress 0.45 and the label "45%".
        uploadProgressView.setProgress((float) percent / 100);
        tvProgressPercentage.setText(percent + "%");
    }



    @Override
    public void onFinish() {
        // Fills the bar completely when the presenter reports the upload finished, whatever the
        // last percent was.
        uploadProgressView.setProgress(1);
    }

    @Override
    public void onFailure_upload(String appErrorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        uploadingFile = false;
        uploadBackground.setVisibility(View.GONE);
        uploadLayout.startAnimation(animationGoBottom);
    }


    public void iv_back() {
        finish();
        // Sets the transition after finish so it applies to closing this screen.
        overridePendingTransition(R.anim.anim_scale_in,R.anim.anim_scale_out);

    }

    public void rl_add() {
        // Subtracting one leaves the placeholder out of the count; with a maximum of 5, four
        // uploads give 5 > 4 and open the picker, while five give 5 > 5 and show the limit toast.
        if(sharedPreference.getmax_count_upload_result()>(list_path_img.size()-1))
               getImageforUpload();
    else
            Toast.makeText(continst,"تعداد اپلود عکس حداکثر رسیده است",Toast.LENGTH_SHORT).show();
    }

    public void tv_submit() {
        description=tvDescription.getText().toString();
        // An empty description only shows a toast and sends nothing, even when images are
        // attached.
        if(description.length()!=0) {
            String list = "";
            // The loop starts at 1 to skip the placeholder and reads uploadimgs at i-1; with paths
            // ["", a, b] it reads entries 0 and 1 and builds [{"file_uuid":…},{"file_uuid":…}].
            if (list_path_img.size() > 1) {
                JA_data = new JSONArray();
                for (int i = 1; i < list_path_img.size(); i++) {
                    JSONObject JO_ItemPro = new JSONObject();
                    try {
                        JO_ItemPro.put("file_uuid",uploadimgs.get(i-1).getFile_uuid());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JA_data.put(JO_ItemPro);
                }
            }
            // When JA_data is still null, list stays the empty string and is sent as such.
            if (JA_data != null) {
                list = JA_data.toString();
            }
            if (Global.NetworkConnection()) {
                // User uuid and token come from preferences; the remaining literal arguments are
                // fixed for this screen.
                uploadMessagePresenter.Create_Message(sharedPreference.get_uuid(), sharedPreference.get_api_token()
                       ,description,"",list,Product_uuid,"","",1,10,"",0);
            } else Toast.makeText(continst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(continst,"لطفا متن پیام خود را وارد نمایید",Toast.LENGTH_SHORT).show();
        }



    }


    public void rl_delete(String path) {
        int number = -1;
        // number ends at the index of the last entry whose path equals the argument; only
        // uploadimgs is changed here.
        for (int i = 0; i < uploadimgs.size(); i++) {
            if (uploadimgs.get(i).getPath().equals(path))
                number = i;
        }
        uploadimgs.remove(number);

    }

    private void cancelUpload() {
        // Resets the flag and hides the overlay before the presenter's onDestroy is called, then
        // clears uriFile.
        uploadingFile = false;
        uploadLayout.startAnimation(animationGoBottom);
        uploadBackground.setVisibility(View.GONE);
        uploadMessagePresenter.onDestroy();
        uriFile = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage reads the gallery or camera result and reports it through one of the three
        // callbacks below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, Act_AddResult.this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                file = imageFile;
                // Upload starts only when Global reports a connection; uploadFile takes the token
                // before the uuid, the reverse of Create_Message.
                if (Global.NetworkConnection())
                    uploadMessagePresenter.uploadFile(sharedPreference.get_api_token(),
                            sharedPreference.get_uuid(), file,"message",0);
                else Toast.makeText(continst, "لطفا اینترنت خود را بررسی کنید", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Only a cancelled camera capture leaves a file behind, so only that case looks up
                // and deletes the last photo.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(Act_AddResult.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    public void ivCancel_upload() {
        // The first listener dismisses the dialog and runs cancelUpload; the second only dismisses
        // it and lets the upload go on.
        Dialog_CustomeInst =new Dialog_Custom(Act_AddResult.this, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                cancelUpload();
            }
        },new View.OnClickListener(){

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

    public void getImageforUpload() {
        // While an upload is in progress the picker is not shown, only a wait toast.
        if (uploadingFile == false) {
            // checkNotNeedPermissionStorage skips both storage checks; otherwise read, then write,
            // then camera are checked in order, and each failing check requests just that
            // permission (camera with code 3) and stops without opening the bottom sheet.
            if (Global.checkNotNeedPermissionStorage() || checkPermissionReadEx()) {
                if (Global.checkNotNeedPermissionStorage() || checkPermissionWriteEx()) {
                    if (Global.checkPermissionCamera(continst)) {
                        BottomSheet_Import_Loader bottomSheet_import_loader = new BottomSheet_Import_Loader();
                        bottomSheet_import_loader.show(getSupportFragmentManager(), bottomSheet_import_loader.getTag());
                    } else
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
                } else requestPermissionWriteEx();
            } else requestPermissionReadEx();
        } else
            Toast.makeText(continst, "در حال آپلود . منتظر بمانید", Toast.LENGTH_SHORT).show();
    }

    //--------------------------------------------------------------------- permission
    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions(Act_AddResult.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_REQUEST_CODE);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(Act_AddResult.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    private boolean checkPermissionWriteEx() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionReadEx() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getMacAddr() {
        try {
            // Only the interface named wlan0 is used; a missing interface, a null hardware address
            // or any exception all give the empty string.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A,
                        // 0x1B build "0A:1B:" and the trailing colon is then removed to give
                        // "0A:1B".
                        res1.append(String.format("%02X:",b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }
}
