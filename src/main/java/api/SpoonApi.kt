/*
 * Describes the service's REST endpoints as one Retrofit interface and builds a working client for
 * it in the companion object. A caller gets an instance from createWithClient or one of its two
 * shortcuts, which attach an OkHttpClient, a Gson converter and an RxJava 2 call adapter to a base
 * URL. Each method maps to one HTTP request: Rx methods return a cold Single or Completable that
 * sends the request only when subscribed, and suspend methods send it inside a coroutine. Most
 * responses are parsed into a SpoonResp wrapper. The *Next methods continue a listing by
 * requesting a full page URL taken from an earlier response.
 */
package api

import co.elvovik.core.model.RespGiftCodeRecord
import co.elvovik.core.model.account.AccountCheck
import co.elvovik.core.model.account.RespUserNameGet
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.billing.Budget
import co.elvovik.core.model.billing.ReqGiftCode
import co.elvovik.core.model.cast.AddCast
import co.elvovik.core.model.cast.CastDesc
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.cast.DjUploadedCast
import co.elvovik.core.model.common.ServerConfig
import co.elvovik.core.model.common.TotalSpoons
import co.elvovik.core.model.dm.DmStatus
import co.elvovik.core.model.http.ReqAccountRestore
import co.elvovik.core.model.http.ReqCastListeningTime
import co.elvovik.core.model.http.ReqCastPresent
import co.elvovik.core.model.http.ReqCastTextComment
import co.elvovik.core.model.http.ReqCategories
import co.elvovik.core.model.http.ReqComboLike
import co.elvovik.core.model.http.ReqDeviceInfo
import co.elvovik.core.model.http.ReqDonationMessage
import co.elvovik.core.model.http.ReqFanNotice
import co.elvovik.core.model.http.ReqFixedManager
import co.elvovik.core.model.http.ReqLiveBlock
import co.elvovik.core.model.http.ReqLiveInvite
import co.elvovik.core.model.http.ReqLogin
import co.elvovik.core.model.http.ReqMailBox
import co.elvovik.core.model.http.ReqMailBoxDelete
import co.elvovik.core.model.http.ReqMailBoxReport
import co.elvovik.core.model.http.ReqMailBoxStory
import co.elvovik.core.model.http.ReqMakeLiveWithSori
import co.elvovik.core.model.http.ReqPasswordHistory
import co.elvovik.core.model.http.ReqPresent
import co.elvovik.core.model.http.ReqProfile
import co.elvovik.core.model.http.ReqPublicMailBoxStory
import co.elvovik.core.model.http.ReqQuickMessageList
import co.elvovik.core.model.http.ReqReport
import co.elvovik.core.model.http.ReqReportLiveChat
import co.elvovik.core.model.http.ReqSaveCastStorage
import co.elvovik.core.model.http.ReqSaveDeleteCast
import co.elvovik.core.model.http.ReqSelectedTasteList
import co.elvovik.core.model.http.ReqSignUp
import co.elvovik.core.model.http.ReqSwing
import co.elvovik.core.model.http.ReqTalk
import co.elvovik.core.model.http.ReqUniqueId
import co.elvovik.core.model.http.ReqUniqueUserId
import co.elvovik.core.model.http.ReqUpdateManager
import co.elvovik.core.model.http.ReqUpdatedLive
import co.elvovik.core.model.http.ReqUseSelfItem
import co.elvovik.core.model.http.ReqVoiceProfile
import co.elvovik.core.model.http.ReqVoiceReply
import co.elvovik.core.model.http.RespBadgeVerify
import co.elvovik.core.model.http.RespCastKeyword
import co.elvovik.core.model.http.RespCurrentLive
import co.elvovik.core.model.http.RespFaq
import co.elvovik.core.model.http.RespLiveKeyword
import co.elvovik.core.model.http.RespLiveLike
import co.elvovik.core.model.http.RespLiveLikeUser
import co.elvovik.core.model.http.RespLiveToken
import co.elvovik.core.model.http.RespPlayStatus
import co.elvovik.core.model.http.RespPushUserItem
import co.elvovik.core.model.http.RespQuickMessage
import co.elvovik.core.model.http.RespRank
import co.elvovik.core.model.http.RespRankType
import co.elvovik.core.model.http.RespSearchedHashtag
import co.elvovik.core.model.http.RespSearchedWord
import co.elvovik.core.model.http.RespServerStatus
import co.elvovik.core.model.http.RespSnsItem
import co.elvovik.core.model.http.RespSnsItemList
import co.elvovik.core.model.http.RespTwitterKeyword
import co.elvovik.core.model.http.RespUrlItems
import co.elvovik.core.model.http.RespUser
import co.elvovik.core.model.http.RespVoiceProfile
import co.elvovik.core.model.http.Talker
import co.elvovik.core.model.live.LiveCheck
import co.elvovik.core.model.live.PreviewLive
import co.elvovik.core.model.live.SpoonAim
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import co.elvovik.core.model.live.play.vote.VoteCreateRequest
import co.elvovik.core.model.live.play.vote.VoteCreateResponse
import co.elvovik.core.model.live.play.vote.VoteDetailResponse
import co.elvovik.core.model.live.play.vote.VoteDoRequest
import co.elvovik.core.model.live.play.vote.VoteDoResponse
import co.elvovik.core.model.live.play.vote.VoteResultResponse
import co.elvovik.core.model.live.schedule.LiveSchedule
import co.elvovik.core.model.live.schedule.UpdateLiveSchedule
import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.core.model.profile.Bio
import co.elvovik.core.model.profile.Visitor
import co.elvovik.core.model.profile.VisitorDetail
import co.elvovik.core.model.push.PushFromSenderSideList
import co.elvovik.core.model.search.SearchUser
import co.elvovik.core.model.tag.HashTagRanking
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.core.model.taste.Taste
import co.elvovik.core.model.taste.TasteData
import co.elvovik.core.model.user.UserMeta
import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.FanSponsor
import co.elvovik.domain.models.FansRanking
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.RespRankCast
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.TalkItem
import co.elvovik.domain.models.UserItem
import co.elvovik.model.NotificationItem
import co.elvovik.model.Sponsor
import co.elvovik.model.TextReplyItem
import co.elvovik.model.VoiceReplyItem
import co.elvovik.user.UserNotice

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import app.network.createDebugClient
import app.network.createDefaultClient
import app.network.createNoLogClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SpoonApi {

    /**
     * Each factory call builds a new Retrofit instance and a new proxy. Only the OkHttpClient that
     * is passed in can be shared between instances.
     */
    companion object {
        /**
         * Passes createDebugClient(), not the createDefaultClient() default of createWithClient,
         * so the name of this shortcut does not tell which client factory it uses.
         */
        fun createWithDefaultClient(url: String) = createWithClient(
            url,
            createDebugClient()
        )

        /**
         * Identical to createWithDefaultClient except that the client comes from
         * createNoLogClient().
         */
        fun createWithAltClient(url: String) = createWithClient(
            url,
            createNoLogClient()
        )

        /**
         * The url must be a full http or https URL whose path ends in "/", or
         * Retrofit.Builder.baseUrl throws IllegalArgumentException. When no client is passed, the
         * default argument runs createDefaultClient() on every call, so each such instance gets
         * its own client.
         */
        fun createWithClient(url: String, client: OkHttpClient = createDefaultClient()) : SpoonApi {
            // Gson is the only converter, so every @Body is serialized by Gson and every response
            // body is parsed by it. RxJava2CallAdapterFactory.create() produces synchronous
            // adapters: the HTTP call runs on whatever thread subscribes, so callers must apply
            // subscribeOn themselves. Suspend methods and Response<ResponseBody> return types do
            // not go through this adapter.
            return Retrofit.Builder()
                    .client(client)
                    .baseUrl(url)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SpoonApi::class.java)
        }
    }

    /**
     * Being an operator lets callers write api[id]. It sends the same request and parses the same
     * type as getUser and getUserProfile, so a path change made to one of them is not seen by the
     * others.
     */
    @GET("users/{user_id}/")
    operator fun get(@Path("user_id") id: Int): Single<SpoonResp<UserItem>>

    /**
     * Same request as get and getUserProfile. {id} is filled with the decimal text of the Int, so
     * an id of 42 gives users/42/.
     */
    @GET("users/{id}/")
    fun getUser(@Path("id") id: Int): Single<SpoonResp<UserItem>>

    @GET("users/{id}/")
    fun getUserProfile(@Path("id") id: Int): Single<SpoonResp<UserItem>>

    /**
     * Same endpoint as getUser, but Gson maps the JSON onto ShortUserProfile. Any response field
     * that has no matching property in that model is dropped.
     */
    @GET("users/{id}/")
    fun getShortUserProfile(@Path("id") id: Int): Single<SpoonResp<ShortUserProfile>>

    /**
     * Requests a separate mini_profile sub-resource but parses it into the full UserItem model, so
     * properties the server leaves out stay at their Gson defaults.
     */
    @GET("users/{id}/mini_profile/")
    fun getMiniProfile(@Path("id") id: Int): Single<SpoonResp<UserItem>>

    /**
     * user_ids takes a single String, so a caller that needs several users must join the ids into
     * one value before the call.
     */
    @GET("users/meta/")
    fun getUsersMeta(@Query("user_ids") userIds: String): Single<SpoonResp<UserMeta>>

    @GET("users/blocked/")
    fun getBlockedUsers(): Single<SpoonResp<ShortUserProfile>>

    @PUT("users/{id}/")
    fun updateUser(@Path("id") id: Int, @Body profile: ReqProfile,
               @Query("current_live") current_live: Int? = null): Single<SpoonResp<UserItem>>

    /**
     * The leading "/" makes this path resolve from the host root. Any path segments in the base
     * URL are dropped for this call, while relative paths such as "users/{id}/" keep them.
     */
    @POST("/lives/{live_id}/token/")
    fun getLiveToken(@Path("live_id") liveId: Int, @Body reqUniqueId: ReqUniqueId) : Single<SpoonResp<RespLiveToken>>

    @PUT("/lives/{live-id}/token/")
    fun updateLiveToken(@Header("X-Live-Authorization") info: String, @Path("live-id") liveId: Int, @Body reqUniqueId: ReqUniqueId) : Single<SpoonResp<RespLiveToken>>

    /**
     * Returning Response<ResponseBody> from a suspend function means non-2xx statuses do not
     * throw. The caller reads isSuccessful() and code() and must close the body, while network
     * failures still throw. The {item_id} segment selects the item, and the body type sets the
     * JSON that is sent.
     */
    @POST("/lives/{live_id}/item/{item_id}/")
    suspend fun useSelfItem(@Header("X-Live-Authorization") liveToken: String,
                            @Path("live_id") liveId: Int,
                            @Path("item_id") itemId: Int,
                            @Body reqUseSelfItem: ReqUseSelfItem) : Response<ResponseBody>

    /**
     * Posts to the same item endpoint as useSelfItem and handles errors the same way; only the
     * body model differs. With itemId 3 and liveId 10 the path is /lives/10/item/3/, resolved from
     * the host root.
     */
    @POST("/lives/{live_id}/item/{item_id}/")
    suspend fun sendComboLike(@Header("X-Live-Authorization") liveToken: String,
                              @Path("live_id") liveId: Int,
                              @Path("item_id") itemId: Int,
                              @Body reqComboLike: ReqComboLike) : Response<ResponseBody>

    /**
     * Retrofit keeps the static "?version=2" and adds any further query parameters after it. The
     * Authorization header is passed through unchanged from the caller's string.
     */
    @POST("signin/?version=2")
    fun signIn(@Header("Authorization") basicAuth: String, @Body login: ReqLogin) : Single<SpoonResp<UserItem>>

    @POST("signup/")
    fun signUp(@Header("Authorization") basicAuth: String, @Body signUp: ReqSignUp) : Single<SpoonResp<UserItem>>

    /**
     * As a Completable, the response body is never read. The stream completes on any 2xx status
     * and otherwise fails with an HttpException.
     */
    @POST("logout/")
    fun logout(@Header("Authorization") basicAuth: String, @Body device: ReqDeviceInfo) : Completable

    /**
     * Uses the same caller-supplied Authorization header as signIn and signUp. The result is
     * parsed as AccountCheck, not UserItem.
     */
    @POST("account/restore/")
    fun restoreAccount(@Header("Authorization") basicAuth: String, @Body accountRestore: ReqAccountRestore) : Single<SpoonResp<AccountCheck>>


    /**
     * A suspend function returning a body type throws HttpException on a non-2xx status. On
     * success the JSON is still parsed into SpoonResp through Gson, with Unit as the item type.
     */
    @POST("deactivate/")
    suspend fun deactivateAccount(@Header("Authorization") basicAuth: String, @Body device: ReqDeviceInfo) : SpoonResp<Unit>

    @POST("password/history/")
    fun postPasswordHistory(@Body passwordHistory: ReqPasswordHistory) : Completable


    /**
     * Same path as getVisitCountDetail but without the v=2 parameter. The two calls parse into
     * different models, Visitor and VisitorDetail.
     */
    @GET("users/{userId}/visit-count/")
    fun getVisitCount(@Path("userId") id: Int) : Single<SpoonResp<Visitor>>

    /**
     * The static v=2 query selects the detailed response, which is parsed into VisitorDetail.
     */
    @GET("users/{userId}/visit-count/?v=2")
    fun getVisitCountDetail(@Path("userId") id: Int) : Single<SpoonResp<VisitorDetail>>

    /**
     * subject fills the path and the argument named type is sent as the sub-type query.
     */
    @GET("ranks/v2/{subject}/")
    suspend fun getRanks(@Path("subject") subject: String,
                            @Query("sub-type") type: String) : SpoonResp<RespRankType>

    /**
     * Here type fills the second path segment and period becomes sub-type. In getRanks the
     * argument called type is the sub-type, so swapping the two calls also changes what each
     * argument means.
     */
    @GET("ranks/v2/{subject}/{type}/")
    suspend fun getRankByType(@Path("subject") subject: String,
                              @Path("type") type: String,
                              @Query("sub-type") period: String) : SpoonResp<RespRank>

    /**
     * Text replies are read from the user's talks/commented listing and parsed as TalkItem.
     */
    @GET("users/{user_id}/talks/commented/")
    suspend fun getCastTextReplies(@Path("user_id") user: Int) : SpoonResp<TalkItem>

    /**
     * Absolute path: it resolves from the host root like the other leading-slash endpoints,
     * ignoring any base path.
     */
    @GET("/sns/{user_id}/")
    fun getSnsItem(@Path("user_id") id: Int) : Single<SpoonResp<RespSnsItem>>

    @GET("users/{userId}/live/")
    fun getCurrentLive(@Path("userId") id: Int) : Single<SpoonResp<RespCurrentLive>>

    /**
     * Requests a user's liked lives but parses the result as UserItem, so the caller must read the
     * lives out of that model.
     */
    @GET("users/{user}/likes/live/")
    fun getLikedLives(@Path("user") id: Int) : Single<SpoonResp<UserItem>>

    /**
     * POST creates the fan notice, PUT below replaces it, and DELETE removes it. All three use
     * users/fannotice/ with no user id in the path.
     */
    @POST("users/fannotice/")
    fun postFanNotice(@Body fanNotice: ReqFanNotice) : Single<SpoonResp<UserItem>>

    @PUT("users/fannotice/")
    fun updateFanNotice(@Body fanNotice: ReqFanNotice) : Single<SpoonResp<UserItem>>

    @DELETE("users/fannotice/")
    fun deleteFanNotice() : Single<SpoonResp<UserItem>>

    /**
     * Retrofit URL-encodes the username, so characters such as spaces or "&" reach the server as
     * one value.
     */
    @GET("users/username/")
    fun getUserByName(@Query("username") username: String) : Single<SpoonResp<RespUserNameGet>>

    // -- notice
    @GET("commons/notices/")
    fun getNotices() : Single<SpoonResp<NoticeItem>>

    /**
     * Popup notices come from their own sub-path but share the NoticeItem model with getNotices.
     */
    @GET("commons/notices/popup/")
    fun getPopupNotices() : Single<SpoonResp<NoticeItem>>

    /**
     * screen_id is required and is sent as decimal text.
     */
    @GET("commons/notices/banner/")
    fun getBannerNotice(@Query("screen_id") screenId: Int) : Single<SpoonResp<NoticeItem>>


    /**
     * Absolute path. The body is a RespSnsItemList, which Gson serializes using the same field
     * mapping it uses when reading that type.
     */
    @POST("/sns/")
    fun postSnsItems(@Body snsList: RespSnsItemList) : Single<SpoonResp<RespSnsItem>>

    /**
     * Unlike most methods, the JSON is parsed straight into ServerConfig with no SpoonResp
     * wrapper. The static os=android query is always sent.
     */
    @GET("commons/?os=android")
    suspend fun getServerConfig() : ServerConfig

    /**
     * Same commons/ path as getServerConfig but without the os query, and the result is parsed
     * into RespServerStatus.
     */
    @GET("commons/")
    suspend fun getServerStatus() : RespServerStatus

    @GET("play/status/")
    fun getPlayStatus(@Query("live_id") liveId: Int) : Single<SpoonResp<RespPlayStatus>>

    @GET("push/dm/status/")
    fun getDmStatus(): Single<SpoonResp<DmStatus>>

    /**
     * All three values become path segments and Retrofit URL-encodes each one. For example, type
     * "x", userId 5 and level 2 give push/x/users/5/2/?version=2.
     */
    @PUT("push/{push_type}/users/{user_id}/{push_level}/?version=2")
    fun updatePushLevel(@Path("push_type") type: String,
                        @Path("user_id") userId: Int,
                        @Path("push_level") level: Int) : Completable

    /**
     * on_off is placed in the path exactly as given, apart from URL encoding, so the caller
     * decides the literal segment text.
     */
    @PUT("push/{push_type}/{switch}/?version=2")
    fun updatePushSwitch(@Path("push_type") type: String,
                         @Path("switch") on_off: String) : Completable

    @GET("push/dm/confirm/")
    fun confirmDmPush() : Completable

    /**
     * id is a String here, and Retrofit encodes a "/" inside it as %2F, so it stays one segment.
     * Without an explicit version the query is v=2.
     */
    @GET("notifications/{id}/confirm/")
    fun getConfirmNoti(@Path("id") id: String, @Query("v") version: Int = 2) : Completable

    /**
     * Three methods hit talks/popular/ with different queries: type here, page_size in
     * getPopularTalks, and shuffle=1 by default in getTalkRecommend.
     */
    @GET("talks/popular/")
    suspend fun getPopularTalkList(@Query("type") type: Int) : SpoonResp<TalkItem>

    @GET("talks/popular/")
    fun getPopularTalks(@Query("page_size") pageSize: Int) : Single<SpoonResp<TalkItem>>

    @GET("talks/popular/")
    fun getTalkRecommend(@Query("shuffle") shuffle: Int = 1) : Single<SpoonResp<TalkItem>>

    /**
     * Rx twin of getJoinedTalk below; here page_size has no default and must be given.
     */
    @GET("talks/join/")
    fun getJoinedTalkList(@Query("page_size") pageSize: Int) : Single<SpoonResp<TalkItem>>

    @GET("talks/following/")
    fun getFollowingTalkList(@Query("page_size") pageSize: Int) : Single<SpoonResp<TalkItem>>

    /**
     * The same PushFromSenderSideList type is used as the request body and as the parsed result.
     */
    @PUT("users/settings/")
    fun updatePushSettings(@Body pushList: PushFromSenderSideList) : Single<SpoonResp<PushFromSenderSideList>>

    /**
     * Rx version of getRecentTalk, which hits the same endpoint but defaults page_size to 20.
     */
    @GET("talks/")
    fun getTalksPage(@Query("page_size") count: Int) : Single<SpoonResp<TalkItem>>

    @GET("talks/")
    suspend fun getRecentTalk(@Query("page_size") count: Int = 20) : SpoonResp<TalkItem>

    @GET("talks/talker/")
    suspend fun getTalker() : SpoonResp<Talker>

    @GET("talks/trend-keywords/")
    suspend fun getTrendKeywords() : SpoonResp<RespTwitterKeyword>

    @GET("talks/join/")
    suspend fun getJoinedTalk(@Query("page_size") count: Int = 20) : SpoonResp<TalkItem>

    @GET("talks/following/")
    suspend fun getFollowingTalk(@Query("page_size") count: Int = 20) : SpoonResp<TalkItem>

    /**
     * Lists talks carrying the given tag id. Further pages can be loaded through the talk *Next
     * methods, which parse the same TalkItem type.
     */
    @GET("talks/tagging/{tag_id}/")
    fun getTaggingTalks(@Path("tag_id") id: Int) : Single<SpoonResp<TalkItem>>

    @GET("commons/faq/")
    fun getFaq() : Single<SpoonResp<RespFaq>>

    /**
     * subPath becomes a path segment, so "terms" gives commons/terms/url/. content_type is left
     * out when null.
     */
    @GET("commons/{type}/url/")
    fun getContentsUrl(@Path("type") subPath: String, @Query("content_type") contentType: String? = null) : Single<SpoonResp<RespUrlItems>>

    /**
     * tasteSet is nullable but has no default, so callers must pass it explicitly; passing null
     * leaves out tasteset_codes.
     */
    @GET("tastes/")
    fun getTastes(@Query("lang") language: String, @Query("tasteset_codes") tasteSet: String?) : Single<SpoonResp<Taste>>

    @POST("tastes/{code}/choice/")
    fun chooseTastes(@Path("code") code: String, @Body choiceTaste: ReqSelectedTasteList) : Single<SpoonResp<TasteData>>

    @GET("casts/categories/")
    fun getCastCategories(@Query("type") type: Int) : Single<SpoonResp<RespCastKeyword>>

    @GET("search/suggest/")
    fun searchSuggest(@Query("q") word: String) : Single<SpoonResp<RespSearchedWord>>

    /**
     * encoded = true stops Retrofit from percent-encoding tag_name, so the caller must pass an
     * already-encoded value. A raw "&" in the name would start a separate query parameter.
     */
    @GET("tag/search/")
    fun searchHashtag(@Query(value = "tag_name", encoded = true) name: String) : Single<SpoonResp<Hashtag>>

    /**
     * Suspend twin of searchHashtag with the same pre-encoded tag_name rule.
     */
    @GET("tag/search/")
    suspend fun searchTag(@Query(value = "tag_name", encoded = true) name: String) : SpoonResp<Hashtag>

    @GET("tag/{tag_id}/")
    fun getHashtag(@Path("tag_id") id: Int) : Single<SpoonResp<Hashtag>>

    /**
     * Unlike searchHashtag, the keyword here is URL-encoded by Retrofit. Further pages go through
     * searchHashtagsNext, which parses the same RespSearchedHashtag type.
     */
    @GET("search/hash-tag/")
    fun searchHashtags(@Query("keyword") hashTag: String) : Single<SpoonResp<RespSearchedHashtag>>

    /**
     * Every filter defaults to null and is then left out. For example, getFollowingHashtags(7,
     * size = 10) sends tag/following/7/?size=10.
     */
    @GET("tag/following/{user_id}/")
    fun getFollowingHashtags(@Path("user_id") id: Int,
                             @Query("content_type") content: String? = null,
                             @Query("size") size: Int? = null,
                             @Query("order") order: String? = null,
                             @Query("min") minQuantity: Int? = null) : Single<SpoonResp<Hashtag>>

    /**
     * limit is nullable with no default; passing null leaves out the limit query.
     */
    @GET("tag/ranking/popular/")
    fun getPopularHashtagRanking(@Query("content_type") type: String, @Query("limit") limit: Int?): Single<SpoonResp<HashTagRanking>>

    /**
     * Each item in the SpoonResp is parsed as a plain String.
     */
    @GET("search/popular/")
    fun getPopularSearchWords(@Query("scope") scope: String) : Single<SpoonResp<String>>

    @GET("search/live/")
    fun searchLives(@Query("q") keyword: String) : Single<SpoonResp<LiveItem>>

    /**
     * With only a keyword, the defaults give search/user/?keyword=abc&v=2&page_size=3.
     * searchUsersNext continues from a next-page URL.
     */
    @GET("search/user/")
    fun searchUser(@Query("keyword") keyword: String,
                    @Query("v") version: Int = 2,
                    @Query("page_size") page_size: Int = 3) : Single<SpoonResp<SearchUser>>

    @GET("search/talk/")
    fun searchTalks(@Query("q") keyword: String) : Single<SpoonResp<TalkItem>>

    @GET("search/cast/")
    fun searchCasts(@Query("q") keyword: String) : Single<SpoonResp<CastItem>>

    @GET("casts/tagging/{tag_id}/")
    fun getTaggingCasts(@Path("tag_id") id: Int) : Single<SpoonResp<CastItem>>

    /**
     * With no arguments this sends page_size=30&type=0; category is only added when it is
     * non-null.
     */
    @GET("casts/trend/")
    fun getCastByCategory(@Query("category") category: String? = null,
                      @Query("page_size") count: Int = 30,
                      @Query("type") type: Int = 0) : Single<SpoonResp<CastItem>>

    /**
     * Rx listing of subscribed casts with page_size 20 by default. getSubscribedCasts below hits
     * the same endpoint as a suspend call and sends no page_size.
     */
    @GET("casts/subscribed/")
    fun getCastsFollowing(@Query("page_size") count: Int = 20) : Single<SpoonResp<CastItem>>

    @GET("casts/subscribed/")
    suspend fun getSubscribedCasts() : SpoonResp<CastItem>

    /**
     * type is nullable with no default, so callers must pass it; null leaves out the type query.
     */
    @GET("users/{userId}/casts/")
    fun getUserCastList(@Path("userId") id: Int, @Query("type") type: Int?) : Single<SpoonResp<CastItem>>

    @GET("casts/{id}/")
    fun getCast(@Path("id") id: Int) : Single<SpoonResp<CastItem>>

    @PUT("play/poll/{pk}/")
    fun getVoteResult(@Path("pk") id: Int): Single<SpoonResp<VoteResultResponse>>

    /**
     * Poll details are read with GET on the same play/poll/{pk}/ path that getVoteResult uses with
     * PUT.
     */
    @GET("play/poll/{pk}/")
    fun getPoll(@Path("pk") id: Int): Single<SpoonResp<VoteDetailResponse>>

    @POST("casts/{id}/present/")
    fun presentCast(@Path("id") id: Int, @Body castPresent: ReqCastPresent) : Single<SpoonResp<CastItem>>

    /**
     * The live endpoints that spend currency carry the caller's X-Live-Authorization string. The
     * result is parsed as Budget.
     */
    @POST("lives/{id}/present/")
    fun presentLive(@Header("X-Live-Authorization") info: String,
                    @Path("id") id: Int, @Body castPresent: ReqPresent) : Single<SpoonResp<Budget>>

    /**
     * Donations post to a /donation/ sub-path of the present endpoint and also return Budget.
     */
    @POST("lives/{liveId}/present/donation/")
    fun donateToLive(@Header("X-Live-Authorization") info: String,
                     @Path("liveId") id: Int, @Body castPresent: ReqDonationMessage) : Single<SpoonResp<Budget>>

    /**
     * reportLive and reportLiveChat post to the same path. Only the Gson-serialized body type,
     * ReqReport or ReqReportLiveChat, tells the two reports apart.
     */
    @POST("lives/{id}/report/")
    suspend fun reportLive(@Path("id") id: Int, @Body reportLive: ReqReport) : SpoonResp<Unit>

    @POST("lives/{id}/report/")
    suspend fun reportLiveChat(@Path("id") id: Int, @Body reportLiveReply: ReqReportLiveChat) : SpoonResp<Unit>

    @POST("talks/{id}/report/")
    suspend fun reportTalk(@Path("id") id: Int, @Body reportTalk: ReqReport) : SpoonResp<Unit>

    @POST("talks/comments/{id}/report/")
    suspend fun reportTalkComment(@Path("id") id: Int, @Body reportTalkComment: ReqReport) : SpoonResp<Unit>

    @POST("casts/tcomments/{id}/report/")
    suspend fun reportCastComment(@Path("id") id: Int, @Body reportCastComment: ReqReport) : SpoonResp<Unit>

    @POST("casts/{id}/report/")
    suspend fun reportCast(@Path("id") id: Int, @Body reportLive: ReqReport) : SpoonResp<Unit>

    /**
     * withSing is a nullable Boolean that defaults to true, so with_sing=true is sent unless the
     * caller passes false, which sends "false", or null, which leaves it out.
     */
    @GET("lives/recent/")
    fun getLivesRecent(@Query("is_adult") isAdult: Int = 0,
                       @Query("with_sing") withSing: Boolean? = true,
                       @Query("page_size") count: Int = 30) : Single<SpoonResp<LiveItem>>

    /**
     * Requires both the live authorization header and an access_type value, unlike getLiveItem,
     * which requests the same path with neither.
     */
    @GET("lives/{id}/")
    fun getLive(@Header("X-Live-Authorization") info: String, @Path("id") id: Int,
                @Query("access_type") status: String) : Single<SpoonResp<LiveItem>>

    /**
     * With all defaults the query is is_adult=0&shuffle=0&page_size=30&with_sing=true, in
     * parameter order, because the null filters are left out.
     */
    @GET("lives/popular/")
    fun getLivesPopular(@Query("beginner") beginner: Int? = null,
                        @Query("livecall") livecall: Int? = null,
                        @Query("category") category: String? = null,
                        @Query("is_adult") isAdult: Int = 0,
                        @Query("sort") sort: Int? = null,
                        @Query("order") order: Int? = null,
                        @Query("gender") gender: Int? = null,
                        @Query("country") country: String? = null,
                        @Query("shuffle") shuffle: Int = 0,
                        @Query("page_size") count: Int = 30,
                        @Query("with_sing") withSing: Boolean? = true) : Single<SpoonResp<LiveItem>>

    /**
     * Same endpoint as getLivesPopular, but the defaults send is_adult=1 and an extra adult=1.
     * With no arguments the query is with_sing=true&is_adult=1&adult=1&page_size=30.
     */
    @GET("lives/popular/")
    fun getLivesAdult(@Query("sort") sort: Int? = null,
                      @Query("order") order: Int? = null,
                      @Query("gender") gender: Int? = null,
                      @Query("country") country: String? = null,
                      @Query("with_sing") withSing: Boolean? = true,
                      @Query("is_adult") isAdult: Int = 1,
                      @Query("adult") onlyAdult: Int = 1,
                      @Query("page_size") count: Int = 30) : Single<SpoonResp<LiveItem>>

    /**
     * limit is required and comes after the defaulted parameters, so Kotlin callers must pass it
     * by name, as in getLivesLimit(limit = value), to keep the defaults.
     */
    @GET("lives/")
    fun getLivesLimit(@Query("is_adult") isAdult: Int = 0,
                 @Query("sort") sort: Int? = null,
                 @Query("order") order: Int? = null,
                 @Query("gender") gender: Int? = null,
                 @Query("country") country: String? = null,
                 @Query("with_sing") withSing: Boolean? = true,
                 @Query("page_size") count: Int = 30,
                 @Query("limit") limit: String) : Single<SpoonResp<LiveItem>>

    @GET("lives/blinded/")
    fun getLivesBlinded(@Query("sort") sort: Int? = null,
                        @Query("order") order: Int? = null,
                        @Query("gender") gender: Int? = null,
                        @Query("country") country: String? = null,
                        @Query("with_sing") withSing: Boolean? = true,
                        @Query("page_size") count: Int = 30) : Single<SpoonResp<LiveItem>>

    @GET("lives/discovery/")
    fun getLivesDiscovery(@Query("is_adult") isAdult: Int = 0,
                          @Query("page_size") count: Int = 30) : Single<SpoonResp<LiveItem>>

    /**
     * is_adult is a Boolean here and is sent as "true" or "false". The list endpoints above send
     * the same query name as Int 0 or 1.
     */
    @GET("lives/tagging/{tag_id}/")
    fun getTaggingLives(@Path("tag_id") id: Int,
                        @Query("is_adult") isAdult: Boolean) : Single<SpoonResp<LiveItem>>

    /**
     * Suspend twin of getTaggingLives with the same Boolean is_adult encoding.
     */
    @GET("lives/tagging/{tag_id}/")
    suspend fun getTaggingLivesSuspend(@Path("tag_id") id: Int,
                        @Query("is_adult") isAdult: Boolean) : SpoonResp<LiveItem>

    /**
     * Absolute path resolved from the host root. tier_names is one required String.
     */
    @GET("/lives/tier/")
    fun getTier(@Query("tier_names") tier_names: String,
                     @Query("sort") sort: Int? = null,
                     @Query("order") order: Int? = null,
                     @Query("gender") gender: Int? = null,
                     @Query("country") country: String? = null,
                     @Query("shuffle") shuffle: Int = 0,
                     @Query("page_size") count: Int = 30,
                     @Query("with_sing") withSing: Boolean? = true) : Single<SpoonResp<LiveItem>>

    @GET("lives/subscribed/")
    fun getLivesSubscribed(@Query("is_adult") isAdult: Int = 0,
                           @Query("sort") sort: Int? = null,
                           @Query("order") order: Int? = null,
                           @Query("gender") gender: Int? = null,
                           @Query("country") country: String? = null,
                           @Query("with_sing") withSing: Boolean? = true,
                           @Query("page_size") count: Int = 30) : Single<SpoonResp<LiveItem>>

    @GET("lives/campaign/")
    fun getLivesEvent(@Query("is_adult") isAdult: Int = 0,
                         @Query("page_size") count: Int = 30,
                         @Query("sort") sort: Int? = null,
                         @Query("order") order: Int? = null,
                         @Query("gender") gender: Int? = null,
                         @Query("country") country: String? = null) : Single<SpoonResp<LiveItem>>

    /**
     * Absolute path /lives/followers/, resolved from the host root, and not the relative lives/
     * used by most list calls.
     */
    @GET("/lives/followers/")
    fun getMyFan(@Query("sort") sort: Int? = null,
                         @Query("order") order: Int? = null,
                         @Query("gender") gender: Int? = null,
                         @Query("country") country: String? = null,
                         @Query("with_sing") withSing: Boolean? = true,
                         @Query("page_size") count: Int = 30,
                         @Query("is_adult") isAdult: Int = 0) : Single<SpoonResp<LiveItem>>

    /**
     * Absolute path; unlike the other list calls, withSing is non-null here, so with_sing is
     * always sent.
     */
    @GET("/lives/membership/")
    fun getSubscribeDJLiveList(@Query("is_adult") isAdult: Int = 0,
                           @Query("with_sing") withSing: Boolean = true) : Single<SpoonResp<LiveItem>>

    /**
     * The list endpoints above under the parameter names that LiveRepositoryImpl passes: featured
     * is the beginner (new DJ) flag and isLive the live-call flag.
     */
    @GET("lives/popular/")
    fun getPopularLives(@Query("beginner") featured: Int? = null,
                        @Query("livecall") isLive: Int? = null,
                        @Query("category") categories: String? = null,
                        @Query("is_adult") adult: Int = 0,
                        @Query("sort") liveSort: Int? = null,
                        @Query("order") orderValue: Int? = null,
                        @Query("gender") gender: Int? = null,
                        @Query("country") country: String? = null,
                        @Query("page_size") pageSize: Int = 30) : Single<SpoonResp<LiveItem>>

    /**
     * sort has no default, so every caller must pass a value, possibly null. The rest default as
     * in getLivesSubscribed, except that with_sing is never sent.
     */
    @GET("lives/subscribed/")
    fun getSubscribedLives(@Query("sort") sort: Int?,
                           @Query("order") order: Int? = null,
                           @Query("gender") gender: Int? = null,
                           @Query("country") country: String? = null,
                           @Query("page_size") pageSize: Int = 30,
                           @Query("is_adult") adult: Int = 0) : Single<SpoonResp<LiveItem>>

    /**
     * Same endpoint as getLivesLimit, but adult, sort and memberFilter are all required and
     * with_sing is never sent.
     */
    @GET("lives/")
    fun getLimitLives(@Query("is_adult") adult: Int,
                      @Query("sort") sort: Int?,
                      @Query("order") order: Int? = null,
                      @Query("gender") gender: Int? = null,
                      @Query("country") country: String? = null,
                      @Query("page_size") pageSize: Int = 30,
                      @Query("limit") memberFilter: String) : Single<SpoonResp<LiveItem>>

    /**
     * Despite its general name, this requests lives/campaign/, the same endpoint as getLivesEvent,
     * and sends no page_size.
     */
    @GET("lives/campaign/")
    fun getLives(@Query("is_adult") adult: Int = 0,
                 @Query("sort") liveSort: Int? = null,
                 @Query("order") orderValue: Int? = null,
                 @Query("gender") gender: Int? = null,
                 @Query("country") country: String? = null) : Single<SpoonResp<LiveItem>>

    /**
     * Plain GET on lives/{id}/ with no authorization header or access_type, unlike getLive.
     */
    @GET("lives/{id}/")
    fun getLiveItem(@Path("id") id: Int) : Single<SpoonResp<LiveItem>>

    /**
     * live_ids takes a single String, so the caller joins the ids it wants into it beforehand.
     */
    @GET("lives/listened/")
    fun getListenedLives(@Query("live_ids") liveIds: String) : Single<SpoonResp<LiveItem>>

    @GET("lives/category/favorite/")
    fun getFavoriteLive(@Query("with_sing") withSing: Boolean? = true) : Single<SpoonResp<LiveItem>>

    /**
     * With defaults this sends is_new=1&is_adult=0&with_sing=true.
     */
    @GET("lives/categories/")
    fun getLiveCategories(@Query("is_new") isNew: Int = 1,
                                @Query("is_adult") isAdult: Int = 0,
                                @Query("with_sing") withSing: Boolean? = true) : Single<SpoonResp<RespLiveKeyword>>

    /**
     * POST to the same lives/categories/ path that getLiveCategories reads; the response body is
     * ignored.
     */
    @POST("lives/categories/")
    fun updateCategories(@Body reqCategories: ReqCategories) : Completable

    @GET("lives/{id}/check/")
    fun getLiveCheck(@Path("id") liveId: Int) : Single<SpoonResp<LiveCheck>>

    @GET("lives/{live_id}/quick-message/")
    fun getQuickMessages(@Path("live_id") liveId: Int) : Single<SpoonResp<RespQuickMessage>>

    /**
     * Replaces the quick-message list read by getQuickMessages. Only success or failure is
     * reported.
     */
    @PUT("lives/{live_id}/quick-message/")
    fun updateQuickMessages(@Path("live_id") liveId: Int, @Body reqQuickMessageList: ReqQuickMessageList) : Completable

    @HTTP(method = "DELETE", path = "storage/casts/", hasBody = true)
    suspend fun deleteStorageCast(@Body castId: ReqSaveDeleteCast) : SpoonResp<Unit>

    /**
     * Rx and suspend versions of the same bundle-storage request follow; both parse CastStorage.
     */
    @GET("storages/bundle-storage/")
    fun getBundleStorage() : Single<SpoonResp<CastStorage>>

    @GET("storages/bundle-storage/")
    suspend fun getBundleStorages() : SpoonResp<CastStorage>

    /**
     * The static v=2 query is part of the path template, so any added query parameters follow it.
     */
    @GET("storages/{storage_id}/casts/?v=2")
    suspend fun getStorageCasts(@Path("storage_id") id: Int) : SpoonResp<CastItem>

    /**
     * Both filters default to null and are then left out, so getFollowers(5) sends only
     * users/5/followers/.
     */
    @GET("users/{id}/followers/")
    fun getFollowers(@Path("id") id: Int,
                     @Query("nickname") nickName: String? = null,
                     @Query("filter") filter: String? = null) : Single<SpoonResp<Author>>

    /**
     * filter has no default; passing null leaves it out of the query.
     */
    @GET("users/{id}/followings/")
    fun getFollowings(@Path("id") id: Int,
                      @Query("filter") filter: String?) : Single<SpoonResp<Author>>

    @POST("users/{id}/report/")
    suspend fun reportUser(@Path("id") id: Int, @Body reportUser: ReqReport) : SpoonResp<Unit>

    /**
     * Suspend variant; blockUserRx below sends the same POST as a Completable.
     */
    @POST("users/{id}/block/")
    suspend fun blockUser(@Path("id") id: Int) : SpoonResp<Unit>

    @GET("users/{id}/notice/")
    fun getUserNotice(@Path("id") id: Int) : Single<SpoonResp<UserNotice>>

    @PUT("users/self-introduction/")
    fun updateBio(@Body bio: Bio) : Completable

    @POST("users/verify/")
    fun verifyUser(@Header("Authorization") token: String) : Single<SpoonResp<RespBadgeVerify>>

    /**
     * Creates a mailbox. The id in the returned MailBox is what the play/mailbox/{id}/ calls below
     * take.
     */
    @POST("play/mailbox/")
    fun createMailBox(@Body mailbox: ReqMailBox) : Single<SpoonResp<MailBox>>

    @PUT("play/mailbox/{id}/")
    fun deleteMailBox(@Path("id") id: Int) : Completable

    @POST("play/mailbox/{id}/report/")
    suspend fun reportMailBox(@Path("id") id: Int, @Body reportMailBox: ReqMailBoxReport) : SpoonResp<Unit>

    @GET("play/mailbox/{id}/current/")
    fun getCurrentMailBoxStory(@Path("id") id: Int) : Single<SpoonResp<MailBoxStory>>

    @GET("play/mailbox/{id}/")
    fun getMailbox(@Path("id") id: Int) : Single<SpoonResp<MailBox>>

    @GET("play/mailbox/{id}/messages/")
    fun getMailBoxMessages(@Path("id") id: Int) : Single<SpoonResp<MailBoxStory>>

    @GET("play/mailbox/{id}/my/")
    fun getMyMailBoxStory(@Path("id") id: Int) : Single<SpoonResp<MailBoxStory>>

    /**
     * Unlike reportMailBox, this posts a ReqMailBoxDelete body and reports only success or
     * failure.
     */
    @POST("play/mailbox/{id}/remove/")
    fun removeMailBox(@Path("id") id: Int, @Body reportMailBox: ReqMailBoxDelete) : Completable

    /**
     * The posted story comes back parsed as MailBoxStory. getMailBoxStoriesNext continues message
     * listings of the same type.
     */
    @POST("play/mailbox/{id}/messages/")
    fun postMailBoxMessage(@Path("id") id: Int, @Body story: ReqMailBoxStory): Single<SpoonResp<MailBoxStory>>

    /**
     * PUT on the current-story path that getCurrentMailBoxStory reads with GET.
     */
    @PUT("play/mailbox/{id}/current/")
    fun updatePublicMailBoxStory(@Path("id") mailboxId: Int, @Body updateStory: ReqPublicMailBoxStory): Completable

    @POST("lives/{liveId}/swing/")
    fun swingLive(@Path("liveId") id: Int, @Body reqSwing: ReqSwing): Completable

    @GET("lives/{id}/listeners/")
    fun getLiveListeners(@Path("id") liveId: Int) : Single<SpoonResp<ShortUserProfile>>

    @GET("lives/{id}/listeners/fans/")
    fun getFansRanking(@Path("id") liveId: Int) : Single<SpoonResp<FansRanking>>

    @GET("lives/{id}/invite/")
    fun getLiveInvite(@Path("id") liveId: Int) : Single<SpoonResp<Author>>

    @POST("lives/{id}/invite/")
    suspend fun inviteToLive(@Path("id") id: Int, @Body liveInvite: ReqLiveInvite) : SpoonResp<Unit>

    /**
     * duration is a Long sent as a query on a GET. The Completable ignores the response body.
     */
    @GET("lives/{id}/play/")
    fun recordLivePlay(@Path("id") liveId: Int, @Query("duration") duration: Long): Completable

    @GET("lives/{id}/spoon-aim/")
    fun getSpoonAim(@Path("id") id: Int) : Single<SpoonResp<SpoonAim>>

    @GET("lives/{id}/preview/")
    fun getLivePreview(@Path("id") liveId: Int) : Single<SpoonResp<PreviewLive>>

    /**
     * Requires the live authorization header. The updated live comes back parsed as LiveItem.
     */
    @PUT("lives/{id}/")
    fun updateLive(@Header("X-Live-Authorization") info: String,
                   @Path("id") id: Int, @Body updatedLive: ReqUpdatedLive) : Single<SpoonResp<LiveItem>>

    /**
     * Manager updates post a ReqUpdateManager without the live authorization header.
     */
    @POST("lives/{id}/manager/")
    fun updateLiveManager(@Path("id") liveId: Int, @Body manager: ReqUpdateManager) : Single<SpoonResp<LiveItem>>

    @POST("lives/{liveId}/like/")
    fun likeLive(@Path("liveId") liveId: Int) : Single<SpoonResp<LiveItem>>

    @GET("lives/{liveId}/like/me/")
    fun getLiveLikeMe(@Path("liveId") liveId: Int) : Single<SpoonResp<RespLiveLike>>

    @GET("lives/{id}/like/")
    fun getLiveLikeUsers(@Path("id") liveId: Int) : Single<SpoonResp<RespLiveLikeUser>>

    @GET("lives/{id}/spoons/")
    fun getLiveSpoons(@Path("id") liveId: Int) : Single<SpoonResp<TotalSpoons>>

    /**
     * The argument named userId fills the {id} segment of lives/{id}/block/.
     */
    @POST("lives/{id}/block/")
    fun liveBlock(@Path("id") userId: Int, @Body updateManager: ReqLiveBlock) : Completable

    /**
     * The created live is returned as LiveItem, whose id is what the lives/{id}/ calls take.
     */
    @POST("lives/")
    fun createLive(@Body live: ReqMakeLiveWithSori) : Single<SpoonResp<LiveItem>>

    @POST("lives/{id}/close/")
    fun closeLive(@Path("id") id: Int) : Completable


    /**
     * The static v=2 query is kept. getRankCastsNext continues from the next-page URL in the
     * response.
     */
    @GET("ranks/cast/?v=2")
    fun getRankCasts(@Query("page_size") pageSize: Int) : Single<SpoonResp<RespRankCast>>


    /**
     * Rx twin of getPopularStorages below, using the same path and result type.
     */
    @GET("storages/popular/")
    fun getPopularStorageList() : Single<SpoonResp<CastStorage>>


    @GET("storages/popular/")
    suspend fun getPopularStorages() : SpoonResp<CastStorage>

    @GET("storages/likes/")
    suspend fun getLikedStorages() : SpoonResp<CastStorage>

    /**
     * PUT replaces the storage with the ReqSaveCastStorage body, and the result is parsed as
     * CastStorage.
     */
    @PUT("storages/{storage_id}/")
    suspend fun updateStorage(@Path("storage_id") id: Int, @Body reqStorage: ReqSaveCastStorage) : SpoonResp<CastStorage>

    /**
     * Same storage path as updateStorage, read with GET and the static v=2 query.
     */
    @GET("storages/{storage_id}/?v=2")
    suspend fun getStorage(@Path("storage_id") id: Int) : SpoonResp<CastStorage>

    @POST("storages/{storage_id}/like/")
    suspend fun likeStorage(@Path("storage_id") storageId: Int) : SpoonResp<CastStorage>

    @GET("users/{user_id}/storages/")
    suspend fun getStorages(@Path("user_id") userId: Int) : SpoonResp<CastStorage>

    /**
     * The cast to add is sent as an AddCast JSON body, and the response is parsed as
     * SpoonResp<Unit>.
     */
    @POST("storages/{storage_id}/casts/")
    suspend fun addCastToStorage(@Path("storage_id") storageId: Int, @Body castId: AddCast) : SpoonResp<Unit>

    /**
     * Both page_size and type are required here, unlike most cast list calls.
     */
    @GET("casts/featured/")
    fun getFeaturedCasts(@Query("page_size") count: Int,
                         @Query("type") type: Int) : Single<SpoonResp<CastItem>>

    @GET("casts/recent/")
    fun getRecentCasts(@Query("page_size") count: Int) : Single<SpoonResp<CastItem>>

    /**
     * type is required and page_size defaults to 20.
     */
    @GET("casts/curation/")
    fun getCastCuration(@Query("type") type: Int,
                        @Query("page_size") count: Int = 20) : Single<SpoonResp<CastItem>>

    @GET("casts/popular/")
    fun getPopularCast(@Query("shuffle") shuffle: Int = 1) : Single<SpoonResp<CastItem>>

    /**
     * Suspend counterpart of getUserCastList, with type and sort both required and non-null.
     */
    @GET("users/{userId}/casts/")
    suspend fun getUserCasts(@Path("userId") id: Int,
                             @Query("type") type: Int,
                             @Query("sort") sort: Int) : SpoonResp<CastItem>

    @GET("users/{user_id}/casts/signature/")
    suspend fun getSignatureCasts(@Path("user_id") userId: Int) : SpoonResp<CastItem>

    /**
     * POST sets a cast as a signature and DELETE on the same path below removes it.
     */
    @POST("casts/{cast_id}/signature/")
    suspend fun setCastSignature(@Path("cast_id") castId: Int) : SpoonResp<Unit>

    @DELETE("casts/{cast_id}/signature/")
    suspend fun deleteCastSignature(@Path("cast_id") castId: Int) : SpoonResp<Unit>

    /**
     * Without arguments this sends days=3&page_size=30.
     */
    @GET("casts/following/")
    suspend fun getFollowingDjsUploadedCast(@Query("days") days: Int = 3,
                                    @Query("page_size") count: Int = 30) : SpoonResp<DjUploadedCast>

    /**
     * type defaults to null, which leaves it out; page_size defaults to 20.
     */
    @GET("users/{user}/likes/cast/")
    fun getLikedCasts(@Path("user") userId: Int, @Query("type") type: Int? = null, @Query("page_size") count: Int = 20) : Single<SpoonResp<CastItem>>

    /**
     * The whole CastItem is serialized by Gson as the body, so every non-null property it holds is
     * sent.
     */
    @POST("casts/")
    fun createCast(@Body cast: CastItem) : Single<SpoonResp<CastItem>>

    @PUT("casts/{id}/")
    fun updateCast(@Path("id") id: Int, @Body cast: CastItem) : Single<SpoonResp<CastItem>>

    @DELETE("casts/{id}/")
    fun deleteCast(@Path("id") id: Int) : Completable

    /**
     * The listening time goes in a POST body on the play path with the static v=2 query.
     */
    @POST("casts/{id}/play/?v=2")
    fun postCastListeningTime(@Path("id") id: Int, @Body reqCastListeningTime: ReqCastListeningTime) : Completable

    @GET("casts/{id}/likes/?v=2")
    suspend fun getCastLikes(@Path("id") id: Int) : SpoonResp<RespUser>

    /**
     * Both home hashtag calls hit tag/top-tagging/; only content_type, "cast" here and "live"
     * below, and the parsed item type differ.
     */
    @GET("tag/top-tagging/")
    fun getHomeHashtagCasts(@Query("content_type") type: String = "cast") : Single<SpoonResp<CastItem>>

    @GET("tag/top-tagging/")
    fun getHomeHashtagLives(@Query("is_adult") isAdult: Boolean,
                            @Query("content_type") type: String = "live") : Single<SpoonResp<LiveItem>>

    @GET("users/{id}/top_fan/")
    fun getTopFan(@Path("id") id: Int) : Single<SpoonResp<FanSponsor>>

    @GET("users/manager/")
    fun getManagers() : Single<SpoonResp<Author>>

    @POST("users/manager/")
    fun addManager(@Body fixedManager: ReqFixedManager) : Completable

    @HTTP(path = "users/manager/", hasBody = true, method = "DELETE")
    fun removeManager(@Body fixedManager: ReqFixedManager) : Completable

    @POST("talks/")
    fun createTalk(@Body talk: ReqTalk) : Single<SpoonResp<TalkItem>>

    /**
     * Updates reuse the ReqTalk body type used by createTalk.
     */
    @PUT("talks/{id}/")
    fun updateTalk(@Path("id") id: Int,
                   @Body updatedTalk: ReqTalk) : Single<SpoonResp<TalkItem>>

    @DELETE("talks/{id}/")
    fun deleteTalk(@Path("id") id: Int) : Completable

    @GET("talks/{id}/")
    fun getTalk(@Path("id") id: Int) : Single<SpoonResp<TalkItem>>

    @POST("users/username/")
    fun updateUsername(@Body uniqueUserId: ReqUniqueUserId) : Completable

    @GET("agreements/")
    fun getServiceAgreement() : Single<SpoonResp<ServiceAgreement>>

    @POST("agreements/")
    fun postAgreement(@Body agreement: ServiceAgreement) : Completable

    /**
     * Only success or failure comes back; any body is ignored.
     */
    @GET("play/roulette/check/")
    fun checkRouletteEvent(@Query("event_type") eventType: String) : Completable

    @POST("play/poll/")
    fun createPoll(@Body votePollData: VoteCreateRequest) : Single<SpoonResp<VoteCreateResponse>>

    /**
     * Voting posts a VoteDoRequest to a /vote/ sub-path of the poll created by createPoll.
     */
    @POST("play/poll/{pk}/vote/")
    fun voteOnPoll(@Path("pk") id: Int, @Body choice: VoteDoRequest) : Single<SpoonResp<VoteDoResponse>>

    /**
     * Suspend and Rx twins of the same unfollow POST.
     */
    @POST("users/{id}/unfollow/")
    suspend fun unfollowUser(@Path("id") id: Int) : SpoonResp<ShortUserProfile>

    @POST("users/{id}/unfollow/")
    fun unfollowUserRx(@Path("id") id: Int) : Single<SpoonResp<ShortUserProfile>>

    @POST("users/{id}/unblock/")
    fun unblockUser(@Path("id") id: Int): Completable

    @POST("tag/{tag_id}/follow/")
    fun followHashtag(@Path("tag_id") id: Int) : Single<SpoonResp<Hashtag>>

    @POST("tag/{tag_id}/unfollow/")
    fun unfollowHashtag(@Path("tag_id") id: Int) : Single<SpoonResp<Hashtag>>

    /**
     * Rx and suspend twins of the same follow POST; both parse ShortUserProfile.
     */
    @POST("users/{id}/follow/")
    fun followUser(@Path("id") id: Int) : Single<SpoonResp<ShortUserProfile>>

    @POST("users/{id}/follow/")
    suspend fun followUserSuspend(@Path("id") id: Int) : SpoonResp<ShortUserProfile>

    @POST("users/{id}/block/")
    fun blockUserRx(@Path("id") id: Int): Completable

    /**
     * Static version=2 is always sent, and q is added only when it is non-null. getPushUsersNext
     * continues the listing.
     */
    @GET("push/{type}/?version=2")
    fun getPush(@Path("type") type: String, @Query("q") q: String? = null): Single<SpoonResp<RespPushUserItem>>

    /**
     * Absolute path resolved from the host root, while getSchedules and createSchedule use
     * relative paths.
     */
    @DELETE("/users/{user_id}/schedule/{schedule_id}/")
    fun deleteSchedule(@Path("user_id") userId: Int, @Path("schedule_id") scheduleId: Int): Single<SpoonResp<LiveSchedule>>

    @GET("users/{user_id}/schedule/")
    fun getSchedules(@Path("user_id") userId: Int): Single<SpoonResp<LiveSchedule>>

    @POST("users/{user_id}/schedule/")
    fun createSchedule(@Path("user_id") userId: Int, @Body schedule: LiveSchedule) : Single<SpoonResp<LiveSchedule>>

    /**
     * The UpdateLiveSchedule body type is also the parsed result type.
     */
    @PUT("users/{user_id}/schedule/{schedule_id}/")
    fun updateSchedule(@Path("user_id") userId: Int, @Path("schedule_id") scheduleId: Int, @Body updateSchedule: UpdateLiveSchedule) : Single<SpoonResp<UpdateLiveSchedule>>

    /**
     * type is nullable without a default; null leaves out noti_type. getNotificationsNext
     * continues the listing.
     */
    @GET("notifications/")
    fun getNotifications(@Query("noti_type") type: String?) : Single<SpoonResp<NotificationItem>>
    
    /**
     * Liking a talk comment returns the comment parsed as VoiceReplyItem.
     */
    @POST("talks/comments/{id}/like/")
    fun likeTalkComment(@Path("id") id: Int) : Single<SpoonResp<VoiceReplyItem>>

    @POST("talks/{talk_id}/like/")
    suspend fun likeTalk(@Path("talk_id") id: Int): SpoonResp<TalkItem>

    @POST("talks/{id}/comments/")
    fun postVoiceReply(@Path("id") id: Int, @Body reply: ReqVoiceReply) : Single<SpoonResp<VoiceReplyItem>>

    /**
     * last_comment_time is required and sent as the caller's string after URL encoding.
     */
    @GET("talks/{userId}/comments/")
    fun getTalkComments(@Path("userId") userId: Int, @Query("last_comment_time") time: String) : Single<SpoonResp<VoiceReplyItem>>

    /**
     * Same cursor query as getTalkComments but on the casts vcomments path.
     */
    @GET("casts/{userId}/vcomments/")
    fun getVoiceComments(@Path("userId") userId: Int, @Query("last_comment_time") time: String) : Single<SpoonResp<VoiceReplyItem>>

    @GET("users/{user_id}/voice/")
    fun getVoiceProfile(@Path("user_id") userId: Int) : Single<SpoonResp<RespVoiceProfile>>

    @POST("users/{user_id}/voice/")
    fun postVoiceProfile(@Path("user_id") userId: Int, @Body voiceProfile: ReqVoiceProfile) : Single<SpoonResp<RespVoiceProfile>>

    @DELETE("users/{user_id}/voice/")
    fun deleteVoiceProfile(@Path("user_id") userId: Int) : Completable

    @PUT("users/{user_id}/voice/")
    fun updateVoiceProfile(@Path("user_id") userId: Int, @Body voiceProfile: ReqVoiceProfile) : Single<SpoonResp<RespVoiceProfile>>

    @POST("users/{user_id}/voice_like/")
    fun likeVoiceProfile(@Path("user_id") userId: Int) : Single<SpoonResp<RespVoiceProfile>>

    @GET("casts/{user}/tcomments/")
    fun getTextReplies(@Path("user") userId: Int) : Single<SpoonResp<TextReplyItem>>

    @POST("casts/{id}/tcomments/")
    fun postCastTextComment(@Path("id") id: Int, @Body reply: ReqCastTextComment) : Single<SpoonResp<TextReplyItem>>

    @DELETE("casts/tcomments/{id}/")
    fun deleteTextReply(@Path("id") id: Int) : Single<SpoonResp<TextReplyItem>>

    /**
     * Both path values are URL-encoded. For example, type "a" and castId 12 give a/12/sponsor/,
     * and a "/" inside type would be sent as %2F.
     */
    @GET("{serviceType}/{id}/sponsor/")
    fun getSponsors(@Path("serviceType") type: String, @Path("id") castId: Int) : Single<SpoonResp<Sponsor>>

    /**
     * Parses the same FansRanking type as getFansRankingNext, which can continue its pages.
     */
    @GET("lives/{liveId}/sponsor-rank/")
    fun getSponsorRank(@Path("liveId") liveId: Int) : Single<SpoonResp<FansRanking>>

    /**
     * Rx and suspend twins of the same cast like POST.
     */
    @POST("casts/{id}/like/")
    fun likeCast(@Path("id") castId: Int): Single<SpoonResp<CastItem>>

    @POST("casts/{id}/like/")
    suspend fun likeCastSuspend(@Path("id") castId: Int): SpoonResp<CastItem>

    @DELETE("talks/comments/{id}/")
    fun deleteTalkComment(@Path("id") commentId: Int): Completable

    /**
     * id is a String path value, and the play URL comes back as a String item.
     */
    @GET("talks/comments/{id}/play/")
    fun getTalkCommentPlayUrl(@Path("id") id: String) : Single<SpoonResp<String>>

    @GET("casts/{castId}/descriptions/")
    suspend fun getCastDescription(@Path("castId") castId: Int) : SpoonResp<CastDesc>

    @POST("billings/giftcode/redeem/")
    fun redeemGiftCode(@Body giftCode: ReqGiftCode) : Single<SpoonResp<RespGiftCodeRecord>>

    @GET("billings/giftcode/history/")
    fun getGiftCodeHistory() : Single<SpoonResp<RespGiftCodeRecord>>

    @GET
    fun getGiftCodeRecordsNext(@Url nextPage: String): Single<SpoonResp<RespGiftCodeRecord>>

    // next
    @GET
    fun searchHashtagsNext(@Url nextPage: String): Single<SpoonResp<RespSearchedHashtag>>

    /**
     * Continues getTextReplies pages by URL and parses them as TextReplyItem.
     */
    @GET
    fun getTextRepliesNext(@Url nextPage: String): Single<SpoonResp<TextReplyItem>>

    @GET
    fun getRankCastsNext(@Url nextPage: String): Single<SpoonResp<RespRankCast>>

    @GET
    fun getPushUsersNext(@Url nextPage: String): Single<SpoonResp<RespPushUserItem>>

    @GET
    fun getFanSponsorsNext(@Url nextPage: String): Single<SpoonResp<FanSponsor>>

    @GET
    fun getFansRankingNext(@Url nextPage: String): Single<SpoonResp<FansRanking>>

    @GET
    fun getLiveLikeUsersNext(@Url nextPage: String): Single<SpoonResp<RespLiveLikeUser>>

    /**
     * Suspend *Next methods throw HttpException on a non-2xx status instead of emitting an error.
     */
    @GET
    suspend fun getUsersNext(@Url nextPage: String): SpoonResp<RespUser>

    @GET
    fun searchUsersNext(@Url nextPage: String): Single<SpoonResp<SearchUser>>

    @GET
    fun getSponsorsNext(@Url nextPage: String): Single<SpoonResp<Sponsor>>

    @GET
    suspend fun getRanksNext(@Url nextPage: String): SpoonResp<RespRank>

    /**
     * Rx counterpart of getLivesNext for live list pages.
     */
    @GET
    fun getLiveListNext(@Url nextPage: String): Single<SpoonResp<LiveItem>>

    @GET
    suspend fun getTalksNext(@Url nextPage: String): SpoonResp<TalkItem>

    /**
     * Rx counterpart of getTalksNext.
     */
    @GET
    fun getTalkPageNext(@Url nextPage: String): Single<SpoonResp<TalkItem>>

    @GET
    fun getFollowerAuthorsNext(@Url nextPage: String): Single<SpoonResp<Author>>

    @GET
    fun getFanAuthorsNext(@Url nextPage: String): Single<SpoonResp<Author>>

    @GET
    suspend fun getLivesNext(@Url nextPage: String): SpoonResp<LiveItem>

    @GET
    suspend fun getCastsNext(@Url nextPage: String): SpoonResp<CastItem>

    /**
     * Rx counterpart of getCastsNext.
     */
    @GET
    fun getCastsPageNext(@Url nextPage: String): Single<SpoonResp<CastItem>>

    @GET
    fun getMailBoxStoriesNext(@Url nextPage: String): Single<SpoonResp<MailBoxStory>>

    @GET
    fun getVoiceRepliesNext(@Url nextPage: String): Single<SpoonResp<VoiceReplyItem>>

    @GET
    fun getShortProfilesNext(@Url nextPage: String): Single<SpoonResp<ShortUserProfile>>

    /**
     * Identical request to getShortProfilesNext; any URL may be passed, not only a next-page link.
     */
    @GET
    fun getShortProfilesByUrl(@Url nextPage: String): Single<SpoonResp<ShortUserProfile>>

    @GET
    fun getNotificationsNext(@Url nextPage: String): Single<SpoonResp<NotificationItem>>

    @GET
    suspend fun getStoragesNext(@Url nextPage: String?): SpoonResp<CastStorage>

    /**
     * Continues hashtag listings such as getFollowingHashtags, parsing the same Hashtag type.
     */
    @GET
    fun getHashtagsNext(@Url nextPage: String): Single<SpoonResp<Hashtag>>
}
