/*
 * Dagger members injector that fills the activity's retrofitApi field: injectMembers takes a value
 * from the provider on each call and passes it to injectRetrofitApi, which assigns the field
 * directly.
 */
package garvidor.companyapp.training.Base_Partion.TrainsSpecial;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_Trains_Special_List_MembersInjector implements MembersInjector<Act_Trains_Special_List> {
    private final Provider<RetrofitApiInterface> retrofitApiInterfaceProvider;

    public Act_Trains_Special_List_MembersInjector(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        this.retrofitApiInterfaceProvider = retrofitApiInterfaceProvider;
    }

    public static MembersInjector<Act_Trains_Special_List> create(
            Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        return new Act_Trains_Special_List_MembersInjector(retrofitApiInterfaceProvider);
    }

    @Override
    public void injectMembers(Act_Trains_Special_List instance) {
        injectRetrofitApi(instance, retrofitApiInterfaceProvider.get());
    }

    public static void injectRetrofitApi(
            Act_Trains_Special_List instance, RetrofitApiInterface retrofitApiInterface) {
        // Because the field is assigned directly, Dagger needs it to be non-private; no other
        // activity field is set here.
        instance.retrofitApi = retrofitApiInterface;
    }
}
