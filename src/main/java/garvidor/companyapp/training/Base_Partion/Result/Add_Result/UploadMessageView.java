/*
 * Callbacks the presenter calls in three families: unsuffixed ones for message creation, _upload
 * ones for file uploads and _logout ones for logout. Each family has a show and remove wait pair,
 * a success call, a server failure that takes the parsed body and a failure that takes an error
 * message.
 */
package garvidor.companyapp.training.Base_Partion.Result.Add_Result;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;

public interface UploadMessageView {

    void showWait();

    void onFailure(String str);

    void removeWait();

    void Create_Message(Ser_Message_Store body);

    void onServerFailure(Ser_Message_Store body);

    /**
     * onFinish and showWait_percent come from the upload body's progress callbacks rather than
     * from the Observer.
     */
    void onFinish();

    void showWait_percent(int percentage);

    void showWait_upload();

    void onFailure_upload(String str);

    void onServerFailure_upload(Ser_Upload_File body);

    void removeWait_upload();

    void Upload_Message(Ser_Upload_File body);

    void removeWait_logout();

    void Responce_logout(Ser_Status_Change body);

    void showWait_logout();

    void onFailure_logout(String str);

    void onServerFailure_logout(Ser_Status_Change body);
}
