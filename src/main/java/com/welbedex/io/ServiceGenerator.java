package com.welbedex.io;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ServiceGenerator {

    /**
     * Must end with "/" for Retrofit's relative paths to resolve beneath v1. The system property
     * welbedex.io.api_base_url points it elsewhere, such as at a server on this machine.
     */
    public static final String API_BASE_URL = System.getProperty("welbedex.io.api_base_url", "https://api.gamehub.example/app/sdk/v1/");

    /**
     * Added as an application interceptor, so it sees the request before any network-level
     * handling and the response after it.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
            .addInterceptor(new NetworkInterceptor());

    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .client(httpClient.build())
                    // Before Gson, so a String body is sent as the JSON text it holds.
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());

    /**
     * Built once when the class loads, and shared by every service created here.
     */
    private static Retrofit retrofit = builder.build();

    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
