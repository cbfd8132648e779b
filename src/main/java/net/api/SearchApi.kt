/*
 * Looks up keywords related to a search term through one Retrofit endpoint, decoded into SpoonResp
 * of RelatedKeyword.
 */
package net.api

import app.network.createDefaultClient
import co.elvovik.core.model.search.RelatedKeyword
import co.elvovik.data.sources.remote.api.models.SpoonResp
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * keyword is declared encoded = true, so Retrofit inserts it unescaped. The caller must URL-encode
 * it first, otherwise a space or '/' changes the path. Kotlin callers that omit size and type send
 * size=10 and type=hashtag.
 */
interface SearchApi {

    /**
     * 관련검색어
     *
     * @param keyword 검색어
     * @param size 응답 아이템 개수 (default 10)
     * @param type 검색 타입 (default hashtag)
     */
    @GET("search/related/{keyword}")
    fun searchRelated(
        @Path(value = "keyword", encoded = true) keyword: String,
        @Query("size") size: Int = 10,
        @Query("type") type: String = "hashtag"
    ): Single<SpoonResp<RelatedKeyword>>

    companion object {
        fun create(url: String): SearchApi {
            // The url passed to create must end with '/', and relative search paths are appended
            // after it.
            return Retrofit.Builder()
                .client(createDefaultClient())
                .baseUrl(url)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build()
                .create(SearchApi::class.java)
        }
    }
}
