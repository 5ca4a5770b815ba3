/*
 * Binds one progress bar per story, filling each by comparing its row position with the index
 * given to setData. The current row's fill is percentWatch as a share of percentMax. setData only
 * stores the values, so the caller must notify the adapter for the strip to redraw.
 */
package garvidor.companyapp.training.Base_Partion.Story.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.R;

/**
 * The strip of a category's stories along the top of the story screen: the stories before the one
 * showing are full, the one showing fills as it plays, the ones after are empty.
 */
public class Adapter_Progress_Story extends RecyclerView.Adapter<Adapter_Progress_Story.Viewholder> {
    private final Context context;
    private List<Obj_Story> stories;
    private int current;

    public Adapter_Progress_Story(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference and triggers no redraw by itself.
     */
    public void setData(List<Obj_Story> stories, int current) {
        this.stories = stories;
        this.current = current;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Viewholder(LayoutInflater.from(context).inflate(R.layout.item_progress_story, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        Obj_Story story = stories.get(position);
        holder.progress.setMax(100);
        // E.g. with current 2, rows 0 and 1 show 100 and row 3 shows 0. Row 2 with watch 30 of max
        // 120 shows 100*30/120 = 25. A max of 0 or less gives 0 instead of dividing by zero, and
        // the 100L keeps the multiply in long.
        if (position < current)
            holder.progress.setProgress(100);
        else if (position > current || story.getPercentMax() <= 0)
            holder.progress.setProgress(0);
        else
            holder.progress.setProgress((int) (100L * story.getPercentWatch() / story.getPercentMax()));
    }

    @Override
    public int getItemCount() {
        // Before setData the list is null, so the strip has no rows.
        return stories == null ? 0 : stories.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        public ProgressBar progress;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.pb_story);
        }
    }
}
