/*
 * Binds a list of categories of any type C to a row of title labels. A subclass maps C to its
 * title and uuid, and setData hands over the list and the index to mark. Each bind styles the
 * label at that index as selected. A tap stores the tapped position as the new selection and
 * passes the item's uuid and position to the listener, so setListener must be called before the
 * first tap.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.R;

/**
 * A strip of categories; the selected one is marked, and a tap selects another and tells the
 * listener. A subclass says where a category keeps its title and uuid.
 */
public abstract class Adapter_Category_Strip<C> extends RecyclerView.Adapter<Adapter_Category_Strip.Viewholder> {
    private List<C> listinfo;
    private Context context;
    private OnItemClick listener;
    private int selectedPos;

    protected Adapter_Category_Strip(Context context) {
        this.context = context;
    }

    public interface OnItemClick {
        void onItemClick(String uuid, int pos);
    }

    protected abstract String title(C category);

    protected abstract String uuid(C category);

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not notify; call notifyDataSetChanged
     * or set the adapter afterwards. An index that matches no position, such as -1, marks nothing.
     */
    public void setData(List<C> listinfo, int selectedPos) {
        this.listinfo = listinfo;
        this.selectedPos = selectedPos;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_train, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        holder.title.setText(title(listinfo.get(position)));
        boolean selected = position == selectedPos;
        holder.title.setBackgroundResource(selected ? R.drawable.bg_category_selected : R.drawable.bg_category);
        holder.title.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.colorPrimary));
        holder.title.setOnClickListener(view -> {
            // Reads the position at tap time rather than the bound one, since later inserts or
            // removals can move the row.
            int pos = holder.getAdapterPosition();
            selectedPos = pos;
            listener.onItemClick(uuid(listinfo.get(pos)), pos);
        });
    }

    @Override
    public int getItemCount() {
        // No data set yet counts as an empty strip.
        return listinfo == null ? 0 : listinfo.size();
    }

    public static class Viewholder extends RecyclerView.ViewHolder {
        public TextView title;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title_category);
        }
    }
}
