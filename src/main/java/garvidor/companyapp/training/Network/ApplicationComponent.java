/*
 * A Dagger component that fills the @Inject fields of the screens, dialogs and fragments listed
 * below. It gets Retrofit from NetComponent, its declared dependency, and ApplicationModule turns
 * that into the RetrofitApiInterface the fields receive. To build the generated component you must
 * supply a NetComponent instance. ApplicationModule has a no-argument constructor, so Dagger can
 * create it itself. Each class must call its own method before first using the field, because
 * nothing here injects automatically and the field stays null until then. No binding is scoped, so
 * each injection asks NetComponent for Retrofit again and creates a fresh interface.
 */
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
import garvidor.companyapp.training.Base_Partion.Result.Activity.Act_ResultList;
import garvidor.companyapp.training.Base_Partion.Result.Add_Result.Act_AddResult;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Base_Partion.TrainsSpecial.Act_Trains_Special_List;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.MyTrain.Act_MyTrain;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Act_Profile;
import garvidor.companyapp.training.Base_Partion.Teachers.Act_Teacher_Single;
import garvidor.companyapp.training.Base_Partion.Teachers.Act_Teachers_List;
import webinar.UsersResults.Act_UsersResults;
import webinar.list.WebinarActivity;
import webinar.single.WebinarSingleActivity;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_BlogList;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Story.Dialog.Dialog_Vote;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;

/**
 * Fills the @Inject RetrofitApiInterface field of each screen that calls its inject_ method.
 */
@Component(dependencies = NetComponent.class, modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject_splash(Splash splash);

    void inject_login(Act_Login act_login);

    void inject_upload_voice(Act_Record_Voice_New act_record_voice_new);

    void inject_Message(Act_Message act_message);

    /**
     * A dialog or fragment is not covered by its host activity's call; it must pass itself to its
     * own method here.
     */
    void inject_reply_supporter(Dialog_Replay_Supporter dialog_replay_supporter);

    void inject_discuss_single(Act_DiscussSingle act_discussSingle);

    void inject_message_single(Act_Message_Single act_message_single);

    void inject_upload_message(Act_UploadMessage act_uploadMessage);

    void inject_change_status(Dialog_Change_Status dialog_change_status);

    void inject_select_category(Dialog_SelectCategory dialog_selectCategory);

    /**
     * Fragments are injected the same way as activities, by passing the instance itself; attaching
     * one to an injected activity fills none of its fields.
     */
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

    void inject_webinar_list(WebinarActivity webinarActivity);

    void inject_webinar_single(WebinarSingleActivity webinarSingleActivity);

    void inject_resultlist(Act_ResultList act_resultList);

    void inject_AddResult(Act_AddResult act_addResult);

    void inject_allshop_list(Act_List_All_Shop act_list_all_shop);

    void inject_shop_product(Act_ShopProductSingle act_shopProductSingle);

    void inject_basket(Act_List_Buy_Packet act_list_buy_packet);

    void inject_search(Act_Search act_search);

    void inject_blog_single(Act_BlogSingle act_blogSingle);

    void inject_blog_list(Act_BlogList act_blogList);

    void inject_channel_list(Act_List_All_Channel act_list_all_channel);

    void inject_channel_single(Act_ChannelSingle act_channelSingle);

    void inject_contact(Act_contact act_contact);

    void inject_learning_app(Act_Learning_App act_learning_app);

    void inject_vote(Dialog_Vote dialog_vote);

    /**
     * The main screen injects through its own method like any other; nothing here is shared
     * between screens, so each one gets a separate interface instance.
     */
    void inject_main(Act_Main act_main);

    void inject_profile(Act_Profile act_profile);

    void inject_teachers(Act_Teachers_List act_teachers_list);

    void inject_teacher_single(Act_Teacher_Single act_teacher_single);

    void inject_my_train(Act_MyTrain act_myTrain);
    void inject_course_single(Act_Course_Single_New act_course_single_new);

    void inject_list_download(Act_ListDownload act_listDownload);

    void inject_comment_product(Act_CommentProduct act_commentProduct);

    void inject_channel_comment(Act_ChannelComment act_channelComment);

    /**
     * To add a class that injects fields, add a method here that takes that exact class as its
     * parameter. The method's name can be anything.
     */
    void inject_forum_single(Act_ForumSingle act_forumSingle);
}
