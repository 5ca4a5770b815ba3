/*
 * Carries an adapter, a row position, its holder and an action code, all fixed when the listener
 * is made. On a click it hands them, with the clicked view, to the adapter's static handler for
 * that code.
 */
package garvidor.companyapp.training.Base_Partion.Course.Adapter;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Result.Adapter.Adapter_Result;

/**
 * Forwards a row's click to its adapter by action code; 6 is the like of a result row.
 */
public final class PushSwitchClickListener implements View.OnClickListener {

    public final Adapter_Result adapter;
    public final int position;
    public final Adapter_Result.ItemViewHolder holder;
    public final int action;

    public PushSwitchClickListener(Adapter_Result adapter, int position, Adapter_Result.ItemViewHolder holder, int action) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Any other code falls through, and the click does nothing.
            case 6:
                Adapter_Result.handleLikeClick(adapter, position, holder, view);
                return;
        }
    }
}
