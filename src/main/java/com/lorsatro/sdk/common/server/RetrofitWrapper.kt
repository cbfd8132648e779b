/*
 * Builds a Retrofit implementation of the API interface T, using Gson for conversion and RxJava2
 * call adapters, over an OkHttp client whose interceptor logs full request and response bodies
 * through Log.d.
 */
package com.lorsatro.sdk.common.server

import retrofit2.converter.gson.GsonConverterFactory

import com.lorsatro.sdk.common.logging.Log

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

// T: Retrofit Api Interface
class RetrofitWrapper<T> {
  /**
   * Each call builds a new OkHttpClient and Retrofit instance. Retrofit rejects a restUrl whose
   * path does not end with a slash.
   */
  fun create(restUrl: String, service: Class<T>): T {
    val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor())
        .build()
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(restUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    return retrofit.create(service)
  }

  companion object {
    private const val TAG = "SpoonApiRetrofit"

    private fun httpLoggingInterceptor(): HttpLoggingInterceptor {
      // BODY-level messages go to Log.d, which discards them while INTERNAL_DEBUG is false, and
      // message!! throws if OkHttp ever passes null.
      return HttpLoggingInterceptor { message: String? -> Log.d(TAG, message!!) }.setLevel(
        HttpLoggingInterceptor.Level.BODY)
    }
  }
}
