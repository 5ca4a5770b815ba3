/*
 * One listener class serves many views in the main screen: the int fixed at construction picks
 * which static Act_Main handler receives the activity and the clicked view. Each click is
 * forwarded, with no work done here.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so one view's listener always routes to the same handler. Codes 0 to 27
     * each have their own case.
     */
    public final int action;
    public final Act_Main activity;

    public MainClickListener(Act_Main activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Example: a listener built with code 8 calls onLogoutConfirmClick on every click.
        switch (action) {
            case 0: Act_Main.onTrainBtnClick(activity, v); break;
            case 1: Act_Main.onOfflineTrainBtnClick(activity, v); break;
            case 2: Act_Main.onResultBtnClick(activity, v); break;
            case 3: Act_Main.onMyTrainBtnClick(activity, v); break;
            case 4: Act_Main.onChannelBtnClick(activity, v); break;
            case 5: Act_Main.onForumBtnClick(activity, v); break;
            case 6: Act_Main.onQuizBtnClick(activity, v); break;
            case 7: Act_Main.onDictionaryBtnClick(activity, v); break;
            case 8: Act_Main.onLogoutConfirmClick(activity, v); break;
            case 9: Act_Main.onDismissDialogClick(activity, v); break;
            case 10: Act_Main.onMessageIconClick(activity, v); break;
            case 11: Act_Main.onMoreShopClick(activity, v); break;
            case 12: Act_Main.onLearnAppNavClick(activity, v); break;
            case 13: Act_Main.onContactNavClick(activity, v); break;
            case 14: Act_Main.onMyDiscussNavClick(activity, v); break;
            case 15: Act_Main.onProfileImageClick(activity, v); break;
            case 16: Act_Main.onProfileIconClick(activity, v); break;
            case 17: Act_Main.onMoreTeachersClick(activity, v); break;
            case 18: Act_Main.onSearchClick(activity, v); break;
            case 19: Act_Main.onNavigationIconClick(activity, v); break;
            case 20: Act_Main.onMessageClick(activity, v); break;
            case 21: Act_Main.onNewVersionClick(activity, v); break;
            case 22: Act_Main.onMoreFreeFileClick(activity, v); break;
            case 23: Act_Main.onRetrySplashClick(activity, v); break;
            case 24: Act_Main.onReyChatClick(activity, v); break;
            case 25: Act_Main.onChatNavClick(activity, v); break;
            case 26: Act_Main.onMoreCategoryClick(activity, v); break;
            case 27: Act_Main.onMoreBlogClick(activity, v); break;
            // Any code outside 0 to 27 lands here, including negative values, so an unknown code
            // still opens the more-trainings handler rather than doing nothing.
            default: Act_Main.onMoreTrainClick(activity, v); break;
        }
    }
}
