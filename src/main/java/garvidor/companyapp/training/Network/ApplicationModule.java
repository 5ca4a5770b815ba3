/*
 * Turns the Retrofit from NetComponent into the API interface; since it is unscoped, create runs
 * on every injection.
 */
package garvidor.companyapp.training.Network;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class ApplicationModule {

    @Provides
    RetrofitApiInterface provideRetrofitApiInterface(Retrofit retrofit) {
        return retrofit.create(RetrofitApiInterface.class);
    }
}
