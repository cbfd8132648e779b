package net.api

import app.network.createDefaultClient
import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface LiveApi {

    /**
     * 메인 화면 라이브 목록 가져오기
     */
    @GET("live/props/")
    fun getLiveProps(
        @Query("is_adult") isAdult: Boolean,
        @Query("page_size") pageSize: Int = 30,
        @Query("age") age: Int? = null,
        @Query("gender") gender: Int? = null,
        @Query("with_sing") sing: Boolean? = true,
        @Query("categories") categories: String? = null,
    ): Single<SpoonResp<LiveItem>>

    /**
     * 카테고리별 사용자 목록 가져오기
     */
    @GET("category")
    fun getCategoryAuthors(
        @Query("categories") categories: String,
        @Query("gender") gender: Int
    ): Single<SpoonResp<Author>>

    /**
     * 다음 페이지 작성자 목록 가져오기
     */
    @GET
    fun getNextAuthors(@Url next: String): Single<SpoonResp<Author>>

    /**
     * 사용자의 Cast 목록 가져오기
     *
     * [modelId] 모델 ID
     * [pageSize] 가져올 페이지 사이즈
     */
    @GET("cast/props/")
    fun getCastProps(
        @Query("model_id") modelId: Int,
        @Query("page_size") pageSize: Int
    ): Single<SpoonResp<CastItem>>

    /**
     * 사용자의 Cast 목록 가져오기
     *
     * [modelId] 모델 ID
     * [pageSize] 가져올 페이지 사이즈
     */
    @GET("cast/")
    fun getCasts(
        @Query("model_id") modelId: Int,
        @Query("page_size") pageSize: Int
    ): Single<SpoonResp<CastItem>>

    /**
     * 사용자 ID 로 Live 정보 가져오기
     *
     * [isAdult] 19세 유무 (default null)
     * [pageSize] 응답 아이템 개수 (default 30)
     * [modelId] 라이브 사용자 ID
     * [sing] 라이브 노래 참여 현황 유무
     */
    @GET("live/")
    fun getLives(
        @Query("is_adult") isAdult: Boolean? = null,
        @Query("page_size") pageSize: Int = 30,
        @Query("model_id") modelId: Int,
        @Query("with_sing") sing: Boolean? = true
    ): Single<SpoonResp<LiveItem>>

    companion object {
        // Same client and factories as the other APIs; only the base URL passed in differs.
        fun create(url: String): LiveApi {
            return Retrofit.Builder()
                .client(createDefaultClient())
                .baseUrl(url)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build()
                .create(LiveApi::class.java)
        }
    }
}
