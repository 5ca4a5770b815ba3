/*
 * Routes clicks from several views of Act_DiscussSingle through one listener class. Each instance
 * stores the activity and an integer click type, and onClick passes the activity and the tapped
 * view to the static forwarding method chosen by that type. The type is fixed at construction, so
 * each target view needs its own instance.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import android.view.View;

public final class DiscussSingleClickListener implements View.OnClickListener {
    /**
     * Chooses the forwarding method in onClick and stays fixed for the listener's lifetime.
     */
    public final int clickType;
    /**
     * Passed as the first argument to every forwarding call, whatever the click type.
     */
    public final Act_DiscussSingle activity;

    public DiscussSingleClickListener(Act_DiscussSingle activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 8 each map to a fixed method. Any other value, including negatives, falls
        // through to forwardUserVideoClick, so a new click target needs its own case above default.
        switch (clickType) {
            case 0:
                Act_DiscussSingle.forwardAnswerVoiceClick(activity, view);
                return;
            case 1:
                Act_DiscussSingle.forwardAnswerVideoClick(activity, view);
                return;
            case 2:
                Act_DiscussSingle.forwardLikeClick(activity, view);
                return;
            case 3:
                Act_DiscussSingle.forwardDislikeClick(activity, view);
                return;
            case 4:
                Act_DiscussSingle.forwardPinClick(activity, view);
                return;
            case 5:
                Act_DiscussSingle.forwardChangeStatusClick(activity, view);
                return;
            case 6:
                Act_DiscussSingle.forwardEditClick(activity, view);
                return;
            case 7:
                Act_DiscussSingle.forwardReplyVoiceClick(activity, view);
                return;
            case 8:
                Act_DiscussSingle.forwardUserVoiceClick(activity, view);
                return;
            default:
                Act_DiscussSingle.forwardUserVideoClick(activity, view);
                return;
        }
    }
}
