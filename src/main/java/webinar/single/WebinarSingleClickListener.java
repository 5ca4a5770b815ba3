package webinar.single;

import android.view.View;

// Dispatches clicks to the activity's handlers by the index given at construction.
public final class WebinarSingleClickListener implements View.OnClickListener {
    public final int index;
    public final WebinarSingleActivity activity;

    public WebinarSingleClickListener(WebinarSingleActivity webinarSingleActivity, int n) {
        this.index = n;
        activity = webinarSingleActivity;

    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        WebinarSingleActivity webinarSingleActivity = activity;
        // Indexes 0 to 4 pick a handler. Any other value, including a negative one, falls to
        // handleClickDefault.
        switch (n) {
            case 0: {
                WebinarSingleActivity.handleClickFirst(webinarSingleActivity, view);
                break;
            }
            case 1: {
                WebinarSingleActivity.handleClickSecond(webinarSingleActivity, view);
                break;
            }
            case 2: {
                WebinarSingleActivity.handleClickThird(webinarSingleActivity, view);
                break;
            }
            case 3: {
                WebinarSingleActivity.handleClickFourth(webinarSingleActivity, view);
                break;
            }
            case 4: {
                WebinarSingleActivity.handleClickFifth(webinarSingleActivity, view);
                break;
            }
            default: {
                WebinarSingleActivity.handleClickDefault(webinarSingleActivity, view);
                break;
            }
        }
    }


}
