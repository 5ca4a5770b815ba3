package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import android.view.View;

/**
 * One listener class serves several views of Act_DiscussSingle, and clickType picks which static
 * method of the activity receives the click.
 */
public final class DiscussSingleClickListener implements View.OnClickListener {
    public final int clickType;
    public final Act_DiscussSingle activity;

    public DiscussSingleClickListener(Act_DiscussSingle act_DiscussSingle, int i) {
        this.clickType = i;
        this.activity = act_DiscussSingle;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickType;
        Act_DiscussSingle act_DiscussSingle = this.activity;
        // Values 0 to 8 each map to a fixed method. Any other value, including negatives, falls
        // through to forwardUserVideoClick, so a new click target needs its own case above default.
        switch (i) {
            case 0:
                Act_DiscussSingle.forwardAnswerVoiceClick(act_DiscussSingle, view);
                return;
            case 1:
                Act_DiscussSingle.forwardAnswerVideoClick(act_DiscussSingle, view);
                return;
            case 2:
                Act_DiscussSingle.forwardLikeClick(act_DiscussSingle, view);
                return;
            case 3:
                Act_DiscussSingle.forwardDislikeClick(act_DiscussSingle, view);
                return;
            case 4:
                Act_DiscussSingle.forwardPinClick(act_DiscussSingle, view);
                return;
            case 5:
                Act_DiscussSingle.forwardChangeStatusClick(act_DiscussSingle, view);
                return;
            case 6:
                Act_DiscussSingle.forwardEditClick(act_DiscussSingle, view);
                return;
            case 7:
                Act_DiscussSingle.forwardReplyVoiceClick(act_DiscussSingle, view);
                return;
            case 8:
                Act_DiscussSingle.forwardUserVoiceClick(act_DiscussSingle, view);
                return;
            default:
                Act_DiscussSingle.forwardUserVideoClick(act_DiscussSingle, view);
                return;
        }
    }
}
