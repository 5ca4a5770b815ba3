package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

/**
 * The callbacks of UploadMessagePresenter: the same set the result screen's upload view has.
 */
public interface UploadMessageView extends garvidor.companyapp.training.Base_Partion.Result.Add_Result.UploadMessageView {
}
