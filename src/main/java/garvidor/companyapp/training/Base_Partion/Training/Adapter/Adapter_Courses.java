/*
 * Shows each course of a training with its thumbnail, title, progress and a lock. setData passes
 * the list and the training's continuous flag. Every bind and every tap asks isLocked, which
 * compares the course with the one before it, so locking depends on the list's order. An open
 * course's tap starts Act_Course_Single_New with the course uuid under "product_uuid".
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * A training's courses; a tap opens the course's page. When the training is continuous (1), a
 * course opens only once the one before it is complete (percent 100).
 */
public class Adapter_Courses extends RecyclerView.Adapter<Adapter_Courses.Viewholder> {
    private List<Obj_Data> listinfo;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private int continuous;

    /**
     * is_my_train needs nothing here: the server already lists the courses as it asks.
     */
    public Adapter_Courses(Context context, boolean is_my_train) {
        this.context = context;
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * Stores the caller's list itself, so later additions to it show here after a notify.
     * Continuous 1 turns locking on; any other value leaves all courses open.
     */
    public void setData(List<Obj_Data> listinfo, int continuous) {
        this.listinfo = listinfo;
        this.continuous = continuous;
    }

    /**
     * Empties the list in place, which is also the caller's list, and does not notify the view.
     */
    public void clear() {
        listinfo.clear();
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        Obj_Data course = listinfo.get(position);
        holder.title.setText(course.getTitle());
        // The thumbnail URL joins the file base URL, the file's directory, the medium thumbnail
        // folder, the file name and the extension.
        if (course.getFileObj() != null)
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + course.getFileObj().getDirectory() + "thumb/medium/" + course.getFileObj().getFile_name() + course.getFileObj().getExtension())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .into(holder.image);
        // A percent of -1 or less hides the progress row; for 40 the label reads %40 and the bar
        // stands at 40.
        if (course.getPercent() > -1) {
            holder.presentLayout.setVisibility(View.VISIBLE);
            holder.presentText.setText("%" + course.getPercent());
            holder.progressBar.setProgress(course.getPercent());
        } else {
            holder.presentLayout.setVisibility(View.GONE);
        }
        boolean locked = isLocked(position);
        holder.lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            // Checks again with the current position, as the row may have moved since it was
            // bound.
            if (isLocked(holder.getAdapterPosition())) {
                Toast.makeText(context, "ابتدا دوره قبلی را به پایان برسانید", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(context, Act_Course_Single_New.class);
            intent.putExtra("product_uuid", listinfo.get(holder.getAdapterPosition()).getUuid());
            context.startActivity(intent);
        });
    }

    private boolean isLocked(int position) {
        // Example with continuous 1 and percents 100, 60, 0: position 0 is never locked. Position
        // 1 opens because the one before it reached 100. Position 2 stays locked because the one
        // before it is at 60.
        return continuous == 1 && position > 0 && listinfo.get(position - 1).getPercent() < 100;
    }

    @Override
    public int getItemCount() {
        return listinfo == null ? 0 : listinfo.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        public ImageView image, lock;
        public TextView title, presentText;
        public LinearLayout presentLayout;
        public ProgressBar progressBar;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_course);
            lock = itemView.findViewById(R.id.iv_lock);
            title = itemView.findViewById(R.id.tv_title_course);
            presentLayout = itemView.findViewById(R.id.ll_present);
            presentText = itemView.findViewById(R.id.tv_present);
            progressBar = itemView.findViewById(R.id.progressbar);
        }
    }
}
