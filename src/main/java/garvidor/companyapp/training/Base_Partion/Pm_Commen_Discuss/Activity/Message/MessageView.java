/*
 * Callbacks that MessagePreseter uses for list loading and message deletion, with results arriving
 * on the Android main thread. showWait comes before a request, and removeWait comes before its
 * result or failure.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;

public interface MessageView {
    void showWait();

    void removeWait();

    /**
     * The delete callbacks default to doing nothing, so a view that only lists messages needs to
     * implement just the list methods.
     */
    default void showWaitDelete(Obj_Message message){};

    default void removeWaitDelete(Obj_Message message){};

    void onFailure(String appErrorMessage);

    void Response(Ser_Message details);
    default void ResponseDelete(Ser_Message_Store response, Obj_Message message){};

    void onServerFailure(Ser_Message response);

    default void onFailureDelete(String appErrorMessage){};

    default void onServerFailureDelete(Ser_Message_Store response){};
}
