/*
 * Callbacks that the presenter calls on the main thread, grouped per request. Each request has a
 * show and remove pair for the wait indicator, a success method taking the parsed body, a
 * server-failure method for other status codes and a failure method taking the exception message.
 * Logout callbacks sit on UnauthorizedView instead.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Deatil_Disscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;

public interface DiscussSingleView {

    /**
     * Called only when the thread load returns status 200.
     */
    void Response(Ser_Message_Deatil_Disscuss body);

    void showWaitPin();

    void removeWaitPin();

    void ResponsePin(Ser_Message_Store value);

    void onServerFailurePin(Ser_Message_Store value);

    void onFailurePin(String msg);

    /**
     * Called for codes other than 200 and 401, and receives null when the code is outside 200 to
     * 299.
     */
    void onServerFailure(Ser_Message_Deatil_Disscuss body);

    void onFailure(String appErrorMessage);

    void showWait();

    void removeWait();

    void showWaitLike();

    void submit_vote(Ser_Vote body);

    void removeWaitLike();

    void onServerFailureLike(Ser_Vote body);

    void onFailureLike(String msg);

    void showWait_dislike();

    void submit_dislike(Ser_Vote body);

    void removeWait_dislike();

    void onServerFailure_dislike(Ser_Vote body);

    void onFailure_dislike(String msg);



}
