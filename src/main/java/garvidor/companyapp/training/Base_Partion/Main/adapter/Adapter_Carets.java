/*
 * Binds a list of Obj_Carets into item_caret rows. setData only swaps the list reference and does
 * not notify the adapter, so the caller must call a notify method afterwards for the rows to
 * change.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.R;

/**
 * A row of tags, each shown as "#title". The type names the page that shows them ("file").
 */
public class Adapter_Carets extends RecyclerView.Adapter<Adapter_Carets.Viewholder> {
    /**
     * Held by reference, not copied, so the caller's later edits show after the next notify.
     */
    private List<Obj_Carets> listinfo;
    private Context context;
    public final String type;

    public Adapter_Carets(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<Obj_Carets> listinfo) {
        this.listinfo = listinfo;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_caret, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // Prepends "#" to the title: "java" shows as "#java"; a null title shows as "#null".
        holder.title.setText("#" + listinfo.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Before setData runs the list is null, and this gives 0 rows instead of throwing.
        return listinfo == null ? 0 : listinfo.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        public TextView title;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_caret);
        }
    }
}
