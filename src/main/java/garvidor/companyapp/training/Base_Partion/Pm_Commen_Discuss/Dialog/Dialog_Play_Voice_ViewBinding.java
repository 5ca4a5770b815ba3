/*
 * Connects a Dialog_Play_Voice playback dialog to its layout using ButterKnife. The constructor
 * fills the dialog's wave view, two time labels, play and speed labels, loading indicator and
 * speed containers. It routes debounced taps on the play area, the speed area and the close icon
 * to rl_paly, rl_speed and close. The three clicked views are also kept here so that unbind, after
 * nulling every dialog field it set, can remove their listeners; unbind works only once.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import rm.com.audiowave.AudioWaveView;

import garvidor.companyapp.training.R;

public class Dialog_Play_Voice_ViewBinding implements Unbinder {
    private Dialog_Play_Voice target;

    /**
     * Views that own listeners, kept for unbind; ivCloseView is the only one not also stored on
     * the dialog.
     */
    private View rlPalyView;
    private View rlSpeedView;
    private View ivCloseView;

    @UiThread
    public Dialog_Play_Voice_ViewBinding(Dialog_Play_Voice target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Dialog_Play_Voice_ViewBinding(final Dialog_Play_Voice target, View source) {
        this.target = target;

        View view;
        target.waveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'waveView'", AudioWaveView.class);
        target.tvPlayeFile_finalTime = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_finalTime, "field 'tvPlayeFile_finalTime'", TextView.class);
        target.tvPlayeFile_firstTime = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_firstTime, "field 'tvPlayeFile_firstTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_paly, "field 'rl_paly' and method 'rl_paly'");
        // castView checks that the found view is a RelativeLayout and otherwise fails with the
        // quoted field name.
        target.rl_paly = Utils.castView(view, R.id.rl_paly, "field 'rl_paly'", RelativeLayout.class);
        rlPalyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The play and speed handlers take no argument, unlike close, which receives the
                // tapped view.
                target.rl_paly();
            }
        });
        target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
        target.AVLoading = Utils.findRequiredViewAsType(source, R.id.AVLoading, "field 'AVLoading'", AVLoadingIndicatorView.class);
        // rl_bg_speed and rl_speed are bound as plain View with no type check, so any view type in
        // the layout satisfies them.
        target.rl_bg_speed = Utils.findRequiredView(source, R.id.rl_bg_speed, "field 'rl_bg_speed'");
        view = Utils.findRequiredView(source, R.id.rl_speed, "field 'rl_speed' and method 'rl_speed'");
        // The same view serves as the rl_speed field and as the click source, so the field and the
        // listener always refer to one view.
        target.rl_speed = view;
        rlSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_speed();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'close'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_Play_Voice target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated call stop at the check above instead of failing
        // on the nulled listener views.
        this.target = null;

        target.waveView = null;
        target.tvPlayeFile_finalTime = null;
        target.tvPlayeFile_firstTime = null;
        target.rl_paly = null;
        target.tv_play = null;
        target.tvSpeed = null;
        target.AVLoading = null;
        target.rl_bg_speed = null;
        target.rl_speed = null;

        // Removing these listeners drops the anonymous classes that capture the dialog.
        rlPalyView.setOnClickListener(null);
        rlPalyView = null;
        rlSpeedView.setOnClickListener(null);
        rlSpeedView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
