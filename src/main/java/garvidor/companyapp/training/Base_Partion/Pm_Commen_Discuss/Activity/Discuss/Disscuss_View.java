package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;

/**
 * Receives the pages DiscussPresenter builds, on the main thread.
 */
public interface Disscuss_View {

    void OnCreateFrags(List<ForumViewPagerModel> forumViewPagerModels);
}
