package garvidor.companyapp.training.Srtuctures;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.R;

/**
 * A RequestActivity whose answer is a page of a list: load() starts again at page 1, and a scroll
 * near the end asks for the next page while the last one was full. rvList shows the items, tvNoitem
 * says there are none; the first page waits on rlLoading, the next ones on pv_loadingbt.
 */
public abstract class PagedListActivity<T, I> extends RequestActivity<T> {

    public RecyclerView rvList;
    public TextView tvNoitem;
    public View pv_loadingbt;
    protected final List<I> items = new ArrayList<>();
    protected LinearLayoutManager layoutManager;
    protected int current_paging = 1;
    private boolean mHaveMoreDataToLoad = false;

    @Override
    protected void bindFrame() {
        super.bindFrame();
        rvList = findViewById(R.id.rvList);
        tvNoitem = findViewById(R.id.tvNoitem);
        pv_loadingbt = findViewById(R.id.pv_loadingbt);
    }

    /**
     * rvList shows its rows with the adapter, one under another.
     */
    protected void showList(RecyclerView.Adapter<?> adapter) {
        layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void load() {
        if (!online())
            return;
        items.clear();
        current_paging = 1;
        request();
        rvList.clearOnScrollListeners();
        rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (mHaveMoreDataToLoad) {
                    mHaveMoreDataToLoad = false;
                    current_paging++;
                    request();
                }
            }
        });
    }

    /**
     * Adds a page that came; a full one (perPage items) means there may be another.
     */
    protected void addPage(List<? extends I> page, int perPage) {
        items.addAll(page);
        rvList.getAdapter().notifyDataSetChanged();
        tvNoitem.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        mHaveMoreDataToLoad = page.size() == perPage;
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        if (current_paging == 1)
            rlLoading.setVisibility(View.VISIBLE);
        else
            pv_loadingbt.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        super.removeWait();
        pv_loadingbt.setVisibility(View.GONE);
    }
}
