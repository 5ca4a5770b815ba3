/*
 * Relays a login-prompt button tap to Adapter_Result: index 0 goes to the login handler and any
 * other index goes to the cancel handler. Adapter_Result builds it with 0 for OK and 1 for cancel.
 */
package garvidor.companyapp.training.Base_Partion.Result.Adapter;

import android.view.View;

public final class ResultAdapterClickListener
  implements View.OnClickListener
{

	public final Adapter_Result adapter;


  public final int index;

	public ResultAdapterClickListener(final Adapter_Result adapter, final int index) {
    super();
    this.index = index;
		this.adapter = adapter;
	}

	@Override
  public final void onClick(final View view) {
    switch (this.index) {
      case 0:
        Adapter_Result.handleLoginClick(this.adapter, view);
        return;
      default:
        Adapter_Result.handleCancelClick(this.adapter, view);
        return;
    }
  }
}
