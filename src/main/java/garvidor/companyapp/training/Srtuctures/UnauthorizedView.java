package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * Callbacks of the logout request that a screen runs when the server no longer accepts its user.
 */
public interface UnauthorizedView {

    void showWait_logout();

    void removeWait_logout();

    void SetLogOut();

    void Responce_logout(Ser_Status_Change body);

    void onFailure_logout(String msg);

    void onServerFailure_logout(Ser_Status_Change body);
}
