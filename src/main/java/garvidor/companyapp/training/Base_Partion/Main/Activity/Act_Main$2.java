package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.view.View;

class Act_Main$2 implements Runnable {

    public final Act_Main activity;

    public Act_Main$2(Act_Main main) {
        activity = main;
    }

    @Override
    public void run() {
        // Touches a view, so this must run on the UI thread.
        activity.newVersionLayout.setVisibility(View.GONE);
    }
}
