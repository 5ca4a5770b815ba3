/*
 * Shows a vertical list of stored files read from the local database, filtered by a type string, a
 * numeric file type and the user uuid kept in shared preferences. The caller must call setListType
 * before the view is created, because onCreateView ends by calling initList, which reads type, id
 * and activity. initList opens the database only around its single query, hands the rows to
 * Adapter_Offline_Files, and shows the no-item text when no rows come back.
 */
package garvidor.companyapp.training.Base_Partion.Offline.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Adapter_Offline_Files;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Frg_File_Voice_Offline extends Fragment {

    private View view;
    public Activity activity;
    private FragmentActivity contInst;
    public RecyclerView recyclerview;
    private LinearLayoutManager mLayoutManager;
    private Adapter_Offline_Files adapter;
    public TextView tvNoItem;
    public String type;
    public int id;
    private List<Obj_File> list_info_offline;
    private ClsSharedPreference sharedPreference;
    private DbAdapter dbInst;

    private void _bindViews(View view) {
        recyclerview = view.findViewById(R.id.rvList);
        tvNoItem = view.findViewById(R.id.tvNoitem);
    }

    /**
     * Stores the filter values and the activity used by the adapter; call it before the fragment
     * is attached, since nothing reloads the list when these values change later.
     */
    public void setListType(String type, int fileType, Activity activity) {
        this.type = type;
        id = fileType;
        this.activity = activity;
    }

    /**
     * Depends on contInst, dbInst and sharedPreference, which are set in onCreateView, so it only
     * works after them; each call builds a fresh adapter and layout manager.
     */
    public void initList() {
        adapter = new Adapter_Offline_Files(contInst, activity);
        list_info_offline = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, RecyclerView.VERTICAL, false);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(mLayoutManager);
        // The query runs between open and close, so the database is not held open while the
        // fragment lives.
        dbInst.open();
        list_info_offline = dbInst.SELECT_LISTFile_Type(type, id, sharedPreference.get_uuid()); // from db
        dbInst.close();
        tvNoItem.setText("فایل صوتی یافت نشد");
        // With zero rows the fixed empty-state text is shown over the still-attached, empty list.
        if (list_info_offline.size() == 0)
            tvNoItem.setVisibility(View.VISIBLE);
        else
            tvNoItem.setVisibility(View.GONE);

        adapter.setData(list_info_offline);
        recyclerview.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_recycler, container, false);
        contInst = getActivity();
        _bindViews(view);
        sharedPreference = new ClsSharedPreference(contInst);
        dbInst = new DbAdapter(contInst);
        list_info_offline = new ArrayList<>();
        initList();
        return view;
    }
}
