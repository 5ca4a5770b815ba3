/*
 * Connects an Act_contact to its layout: the constructor looks up thirty-one views into the
 * activity's fields and attaches sixteen click listeners that forward to the activity's handler
 * methods. A view that is both a field and a click target is found once and cast, while the back
 * image and the two retry views are bound only for their clicks and get no field. Every clicked
 * view is also held in one of the private view fields so unbind can detach its listener. unbind
 * runs once, nulling each field and clearing each listener; a second call throws.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Act_contact_ViewBinding implements Unbinder {
  private Act_contact target;

  /**
   * Each of the sixteen private View fields holds one view that received a listener; match them to
   * views by the assignments in the constructor, for example view2959 holds iv_insta and view2929
   * the back image.
   */
  private View view2959;

  private View view2960;

  private View view2958;

  private View view2961;

  private View view291a;

  private View view291c;

  private View view291b;

  private View view2962;

  private View view292e;

  private View view2956;

  private View view293d;

  private View view293e;

  private View view293f;

  private View view2929;

  private View view2136;

  private View view2933;

  /**
   * Uses the activity window's decor view as the root, so setContentView must have run first or
   * each required lookup throws.
   */
  @UiThread
  public Act_contact_ViewBinding(Act_contact target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_contact_ViewBinding(final Act_contact target, View source) {
    this.target = target;

    View view;
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
    // Found as a plain View with a description naming both the field and the handler, then cast to
    // ImageView, so one lookup serves both; a missing id or a wrong type throws
    // IllegalStateException carrying that description.
    view = Utils.findRequiredView(source, R.id.iv_insta, "field 'iv_insta' and method 'iv_insta'");
    target.iv_insta = Utils.castView(view, R.id.iv_insta, "field 'iv_insta'", ImageView.class);
    view2959 = view;
    // Like every listener here, doClick runs only while clicks are enabled across all such
    // listeners, which are re-enabled by a post to the main thread, so taps on two of these views
    // in one pass run just the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_insta();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tweiter, "field 'iv_tweiter' and method 'iv_tweiter'");
    target.iv_tweiter = Utils.castView(view, R.id.iv_tweiter, "field 'iv_tweiter'", ImageView.class);
    view2960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_tweiter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'iv_facebook' and method 'iv_facebook'");
    target.iv_facebook = Utils.castView(view, R.id.iv_facebook, "field 'iv_facebook'", ImageView.class);
    view2958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_facebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_telegram_us, "field 'iv_telegram_us' and method 'iv_telegram_us'");
    target.iv_telegram_us = Utils.castView(view, R.id.iv_telegram_us, "field 'iv_telegram_us'", ImageView.class);
    view2961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_telegram_us();
      }
    });
    // rv_phone and tv_telegram are bound as fields only; nothing here makes them clickable.
    target.rv_phone = Utils.findRequiredViewAsType(source, R.id.rv_phone, "field 'rv_phone'", RecyclerView.class);
    target.tv_telegram = Utils.findRequiredViewAsType(source, R.id.tv_telegram, "field 'tv_telegram'", RichText.class);
    // The tv_whatsapp text and the iv_whatsapp image bound further down both call iv_whatsapp(),
    // so tapping either runs the same handler.
    view = Utils.findRequiredView(source, R.id.tv_whatsapp, "field 'tv_whatsapp' and method 'iv_whatsapp'");
    target.tv_whatsapp = Utils.castView(view, R.id.tv_whatsapp, "field 'tv_whatsapp'", RichText.class);
    view291a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_whatsapp();
      }
    });
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", RichText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // CustomTextView and RichText are checked by findRequiredViewAsType just like framework
    // classes, so the layout must declare these exact types or binding fails here.
    target.tv_phoneNumbers = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumbers, "field 'tv_phoneNumbers'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_email, "field 'cl_email' and method 'cl_email'");
    target.cl_email = Utils.castView(view, R.id.cl_email, "field 'cl_email'", ConstraintLayout.class);
    view291c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_email();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_telegram, "field 'cl_telegram' and method 'cl_telegram'");
    target.cl_telegram = Utils.castView(view, R.id.cl_telegram, "field 'cl_telegram'", ConstraintLayout.class);
    view291b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_telegram();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_call, "field 'cl_call' and method 'cl_call'");
    target.cl_call = Utils.castView(view, R.id.cl_call, "field 'cl_call'", ConstraintLayout.class);
    view2962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_call();
      }
    });
    // Views from here to llLoading get no listener, so unbind only has to null their fields.
    target.cl_main = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    // v_telegram, v_email, view_phone, cl_whatsapp and v_whatsapp use findRequiredView without a
    // type, so their fields receive a plain View and no cast check is made.
    target.v_telegram = Utils.findRequiredView(source, R.id.v_telegram, "field 'v_telegram'");
    target.v_email = Utils.findRequiredView(source, R.id.v_email, "field 'v_email'");
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.view_phone = Utils.findRequiredView(source, R.id.view_phone, "field 'view_phone'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_youtube, "field 'iv_youtube' and method 'iv_youtube'");
    target.iv_youtube = Utils.castView(view, R.id.iv_youtube, "field 'iv_youtube'", ImageView.class);
    view2956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_youtube();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_aparat, "field 'iv_aparat' and method 'iv_aparat'");
    target.iv_aparat = Utils.castView(view, R.id.iv_aparat, "field 'iv_aparat'", ImageView.class);
    view293d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_aparat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_whatsapp, "field 'iv_whatsapp' and method 'iv_whatsapp'");
    target.iv_whatsapp = Utils.castView(view, R.id.iv_whatsapp, "field 'iv_whatsapp'", ImageView.class);
    view292e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_whatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_site, "field 'iv_site' and method 'iv_site'");
    target.iv_site = Utils.castView(view, R.id.iv_site, "field 'iv_site'", ImageView.class);
    view293e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_site();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eitaa, "field 'iv_eitaa' and method 'iv_eitaa'");
    target.iv_eitaa = Utils.castView(view, R.id.iv_eitaa, "field 'iv_eitaa'", ImageView.class);
    view293f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_eitaa();
      }
    });
    target.cl_whatsapp = Utils.findRequiredView(source, R.id.cl_whatsapp, "field 'cl_whatsapp'");
    target.v_whatsapp = Utils.findRequiredView(source, R.id.v_whatsapp, "field 'v_whatsapp'");
    // The back image is bound only for its click, so view2929 is the only reference kept to it,
    // and the listener calls back().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Both retry views pass the tapped view p0 to tvAll_tryconnection, so that handler receives
    // which of tvAll_tryconnection and tvRetry was tapped.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    view2136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
    view2933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_contact target = this.target;
    // Throws on a second call, because the first call already set target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any Act_contact code that reads them later must not
    // assume they still hold views.
    target.tv_about = null;
    target.iv_insta = null;
    target.iv_tweiter = null;
    target.iv_facebook = null;
    target.iv_telegram_us = null;
    target.rv_phone = null;
    target.tv_telegram = null;
    target.tv_whatsapp = null;
    target.tv_mail = null;
    target.tv_title = null;
    target.tv_phoneNumbers = null;
    target.cl_email = null;
    target.cl_telegram = null;
    target.cl_call = null;
    target.cl_main = null;
    target.rlNoWifi = null;
    target.rlLoading = null;
    target.rlRetry = null;
    target.v_telegram = null;
    target.v_email = null;
    target.tv_version = null;
    target.view_phone = null;
    target.webView = null;
    target.llLoading = null;
    target.iv_youtube = null;
    target.iv_aparat = null;
    target.iv_whatsapp = null;
    target.iv_site = null;
    target.iv_eitaa = null;
    target.cl_whatsapp = null;
    target.v_whatsapp = null;

    // Each listener captures the final target, so clearing it breaks the path from the view back
    // to the activity; the private field is nulled only after, since it is the sole handle to that
    // view here.
    view2959.setOnClickListener(null);
    view2959 = null;
    view2960.setOnClickListener(null);
    view2960 = null;
    view2958.setOnClickListener(null);
    view2958 = null;
    view2961.setOnClickListener(null);
    view2961 = null;
    view291a.setOnClickListener(null);
    view291a = null;
    view291c.setOnClickListener(null);
    view291c = null;
    view291b.setOnClickListener(null);
    view291b = null;
    view2962.setOnClickListener(null);
    view2962 = null;
    view2956.setOnClickListener(null);
    view2956 = null;
    view293d.setOnClickListener(null);
    view293d = null;
    view292e.setOnClickListener(null);
    view292e = null;
    view293e.setOnClickListener(null);
    view293e = null;
    view293f.setOnClickListener(null);
    view293f = null;
    view2929.setOnClickListener(null);
    view2929 = null;
    view2136.setOnClickListener(null);
    view2136 = null;
    view2933.setOnClickListener(null);
    view2933 = null;
  }
}
