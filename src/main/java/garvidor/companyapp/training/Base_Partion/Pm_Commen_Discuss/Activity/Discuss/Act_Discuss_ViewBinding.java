/*
 * Connects the views of an Act_Discuss activity to its fields and click handlers, and unbind
 * undoes that. The constructor looks up each view by id under a root view, casts it where the
 * field needs a specific type, and attaches debounced click listeners that call back into the
 * activity. It keeps the two clicked views so unbind can detach their listeners. unbind nulls the
 * activity's view fields and may run only once.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.R;

public class Act_Discuss_ViewBinding implements Unbinder {
  private Act_Discuss target;

  private View ivFilterView;

  private View ivBackView;

  @UiThread
  public Act_Discuss_ViewBinding(Act_Discuss target) {
    // The window's decor view is the root here, so an id anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Discuss_ViewBinding(final Act_Discuss target, View source) {
    this.target = target;

    View view;
    target.recyclerTabLayout = Utils.findRequiredViewAsType(source, R.id.recycler_tab_layout, "field 'recyclerTabLayout'", RecyclerTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", RtlViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A single lookup serves both the iv_filter field and its click handler; the description
    // string names both so a missing id reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'iv_filter' and method 'iv_filter'");
    target.iv_filter = Utils.castView(view, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    // The view is kept separately from target.iv_filter so unbind can remove the listener after
    // clearing the activity's field.
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_filter();
      }
    });
    // iv_back has no field in the activity, so ivBackView is the only reference unbind can use to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Discuss target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerTabLayout = null;
    target.viewPager = null;
    target.tv_title = null;
    target.iv_filter = null;

    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
