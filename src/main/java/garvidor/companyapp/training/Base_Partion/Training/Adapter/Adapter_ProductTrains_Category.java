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

import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_TrainsCategory_Model;
import garvidor.companyapp.training.R;

/**
 * The shop's strip of product categories; the selected one is marked, and a tap selects another and
 * tells the listener.
 */
public class Adapter_ProductTrains_Category extends RecyclerView.Adapter<Adapter_ProductTrains_Category.Viewholder> {
    private List<Obj_TrainsCategory_Model> listinfo;
    private Context context;
    private onClickListener listener;
    private int selectedPos;

    public Adapter_ProductTrains_Category(Context context) {
        this.context = context;
    }

    public interface onClickListener {
        void onItemClick(String category_uuid, int position);
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<Obj_TrainsCategory_Model> listinfo, int selectedPos) {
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
