package CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A button of the home screen's fixed button row.
 */
public class BtnView extends LinearLayout {

    public BtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
