/*
 * Lazily creates the process-wide Retrofit, with a Gson converter, that ApiUtils and the tests
 * reach through getClient. After changing Constant.BASE_URL the tests call setRetrofit(null), so
 * the next getClient builds a client for the new address instead of keeping the old one.
 */
package com.norrenix.iffcoeventmanagement.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit instance, built on first use for the base URL given then.
 */
public class RetrofitClient {
    private static Retrofit retrofit = null;

    public static Retrofit getClient(String baseUrl) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Replaces the instance; null makes the next getClient build a new one.
     */
    public static void setRetrofit(Retrofit retrofit) {
        RetrofitClient.retrofit = retrofit;
    }
}
