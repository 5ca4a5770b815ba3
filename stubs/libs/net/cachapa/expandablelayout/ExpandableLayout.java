/*
 * Stand-in for net.cachapa:expandable-layout, which no registry serves: a layout that shows its
 * content when expanded and hides it when collapsed (collapsed at first), without the animation.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(boolean animate) {
        expanded = true;
        setVisibility(VISIBLE);
    }

    public void collapse(boolean animate) {
        expanded = false;
        setVisibility(GONE);
    }
}
