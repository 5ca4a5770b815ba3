/*
 * Routes a click to one Act_Story_Category handler chosen by the integer code fixed at
 * construction, so a single listener class serves every tappable view of the story screen.
 */
package garvidor.companyapp.training.Base_Partion.Story.Activity;

import android.view.View;

public final class StoryClickListener implements View.OnClickListener {
    public final int action;
    public final Act_Story_Category activity;

    public StoryClickListener(Act_Story_Category activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 6 each have their own case; 7 and any other value fall through to the
        // next-button handler.
        switch (this.action) {
            case 0:
                activity.onStoryActionClicked(view);
                break;
            case 1:
                activity.onCloseClicked(view);
                break;
            case 2:
                activity.onRlPointClicked(view);
                break;
            case 3:
                activity.onPauseClicked(view);
                break;
            case 4:
                activity.onRlPrevClicked(view);
                break;
            case 5:
                activity.onVPrevClicked(view);
                break;
            case 6:
                activity.onRlNextClicked(view);
                break;
            default:
                activity.onVNextClicked(view);
                break;
        }
    }
}
