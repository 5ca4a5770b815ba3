/*
 * Routes a View click to one of seven static handlers on Act_ResultList, chosen by the action code
 * fixed at construction. It passes the stored activity and the clicked view along, so one class
 * serves dialog buttons, retry buttons, back, sort and add.
 */
package garvidor.companyapp.training.Base_Partion.Result.Activity;

import android.view.View;

public final class ResultListClickListener
  implements View.OnClickListener
{
  
  public final int action;
  
  
  public final Act_ResultList activity;
  
  public ResultListClickListener(final Act_ResultList activity, final int action) {
    super();
    this.action = action;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(final View view) {
    switch (this.action) {
      case 0:
        Act_ResultList.clickDialogLogin(this.activity, view);
        return;
      case 1:
        Act_ResultList.clickDialogCancel(this.activity, view);
        return;
      case 2:
        Act_ResultList.clickTryConnectionFirst(this.activity, view);
        return;
      case 3:
        Act_ResultList.clickTryConnectionSecond(this.activity, view);
        return;
      case 4:
        Act_ResultList.clickIvBack(this.activity, view);
        return;
      case 5:
        Act_ResultList.clickRlSort(this.activity, view);
        return;
      // Codes outside 0 to 5, including 6 and negatives, all end in clickAddResult.
      default:
        Act_ResultList.clickAddResult(this.activity, view);
        return;
    }
  }
}
