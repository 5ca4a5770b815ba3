/*
 * Binds a Frg_Comments fragment to the view passed in as source. The comment list, the no-network,
 * main, loading and retry containers, the empty-list text and a progress view are stored on the
 * fragment. Two separate views, the try-connection text and the retry text, both call
 * clicktvAll_tryconnection, and the add-conversation text calls tv_add_conversation, all through
 * debounced listeners. unbind nulls the fragment's fields, detaches the three listeners and throws
 * if it is called again.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import garvidor.companyapp.training.R;

public class Frg_Comments_ViewBinding implements Unbinder {
    private Frg_Comments target;

    private View tvAllTryconnectionView;
    private View tvRetryView;
    private View tvAddConversationView;

    /**
     * There is no window to search, so the caller must pass the fragment's inflated root view, and
     * every id below must be inside it.
     */
    @UiThread
    public Frg_Comments_ViewBinding(final Frg_Comments target, View source) {
        this.target = target;

        View view;
        // The list is found by the id rvList and stored as rv_comments; if that id is missing, the
        // failure names rv_comments.
        target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rv_comments'", RecyclerView.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNoitem, "field 'tvNotItem'", TextView.class);
        target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        // Method-only binding, so the view lives only in tvAllTryconnectionView for unbind.
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
        tvAllTryconnectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
        // The retry text reuses the try-connection handler, so both views run the same fragment
        // method.
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
        tvRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
        // Like the two above, this view is not stored on the fragment and lives here only so that
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_add_conversation, "method 'tv_add_conversation'");
        tvAddConversationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_add_conversation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and then nulling the field means a second unbind stops at
        // the check instead of reaching the already-null listener views.
        Frg_Comments target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_comments = null;
        target.rlNoWifi = null;
        target.rlMain = null;
        target.rlLoading = null;
        target.tvNotItem = null;
        target.pv_loadingbt = null;
        target.rlRetry = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views no longer reference it after unbind.
        tvAllTryconnectionView.setOnClickListener(null);
        tvAllTryconnectionView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
        tvAddConversationView.setOnClickListener(null);
        tvAddConversationView = null;
    }
}
