/*
 * Binds Dialog_Ok to its layout: the TextView with id after becomes messageView, and the tv_return
 * view gets a debounced listener that calls the dialog's tv_return. unbind clears both and rejects
 * a second call.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Dialog_Ok_ViewBinding implements Unbinder {
    private Dialog_Ok target;

    /**
     * Kept only so unbind can detach the listener, because the return view is not stored on the
     * dialog.
     */
    private View tvReturnView;

    @UiThread
    public Dialog_Ok_ViewBinding(Dialog_Ok target) {
        // Searches from the window's decor view, so the dialog's layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Dialog_Ok_ViewBinding(final Dialog_Ok target, View source) {
        this.target = target;

        View view;
        target.messageView = Utils.findRequiredViewAsType(source, R.id.after, "field 'messageView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_return, "method 'tv_return'");
        tvReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_return(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_Ok target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageView = null;

        tvReturnView.setOnClickListener(null);
        tvReturnView = null;
    }
}
