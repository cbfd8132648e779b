/*
 * Defines a Retrofit service with one GET country call that decodes a CountryCode.
 */
package co.elvovik.data.sources.remote.api

import co.elvovik.data.sources.remote.api.http.OkHttpClientProvider
import co.elvovik.model.CountryCode
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface CountryService {

    companion object Factory {
        /**
         * Unlike the other factories it takes no url. The base comes from ServerUrls.local applied
         * to a fixed address, and the client is the no-auth variant from OkHttpClientProvider.
         */
        fun createService(): CountryService {
            val retrofit = Retrofit.Builder()
                .client(OkHttpClientProvider.getSpoonNoAuthHttpClient())
                .baseUrl(account.manager.ServerUrls.local("https://www.service.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            return retrofit.create(CountryService::class.java)
        }
    }

    @GET("country")
    fun getCountryCode(): Single<CountryCode>
}
