package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Main.Activity.EventModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_Record_Voice_New;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Ok;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.FileUtils;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Asks a question: a title and a text, and for the "voice" and "video" types a recorded voice or a
 * picked video, which is uploaded first. A stored question shows Dialog_Ok, which closes this
 * screen and Act_SelectType.
 */
public class Act_UploadMessage extends AppCompatActivity implements UploadMessageView, UnauthorizedView {

    private static final int RECORD_VOICE = 1;
    private static final int PICK_VIDEO = 2;
    private static Act_UploadMessage act_uploadMessage;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    public EditText titleEdit, contentEdit;
    public Switch publicSwitch;
    public TextView fileText, sizeText, submitText, titleText, percentText;
    public AVLoadingIndicatorView loadingIndicator;
    public RelativeLayout uploadLayout;
    public ProgressView uploadProgress;
    private ClsSharedPreference sharedPreference;
    private UploadMessagePresenter uploadMessagePresenter;
    private String type, product_uuid, webinar_uuid, filePath;
    private int type_product;

    public static Act_UploadMessage getInstance() {
        return act_uploadMessage;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_message);
        titleText = findViewById(R.id.tv_title);
        titleEdit = findViewById(R.id.edt_title);
        contentEdit = findViewById(R.id.edt_content);
        publicSwitch = findViewById(R.id.sw_public_private);
        fileText = findViewById(R.id.tv_file);
        sizeText = findViewById(R.id.tv_size_file);
        submitText = findViewById(R.id.tvsubmit);
        loadingIndicator = findViewById(R.id.AVLoading);
        uploadLayout = findViewById(R.id.rlBgUpload);
        uploadProgress = findViewById(R.id.pv_uploadImage);
        percentText = findViewById(R.id.tv_progress_percentage);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_file).setOnClickListener(v -> pickFile());
        submitText.setOnClickListener(v -> tvsubmit());

        act_uploadMessage = this;
        sharedPreference = new ClsSharedPreference(this);
        type = getIntent().getStringExtra("type");
        product_uuid = getIntent().getStringExtra("product_uuid");
        webinar_uuid = getIntent().getStringExtra("webinar_uuid");
        type_product = getIntent().getIntExtra("type_product", 0);
        ((Global) getApplication()).getGitHubComponent().inject_upload_message(this);
        uploadMessagePresenter = new UploadMessagePresenter(retrofitApiInterface, this, this);
        titleText.setText(R.string.send_message);
        if ("voice".equals(type))
            fileText.setText(R.string.record_voice);
        else if ("video".equals(type))
            fileText.setText(R.string.pick_video);
        else
            findViewById(R.id.rl_file).setVisibility(View.GONE);
    }

    private void pickFile() {
        if ("voice".equals(type)) {
            Intent intent = new Intent(this, Act_Record_Voice_New.class);
            intent.putExtra("type_audio", "upload");
            startActivityForResult(intent, RECORD_VOICE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            startActivityForResult(intent, PICK_VIDEO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null)
            return;
        if (requestCode == RECORD_VOICE) {
            filePath = data.getStringExtra("myUriVoice");
            sizeText.setText(data.getStringExtra("size_voice"));
        } else if (requestCode == PICK_VIDEO && data.getData() != null) {
            filePath = FileUtils.getPath(this, data.getData());
            if (filePath == null) {
                Toast.makeText(this, R.string.pick_error, Toast.LENGTH_SHORT).show();
                return;
            }
            sizeText.setText(Global.humanReadableByteCount(new File(filePath).length(), false));
        }
    }

    public void tvsubmit() {
        if (titleEdit.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "عنوان پرسش را وارد نمایید", Toast.LENGTH_SHORT).show();
        } else if ("text".equals(type) && contentEdit.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "ابتدا متن خود را وارد نمایید", Toast.LENGTH_SHORT).show();
        } else if (!"text".equals(type) && filePath == null) {
            Toast.makeText(this, "ابتدا فایل را انتخاب نمایید", Toast.LENGTH_SHORT).show();
        } else if (!Global.NetworkConnection()) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
        } else if (filePath != null) {
            uploadMessagePresenter.uploadFile(sharedPreference.get_api_token(), sharedPreference.get_uuid(), Uri.parse(filePath), type, "message", 0);
        } else {
            submit("");
        }
    }

    private void submit(String file_uuid) {
        uploadMessagePresenter.Submit(sharedPreference.get_uuid(), sharedPreference.get_api_token(), contentEdit.getText().toString(),
                titleEdit.getText().toString(), file_uuid, product_uuid, webinar_uuid, publicSwitch.isChecked() ? 0 : 1, type_product);
    }

    @Override
    public void Upload_Message(Ser_Upload_File body) {
        if (body.isStatus())
            submit(body.getFile_uuid());
        else
            Toast.makeText(this, "خطا در اپلود فایل", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Create_Message(Ser_Message_Store body) {
        EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.updateAnswerDiscuss, null));
        Intent intent = new Intent(this, Dialog_Ok.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void showWait() {
        submitText.setVisibility(View.INVISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        submitText.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(String str) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_Message_Store body) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_percent(int percentage) {
        uploadProgress.setProgress(percentage / 100f);
        percentText.setText(percentage + "%");
    }

    @Override
    public void onFinish() {
        uploadProgress.setProgress(1f);
    }

    @Override
    public void showWait_upload() {
        uploadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_upload() {
        uploadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_upload(String str) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_upload(Ser_Upload_File body) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * The session is over on the server: signs out here and restarts at Splash. (The upload
     * presenter's own logout answers a 401 with SetLogOut again, so it is not asked.)
     */
    @Override
    public void SetLogOut() {
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
    }

    @Override
    public void onFailure_logout(String str) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
    }

    @Override
    public void onDestroy() {
        uploadMessagePresenter.onDestroy();
        if (act_uploadMessage == this)
            act_uploadMessage = null;
        super.onDestroy();
    }
}
