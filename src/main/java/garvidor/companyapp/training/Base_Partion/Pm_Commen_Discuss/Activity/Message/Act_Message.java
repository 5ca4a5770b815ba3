/*
 * Shows the user's inbox as a paged list, lets rows be deleted after a confirmation dialog, and
 * sends the user back to the splash screen when the server rejects the session. onCreate binds the
 * views, injects the API interface and builds a MessagePreseter that uses this activity as both
 * its MessageView and its UnauthorizedView. It then calls initi_list, which requests page 1 and
 * installs a scroll listener for later pages. The presenter reports back through the view
 * callbacks. There, pages are appended to listinfo, and the shared paging fields decide whether
 * another page is fetched and which loading indicator appears.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_Message extends AppCompatActivity implements MessageView, UnauthorizedView {
    public RecyclerView recyclerView;
    public RelativeLayout noWifiLayout, loadingLayout, retryLayout;
    public RelativeLayout mainLayout;
    public TextView noItemText, titleText;
    public ProgressView loadingProgress;
    private ClsSharedPreference sharedPreference;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    private MessagePreseter messagePreseter;
    private LinearLayoutManager mLayoutManager;
    private String product_uuid;
    private List<Obj_Message> listinfo;
    private Adapter_Message adapter;
    /**
     * Counts list loads since the last reset. showWait reads it only to choose between the
     * full-screen loader (value 1) and the small progress view (above 1). The page number sent to
     * the server comes from the scroll listener instead.
     */
    private int current_paging = 1;
    /**
     * Set from the size of the last page in Response. While it is false, the adapter has not yet
     * been attached to the RecyclerView since the last reset.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    private Dialog_Custom Dialog_CustomeInst;
    private Context contInst;

    private void _bindViews() {
        mainLayout = findViewById(R.id.rlMain);
        recyclerView = findViewById(R.id.rvList);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        loadingLayout = findViewById(R.id.rlLoading);
        noItemText = findViewById(R.id.tvNoitem);
        loadingProgress = findViewById(R.id.pv_loadingbt);
        retryLayout = findViewById(R.id.rlRetry);
        titleText = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));
        // Both the no-connection button and the retry button end in initi_list, so every retry
        // reloads the list from page 1.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> onTryConnectionOneClick(v));
        findViewById(R.id.tvRetry).setOnClickListener(v -> onTryConnectionTwoClick(v));
    }

    private void create_adapter() {
        // The adapter is created here but is attached to the RecyclerView only by the first
        // Response, once data exists.
        adapter = new Adapter_Message(contInst);
        listinfo = new ArrayList<Obj_Message>();
        mLayoutManager = new LinearLayoutManager(contInst, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(mLayoutManager);
    }

    public void ivback() {
        onBackPressed();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so views inflated by this activity pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        _bindViews();
        contInst = this;
        ((Global) getApplication()).getGitHubComponent().inject_Message(this);
        messagePreseter = new MessagePreseter(retrofitApiInterface, Act_Message.this, this);
        sharedPreference = new ClsSharedPreference(Act_Message.this);
        titleText.setText(R.string.pm_inbox);
        // create_adapter has to run before initi_list, which clears listinfo and notifies the
        // adapter.
        create_adapter();
        initi_list();
    }

    public void initi_list() {
        // Without a connection, nothing is requested and the no-connection layout is shown.
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;
            // A retry starts the list again from page 1.
            listinfo.clear();
            adapter.notifyDataSetChanged();
            messagePreseter.GetList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), "", "", "", 0, 0, "", 1, 0);
            // Each call, retries included, replaces the listener, so its page count starts again.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // current_paging grows on every scroll trigger, even when no request follows.
                    // It only steers showWait; the listener's own current_page is the page that
                    // gets requested.
                    current_paging++;
                    if (mHaveMoreDataToLoad) {
                        messagePreseter.GetList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), "", "", "", 0, 0, "", current_page, 0);
                    }
                }
            });
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }


    }

    public void tvAll_tryconnection(View v) {
        initi_list();
    }

    /**
     * The row's message is passed through the request and back into every delete callback, so
     * an earlier removal can't make it point at another row.
     */
    private void dialog_deleteMessage(String messageTitle_uuid, int position) {
        Obj_Message message = adapter.getData().get(position);
        // Both buttons dismiss the dialog, but only OK sends the delete request.
        Dialog_CustomeInst = new Dialog_Custom(contInst, v -> {
            Dialog_CustomeInst.dismiss();
            messagePreseter.deleteMessage(sharedPreference.get_uuid(), sharedPreference.get_api_token(), message, messageTitle_uuid, 0);
        }, v -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setMessag("آیا مایل به حذف پیام هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("حذف پیام");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.show();
    }

    @Override
    public void Response(Ser_Message response) {
        // Pages are appended. listinfo starts empty in create_adapter and on each initi_list.
        listinfo.addAll(response.getData());
        adapter.setData(listinfo);

        // show no item layout
        if (listinfo.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
            noItemText.setText(R.string.no_pm);
        } else noItemText.setVisibility(View.GONE);

        // The first page after a reset finds the flag false and attaches the adapter; later pages
        // only notify it. Example with perPage 10: a first page of 10 rows attaches the adapter
        // and sets the flag. Page 2 with 10 rows notifies. Page 3 with 4 rows notifies and clears
        // the flag, so further scrolling requests nothing.
        if (!mHaveMoreDataToLoad) recyclerView.setAdapter(adapter);
        else adapter.notifyDataSetChanged();

        if (response.getData().size() == response.getMeta().getPerPage()) mHaveMoreDataToLoad = true;
        else
            mHaveMoreDataToLoad = false;

    }


    @Override
    public void ResponseDelete(Ser_Message_Store response, Obj_Message message) {
        if (response.isStatus()) {
            // A row is removed only when the status reports success. The toast below shows the
            // server's message either way, and a null message appears as the text null.
            adapter.getData().remove(message);
            adapter.notifyDataSetChanged();
        }
        Toast.makeText(contInst,""+response.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // Every failure, from listing or deleting, shows the retry layout, and its button reloads
        // the whole list from page 1.
        retryLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onServerFailure(Ser_Message response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onFailureDelete(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureDelete(Ser_Message_Store response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void removeWaitDelete(Obj_Message message) {
        // Runs before ResponseDelete, so the deleting flag is cleared before that row may be
        // removed.
        message.setDeleteing(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showWaitDelete(Obj_Message message) {
        // Marks the row as busy before the request leaves, so the adapter can redraw it.
        // removeWaitDelete clears the flag on both the response path and the error path.
        message.setDeleteing(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeWait() {
        // Runs on every list response or error before the result callback. The main layout is
        // therefore visible again before rows are added or the retry layout is shown.
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // current_paging is 1 only for the first page after initi_list. That load hides the list
        // behind the full-screen loader, while later pages keep the list visible and show the
        // small progress view.
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }




    @Override
    public void onFailure_logout(String message) {
        // All three logout outcomes clear the stored session and restart at Splash in a new task
        // that replaces this one, so the server's answer does not change what the user sees.
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void removeWait_logout() {
    }
    @Override
    public void showWait_logout() {
    }


    private void onBackClick(View v) {
        ivback();
    }

    private void onTryConnectionOneClick(View v) {
        tvAll_tryconnection(v);
    }

    private void onTryConnectionTwoClick(View v) {
        tvAll_tryconnection(v);
    }

    @Override
    public void SetLogOut() {
        // The presenter calls this on a 401. The logout request reads the stored uuid and token
        // before logoutUser runs on the next line.
        messagePreseter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        // FLAG_ACTIVITY_CLEAR_TASK with FLAG_ACTIVITY_NEW_TASK removes this activity and
        // everything below it from the back stack, so Back cannot return to the inbox.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }


    /**
     * Entry point for deleting a row. It only opens the confirmation dialog, and nothing is sent
     * until OK is pressed.
     */
    public void deleteItem(String messageTitle_uuid, int position) {
        dialog_deleteMessage(messageTitle_uuid,position);
    }
}
