/*
 * Builds a Retrofit implementation of a given API interface against a base URL. Each create call
 * makes its own OkHttp client with an interceptor that logs through Log.d. It also registers the
 * RxJava 2 call adapter and the Gson converter, so interface methods can return RxJava 2 types and
 * have JSON bodies mapped to objects.
 */
package com.lorsatro.sdk.common.server;

import com.lorsatro.sdk.common.logging.Log;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unused")
public class SpoonRetrofit<T> {

    private static final String TAG = "SpoonApiRetrofit";

    private static HttpLoggingInterceptor httpLoggingInterceptor() {
        // logging interceptor
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(msg -> Log.d(TAG, msg));
        // BODY level logs the headers and full bodies of every request and response to the debug
        // log.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return httpLoggingInterceptor;
    }

    public T create(String baseUrl, Class<T> clazz) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor())
                .build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit throws IllegalArgumentException if the base URL is malformed or has a path that
        // does not end in '/'.
        builder.baseUrl(baseUrl);
        builder.client(okHttpClient);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        // clazz must be an interface; Retrofit returns a proxy whose annotated methods issue the
        // HTTP calls.
        return retrofit.create(clazz);
    }
}
