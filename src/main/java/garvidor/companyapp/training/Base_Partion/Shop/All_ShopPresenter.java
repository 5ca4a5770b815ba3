package garvidor.companyapp.training.Base_Partion.Shop;

import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.Presenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The shop's categories and one category's products, both from v1/shopProduct/list (no category
 * gives the categories). Each request shows its wait first and clears it on every outcome; 401
 * signs the user out.
 */
public class All_ShopPresenter extends Presenter {

    private All_ShopView all_shopView;

    public All_ShopPresenter(RetrofitApiInterface retrofitApiInterface, All_ShopView all_shopView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.all_shopView = all_shopView;
    }

    public void Get_Listcategory(String api_token, String uuid, String category_uuid, int page, int device_os) {
        send(retrofitApiInterface.get_shop_list(api_token, uuid, category_uuid, page, device_os, 43),
                all_shopView::showWaitcategory, all_shopView::removeWaitcategory, all_shopView::Responsecategory,
                all_shopView::onServerFailurecategory, all_shopView::onFailurecategory);
    }

    public void Get_List(String api_token, String uuid, String category_uuid, int page, int device_os) {
        send(retrofitApiInterface.get_shop_list(api_token, uuid, category_uuid, page, device_os, 43),
                all_shopView::showWait, all_shopView::removeWait, all_shopView::Get_List_Files,
                all_shopView::onServerFailure, all_shopView::onFailure);
    }
}
