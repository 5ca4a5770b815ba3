/*
 * Maps a fixed index onto the activity's static click handlers. Indexes 0 to 4 each select their
 * own handler, and every other value, negative or above 4, falls through to handleClickDefault.
 */
package webinar.single;

import android.view.View;

// Dispatches clicks to the activity's handlers by the index given at construction.
public final class WebinarSingleClickListener implements View.OnClickListener {
    /**
     * This value is fixed when the listener is built and is read again on every click, so one
     * instance always calls the same handler.
     */
    public final int index;
    public final WebinarSingleActivity activity;

    public WebinarSingleClickListener(WebinarSingleActivity activity, int index) {
        this.index = index;
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        // For example, index 3 calls handleClickFourth, while 7 or -1 calls handleClickDefault.
        switch (index) {
            case 0: {
                WebinarSingleActivity.handleClickFirst(activity, view);
                break;
            }
            case 1: {
                WebinarSingleActivity.handleClickSecond(activity, view);
                break;
            }
            case 2: {
                WebinarSingleActivity.handleClickThird(activity, view);
                break;
            }
            case 3: {
                WebinarSingleActivity.handleClickFourth(activity, view);
                break;
            }
            case 4: {
                WebinarSingleActivity.handleClickFifth(activity, view);
                break;
            }
            default: {
                WebinarSingleActivity.handleClickDefault(activity, view);
                break;
            }
        }
    }


}
