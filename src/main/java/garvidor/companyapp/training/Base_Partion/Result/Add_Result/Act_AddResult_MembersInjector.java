/*
 * Dagger members injector that fills Act_AddResult's retrofitApi field from a RetrofitApiInterface
 * provider, built through the static create factory.
 */
package garvidor.companyapp.training.Base_Partion.Result.Add_Result;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_AddResult_MembersInjector implements MembersInjector<Act_AddResult> {
  private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

  public Act_AddResult_MembersInjector(Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    this.retrofitInterfaceProvider = retrofitInterfaceProvider;
  }

  public static MembersInjector<Act_AddResult> create(
      Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    return new Act_AddResult_MembersInjector(retrofitInterfaceProvider);
  }

  @Override
  public void injectMembers(Act_AddResult instance) {
    // Asks the provider for a value on every call, so whether activities share one instance
    // depends on the provider's scope.
    injectRetrofitApi(instance, retrofitInterfaceProvider.get());
  }

  public static void injectRetrofitApi(Act_AddResult instance,
      RetrofitApiInterface retrofitInterface) {
    // Assigns the field directly, which works only because retrofitApi is not private in the
    // activity.
    instance.retrofitApi = retrofitInterface;
  }
}
