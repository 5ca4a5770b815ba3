/*
 * Binds the sort dialog: its title text view goes into titleView, and the back, like and newest
 * views forward clicks to the dialog's methods. unbind() clears the field and the three listeners,
 * and it throws if called a second time.
 */
package garvidor.companyapp.training.Base_Partion.Result.Dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Dialog_Sort_ViewBinding implements Unbinder {
    private Dialog_Sort target;

    private View view2131558541;
    private View view2131558934;
    private View view2131558933;

    @UiThread
    public Dialog_Sort_ViewBinding(Dialog_Sort target) {
        // A dialog also has a window, so its decor view serves as the root. The dialog's content
        // must be set before binding, or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Dialog_Sort_ViewBinding(final Dialog_Sort target, View source) {
        this.target = target;

        View view;
        // The field name differs from the id: titleView is read from tv_title.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'Back'");
        view2131558541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Back();
            }
        });
        // The like and newest views each get their own listener, so each sort choice reaches its
        // own dialog method.
        view = Utils.findRequiredView(source, R.id.tv_like, "method 'tv_like'");
        view2131558934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_like();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_newest, "method 'tv_newest'");
        view2131558933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_newest();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_Sort target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;

        // Listeners are removed before the view fields are set to null, because these fields are
        // the only references kept to those views.
        view2131558541.setOnClickListener(null);
        view2131558541 = null;
        view2131558934.setOnClickListener(null);
        view2131558934 = null;
        view2131558933.setOnClickListener(null);
        view2131558933 = null;
    }
}
