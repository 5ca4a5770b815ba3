/*
 * Shows the courses of one learning status for the training named by the host activity's
 * product_uuid extra. They are fetched page by page through Frg_TrainingPresenter, which is given
 * this fragment as its view. initi_list restarts at page 1 and installs a scroll listener that
 * requests the next page only while the last answer was full. Each answer is appended to one list
 * that Adapter_Courses shares. The loading, no-network, retry and empty views change with each
 * outcome.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Courses;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_TrainingPresenter;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_TrainingView;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * One tab of the training page: the host's training's courses of one learning status, paged. The
 * host (an UnauthorizedView) signs the user out on 401.
 */
public class Frg_Training_Type extends Fragment implements Frg_TrainingView {
    @Inject
    public RetrofitApiInterface apiInterface;
    public RecyclerView courseList;
    public RelativeLayout loadingLayout, noWifiLayout, retryLayout;
    public TextView noItemText;
    private Frg_TrainingPresenter presenter;
    private ClsSharedPreference sharedPreference;
    private Adapter_Courses adapter_courses;
    private LinearLayoutManager mLayoutManager;
    /**
     * Owned here and handed to the adapter by reference, so what is appended here is what the
     * adapter shows.
     */
    private final List<Obj_Data> listinfo = new ArrayList<>();
    private String product_uuid;
    private boolean is_my_train, mHaveMoreDataToLoad;
    /**
     * learning_status starts at 2 unless set. current_paging is the page last requested, not the
     * last one received.
     */
    private int learning_status = 2, current_paging = 1;

    public Frg_Training_Type() {
    }

    /**
     * Call this before the fragment's view is created: onCreateView passes the value to the
     * adapter and to every request.
     */
    public void set_is_my_train(boolean is_my_train) {
        this.is_my_train = is_my_train;
    }

    /**
     * Like is_my_train, this must be set before the view is created, as the first request is made
     * there.
     */
    public void set_learning_status(int learning_status) {
        this.learning_status = learning_status;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_training_type, container, false);
        courseList = view.findViewById(R.id.rvList);
        loadingLayout = view.findViewById(R.id.rlLoading);
        noWifiLayout = view.findViewById(R.id.rlNoWifi);
        retryLayout = view.findViewById(R.id.rlRetry);
        noItemText = view.findViewById(R.id.tvNoitem);
        view.findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> initi_list());
        view.findViewById(R.id.tvRetry).setOnClickListener(v -> initi_list());

        sharedPreference = new ClsSharedPreference(requireActivity());
        product_uuid = requireActivity().getIntent().getStringExtra("product_uuid");
        ((Global) requireActivity().getApplication()).getGitHubComponent().inject_training_type(this);
        // The host activity must implement UnauthorizedView, or this cast throws
        // ClassCastException.
        presenter = new Frg_TrainingPresenter(apiInterface, this, requireActivity(), (UnauthorizedView) requireActivity());
        adapter_courses = new Adapter_Courses(requireActivity(), is_my_train);
        mLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        courseList.setLayoutManager(mLayoutManager);
        initi_list();
        return view;
    }

    public void initi_list() {
        // When offline, only the no-network layout shows; its retry button calls this method
        // again.
        if (!Global.NetworkConnection()) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        }
        listinfo.clear();
        // Reset before the request, so a scroll cannot ask for page 2 until page 1's answer says
        // more exists.
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        presenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, current_paging, learning_status, is_my_train, 0);
        // Removes the previous listener first, so a retry does not add a second one.
        courseList.clearOnScrollListeners();
        courseList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Uses its own current_paging, not current_page, so it follows the resets done in
                // initi_list.
                if (mHaveMoreDataToLoad) {
                    current_paging++;
                    presenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, current_paging, learning_status, is_my_train, 0);
                }
            }
        });
    }

    @Override
    public void Response(Ser_Products_Single response) {
        listinfo.addAll(response.getData().getList());
        adapter_courses.setData(listinfo, response.getData().getInformation().getContinuous());
        // Page 1 sets the adapter, which binds from scratch; later pages only notify.
        if (current_paging == 1)
            courseList.setAdapter(adapter_courses);
        else
            adapter_courses.notifyDataSetChanged();
        noItemText.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        // Example with perPage 10: an answer of 10 courses allows another page, and 7 marks the
        // last. After an exact final 10, one more request returns fewer and stops it.
        mHaveMoreDataToLoad = response.getData().getList().size() == response.getData().getMeta().getPerPage();
    }

    @Override
    public void showWait() {
        // Hides the no-network and retry layouts, so a new attempt starts from the loading state.
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure(Ser_Products_Single response) {
        Toast.makeText(getActivity(), R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // The retry layout's button runs initi_list, which reloads from page 1.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String t) {
        Toast.makeText(getActivity(), R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    // The tab has no bookmark of its own; the host's page holds it.
    @Override
    public void showWaitFav() {
    }

    @Override
    public void removeWaitFav() {
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store response) {
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store response) {
    }

    @Override
    public void onFailureFav(String t) {
    }
}
