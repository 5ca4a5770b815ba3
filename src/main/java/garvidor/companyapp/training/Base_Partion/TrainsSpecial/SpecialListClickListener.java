/*
 * One click listener class serves the list screen's three buttons and chooses the activity handler
 * by the index given at construction.
 */
package garvidor.companyapp.training.Base_Partion.TrainsSpecial;

import android.view.View;

public final class SpecialListClickListener implements View.OnClickListener {
    public final int index;

    public final Act_Trains_Special_List activity;

    public SpecialListClickListener(Act_Trains_Special_List activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                Act_Trains_Special_List.dispatchBackClick(activity, view);
                break;
            }
            case 1: {
                Act_Trains_Special_List.dispatchTryConnectionClick(activity, view);
                break;
            }
            // Any index other than 0 or 1, not only 2, runs the retry handler.
            default: {
                Act_Trains_Special_List.dispatchRetryClick(activity, view);
                break;
            }
        }
    }
}
