/*
 * Hides the Act_Main's new-version layout by setting it GONE when run.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.view.View;

class NewVersionStripHider implements Runnable {

    public final Act_Main activity;

    public NewVersionStripHider(Act_Main main) {
        activity = main;
    }

    @Override
    public void run() {
        activity.newVersionLayout.setVisibility(View.GONE);
    }
}
