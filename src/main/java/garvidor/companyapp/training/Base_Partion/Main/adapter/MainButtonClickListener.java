package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.view.View;

/**
 * One listener class serves two buttons per row; kind picks the handler.
 */
public final class MainButtonClickListener
        implements View.OnClickListener {
    public final int kind;
    public final Adapter_Btn_Main owner;
    public final int position;

    public MainButtonClickListener(Adapter_Btn_Main adapter_btn_main,int position, int kind) {
        this.kind = kind;
        this.owner = adapter_btn_main;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Adapter_Btn_Main adapter_btn_main = this.owner;


        // kind 0 falls out of the switch to onFirstClick; any other value goes to onSecondClick.
        switch (kind) {
            default: {
                Adapter_Btn_Main.onSecondClick(adapter_btn_main ,position, view);
                return;
            }
            case 0:

        }
        Adapter_Btn_Main.onFirstClick(adapter_btn_main,position, view);
    }
}
