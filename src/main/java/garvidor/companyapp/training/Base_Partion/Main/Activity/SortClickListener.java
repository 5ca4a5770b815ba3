/*
 * Forwards a click, with the activity and the Ser_SortConfigs captured at construction, to one of
 * two static Act_Main handlers chosen by option.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;

// Click on a sort-config section; option 0 and any other value go to different handlers.
public final class SortClickListener implements View.OnClickListener {
    public final int option;
    public final Act_Main activity;
    public final Ser_SortConfigs configs;

    public SortClickListener(Act_Main activity, Ser_SortConfigs configs, int option) {
        this.option = option;
        this.activity = activity;
        this.configs = configs;
    }

    @Override
    public final void onClick(View v) {
        // Any non-zero option, negative values included, takes the intro-products branch.
        if (option == 0) {
            Act_Main.onPopularProductsClick(activity, configs, v);
        } else {
            Act_Main.onIntroProductsClick(activity, configs, v);
        }
    }
}
