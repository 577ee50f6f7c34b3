/*
 * Builds one OkHttp client and one Retrofit instance and exposes the ApiService proxy through a
 * static getter. Every request passes through the header interceptor and then a BASIC logging
 * interceptor. Connect and read timeouts are 30 seconds, and responses are parsed by Gson and
 * adapted to RxJava 2 Observables. The base URL comes from the coworking.api.url system property,
 * with a default used when it is unset.
 */
package zalradex.coworking.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {
    private Retrofit retrofit;
    /**
     * Static, so the service assigned inside the constructor outlives the provider object itself.
     */
    private static ApiService service;
    private final static String TAG = "zalradex.coworking.a.b";
    private OkHttpClient.Builder clientBuilder;

    /**
     * Rebuilds each request with the same method and body and only sets Content-Type to
     * application/json, replacing any earlier value; GETs and form posts get it too.
     */
    private Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request updatedRequest =
                    request.newBuilder()
                            .header("Content-Type", "application/json")
                            .method(request.method(), request.body())
                            .build();
            return chain.proceed(updatedRequest);
        }
    };

    private RetrofitProvider() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(headerInterceptor);
        // Added after the header interceptor, so the logged request already carries that header.
        clientBuilder.interceptors().add(loggingInterceptor);
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        service = createService(ApiService.class, System.getProperty("coworking.api.url", "https://api.example/"));
    }

    public static ApiService getService() {
        if (service == null) {
            // The constructor runs only for its side effect of assigning the static service.
            new RetrofitProvider();
        }
        return service;
    }


    public <S> S createService(Class<S> serviceClass, String baseUrl) {
        // A fresh client is built from the shared builder on every call, and the retrofit field is
        // overwritten.
        OkHttpClient client = clientBuilder.build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
