package CustomView;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid laid out from right to left, as the app's Persian lists read. Global.RtlGridLayoutManager
 * is the same class under the name most screens use.
 */
public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
