/*
 * Fetches the client's country with one GET request, decoded by Gson into CountryCode.
 */
package net.api

import app.network.createDebugClient
import co.elvovik.core.model.country.CountryCode
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET

interface CountryApi {

    @GET("country")
    fun getCountry(): Single<CountryCode>

    companion object {
        fun create(): CountryApi {
            // Unlike the other factories, create takes no URL and uses the debug client. Its base
            // URL comes from ServerUrls.local applied to a fixed address.
            return Retrofit.Builder()
                .client(createDebugClient())
                .baseUrl(account.manager.ServerUrls.local("https://www.service.example/"))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build()
                .create(CountryApi::class.java)
        }
    }
}
