/*
 * Two sets of callbacks with the same shape, one for the course list and one, suffixed Fav, for
 * the bookmark. Each set has wait shown and removed, a parsed success, a server failure carrying
 * its parsed body, and a failure message.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * Callbacks of the training page's requests: its courses, and its bookmark.
 */
public interface Frg_TrainingView {

    void showWait();

    void removeWait();

    void Response(Ser_Products_Single response);

    void onServerFailure(Ser_Products_Single response);

    void onFailure(String t);

    void showWaitFav();

    void removeWaitFav();

    void Favorite_Store(Ser_Favorite_Store response);

    void onServerFailureFav(Ser_Favorite_Store response);

    void onFailureFav(String t);
}
