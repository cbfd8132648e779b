/*
 * Declares the Retrofit endpoints for inventory items, pre-loaded stickers, passive effects,
 * subscription products, gifting and subscribing, subscriber lists and counts, and subscription
 * validity checks. The Factory binds them to a base URL with Gson and RxJava 2. The two
 * inventory-item calls, however, are suspend functions that Retrofit runs through coroutines,
 * returning the decoded body or throwing. The validity and existence checks return Completable, so
 * their only outcome is completion on a 2xx status or an error otherwise.
 */
package co.elvovik.data.sources.remote.api

import co.elvovik.data.sources.remote.api.http.OkHttpClientProvider
import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.domain.models.SubsUser
import co.elvovik.domain.models.item.ActiveSubscription
import co.elvovik.domain.models.item.BetweenPassiveEffect
import co.elvovik.domain.models.item.EffectMe
import co.elvovik.domain.models.item.InventoryItem
import co.elvovik.domain.models.item.PassiveEffect
import co.elvovik.domain.models.item.SubscriptionDetail
import co.elvovik.domain.models.store.subscribe.Count
import co.elvovik.model.RewardStickerInfo
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface StoreApiService {

    companion object Factory {
        fun createService(url: String): StoreApiService {
            val retrofit = Retrofit.Builder()
                .client(OkHttpClientProvider.getSpoonHttpClient())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            return retrofit.create(StoreApiService::class.java)
        }
    }

    /**
     * The empty-string defaults are not null, so each parameter is still sent with an empty value,
     * as in usable_user_type=&item_category=&permanence_type=&envelope=true.
     */
    @GET("inventory-items")
    suspend fun getInventoryItems(
        @Query("usable_user_type") usableUserType: String = "",
        @Query("item_category") itemCategory: String = "",
        @Query("permanence_type") permanenceType: String = "",
        @Query("envelope") isEnvelope: Boolean = true,
    ): SpoonResp<InventoryItem>

    @GET
    suspend fun getInventoryItemsMore(@Url url: String): SpoonResp<InventoryItem>

    @GET("pre-loading/items")
    fun getBulkStoreSticker(): Single<List<RewardStickerInfo>>

    @GET("passive-effects/me/casters/{casterId}")
    fun getMyEffectList(
        @Path("casterId") casterId: Int
    ): Single<List<EffectMe>>

    @GET("passive-effects/me/{effect}")
    fun getMyEffectType(
        @Path("effect") effect: String
    ): Single<PassiveEffect>

    @GET("products/subscription")
    fun getSubscriptionDetail(): Single<SpoonResp<SubscriptionDetail>>

    /**
     * The gift target comes first in the path and the followed user second. Swapping the two Int
     * arguments would compile but address the wrong pair.
     */
    @POST("subscription/presents/{targetId}/following/{followingId}")
    fun postPresentSubscription(
        @Path("targetId") targetId: Int,
        @Path("followingId") followingId: Int
    ): Single<SpoonResp<ActiveSubscription>>

    @POST("subscription/following/{userId}")
    fun postSubscription(
        @Path("userId") userId: Int
    ): Single<SpoonResp<ActiveSubscription>>

    /**
     * The defaults send envelope=true and size=20, so getSubscribers(false) requests
     * subscription/follower/?expired=false&envelope=true&size=20.
     */
    @GET("subscription/follower/")
    fun getSubscribers(
        @Query("expired") isExpired: Boolean,
        @Query("envelope") isEnvelope: Boolean = true,
        @Query("size") size: Int = 20
    ): Single<SpoonResp<SubsUser>>

    @GET
    fun getSubscriptionMore(@Url url: String): Single<SpoonResp<SubsUser>>

    @GET("subscription/following/")
    fun getSubscribedList(
        @Query("expired") isExpired: Boolean,
        @Query("envelope") isEnvelope: Boolean = true,
        @Query("size") size: Int = 20
    ): Single<SpoonResp<SubsUser>>

    @DELETE("subscription/following/{following_id}")
    fun deleteExpiredSubs(
        @Path("following_id") following_id: Int
    ): Completable

    /**
     * The count endpoints default envelope to false, the opposite of the list endpoints, and
     * decode a bare Count rather than a SpoonResp.
     */
    @GET("subscription/following/count/")
    fun getFollowingCount(
        @Query("envelope") isEnvelope: Boolean = false
    ): Single<Count>

    @GET("subscription/follower/count/")
    fun getFollowerCount(
        @Query("envelope") isEnvelope: Boolean = false
    ): Single<Count>

    @GET("subscription/following/{userId}/valid")
    fun getValidSubscription(
        @Path("userId") userId: Int
    ): Completable

    @GET("subscription/follower/{targetUserId}/following/{userId}/valid")
    fun getValidSubscriptionBteween(
        @Path("targetUserId") targetId: Int,
        @Path("userId") userId: Int
    ): Completable

    @GET("subscription/follower/{targetId}/following/{userId}/valid")
    fun getSubscriptionBetweenUsers(
        @Path("targetId") targetId: Int,
        @Path("userId") userId: Int
    ): Completable

    /**
     * effect has a default but is followed by the required applicantId, so callers must name
     * applicantId to use that default. For example, getEffectBetweenUsersList(12, applicantId =
     * "3") requests casters/12/passive-effects/SUBSCRIPTION_PROFILE_BADGE?applicant_id_set=3.
     */
    @GET("casters/{userId}/passive-effects/{effect}")
    fun getEffectBetweenUsersList(
        @Path("userId") userId: Int,
        @Path("effect") effect: String = "SUBSCRIPTION_PROFILE_BADGE",
        @Query("applicant_id_set") applicantId: String
    ): Single<List<BetweenPassiveEffect>>

    /**
     * Uses the same default effect name as getEffectBetweenUsersList, here as the last parameter,
     * so callers can simply omit it.
     */
    @GET("casters/{targetUserId}/applicants/{userId}/passive-effects/{effect}")
    fun isSubscribedToUser(
        @Path("targetUserId") targetUserId: Int,
        @Path("userId") userId: Int,
        @Path("effect") effect: String = "SUBSCRIPTION_PROFILE_BADGE"
    ): Completable

    @GET("inventory-items/categories/{itemCategory}/exist")
    fun existItem(@Path("itemCategory") itemCategory: String): Completable
}
