/*
 * Binds the add-result screen: the views for upload, the image list, progress and the description
 * are found and stored in the activity, and the submit, back and cancel-upload views forward
 * clicks to activity methods. The constructor does all lookups in one pass. unbind() must then be
 * called exactly once, and it clears the nine fields and three listeners.
 */
package garvidor.companyapp.training.Base_Partion.Result.Add_Result;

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
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Act_AddResult_ViewBinding implements Unbinder {
    private Act_AddResult target;

    private View view2131558939;

    private View view2131558541;

    private View view2131558638;

    @UiThread
    public Act_AddResult_ViewBinding(Act_AddResult target) {
        // Defaults the search root to the window's decor view, which holds content only after the
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_AddResult_ViewBinding(final Act_AddResult target, View source) {
        this.target = target;

        View view;
        // tv_submit is looked up once and used both as a field and as a click source.
        // findRequiredView first ensures it exists, and castView then checks its type.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'tv_submit'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        view2131558939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_submit();
            }
        });
        target.rlBgUpload = Utils.findRequiredViewAsType(source, R.id.rlBgUpload, "field 'rlBgUpload'", RelativeLayout.class);
        target.rl_upload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rl_upload'", RelativeLayout.class);
        target.rv_listimage = Utils.findRequiredViewAsType(source, R.id.rv_listimage, "field 'rv_listimage'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.pv_uploadImage = Utils.findRequiredViewAsType(source, R.id.pv_uploadImage, "field 'pv_uploadImage'", ProgressView.class);
        target.tv_progress_percentage = Utils.findRequiredViewAsType(source, R.id.tv_progress_percentage, "field 'tv_progress_percentage'", TextView.class);
        // This view is checked only as a TextView here, so any TextView subclass, such as
        // EditText, passes the cast.
        target.et_description_upload_question = Utils.findRequiredViewAsType(source, R.id.et_description_upload_question, "field 'et_description_upload_question'", TextView.class);
        target.AVLoading = Utils.findRequiredViewAsType(source, R.id.AVLoading, "field 'AVLoading'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        view2131558541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back();
            }
        });
        // This view is stored only in a view field, so unbind() can reach it to detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.ivCancel_upload, "method 'ivCancel_upload'");
        view2131558638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivCancel_upload();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Act_AddResult target = this.target;
        // Guards against unbinding twice: the first call sets target to null, so any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_submit = null;
        target.rlBgUpload = null;
        target.rl_upload = null;
        target.rv_listimage = null;
        target.tv_title = null;
        target.pv_uploadImage = null;
        target.tv_progress_percentage = null;
        target.et_description_upload_question = null;
        target.AVLoading = null;

        // Detaching the listeners releases the activity reference that each anonymous listener
        // captured.
        view2131558939.setOnClickListener(null);
        view2131558939 = null;
        view2131558541.setOnClickListener(null);
        view2131558541 = null;
        view2131558638.setOnClickListener(null);
        view2131558638 = null;
    }
}
