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

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.R;

/**
 * The strip of training categories; the selected one is marked, and a tap selects another and
 * tells the listener.
 */
public class Adapter_Category_List_Train extends RecyclerView.Adapter<Adapter_Category_List_Train.Viewholder> {
    private List<Obj_Category> listinfo;
    private Context context;
    private onClickListener listener;
    private int selectedPos;

    public Adapter_Category_List_Train(Context context) {
        this.context = context;
    }

    public interface onClickListener {
        void onItemClick(String uuid, int pos);
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<Obj_Category> listinfo, int selectedPos) {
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
        holder.title.setText(listinfo.get(position).getTitle());
        boolean selected = position == selectedPos;
        holder.title.setBackgroundResource(selected ? R.drawable.bg_category_selected : R.drawable.bg_category);
        holder.title.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.colorPrimary));
        holder.title.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            selectedPos = pos;
            listener.onItemClick(listinfo.get(pos).getUuid(), pos);
        });
    }

    @Override
    public int getItemCount() {
        return listinfo == null ? 0 : listinfo.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        public TextView title;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title_category);
        }
    }
}
