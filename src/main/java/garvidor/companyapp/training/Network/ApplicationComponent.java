package garvidor.companyapp.training.Network;

import dagger.Component;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;

/**
 * Fills the @Inject RetrofitApiInterface field of each screen that calls its inject_ method.
 */
@Component(dependencies = NetComponent.class, modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject_splash(Splash splash);

    void inject_login(Act_Login act_login);
}
