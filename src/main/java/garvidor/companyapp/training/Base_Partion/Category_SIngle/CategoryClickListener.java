/*
 * Routes clicks from Act_Category_Single's views to its handler methods by a fixed index chosen at
 * construction: 0 back, 1 try connection, 2 retry, 3 wallet code-off, 4 code-off, and any other
 * value onPayClick.
 */
package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    private final int index;
    private final Act_Category_Single activity;

    CategoryClickListener(Act_Category_Single activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.onBackClick(view);
                break;
            case 1:
                activity.onTryConnectionClick(view);
                break;
            case 2:
                activity.onRetryClick(view);
                break;
            case 3:
                activity.onWalletCodeOffClick(view);
                break;
            case 4:
                activity.onCodeOffClick(view);
                break;
            // The payment text uses index 5, which lands here.
            default:
                activity.onPayClick(view);
                break;
        }
    }
}
