/*
 * Wires a Dialog_Change_Status dialog to its layout with ButterKnife. The constructor looks up the
 * radio group, three radio buttons, the loading indicator and the submit text by id and stores
 * them in the dialog's fields. It then attaches debounced listeners that send submit and back taps
 * to the dialog's tvsubmit and onClickBack. unbind undoes this by nulling those fields and
 * detaching both listeners, and it may run only once per binding.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.ChangeStatus;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Dialog_Change_Status_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    private Dialog_Change_Status target;

    private View tvsubmitView;
    private View ivbackView;

    @UiThread
    public Dialog_Change_Status_ViewBinding(Dialog_Change_Status target) {
        // Searches from the dialog window's decor view, so the dialog's content must already be
        // set for the ids below to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Dialog_Change_Status_ViewBinding(final Dialog_Change_Status target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception quoting the field name if the id is missing or
        // the view has another type, so a layout mismatch fails at bind time rather than later.
        target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
        target.radiobutton1 = Utils.findRequiredViewAsType(source, R.id.radiobutton1, "field 'radiobutton1'", RadioButton.class);
        target.radiobutton2 = Utils.findRequiredViewAsType(source, R.id.radiobutton2, "field 'radiobutton2'", RadioButton.class);
        target.radiobutton3 = Utils.findRequiredViewAsType(source, R.id.radiobutton3, "field 'radiobutton3'", RadioButton.class);
        target.AVLoading = Utils.findRequiredViewAsType(source, R.id.AVLoading, "field 'AVLoading'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.tvsubmit, "field 'tvsubmit' and method 'tvsubmit'");
        target.tvsubmit = Utils.castView(view, R.id.tvsubmit, "field 'tvsubmit'", TextView.class);
        tvsubmitView = view;
        // The debouncing listener ignores further clicks until the main thread runs again, so a
        // fast double tap reaches tvsubmit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvsubmit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivback, "method 'onClickBack'");
        ivbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_Change_Status target = this.target;
        // A second unbind fails here, before it would reach the listener views below, which the
        // first call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radio = null;
        target.radiobutton1 = null;
        target.radiobutton2 = null;
        target.radiobutton3 = null;
        target.AVLoading = null;
        target.tvsubmit = null;

        // Detaching the listeners drops the anonymous classes that capture the dialog, so the
        // views no longer reference it.
        tvsubmitView.setOnClickListener(null);
        tvsubmitView = null;
        ivbackView.setOnClickListener(null);
        ivbackView = null;
    }
}
