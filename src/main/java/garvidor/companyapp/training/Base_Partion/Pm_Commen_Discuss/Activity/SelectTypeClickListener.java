/*
 * Forwards a click to one of Act_SelectType's static forward methods, passing along the activity
 * it holds and the clicked view. This lets a single listener class serve several buttons, told
 * apart by the index fixed when the listener is built.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity;

import android.view.View;

/**
 * Index 0 is text, 1 voice, 2 video and any other back, each forwarded to Act_SelectType.
 */
public final class SelectTypeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values such as 3 or -1 fall to the default branch.
     */
    public final int index;
    public final Act_SelectType selectType;

    public SelectTypeClickListener(Act_SelectType selectType, int index) {
        this.index = index;
        this.selectType = selectType;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                Act_SelectType.forwardTextClick(selectType, v);
                break;
            case 1:
                Act_SelectType.forwardVoiceClick(selectType, v);
                break;
            case 2:
                Act_SelectType.forwardVideoClick(selectType, v);
                break;
            default:
                Act_SelectType.forwardBackClick(selectType, v);
                break;
        }
    }
}
