/*
 * Shows one row per push-notification setting, each with a title and a switch whose checked state
 * and track colour follow the item's status, where 1 means on. Tapping a switch writes the new
 * status back into the same list. If Global.NetworkConnection() is true, it then passes the
 * position, list, switch, type and new state to the registered OnclickListener; otherwise it shows
 * a toast. setData must be called before the list is shown, because getItemCount reads listinfo
 * directly, and the tap path calls listener with no null check, so setListener must come first
 * too.
 */
package garvidor.companyapp.training.Base_Partion.Setting_Push.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Setting_Push.model.Obj_Push;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_PushChildern extends RecyclerView.Adapter<Adapter_PushChildern.ItemViewHolder> {

    private List<Obj_Push.obj_data> listinfo;
    private Context continst;
    private ClsSharedPreference sharedPreference;
    private OnclickListener listener;
    /**
     * Holds the state from the last tap: 1 if the switch ended checked, 0 if not.
     */
    public int switchState;
    /**
     * Overwritten on every bind and every tap, so it holds the type of whichever row was touched
     * last.
     */
    public int pushType;

    public List<Obj_Push.obj_data> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Push.obj_data> data) {
        listinfo = data;

    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        holder.titleView.setText("" + listinfo.get(position).getText());

        pushType = listinfo.get(position).getType();

        int status = listinfo.get(position).getStatus();
        // Any status other than 1 (0, negative or unknown) shows the switch off.
        if (status == 1) {
            holder.switchView.setChecked(true);
        } else {
            holder.switchView.setChecked(false);
        }

        // Reads back the state set just above, so the track tint always matches the item's status
        // for recycled holders too.
        if (holder.switchView.isChecked()) {
            holder.switchView.getTrackDrawable().setColorFilter(continst.getResources().getColor(R.color.green_005001), PorterDuff.Mode.SRC_IN);
        } else {
            holder.switchView.getTrackDrawable().setColorFilter(continst.getResources().getColor(R.color.gray_818181), PorterDuff.Mode.SRC_IN);
        }

        // Set again on each bind because holders are recycled; the lambda captures this bind's
        // position.
        holder.switchView.setOnClickListener(view -> switchClicked(holder, position, view));

    }

    private void switchClicked(ItemViewHolder holder, int position,  View v) {
        // The tapped row's type, not the one of the row bound last.
        pushType = listinfo.get(position).getType();

        // When the click listener runs, the Switch has already toggled, so isChecked() gives the
        // new state, not the old one.
        if (holder.switchView.isChecked()) {
            switchState = 1;
            listinfo.get(position).setStatus(1);
        } else {
            switchState = 0;
            listinfo.get(position).setStatus(0);
        }

        // Offline, the list item keeps the new status, but the listener is not called.
        if (Global.NetworkConnection()) {
            listener.Onclick(position, listinfo, holder.switchView, pushType, switchState);

        } else {
            Toast.makeText(continst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(continst);
        View view = inflater.inflate(R.layout.item_seeting_push, parent, false);
        return new ItemViewHolder(view, listener);
    }

    public Adapter_PushChildern(Context continst) {
        this.continst = continst;
        this.sharedPreference = new ClsSharedPreference(continst);

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public Switch switchView;
        public OnclickListener listener;

        public ItemViewHolder(View itemView, OnclickListener listener) {
            super(itemView);
            // If binding throws, the exception is printed and swallowed, leaving titleView and
            // switchView null.
            try {
                // bind layout views
                _bindViews(itemView);

                this.listener = listener;

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        private void _bindViews(View item_view) {
            titleView = item_view.findViewById(R.id.tv_titlepush);
            switchView = item_view.findViewById(R.id.s_switch);
        }
    }

    public interface OnclickListener {
        void Onclick(int position, List<Obj_Push.obj_data> items, Switch switchView, int pushType, int switchState);
    }
}
