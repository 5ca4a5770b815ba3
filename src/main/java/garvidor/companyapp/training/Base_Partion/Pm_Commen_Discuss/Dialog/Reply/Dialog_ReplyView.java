/*
 * Callbacks the reply presenter uses for the wait state, failures and a successful reply.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Reply;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;

public interface Dialog_ReplyView {

    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Message_Store response);

    void submit(Ser_Message_Store title);
}
