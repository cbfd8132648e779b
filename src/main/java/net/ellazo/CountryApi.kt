package net.ellazo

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
            // Unlike the other APIs, the host here is fixed instead of passed in, and the client
            // comes from createDebugClient().
            return Retrofit.Builder()
                .client(createDebugClient())
                .baseUrl("https://www.service.example/")
                .addConverterFactory(au.a_2.f())
                .addCallAdapterFactory(zt.g_2.d())
                .build()
                .create(CountryApi::class.java)
        }
    }
}
