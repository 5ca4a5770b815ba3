/*
 * Attaches a Dialog_Replay_Supporter reply dialog to its layout. It binds the base layout, content
 * edit text, submit text, loading indicator and public/private switch, and it sends debounced
 * submit taps to tvsubmit. unbind nulls those five fields and detaches the submit listener;
 * calling it twice throws.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Reply;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Dialog_Replay_Supporter_ViewBinding implements Unbinder {
    private Dialog_Replay_Supporter target;

    private View tvsubmitView;

    @UiThread
    public Dialog_Replay_Supporter_ViewBinding(Dialog_Replay_Supporter target) {
        // Uses the dialog window's decor view as the root, so the layout must already be set on
        // the dialog for the lookups to find their ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Dialog_Replay_Supporter_ViewBinding(final Dialog_Replay_Supporter target, View source) {
        this.target = target;

        View view;
        target.baseLayout = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'baseLayout'", RelativeLayout.class);
        target.contentEditText = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'contentEditText'", EditText.class);
        // One lookup serves both the submitText field and the click binding, so the field and the
        // listener share a view.
        view = Utils.findRequiredView(source, R.id.tvsubmit, "field 'submitText' and method 'tvsubmit'");
        target.submitText = Utils.castView(view, R.id.tvsubmit, "field 'submitText'", TextView.class);
        tvsubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvsubmit(p0);
            }
        });
        // Field names differ from the ids (loadingIndicator from AVLoading, publicSwitch from
        // sw_public_private); a failed lookup reports the quoted field name, not the id.
        target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.AVLoading, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
        target.publicSwitch = Utils.findRequiredViewAsType(source, R.id.sw_public_private, "field 'publicSwitch'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_Replay_Supporter target = this.target;
        // Because target is cleared on the first call, any second unbind stops here before it
        // reaches the already-null tvsubmitView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseLayout = null;
        target.contentEditText = null;
        target.submitText = null;
        target.loadingIndicator = null;
        target.publicSwitch = null;

        tvsubmitView.setOnClickListener(null);
        tvsubmitView = null;
    }
}
