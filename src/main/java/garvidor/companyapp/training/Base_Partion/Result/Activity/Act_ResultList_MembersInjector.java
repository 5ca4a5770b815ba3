/*
 * Dagger members injector for Act_ResultList. injectMembers takes one RetrofitApiInterface from
 * the provider for each call and writes it straight into the activity's public field, which is why
 * that field cannot be private.
 */
package garvidor.companyapp.training.Base_Partion.Result.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_ResultList_MembersInjector implements MembersInjector<Act_ResultList> {
  private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

  public Act_ResultList_MembersInjector(Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    this.retrofitInterfaceProvider = retrofitInterfaceProvider;
  }

  public static MembersInjector<Act_ResultList> create(
      Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    return new Act_ResultList_MembersInjector(retrofitInterfaceProvider);
  }

  @Override
  public void injectMembers(Act_ResultList instance) {
    // The provider is queried on every injection, so each activity instance gets whatever it
    // supplies at that moment.
    injectRetrofitApiInterface(instance, retrofitInterfaceProvider.get());
  }

  public static void injectRetrofitApiInterface(Act_ResultList instance,
      RetrofitApiInterface retrofitInterface) {
    instance.retrofitApiInterface = retrofitInterface;
  }
}
