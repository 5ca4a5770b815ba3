package garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain;

import android.content.Context;

import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.Presenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The categories of trainings, and one category's trainings: a category is a product whose single
 * page lists its trainings. Each request shows its wait first and clears it on every outcome; 401
 * signs the user out.
 */
public class All_TrainPresenter extends Presenter {

    private All_TrainView all_trainView;

    public All_TrainPresenter(RetrofitApiInterface retrofitApiInterface, All_TrainView all_trainView, Context contInst, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.all_trainView = all_trainView;
    }

    public void Get_Listcategory(String api_token, String uuid, int page, int device_os) {
        send(retrofitApiInterface.category_list(api_token, uuid, page, device_os, 43),
                all_trainView::showWaitcategory, all_trainView::removeWaitcategory, all_trainView::Responsecategory,
                all_trainView::onServerFailurecategory, all_trainView::onFailurecategory);
    }

    public void Get_List(String api_token, String uuid, String category_uuid, int file_type, int page, int device_os) {
        send(retrofitApiInterface.get_files(api_token, uuid, category_uuid, file_type, page, 0, device_os, 43),
                all_trainView::showWait, all_trainView::removeWait, all_trainView::Get_List_Files,
                all_trainView::onServerFailure, all_trainView::onFailure);
    }
}
