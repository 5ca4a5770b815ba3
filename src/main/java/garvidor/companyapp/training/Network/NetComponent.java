/*
 * Exposes the Retrofit that NetModule builds to components that depend on this one.
 */
package garvidor.companyapp.training.Network;

import dagger.Component;
import retrofit2.Retrofit;

@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {

    Retrofit retrofit();
}
