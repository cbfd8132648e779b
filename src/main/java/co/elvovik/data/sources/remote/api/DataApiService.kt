/*
 * Declares the related-keyword search endpoints and a Factory that binds them to a base URL with
 * Gson and RxJava 2.
 */
package co.elvovik.data.sources.remote.api

import co.elvovik.data.sources.remote.api.http.OkHttpClientProvider
import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.model.RelatedKeyword
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DataApiService {

    companion object Factory {
        fun createService(url: String): DataApiService {
            val retrofit = Retrofit.Builder()
                .client(OkHttpClientProvider.getSpoonHttpClient())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            return retrofit.create(DataApiService::class.java)
        }
    }

    /**
     * keyword goes into the path without URL encoding, so the caller must encode reserved
     * characters such as / or # itself. The defaults send size=10 and type=hashtag, so keyword tag
     * gives search/related/tag?size=10&type=hashtag.
     */
    @GET("search/related/{keyword}")
    fun getHashtagRelated(
        @Path(value = "keyword", encoded = true) keyword: String,
        @Query("size") size: Int = 10,
        @Query("type") type: String = "hashtag",
    ): Single<SpoonResp<RelatedKeyword>>

    /**
     * Uses the same unencoded path but sends no query parameters.
     */
    @GET("search/related/{keyword}")
    fun getSearchRelated(
        @Path(value = "keyword", encoded = true) keyword: String,
    ): Single<SpoonResp<RelatedKeyword>>
}
