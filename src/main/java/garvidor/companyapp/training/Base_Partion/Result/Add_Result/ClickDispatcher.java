/*
 * Routes a click to one of three static handlers on Act_AddResult, chosen by the integer fixed
 * when the listener is built, so one listener class serves several buttons.
 */
package garvidor.companyapp.training.Base_Partion.Result.Add_Result;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

   public final int clickType;
   public final Act_AddResult activity;

   public ClickDispatcher(Act_AddResult activity, int clickType) {
      this.clickType = clickType;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(clickType) {
      case 0:
         Act_AddResult.handleBackClick(activity, view);
         break;
      case 1:
         Act_AddResult.handleCancelClick(activity, view);
         break;
      // Any clickType other than 0 or 1, including negatives, goes to the submit handler.
      default:
         Act_AddResult.handleSubmitClick(activity, view);
      }

   }
}
