/*
 * Declares the Retrofit endpoints for following and follower lists and counts, passive effects
 * between users, and inventory items, and builds the service through createService. Paged list
 * calls return SpoonResp bodies, and their follow-up pages are fetched by passing the full next
 * url through @Url. Completable endpoints carry no body, so their answer is only completion or
 * error, and a non-2xx status fails them with HttpException. Inventory listing uses suspend
 * functions while the rest return RxJava Single or Completable. Callers that omit envelope send
 * true for list calls and false for count calls.
 */
package net.api

import app.network.createDefaultClient
import co.elvovik.core.model.http.RespInventoryItem
import co.elvovik.core.model.http.RespInventoryItemCount
import co.elvovik.core.model.http.RespPassiveEffect
import co.elvovik.core.model.http.RespPassiveEffectBetween
import co.elvovik.core.model.http.RespRewardSticker
import co.elvovik.core.model.http.RespSubscriptionUser
import co.elvovik.core.model.http.RespSubscriptionUserCount
import co.elvovik.data.sources.remote.api.models.SpoonResp
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 팔로우 API 서비스
 */
interface SubscriptionApiService {

    /**
     * 팔로잉 리스트
     * @param expired 만료되었는지 여부
     * @param pageSize 페이지 사이즈
     */
    @GET("subscription/following/")
    fun getSubscribedList(
        @Query("expired") expired: Boolean,
        @Query("envelope") envelop: Boolean = true,
        @Query("size") pageSize: Int = 20
    ): Single<SpoonResp<RespSubscriptionUser>>

    /**
     * 팔로잉 유저 리스트(다음페이지)
     * @param next Url
     */
    @GET
    fun getSubscribersNext(
        @Url next: String,
    ): Single<SpoonResp<RespSubscriptionUser>>

    /**
     * 팔로워 리스트
     */
    @GET("subscription/follower/")
    fun getSubscribers(
        @Query("expired") expired: Boolean,
        @Query("envelope") envelop: Boolean = true,
        @Query("size") pageSize: Int = 20
    ): Single<SpoonResp<RespSubscriptionUser>>

    /**
     * 팔로우 되고 있는 유저 수
     */
    @GET("subscription/follower/count/")
    fun getFollowerCount(
        @Query("envelope") envelop: Boolean = false,
    ): Single<RespSubscriptionUserCount>

    /**
     * 팔로잉 유저 수
     */
    @GET("subscription/following/count/")
    fun getFollowingCount(
        @Query("envelope") envelop: Boolean = false,
    ): Single<RespSubscriptionUserCount>

    /**
     * 팔로잉 확인
     */
    @GET("subscription/following/{userId}/valid")
    fun validateSubscription(
        @Path("userId") userId: Int,
    ): Completable

    /**
     * 팔로잉 유저 언팔로우
     * @param followingId 팔로잉 유저 아이디
     */
    @DELETE("subscription/following/{following_id}")
    fun unfollow(
        @Path("following_id") followingId: Int,
    ): Completable

    /**
     * 팔로잉 여부 확인
     * @param targetId 캐스터 아이디
     * @param userId 해당 유저 아이디
     */
    @GET("casters/{targetUserId}/applicants/{userId}/passive-effects/{effect}")
    fun isSubscribedToUser(
        @Path("targetUserId") targetId: Int,
        @Path("userId") userId: Int,
        @Path("effect") effect: String = "SUBSCRIPTION_PROFILE_BADGE",
    ): Completable

    /**
     * 내 패시브 효과
     */
    @GET("passive-effects/me/{effect}")
    fun getPassiveEffect(
        @Path("effect") effectType: String,
    ): Single<RespPassiveEffect>

    /**
     * 유저별 효과 리스트
     */
    @GET("casters/{userId}/passive-effects/{effect}")
    fun getEffectBetweenUsersList(
        @Path("userId") userId: Int,
        @Path("effect") effect: String = "SUBSCRIPTION_PROFILE_BADGE",
        @Query("applicant_id_set") applicant: String,
    ): Single<List<RespPassiveEffectBetween>>

    /**
     * 인벤토리 아이템 총 개수
     */
    @GET("inventory-items/total/count")
    fun getInventoryItemCount(): Single<RespInventoryItemCount>

    /**
     * 프리로딩 아이템
     */
    @GET("pre-loading/items")
    fun getPreLoadingItems(): Single<List<RespRewardSticker>>

    /**
     * 인벤토리 아이템
     */
    @GET("inventory-items")
    suspend fun getInventoryItems(
        @Query("usable_user_type") type: String = "",
        @Query("item_category") category: String = "",
        @Query("permanence_type") itemType: String = "",
        @Query("envelope") envelop: Boolean = true
    ): SpoonResp<RespInventoryItem>

    /**
     * 인벤토리 아이템(다음페이지)
     */
    @GET
    suspend fun getInventoryItemsNext(
        @Url next: String,
    ): SpoonResp<RespInventoryItem>

    /**
     * There is no response body, so callers read the existence answer only from completion versus
     * error.
     */
    @GET("inventory-items/categories/{itemCategory}/exist")
    fun checkItemCategoryExists(
        @Path("itemCategory") itemCategory: String,
    ): Completable

    /**
     * Because this is a companion, callers build the service as
     * SubscriptionApiService.createService(url) without an instance.
     */
    companion object ApiServiceFactory {
        /**
         * The url becomes the base that relative paths such as "subscription/following/" resolve
         * against, and Retrofit rejects a base url that does not end in "/". Each call builds a
         * new Retrofit instance and client.
         */
        fun createService(url: String): SubscriptionApiService {
            // The Gson converter parses bodies into the Resp model types. The RxJava2 call adapter
            // is what lets the Single and Completable methods be served; without it, calls to
            // those methods fail.
            return Retrofit.Builder()
                .client(createDefaultClient())
                .baseUrl(url)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build()
                .create(SubscriptionApiService::class.java)
        }
    }
}
