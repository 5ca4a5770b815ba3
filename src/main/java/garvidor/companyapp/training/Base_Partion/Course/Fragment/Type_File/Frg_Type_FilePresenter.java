package garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File;

import android.content.Context;

import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.Presenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * A product's single page, paged: its information and the list under it (a category's trainings,
 * a course's files). Each request shows its wait first and clears it on every outcome; 401 signs
 * the user out.
 */
public class Frg_Type_FilePresenter extends Presenter {

    private Frg_Type_FileView listFilesView;

    public Frg_Type_FilePresenter(RetrofitApiInterface retrofitApiInterface, Frg_Type_FileView listFilesView, Context contInst, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.listFilesView = listFilesView;
    }

    public void Get_List(String api_token, String uuid, String product_uuid, int file_type, int page, int device_os) {
        send(retrofitApiInterface.get_files(api_token, uuid, product_uuid, file_type, page, 0, device_os, 43),
                listFilesView::showWait, listFilesView::removeWait, listFilesView::Get_List_Files,
                listFilesView::onServerFailure, listFilesView::onFailure);
    }

    /**
     * Bookmarks a file of the list, or takes its bookmark away (the server toggles it).
     */
    public void set_favotite(String api_token, String uuid, String file_uuid) {
        send(retrofitApiInterface.favorite_store(api_token, uuid, file_uuid, 0, "", 0, 43),
                listFilesView::showWaitFav, listFilesView::removeWaitFav, listFilesView::Favorite_Store,
                listFilesView::onServerFailureFav, listFilesView::onFailureFav);
    }

    /**
     * All files of a product at once, of one file type (0 all).
     */
    public void Get_AllFile(String api_token, String uuid, String product_uuid, int file_type) {
        send(retrofitApiInterface.get_allfile(api_token, uuid, product_uuid, file_type, 0, 43),
                listFilesView::showWait_all_files, listFilesView::removeWait_all_files, listFilesView::Get_List_File_all_filess,
                listFilesView::onServerFailure_all_files, listFilesView::onFailure_all_files);
    }
}
