/*
 * Looks up the reminder list screen's views in a root view, stores them in the activity's fields,
 * and routes clicks on the add and back views to the activity's handler methods. All binding
 * happens in the constructor, and unbind() clears the fields and listeners and may be called only
 * once.
 */
package garvidor.companyapp.training.Base_Partion.Reminder.ReminderList;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

public class Act_ReminderList_ViewBinding implements Unbinder {
    private Act_ReminderList target;

    private View view2131558541;

    private View view2131558639;

    @UiThread
    public Act_ReminderList_ViewBinding(Act_ReminderList target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set. A missing view makes the lookup throw rather than return null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_ReminderList_ViewBinding(final Act_ReminderList target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.cl_add_conversation = Utils.findRequiredViewAsType(source, R.id.cl_add_conversation, "field 'cl_add_conversation'", ConstraintLayout.class);
        // The add-conversation text view is both stored in a field and given a click listener. Its
        // clicks call cl_add_conversation(), while the layout of that name, bound above, gets no
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_add_conversation, "field 'tv_add_conversation' and method 'cl_add_conversation'");
        target.tv_add_conversation = Utils.castView(view, R.id.tv_add_conversation, "field 'tv_add_conversation'", CustomTextView.class);
        view2131558639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cl_add_conversation();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131558541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Act_ReminderList target = this.target;
        // A second unbind() fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rvList = null;
        target.cl_add_conversation = null;
        target.tv_add_conversation = null;

        view2131558639.setOnClickListener(null);
        view2131558639 = null;
        view2131558541.setOnClickListener(null);
        view2131558541 = null;
    }
}
