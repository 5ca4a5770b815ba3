/*
 * Provides Gson, OkHttpClient and Retrofit. Dagger passes the first two into provideRetrofit, and
 * ApiClient calls the same methods by hand. The base URL is fixed for each module instance.
 */
package garvidor.companyapp.training.Network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit at the API URL that the app config gave, with the RxJava 2 adapter the presenters use.
 */
@Module
public class NetModule {

    private final String baseUrl;

    public NetModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    Gson provideGson() {
        // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted names.
        return new GsonBuilder()
                .setLenient()
                .create();
    }

    @Provides
    OkHttpClient provideOkHttpClient() {
        // Read and connect time out after 60 seconds; the write timeout keeps OkHttp's default.
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Retrofit.Builder throws if baseUrl is not a valid HTTP URL, or if it has a path that
        // does not end with a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
