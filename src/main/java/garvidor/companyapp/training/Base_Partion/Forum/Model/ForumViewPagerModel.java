/*
 * Holds a title and a Fragment, written and read only through its setters and getters; it has no
 * other logic.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import androidx.fragment.app.Fragment;

public class ForumViewPagerModel {

    private String title;
    private Fragment fragment;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
