/*
 * Connects an Act_ChannelSingle to the views of its layout. The constructor finds ten views by
 * resource id and writes them into the activity's fields, then gives four more views click
 * listeners that forward to the activity's Back, tvAll_tryconnection and cl_bio_clickable methods.
 * Those four views are kept in private fields here only so that unbind can later remove their
 * listeners. unbind undoes both steps and may run only once per binding.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import android.view.View;
import android.widget.ImageView;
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

public class Act_ChannelSingle_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so null means the bindings were already
   * released.
   */
  private Act_ChannelSingle target;

  private View ivBackView;

  private View tvAllTryconnectionView;

  private View tvRetryView;

  private View clBioClickableView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * before this runs, or every required lookup throws IllegalStateException.
   */
  @UiThread
  public Act_ChannelSingle_ViewBinding(Act_ChannelSingle target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_ChannelSingle_ViewBinding(final Act_ChannelSingle target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, so a layout that drops or retypes one of these views fails here, at binding
    // time.
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.tvNoitem = Utils.findRequiredViewAsType(source, R.id.tvNoitem, "field 'tvNoitem'", TextView.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count_member = Utils.findRequiredViewAsType(source, R.id.tv_count_member, "field 'tv_count_member'", TextView.class);
    target.iv_channel_picture = Utils.findRequiredViewAsType(source, R.id.iv_channel_picture, "field 'iv_channel_picture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Back'");
    ivBackView = view;
    // DebouncingOnClickListener runs doClick only while clicks are enabled, then disables them and
    // posts a re-enable to the main thread, so a second quick tap in the same pass is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    tvAllTryconnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
    // The retry view and tvAll_tryconnection call the same no-argument method, so that method
    // cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bio_clickable, "method 'cl_bio_clickable'");
    clBioClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_bio_clickable();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_ChannelSingle target = this.target;
    // A second unbind call fails here before touching anything, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoWifi = null;
    target.rlMain = null;
    target.rvList = null;
    target.rlLoading = null;
    target.pv_loadingbt = null;
    target.tvNoitem = null;
    target.rlRetry = null;
    target.tv_title = null;
    target.tv_count_member = null;
    target.iv_channel_picture = null;

    // Each anonymous listener captures the final target, so removing it stops this view from
    // keeping the activity reachable; the field is nulled afterwards because it is the only handle
    // to the view here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllTryconnectionView.setOnClickListener(null);
    tvAllTryconnectionView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    clBioClickableView.setOnClickListener(null);
    clBioClickableView = null;
  }
}
