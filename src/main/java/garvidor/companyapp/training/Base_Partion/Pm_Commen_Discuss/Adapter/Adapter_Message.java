/*
 * Shows message rows in a RecyclerView and turns row taps into opening or deleting a message. Each
 * bind fills a row from one Obj_Message and gives its click area and delete icon a
 * MessageClickListener that calls back into openMessage or deleteMessage. Opening starts the
 * single-message screen and marks the row read in the shared list. Deleting passes the row's uuid
 * and position to the host Act_Message. setData must run before the RecyclerView asks for items,
 * because getItemCount and binding read listinfo directly.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle.Act_Message_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

public class Adapter_Message extends RecyclerView.Adapter<Adapter_Message.ItemViewHolder> {


    private List<Obj_Message> listinfo;
    private Context continst;
    private ClsSharedPreference mSharePrefManager;

    public Adapter_Message(Context continst) {
        this.continst = continst;
        mSharePrefManager=new ClsSharedPreference(continst);


    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_message, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {

        // A status of 0 shows the unread label. Any other value hides it with INVISIBLE, so the
        // row layout keeps its space.
        if (listinfo.get(position).getStatus()==0){
            holder.countLabel.setVisibility(View.VISIBLE);
        }else {
            holder.countLabel.setVisibility(View.INVISIBLE);

        }


        holder.title.setText(listinfo.get(position).getTitle());
        holder.summary.setText(listinfo.get(position).getSummary());
        // Concatenating with an empty string makes the date a String, so the CharSequence overload
        // of setText is used whatever getDate returns.
        holder.date.setText("" + listinfo.get(position).getDate());
        // A new listener is made on every bind and captures the position at bind time. Kind 0
        // opens the message and kind 1 deletes it.
        holder.clickArea.setOnClickListener(new MessageClickListener(this,position,0));
        holder.deleteIcon.setOnClickListener(new MessageClickListener(this,position,1));
        // While isDeleteing is true, the loading view takes the delete icon's place, so the icon
        // cannot be tapped again. Otherwise the loader is GONE and the icon returns.
        if (listinfo.get(position).isDeleteing()){
            holder.deleteLoading.setVisibility(View.VISIBLE);
            holder.deleteIcon.setVisibility(View.INVISIBLE);
        }else {
            holder.deleteLoading.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Starts Act_Message_Single with the row's uuid under "messageTitle_uuid". It then sets the
     * row's status to 1 and refreshes every row, so the unread label disappears on rebind.
     */
    void openMessage(int position,View view){
        Intent intent = new Intent(continst,Act_Message_Single.class);
        intent.putExtra("messageTitle_uuid",listinfo.get(position).getUuid());
        continst.startActivity(intent);
        Obj_Message objMessage=listinfo.get(position);
        objMessage.setStatus(1);
        listinfo.set(position,objMessage);
        notifyDataSetChanged();
    }

    /**
     * The adapter must be built with an Act_Message as its context. This cast hands the uuid and
     * position to that activity's deleteItem.
     */
    void deleteMessage(int position,View view){
        ((Act_Message)continst).deleteItem(listinfo.get(position).getUuid(),position);
    }

    @Override
    public int getItemCount() {
        // Reads listinfo directly, so setData must have supplied a list before the RecyclerView
        // asks for items.
        return listinfo.size();
    }

    /**
     * Keeps the caller's list reference and sends no change notification. Callers must notify the
     * adapter themselves.
     */
    public void setData(List<Obj_Message> msgs) {
        listinfo = msgs;
    }

    public List<Obj_Message> getData() {
        return listinfo;
    }

    public void clear() {
        // Empties the same list object that setData received, so the caller's list is emptied too.
        // No change notification is sent.
        listinfo.clear();
    }

    /**
     * Finds each row view once when the holder is created, so binding only assigns values.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {


        public TextView title,summary,date,countLabel;
        public ImageView deleteIcon;
        public RelativeLayout clickArea;
        public View deleteLoading;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);


        }

        private void _bindViews(View itemView) {
            clickArea=itemView.findViewById(R.id.rl_click);

            title=itemView.findViewById(R.id.tv_title);
            summary=itemView.findViewById(R.id.tv_content);
            date=itemView.findViewById(R.id.tv_date);
            countLabel=itemView.findViewById(R.id.tvCountProduct);
            deleteIcon=itemView.findViewById(R.id.ivDelete);
            deleteLoading=itemView.findViewById(R.id.loadingDelete);
        }


    }


}
