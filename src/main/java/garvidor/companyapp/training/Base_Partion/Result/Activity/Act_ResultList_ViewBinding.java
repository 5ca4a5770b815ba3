/*
 * Binds the result list screen: eleven views are found in the root and written into the activity's
 * fields, and five clickable views get listeners that forward to the activity's methods. The
 * no-connection view and the retry view both call the same reconnect method, so the two paths
 * share one handler. unbind() reverses all of it once, nulling the fields and detaching each
 * listener.
 */
package garvidor.companyapp.training.Base_Partion.Result.Activity;

import android.view.View;
import android.widget.LinearLayout;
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

public class Act_ResultList_ViewBinding implements Unbinder {
    private Act_ResultList target;

    private View view2131558640;
    private View view2131558639;
    private View view2131558541;
    private View view2131558939;
    private View view2131558642;

    @UiThread
    public Act_ResultList_ViewBinding(Act_ResultList target) {
        // Searches the activity window's decor view, so the content layout must be in place before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_ResultList_ViewBinding(final Act_ResultList target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with the quoted description in its message, if the id is
        // absent or the view has another type. A layout missing any of these views therefore fails
        // at bind time rather than later.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        // The field tvNotItem is filled from the id tvNoitem; the two spellings differ, and both
        // must stay as they are.
        target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNoitem, "field 'tvNotItem'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
        target.rl_add_result = Utils.findRequiredViewAsType(source, R.id.rl_add_result, "field 'rl_add_result'", RelativeLayout.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        // Only the listener is kept for this view, in a view field, so unbind() can detach it; no
        // activity field receives this view.
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
        view2131558640 = view;
        // DebouncingOnClickListener ignores further clicks until the re-enable posted by the
        // previous click has run on the main thread, which guards the handlers against double
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
        view2131558639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        view2131558541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back();
            }
        });
        // The click target for sorting is rl_sort, a view separate from the ll_sort layout and the
        // tv_sort text stored above.
        view = Utils.findRequiredView(source, R.id.rl_sort, "method 'rl_sort'");
        view2131558939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_sort();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_result, "method 'add_result'");
        view2131558642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add_result();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Act_ResultList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.rlNoWifi = null;
        target.rlMain = null;
        target.rlLoading = null;
        target.tvNotItem = null;
        target.tv_title = null;
        target.pv_loadingbt = null;
        target.rlRetry = null;
        target.ll_sort = null;
        target.rl_add_result = null;
        target.tv_sort = null;

        // Clearing each listener drops the anonymous listener that holds the final target
        // reference, so these views no longer keep the activity reachable.
        view2131558640.setOnClickListener(null);
        view2131558640 = null;
        view2131558639.setOnClickListener(null);
        view2131558639 = null;
        view2131558541.setOnClickListener(null);
        view2131558541 = null;
        view2131558939.setOnClickListener(null);
        view2131558939 = null;
        view2131558642.setOnClickListener(null);
        view2131558642 = null;
    }
}
