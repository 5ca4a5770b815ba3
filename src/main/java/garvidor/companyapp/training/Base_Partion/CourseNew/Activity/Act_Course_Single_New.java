/*
 * Loads a product's file list page by page into list_info, which the adapter draws and every
 * callback edits by position or by uuid. initi_List is the single entry to a fresh load: it checks
 * the network and sends the play marks stored in the database, and only then, from Responce_marks,
 * asks for page 1. The endless scroll listener asks for later pages while the last page came back
 * full. The training and course models from the latest list response feed the payment screens and
 * the rows that download-all writes to the database.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File.Frg_Type_FilePresenter;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File.Frg_Type_FileView;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.MyConstants;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * A course's page, opened with extra "product_uuid": its training, and its files listed through
 * Adapter_List_File_New (download, play, open, buy), paged. The marks of the files played on this
 * device are sent before the list is asked for, so that the list shows them; the list is asked for
 * again each time the page comes back (after a download, a play or a purchase).
 */
public class Act_Course_Single_New extends AppCompatActivity implements Frg_Type_FileView, UnauthorizedView, CourseFilesView,
        Adapter_List_File_New.OnclickListener, Adapter_List_File_New.IFreeFileService {

    /**
     * Filled by the component's injection in onCreate, which must run before the presenters are
     * built from it.
     */
    @Inject
    public RetrofitApiInterface apiInterface;
    public View topMainView;
    public ProgressView loadingProgress;
    public TextView titleText, trainTitleText, downloadAllText, noItemText;
    public RecyclerView listRecycler;
    public RelativeLayout loadingLayout, mainLayout, retryLayout, noWifiLayout;
    public Adapter_List_File_New adapter;
    private final List<Obj_Data> list_info = new ArrayList<>();
    private Frg_Type_FilePresenter listFilesPresenter;
    private CourseFilesPresenter courseFilesPresenter;
    private ClsSharedPreference sharedPreference;
    private DbAdapter dbAdapter;
    private String product_uuid;
    private Obj_Model model_train, model_course;
    /**
     * Page of the latest list request. showWait and Get_List_Files use it to tell page 1 from
     * later pages.
     */
    private int current_paging = 1;
    /**
     * True only while the last page came back full, and it gates the scroll listener.
     */
    private boolean mHaveMoreDataToLoad = false;
    /**
     * The row of the pending bookmark request, kept for its wait callbacks and for the answer. A
     * second tap before the answer overwrites these fields.
     */
    private int favPosition;
    private ImageView favIcon;
    private AVLoadingIndicatorView favWait;

    @Override
    public final void attachBaseContext(Context context) {
        // Wraps the base context with ViewPump, which then takes part in inflating this activity's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_single_new);
        // Views are bound right after the layout is set, before any line below touches them.
        _bindViews();
        sharedPreference = new ClsSharedPreference(this);
        dbAdapter = new DbAdapter(this);
        product_uuid = getIntent().getStringExtra("product_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_course_single(this);
        listFilesPresenter = new Frg_Type_FilePresenter(apiInterface, this, this, this);
        courseFilesPresenter = new CourseFilesPresenter(apiInterface, this);
        List<Obj_Configs> configs = Splash.GetConfigs(this);
        // The adapter's two switches come from the stored configs: the sale of files and the
        // bookmark system.
        adapter = new Adapter_List_File_New(this, isOn(configs, MyConstants.CONFIG_fileSale), isOn(configs, MyConstants.CONFIG_favoriteSystem), this);
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        listRecycler.setLayoutManager(layoutManager);
        // The current_page value from the listener is ignored, and the activity's own counter
        // picks the page.
        listRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (mHaveMoreDataToLoad) {
                    current_paging++;
                    listFilesPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 0, current_paging, 0);
                }
            }
        });
        initi_List();
    }

    /**
     * The first config of the type decides, and it is on only with status 1. A null list or a
     * missing type means off, so two entries of a type with status 0 then 1 give false.
     */
    private static boolean isOn(List<Obj_Configs> configs, int type) {
        if (configs != null)
            for (Obj_Configs config : configs)
                if (config.getType() == type)
                    return config.getStatus() == 1;
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts from page 1 with the marks, discarding the pages scrolled so far.
        initi_List();
    }

    /**
     * Page 1 from the start: the marks kept on the device go first, when there are any.
     */
    public void initi_List() {
        // With no network nothing is sent, and the retry views call this method again.
        if (!Global.NetworkConnection()) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        }
        noWifiLayout.setVisibility(View.GONE);
        // The map stays empty for a guest, who goes straight to page 1.
        Map<String, Integer> marks = new java.util.HashMap<>();
        if (sharedPreference.isLoggedIn()) {
            dbAdapter.open();
            marks = dbAdapter.SELECT_VIEW_Files(sharedPreference.get_uuid());
            dbAdapter.close();
        }
        if (marks.isEmpty()) {
            firstPage();
            return;
        }
        JsonArray watched = new JsonArray();
        JsonArray studies = new JsonArray();
        // A value of 100 or more sends just the uuid as watched, and a lower value sends the uuid
        // with its percent. With a at 100 and b at 40, watched is ["a"] and studies is
        // [{"file_uuid":"b","percent":40}].
        for (Map.Entry<String, Integer> mark : marks.entrySet()) {
            if (mark.getValue() >= 100) {
                watched.add(mark.getKey());
            } else {
                JsonObject study = new JsonObject();
                study.addProperty("file_uuid", mark.getKey());
                study.addProperty("percent", mark.getValue());
                studies.add(study);
            }
        }
        // Both arrays go as JSON text. Page 1 is requested later, in Responce_marks, not here.
        courseFilesPresenter.sendMarks(sharedPreference.get_api_token(), sharedPreference.get_uuid(), watched.toString(), studies.toString());
    }

    private void firstPage() {
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        listFilesPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 0, 1, 0);
    }

    @Override
    public void Responce_marks(boolean sent) {
        // The stored marks are dropped only once the server took them. Otherwise they stay for the
        // next load, and the list is fetched either way.
        if (sent) {
            dbAdapter.open();
            dbAdapter.DELETE_VIEW_Files(sharedPreference.get_uuid());
            dbAdapter.close();
        }
        firstPage();
    }

    @Override
    public void Get_List_Files(Ser_Products_Single response) {
        topMainView.setVisibility(View.VISIBLE);
        // The models set here are the ones payment and download-all use later, so those need a
        // list response first.
        titleText.setText(response.getData().getInformation().getTitle());
        model_train = response.getData().getTrain();
        model_course = response.getData().getCourse();
        trainTitleText.setText(model_train.get_title());
        // Page 1 replaces the list, and later pages append to it.
        if (current_paging == 1)
            list_info.clear();
        // the download state of each file is the device's: its row in the database, -1 without one
        dbAdapter.open();
        for (Obj_Data item : response.getData().getList()) {
            Obj_File row = dbAdapter.SELECT_FileById(item.getUuid());
            item.setStatus(row == null ? -1 : row.getStatus());
        }
        dbAdapter.close();
        list_info.addAll(response.getData().getList());
        adapter.setData(list_info, "", model_train, model_course);
        // The adapter is attached on the first response only, and later responses just redraw it.
        if (listRecycler.getAdapter() == null)
            listRecycler.setAdapter(adapter);
        else
            adapter.notifyDataSetChanged();
        noItemText.setText("فایلی یافت نشد");
        noItemText.setVisibility(list_info.isEmpty() ? View.VISIBLE : View.GONE);
        // A full page means more may follow: with 10 per page, 10 rows keep paging and 7 stop it.
        // When the last page is exactly full, one more request returns no rows and stops it.
        mHaveMoreDataToLoad = response.getData().getList().size() == response.getData().getMeta().getPerPage();
    }

    @Override
    public void showWait() {
        retryLayout.setVisibility(View.GONE);
        // Page 1 swaps the whole layout for the loading view. A later page shows only the small
        // progress, so the rows stay visible.
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeWait() {
        // Clears both kinds of wait, whichever one was shown.
        loadingLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure(Ser_Products_Single response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // The retry view calls initi_List, which starts again from page 1 even when a later page
        // failed.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String errorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The buy dialog's answer: the course's training is bought, online or from the wallet.
     */
    @Override
    public void Payment(boolean active) {
        // A guest gets the login dialog instead of the payment choice.
        if (!sharedPreference.isLoggedIn()) {
            Global.showdialogin(this);
            return;
        }
        View sheet = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);
        // The wallet option and the view beside it show unless the preference hides them.
        if (!sharedPreference.isNotShowBuyBag()) {
            sheet.findViewById(R.id.tv_pay_bag).setVisibility(View.VISIBLE);
            sheet.findViewById(R.id.view).setVisibility(View.VISIBLE);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        sheet.findViewById(R.id.tv_pay_bag).setOnClickListener(v -> openPayment(dialog, Dialog_Codeoffe_wallet.class));
        sheet.findViewById(R.id.tv_pay_online).setOnClickListener(v -> openPayment(dialog, Dialog_Codeoff.class));
        dialog.setContentView(sheet);
        dialog.show();
    }

    private void openPayment(BottomSheetDialog dialog, Class<?> screen) {
        dialog.dismiss();
        Intent intent = new Intent(this, screen);
        // This pays for the course's training, with the uuid and price taken from the last list
        // response.
        intent.putExtra("uuid_value", model_train.get_uuid());
        intent.putExtra("price", model_train.getPrice());
        intent.putExtra("type_param", "training");
        startActivity(intent);
    }

    @Override
    public void set_clicked_fav(int position, List<Obj_Data> listinfo, ImageView ivFav, AVLoadingIndicatorView pbFav) {
        // The row and its two views are kept because the wait callbacks and the answer arrive
        // without them.
        favPosition = position;
        favIcon = ivFav;
        favWait = pbFav;
        listFilesPresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), listinfo.get(position).getUuid());
    }

    @Override
    public void showWaitFav() {
        favIcon.setVisibility(View.INVISIBLE);
        favWait.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitFav() {
        favIcon.setVisibility(View.VISIBLE);
        favWait.setVisibility(View.GONE);
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store response) {
        if (response.isStatus()) {
            // The bookmark takes the value the server returns rather than a local flip. A false
            // status leaves the row as it was.
            list_info.get(favPosition).setBookmark(response.getBookmark());
            adapter.notifyItemChanged(favPosition);
        }
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureFav(String errorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    /**
     * A free file is registered for the user while it is played or queued; its row waits meanwhile.
     */
    @Override
    public void reqFreeFile(String fileUuid, String tokenFile, int position, Adapter_List_File_New.ViewHolderPayedOrFree holder, Adapter_List_File_New.TYPE_FREE_FILE typeFreeFile, String playType) {
        Obj_Data item = list_info.get(position);
        // Only the loading flag of the chosen kind is set, so the row shows its wait on the
        // download button or on the online button.
        if (typeFreeFile == Adapter_List_File_New.TYPE_FREE_FILE.DOWNLOAD)
            item.setLoadingDownload(true);
        else
            item.setLoadingOnline(true);
        adapter.notifyItemChanged(position);
        courseFilesPresenter.freeFile(sharedPreference.get_api_token(), sharedPreference.get_uuid(), fileUuid);
    }

    @Override
    public void Responce_free_file(String fileUuid, Ser_Favorite_Store response) {
        // Rows are matched by uuid, not by position, so the answer finds its row even if the list
        // was reloaded in the meantime. Every match is updated and the whole list is redrawn.
        for (Obj_Data item : list_info)
            if (item.getUuid().equals(fileUuid)) {
                item.setLoadingDownload(false);
                item.setLoadingOnline(false);
                // Only a successful answer clears checkFreeFile, so a refused file is checked
                // again next time.
                if (response.isStatus())
                    item.setCheckFreeFile(false);
            }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure_free_file(String fileUuid) {
        // A failure only ends the wait, and checkFreeFile stays as it was.
        for (Obj_Data item : list_info)
            if (item.getUuid().equals(fileUuid)) {
                item.setLoadingDownload(false);
                item.setLoadingOnline(false);
            }
        adapter.notifyDataSetChanged();
    }

    public void onDownloadAllClick(View view) {
        // Download-all needs a signed-in user.
        if (!sharedPreference.isLoggedIn()) {
            Global.showdialogin(this);
            return;
        }
        listFilesPresenter.Get_AllFile(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 0);
    }

    /**
     * Every free or bought file of the course that is not downloaded yet goes in the download queue.
     */
    @Override
    public void Get_List_File_all_filess(Ser_all_file response) {
        int queued = 0;
        dbAdapter.open();
        for (Obj_Data item : response.getData()) {
            // Only files priced "0" or "-2" are queued, and any other price skips the file.
            if (!item.getPrice().equals("0") && !item.getPrice().equals("-2"))
                continue;
            String token;
            try {
                // A link that fails to decrypt skips only that file, not the whole batch.
                token = adapter.decrypte_link(item.getFile().getPath(), item.getFile().getKeyNumber());
            } catch (Exception e) {
                continue;
            }
            Obj_File row = dbAdapter.SELECT_FileById(item.getUuid());
            // A file with no row is inserted with status 0, and a row with status 1 is set back to
            // 0 through its token. Rows in any other state are left alone and not counted.
            if (row == null) {
                dbAdapter.INSERT_Files(queueRow(item, token));
                queued++;
            } else if (row.getStatus() == 1) {
                dbAdapter.UPDATE_STATUS_DOWNLOAD(token, 0);
                queued++;
            }
        }
        dbAdapter.close();
        // The download list opens only when at least one file was queued, and otherwise a toast is
        // shown.
        if (queued > 0)
            startActivity(new Intent(this, Act_ListDownload.class));
        else
            Toast.makeText(this, "فایل تازه ای برای دانلود نیست", Toast.LENGTH_SHORT).show();
    }

    private Obj_File queueRow(Obj_Data item, String token) {
        Obj_File row = new Obj_File();
        row.setId(item.getUuid());
        row.setName(item.getTitle());
        row.setStatus(0);
        row.setToken(token);
        row.setImg(item.getImagePath());
        // Course and training fields come from the last list response, so this needs
        // Get_List_Files to have run.
        row.setName_course(model_course.get_title());
        row.setName_train(model_train.get_title());
        row.setId_course(model_course.get_uuid());
        row.setId_train(model_train.get_uuid());
        row.setImg_train(model_train.get_image_path());
        row.setCourse_img(model_course.get_image_path());
        row.setSize(item.getFile().getSize());
        row.setTime(item.getFile().getTime());
        row.setType(item.getFile().getType());
        row.setSort(item.getSort());
        row.setUser_id(sharedPreference.get_uuid());
        row.setDescription(item.getDescription());
        // The price text becomes the free flag as a number: "0" gives 0 and "-2" gives -2.
        row.setIs_free(Integer.parseInt(item.getPrice()));
        row.setWatermarkable(item.getFile().getWatermarkable());
        row.setKeyNumber(item.getFile().getKeyNumber());
        return row;
    }

    @Override
    public void showWait_all_files() {
        // Download-all uses the small progress, leaving the list in place.
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_all_files() {
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure_all_files(Ser_all_file response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_all_files(String errorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        // The server is told, but the session is cleared and Splash opened without waiting, which
        // is why the logout callbacks below do nothing.
        listFilesPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        toSplash();
    }

    private void toSplash() {
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        // NEW_TASK together with CLEAR_TASK leaves Splash as the only activity, so back cannot
        // return to this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
    public void Responce_logout(Ser_Status_Change response) {

    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {

    }

    @Override
    public void onFailure_logout(String errorMessage) {

    }

    private void _bindViews() {
        noWifiLayout = findViewById(R.id.rlNoWifi);
        mainLayout = findViewById(R.id.rlMain);
        listRecycler = findViewById(R.id.rvList);
        loadingLayout = findViewById(R.id.rlLoading);
        loadingProgress = findViewById(R.id.pv_loadingbt);
        noItemText = findViewById(R.id.tvNoitem);
        retryLayout = findViewById(R.id.rlRetry);
        titleText = findViewById(R.id.tv_title);
        trainTitleText = findViewById(R.id.tv_title_train);
        downloadAllText = findViewById(R.id.tv_download_all);
        topMainView = findViewById(R.id.llTopMain);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Both retry views restart the whole load, marks first.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> initi_List());
        findViewById(R.id.tvRetry).setOnClickListener(v -> initi_List());
        downloadAllText.setOnClickListener(this::onDownloadAllClick);
    }

    @Override
    protected void onDestroy() {
        // The course presenter is released before the activity is torn down.
        courseFilesPresenter.onDestroy();
        super.onDestroy();
    }
}
