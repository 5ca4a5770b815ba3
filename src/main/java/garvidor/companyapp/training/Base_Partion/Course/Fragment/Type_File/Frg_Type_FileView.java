/*
 * Each of the three requests has five callbacks, in the order Frg_Type_FilePresenter passes them:
 * wait shown, wait removed, the parsed response, a server failure carrying the response, and a
 * failure carrying a message.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * Callbacks of a product's file list: the list, a file's bookmark, and all files at once.
 */
public interface Frg_Type_FileView {

    void showWait();

    void removeWait();

    void Get_List_Files(Ser_Products_Single response);

    void onServerFailure(Ser_Products_Single response);

    void onFailure(String errorMessage);

    void showWaitFav();

    void removeWaitFav();

    void Favorite_Store(Ser_Favorite_Store response);

    void onServerFailureFav(Ser_Favorite_Store response);

    void onFailureFav(String errorMessage);

    void showWait_all_files();

    void removeWait_all_files();

    void Get_List_File_all_filess(Ser_all_file response);

    void onServerFailure_all_files(Ser_all_file response);

    void onFailure_all_files(String errorMessage);
}
