package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.widget.ImageView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Story;

// Adapter_Story.OnStoryClickListener implementation — signature is
// (String, int, long, List, ImageView) → delegates to a static helper
public final class StoryClickListener implements Adapter_Story.OnStoryClickListener {
    @Override
    public final void onStoryClick(String id, int index, long duration, List viewers, ImageView avatar) {
        Act_Main.emptyStoryCallback(id, index, duration, viewers, avatar);
    }
}
