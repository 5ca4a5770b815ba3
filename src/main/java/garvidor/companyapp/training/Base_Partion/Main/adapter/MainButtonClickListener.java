/*
 * Routes a tap to Adapter_Btn_Main's static handlers, passing along the owning adapter and the
 * item position fixed at construction.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.view.View;

public final class MainButtonClickListener
        implements View.OnClickListener {
    public final int kind;
    public final Adapter_Btn_Main owner;
    public final int position;

    public MainButtonClickListener(Adapter_Btn_Main owner,int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {


        // kind 0 leaves the switch and reaches onFirstClick; every other value returns through
        // onSecondClick.
        switch (kind) {
            default: {
                Adapter_Btn_Main.onSecondClick(owner ,position, view);
                return;
            }
            case 0:

        }
        Adapter_Btn_Main.onFirstClick(owner,position, view);
    }
}
