/*
 * Callbacks ResultPresenter uses to drive its screen, grouped by request: list, like and logout.
 * Each group has a show/remove-wait pair, a success handler, a server-failure handler that
 * receives the response body, and a failure handler that receives the error message.
 */
package garvidor.companyapp.training.Base_Partion.Result.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Result.model.Ser_Result;

public interface ResultView {
  void removeWait();

  void showWait();

  void onFailure(String appErrorMessage);

  void Get_List_result(Ser_Result data);

  void onServerFailures(Ser_Result data);

  void showWaitLike();

  void removeWaitLike();

  void onFailureLike(String appErrorMessage);

  void onServerFailureLike(Ser_Vote data);

  void submit_vote(Ser_Vote response);

  void removeWait_logout();

  void showWait_logout();

  void Responce_logout(Ser_Status_Change response);

  void onServerFailure_logout(Ser_Status_Change response);

  void onFailure_logout(String appErrorMessage);
}
