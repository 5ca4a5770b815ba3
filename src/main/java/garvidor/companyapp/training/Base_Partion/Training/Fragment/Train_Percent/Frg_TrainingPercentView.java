package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_TrainingView;

/**
 * The training page's callbacks, and the tabs (completed, in progress, all) once they are built.
 */
public interface Frg_TrainingPercentView extends Frg_TrainingView {

    void OnCreateFrags(List<ForumViewPagerModel> forumViewPagerModels);
}
