/*
 * Adapts a list of page models to a ViewPager: the page count, the fragments and the tab titles
 * all come from the same list by position.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;

/**
 * Pages of a tabbed screen: each model gives a page's fragment and its tab title.
 */
public class ViewPager_Forum extends FragmentPagerAdapter {

    /**
     * The list passed in is kept as it is; the pager only sees changes to it after
     * notifyDataSetChanged.
     */
    private final List<ForumViewPagerModel> forumViewPagerModels;

    public ViewPager_Forum(FragmentManager fm, List<ForumViewPagerModel> forumViewPagerModels) {
        super(fm);
        this.forumViewPagerModels = forumViewPagerModels;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is in the manager
        // yet, so a model's fragment is normally taken once.
        return forumViewPagerModels.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return forumViewPagerModels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return forumViewPagerModels.get(position).getTitle();
    }
}
