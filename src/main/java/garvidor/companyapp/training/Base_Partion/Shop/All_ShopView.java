package garvidor.companyapp.training.Base_Partion.Shop;

import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;

/**
 * Callbacks of the shop screen's two requests of v1/shopProduct/list: the categories (its parents)
 * and the products of the selected category.
 */
public interface All_ShopView {

    void showWaitcategory();

    void removeWaitcategory();

    void Responsecategory(Ser_AllTrainsProducts_Model response);

    void onServerFailurecategory(Ser_AllTrainsProducts_Model response);

    void onFailurecategory(String appErrorMessage);

    void showWait();

    void removeWait();

    void Get_List_Files(Ser_AllTrainsProducts_Model response);

    void onServerFailure(Ser_AllTrainsProducts_Model response);

    void onFailure(String appErrorMessage);
}
