/*
 * Sends a row tap back to the adapter. Kind 0 calls openMessage, and any other kind calls
 * deleteMessage, using the position captured when the row was bound.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {
    // 0 opens the message, any other value deletes it
    private final int kind;
    private final Adapter_Message adapter;
    /**
     * Fixed at construction. A rebind creates a fresh listener rather than updating this value.
     */
    private final int position;

    public MessageClickListener(Adapter_Message adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                adapter.openMessage(position,v);
                break;
            default:
                adapter.deleteMessage(position,v);

        }
    }
}
