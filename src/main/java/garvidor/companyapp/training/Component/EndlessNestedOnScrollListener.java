package garvidor.companyapp.training.Component;

import androidx.core.widget.NestedScrollView;

/**
 * Asks for more once a NestedScrollView is scrolled down to the end of its content.
 */
public abstract class EndlessNestedOnScrollListener implements NestedScrollView.OnScrollChangeListener {

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (v.getChildCount() == 0 || scrollY <= oldScrollY)
            return;
        if (scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())
            onLoadMore();
    }

    public abstract void onLoadMore();
}
