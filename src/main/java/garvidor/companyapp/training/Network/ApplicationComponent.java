package garvidor.companyapp.training.Network;

import dagger.Component;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Forum.Dialog.Dialog_SelectCategory;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_Record_Voice_New;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle.Act_Message_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.ChangeStatus.Dialog_Change_Status;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Reply.Dialog_Replay_Supporter;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Frg_Comments;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Base_Partion.TrainsSpecial.Act_Trains_Special_List;
import webinar.UsersResults.Act_UsersResults;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;

/**
 * Fills the @Inject RetrofitApiInterface field of each screen that calls its inject_ method.
 */
@Component(dependencies = NetComponent.class, modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject_splash(Splash splash);

    void inject_login(Act_Login act_login);

    void inject_upload_voice(Act_Record_Voice_New act_record_voice_new);

    void inject_Message(Act_Message act_message);

    void inject_reply_supporter(Dialog_Replay_Supporter dialog_replay_supporter);

    void inject_discuss_single(Act_DiscussSingle act_discussSingle);

    void inject_message_single(Act_Message_Single act_message_single);

    void inject_upload_message(Act_UploadMessage act_uploadMessage);

    void inject_change_status(Dialog_Change_Status dialog_change_status);

    void inject_select_category(Dialog_SelectCategory dialog_selectCategory);

    void inject_comments(Frg_Comments frg_comments);
    void inject_alltrain_list(Act_List_All_Train act_list_all_train);

    void inject_TrainsSpeicalList(Act_Trains_Special_List act_trains_special_list);

    void inject_Trainlist(Act_Category_Single act_category_single);

    void inject_course_info(Frg_Training frg_training);

    void inject_training_percent(Act_Training_Single_Percent act_training_single_percent);

    void inject_training_type(Frg_Training_Type frg_training_type);

    void inject_codeoff(Dialog_Codeoff dialog_codeoff);

    void inject_introduce_list(Act_Introduce_List act_introduce_list);

    void inject_users_results(Act_UsersResults act_users_results);

    void inject_course_single(Act_Course_Single_New act_course_single_new);

    void inject_list_download(Act_ListDownload act_listDownload);
}
