/*
 * Connects a Dialog_Downloading to the views of its layout and routes three kinds of click to it.
 * The constructor fills twelve of the dialog's fields; three of those views, the cancel and
 * minimize containers and the close image, also get a listener that calls cancellDialog,
 * stopDownloadDialog or close_dialog. These three are kept privately as well, so unbind can detach
 * their listeners. unbind nulls every field the constructor set and clears the listeners, and
 * throws if the bindings were already cleared.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Dialog_Downloading_ViewBinding implements Unbinder {
  private Dialog_Downloading target;

  private View rlListDownloadBtncancellView;

  private View rlListDownloadBtnminimizeView;

  private View ivCloseDialogView;

  /**
   * Looks views up under the dialog window's decor view, so the dialog's content view must be set
   * before this constructor runs.
   */
  @UiThread
  public Dialog_Downloading_ViewBinding(Dialog_Downloading target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Downloading_ViewBinding(final Dialog_Downloading target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the field and the listener refer to the same object; castView throws
    // IllegalStateException if the view is not a RelativeLayout, and the description string names
    // both field and method in that message.
    view = Utils.findRequiredView(source, R.id.rlListDownload_btncancell, "field 'rl_btncancell' and method 'cancellDialog'");
    target.rl_btncancell = Utils.castView(view, R.id.rlListDownload_btncancell, "field 'rl_btncancell'", RelativeLayout.class);
    rlListDownloadBtncancellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancellDialog();
      }
    });
    // Taps on the minimize container run stopDownloadDialog.
    view = Utils.findRequiredView(source, R.id.rlListDownload_btnminimize, "field 'rl_btnminimize' and method 'stopDownloadDialog'");
    target.rl_btnminimize = Utils.castView(view, R.id.rlListDownload_btnminimize, "field 'rl_btnminimize'", RelativeLayout.class);
    rlListDownloadBtnminimizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopDownloadDialog();
      }
    });
    // Views bound only as fields need no private copy, since unbind just sets the dialog's fields
    // back to null.
    target.tv_btnCancell = Utils.findRequiredViewAsType(source, R.id.tvListDownload_btncancell, "field 'tv_btnCancell'", TextView.class);
    target.ll_boxdl = Utils.findRequiredViewAsType(source, R.id.llListDownload_boxdl, "field 'll_boxdl'", LinearLayout.class);
    target.ll_boxbtndl = Utils.findRequiredViewAsType(source, R.id.llListDownload_boxbuttondl, "field 'll_boxbtndl'", LinearLayout.class);
    target.tv_boxdlnodata = Utils.findRequiredViewAsType(source, R.id.tvListDownload_nodataboxdl, "field 'tv_boxdlnodata'", TextView.class);
    target.pb_download = Utils.findRequiredViewAsType(source, R.id.pbListDownload_percntage, "field 'pb_download'", ProgressBar.class);
    target.tv_perncetage = Utils.findRequiredViewAsType(source, R.id.tvListDownload_percenteagepb, "field 'tv_perncetage'", TextView.class);
    target.tv_sizepb = Utils.findRequiredViewAsType(source, R.id.tvListDownload_sizepb, "field 'tv_sizepb'", TextView.class);
    target.tv_namefile = Utils.findRequiredViewAsType(source, R.id.tvListDownload_name, "field 'tv_namefile'", TextView.class);
    target.tv_trainclass = Utils.findRequiredViewAsType(source, R.id.tvListDownload_clsstrain, "field 'tv_trainclass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "field 'iv_close_dialog' and method 'close_dialog'");
    target.iv_close_dialog = Utils.castView(view, R.id.iv_close_dialog, "field 'iv_close_dialog'", ImageView.class);
    ivCloseDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_dialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Downloading target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind call fail
    // here instead of acting on the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_btncancell = null;
    target.rl_btnminimize = null;
    target.tv_btnCancell = null;
    target.ll_boxdl = null;
    target.ll_boxbtndl = null;
    target.tv_boxdlnodata = null;
    target.pb_download = null;
    target.tv_perncetage = null;
    target.tv_sizepb = null;
    target.tv_namefile = null;
    target.tv_trainclass = null;
    target.iv_close_dialog = null;

    // Each listener must be removed before its private reference is dropped, because afterwards
    // this object can no longer reach the view to detach it.
    rlListDownloadBtncancellView.setOnClickListener(null);
    rlListDownloadBtncancellView = null;
    rlListDownloadBtnminimizeView.setOnClickListener(null);
    rlListDownloadBtnminimizeView = null;
    ivCloseDialogView.setOnClickListener(null);
    ivCloseDialogView = null;
  }
}
