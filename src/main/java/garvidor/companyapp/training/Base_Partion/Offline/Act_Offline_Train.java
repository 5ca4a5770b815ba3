/*
 * Builds one tab per entry of TAB_TITLES. On each tab change it replaces the container's fragment
 * with a new Frg_File_Voice_Offline, passing the list type and the tab's file type. The two arrays
 * are parallel: tab i uses TAB_TITLES[i] and FILE_TYPES[i].
 */
package garvidor.companyapp.training.Base_Partion.Offline;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Offline.Fragment.Frg_File_Voice_Offline;
import garvidor.companyapp.training.R;

/**
 * The downloaded trainings, usable without network (Splash opens it when there is none, with extra
 * "type" "train"): a tab for each file type, each listing the user's downloaded files of that type
 * in Frg_File_Voice_Offline.
 */
public class Act_Offline_Train extends AppCompatActivity {

    /** The tabs' file types: voice, video, PDF, picture. */
    private static final int[] FILE_TYPES = {2, 1, 3, 0};
    /**
     * Must keep the same length and order as FILE_TYPES; for example, tab 1 (video) maps to file
     * type 1, and tab 0 (voice) maps to 2.
     */
    private static final int[] TAB_TITLES = {R.string.voice, R.string.video, R.string.pdf, R.string.image};
    public TabLayout tabLayout;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_train);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.tab_layout);
        for (int title : TAB_TITLES)
            tabLayout.addTab(tabLayout.newTab().setText(title));
        // The listener is added after the tabs exist, so the automatic selection of the first tab
        // does not fire it; reselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Shows the first tab's list at start, which is needed because the listener missed the
        // first selection.
        showType(0);
    }

    private void showType(int tab) {
        // A new fragment is made each time, so every tab change builds the list from scratch.
        Frg_File_Voice_Offline fragment = new Frg_File_Voice_Offline();
        // Without the "type" extra the list type falls back to "train".
        String type = getIntent().getStringExtra("type");
        fragment.setListType(type == null ? "train" : type, FILE_TYPES[tab], this);
        // commitNow applies the replace at once instead of queuing it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitNow();
    }
}
