package garvidor.companyapp.training.Network;

import retrofit2.Retrofit;

/**
 * A Retrofit for callers outside Dagger's reach (the push service).
 */
public class ApiClient {

    public static Retrofit getClient(String baseUrl) {
        NetModule netModule = new NetModule(baseUrl);
        return netModule.provideRetrofit(netModule.provideGson(), netModule.provideOkHttpClient());
    }
}
