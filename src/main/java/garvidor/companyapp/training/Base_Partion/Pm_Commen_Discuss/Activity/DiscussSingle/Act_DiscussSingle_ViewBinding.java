/*
 * Connects the views of an Act_DiscussSingle screen to its fields and click handlers, and unbind
 * undoes that. The constructor resolves each id under a root view, so a missing or wrongly typed
 * view makes construction fail with an exception that names the quoted field or method. Ten
 * clickable views get debounced listeners that call activity methods, and each is kept in its own
 * field here. unbind nulls all 39 activity view fields, then detaches and drops those ten listener
 * views. It may run only once.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Act_DiscussSingle_ViewBinding implements Unbinder {
  /**
   * The target is set by the constructor and nulled by unbind; null afterwards is the only sign
   * that the bindings are gone.
   */
  private Act_DiscussSingle target;

  /**
   * This field and the nine below hold the clickable views so unbind can remove their listeners.
   * For iv_back, tvAll_tryconnection, tvRetry and tv_change_status they are the only references,
   * because the activity has no field for those views.
   */
  private View tvEditView;

  private View clPlayVoiceUserclickView;

  private View clPlayVideoUserclickView;

  private View tvDislikeView;

  private View tvLikeView;

  private View tvPinView;

  private View ivBackView;

  private View tvAllTryconnectionView;

  private View tvRetryView;

  private View tvChangeStatusView;

  @UiThread
  public Act_DiscussSingle_ViewBinding(Act_DiscussSingle target) {
    // The window's decor view is the root here, so every id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_DiscussSingle_ViewBinding(final Act_DiscussSingle target, View source) {
    this.target = target;

    View view;
    // tv_edit is looked up once, then cast for the field and given the listener for edit(); the
    // description names both uses so a failure reports each.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'edit'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    // findRequiredViewAsType both locates and casts, so a layout view of another class fails here,
    // naming the field, rather than later in the activity.
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.ll_admin_answer = Utils.findRequiredViewAsType(source, R.id.ll_admin_answer, "field 'll_admin_answer'", LinearLayout.class);
    target.iv_admin = Utils.findRequiredViewAsType(source, R.id.iv_admin, "field 'iv_admin'", ImageView.class);
    target.sv_Main = Utils.findRequiredViewAsType(source, R.id.sv_Main, "field 'sv_Main'", ScrollView.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.iv_user_image = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'iv_user_image'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_date_question_user = Utils.findRequiredViewAsType(source, R.id.tv_date_question_user, "field 'tv_date_question_user'", TextView.class);
    target.tv_content_question_user = Utils.findRequiredViewAsType(source, R.id.tv_content_question_user, "field 'tv_content_question_user'", TextView.class);
    target.cl_play_video_user = Utils.findRequiredViewAsType(source, R.id.cl_play_video_user, "field 'cl_play_video_user'", ConstraintLayout.class);
    target.cl_play_voice_user = Utils.findRequiredViewAsType(source, R.id.cl_play_voice_user, "field 'cl_play_voice_user'", ConstraintLayout.class);
    target.cl_play_video_admin = Utils.findRequiredViewAsType(source, R.id.cl_play_video_admin, "field 'cl_play_video_admin'", ConstraintLayout.class);
    target.cl_play_voice_admin = Utils.findRequiredViewAsType(source, R.id.cl_play_voice_admin, "field 'cl_play_voice_admin'", ConstraintLayout.class);
    // The two admin click containers are bound only as fields and get no listener here, unlike the
    // user ones below.
    target.cl_play_video_adminclick = Utils.findRequiredViewAsType(source, R.id.cl_play_video_adminclick, "field 'cl_play_video_adminclick'", ConstraintLayout.class);
    target.cl_play_voice_adminclick = Utils.findRequiredViewAsType(source, R.id.cl_play_voice_adminclick, "field 'cl_play_voice_adminclick'", ConstraintLayout.class);
    // The voice and video user containers each serve as a field and a click target, calling
    // methods of the same name on the activity.
    view = Utils.findRequiredView(source, R.id.cl_play_voice_userclick, "field 'cl_play_voice_userclick' and method 'cl_play_voice_userclick'");
    target.cl_play_voice_userclick = Utils.castView(view, R.id.cl_play_voice_userclick, "field 'cl_play_voice_userclick'", ConstraintLayout.class);
    clPlayVoiceUserclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cl_play_voice_userclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_play_video_userclick, "field 'cl_play_video_userclick' and method 'cl_play_video_userclick'");
    target.cl_play_video_userclick = Utils.castView(view, R.id.cl_play_video_userclick, "field 'cl_play_video_userclick'", ConstraintLayout.class);
    clPlayVideoUserclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cl_play_video_userclick();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_question = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'll_question'", LinearLayout.class);
    target.rl_status = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    target.tv_send_question = Utils.findRequiredViewAsType(source, R.id.tv_send_question, "field 'tv_send_question'", TextView.class);
    // v_color is stored as a plain View with no cast, so any view type with this id is accepted.
    target.v_color = Utils.findRequiredView(source, R.id.v_color, "field 'v_color'");
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rl_send_question = Utils.findRequiredViewAsType(source, R.id.rl_send_question, "field 'rl_send_question'", RelativeLayout.class);
    // The like and dislike indicators come from an external loading-view library and must match
    // that class exactly or the cast fails.
    target.progress_like = Utils.findRequiredViewAsType(source, R.id.progress_like, "field 'progress_like'", AVLoadingIndicatorView.class);
    target.progress_dislike = Utils.findRequiredViewAsType(source, R.id.progress_dislike, "field 'progress_dislike'", AVLoadingIndicatorView.class);
    // tv_dislike and tv_like below follow the same pattern, each routed to its own OnclickDisLike
    // / OnclickLike handler.
    view = Utils.findRequiredView(source, R.id.tv_dislike, "field 'tv_dislike' and method 'OnclickDisLike'");
    target.tv_dislike = Utils.castView(view, R.id.tv_dislike, "field 'tv_dislike'", TextView.class);
    tvDislikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickDisLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tv_like' and method 'OnclickLike'");
    target.tv_like = Utils.castView(view, R.id.tv_like, "field 'tv_like'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickLike();
      }
    });
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_tarin_name = Utils.findRequiredViewAsType(source, R.id.tv_tarin_name, "field 'tv_tarin_name'", TextView.class);
    // tv_pin is both a field and the click target for the activity's tv_pin() method.
    view = Utils.findRequiredView(source, R.id.tv_pin, "field 'tv_pin' and method 'tv_pin'");
    target.tv_pin = Utils.castView(view, R.id.tv_pin, "field 'tv_pin'", TextView.class);
    tvPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_pin();
      }
    });
    target.ivPin = Utils.findRequiredViewAsType(source, R.id.ivPin, "field 'ivPin'", ImageView.class);
    // loadingPin, like v_color, is bound without a type check.
    target.loadingPin = Utils.findRequiredView(source, R.id.loadingPin, "field 'loadingPin'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back();
      }
    });
    // tvAll_tryconnection and tvRetry, bound next, both call the same handler. These are the only
    // listeners that pass the clicked view, so the method can tell which of the two fired.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    tvAllTryconnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvAll_tryconnection(v);
      }
    });
    // The description still names method 'tvAll_tryconnection', because that is the handler
    // tvRetry is bound to, not a field of its own.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvAll_tryconnection(v);
      }
    });
    // tv_change_status is click-only with no activity field; tvChangeStatusView is its sole
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_change_status, "method 'tv_change_status'");
    tvChangeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_change_status();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_DiscussSingle target = this.target;
    // A second unbind call finds target already null and throws, so the steps below run at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means that even if a later step throws, the binding is already
    // marked cleared.
    this.target = null;

    // Nulling every activity view field lets the activity drop its references to the view
    // hierarchy after unbind.
    target.tv_edit = null;
    target.rlNoWifi = null;
    target.ll_admin_answer = null;
    target.iv_admin = null;
    target.sv_Main = null;
    target.rlRetry = null;
    target.rl_item = null;
    target.rlLoading = null;
    target.iv_user_image = null;
    target.tv_user_name = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_content = null;
    target.tv_date_question_user = null;
    target.tv_content_question_user = null;
    target.cl_play_video_user = null;
    target.cl_play_voice_user = null;
    target.cl_play_video_admin = null;
    target.cl_play_voice_admin = null;
    target.cl_play_video_adminclick = null;
    target.cl_play_voice_adminclick = null;
    target.cl_play_voice_userclick = null;
    target.cl_play_video_userclick = null;
    target.tv_title = null;
    target.ll_question = null;
    target.rl_status = null;
    target.tv_send_question = null;
    target.v_color = null;
    target.tv_status = null;
    target.rl_send_question = null;
    target.progress_like = null;
    target.progress_dislike = null;
    target.tv_dislike = null;
    target.tv_like = null;
    target.tv_course_name = null;
    target.tv_tarin_name = null;
    target.tv_pin = null;
    target.ivPin = null;
    target.loadingPin = null;

    // All ten listener views were assigned in the constructor and only unbind clears them, so each
    // is non-null here. Setting the listener to null detaches the anonymous listener, which holds
    // the activity, from the view.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    clPlayVoiceUserclickView.setOnClickListener(null);
    clPlayVoiceUserclickView = null;
    clPlayVideoUserclickView.setOnClickListener(null);
    clPlayVideoUserclickView = null;
    tvDislikeView.setOnClickListener(null);
    tvDislikeView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvPinView.setOnClickListener(null);
    tvPinView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllTryconnectionView.setOnClickListener(null);
    tvAllTryconnectionView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    tvChangeStatusView.setOnClickListener(null);
    tvChangeStatusView = null;
  }
}
