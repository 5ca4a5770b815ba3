/*
 * Sets the reply activity's @Inject field under Dagger's MembersInjector contract. injectMembers
 * takes one RetrofitApiInterface from the Provider and passes it to the static helper, which
 * assigns it directly.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Reply;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Dialog_Replay_Supporter_MembersInjector implements MembersInjector<Dialog_Replay_Supporter> {
  // Queried once per injectMembers call, so whether instances are shared depends on the provider's
  // scope.
  private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

  public Dialog_Replay_Supporter_MembersInjector(
      Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    this.retrofitInterfaceProvider = retrofitInterfaceProvider;
  }

  public static MembersInjector<Dialog_Replay_Supporter> create(
      Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    return new Dialog_Replay_Supporter_MembersInjector(retrofitInterfaceProvider);
  }

  @Override
  public void injectMembers(Dialog_Replay_Supporter instance) {
    injectRetrofitApiInterface(instance, retrofitInterfaceProvider.get());
  }

  public static void injectRetrofitApiInterface(Dialog_Replay_Supporter instance,
      RetrofitApiInterface retrofitApiInterface) {
    // Assigns the field directly, so the field must stay visible from this package.
    instance.retrofitApiInterface = retrofitApiInterface;
  }
}
