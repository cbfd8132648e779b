/*
 * Declares the Spoon REST API as a Retrofit interface in which each method describes one HTTP
 * call. The annotation gives the verb and relative path, the @Path, @Query, @Header and @Body
 * parameters fill in the request, and the return type decides how the reply is delivered. Most
 * methods return RxJava 2 Single or Completable, so nothing is sent until subscription, and each
 * subscription sends a new request; the suspend methods are awaited from coroutines instead.
 * Implementations come only from the Factory companion, which binds the interface to a base URL,
 * an OkHttp client, Gson and the RxJava 2 call adapter.
 */
package co.elvovik.data.sources.remote.api

import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.BadgeVerifyResp
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.CastKeywordItem
import co.elvovik.domain.models.FanSponsor
import co.elvovik.domain.models.FansRanking
import co.elvovik.domain.models.FollowingData
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.LiveKeywordItem
import co.elvovik.domain.models.LiveLikeUser
import co.elvovik.domain.models.RankCast
import co.elvovik.domain.models.RankUser
import co.elvovik.domain.models.SearchHashTag
import co.elvovik.domain.models.SearchWord
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.TalkItem
import co.elvovik.domain.models.UserInformation
import co.elvovik.domain.models.UserItem
import co.elvovik.domain.models.item.QuickMessageList
import co.elvovik.domain.models.item.QuickMessageModel
import co.elvovik.domain.models.item.SnsItem
import co.elvovik.domain.models.item.SnsItemList
import co.elvovik.domain.models.item.live.request.NLikeRequest
import co.elvovik.domain.models.item.live.request.UniqueIdRequest
import co.elvovik.domain.models.item.live.request.UseOtherItemReq
import co.elvovik.domain.models.item.live.request.UseSelfItemReq
import co.elvovik.domain.models.item.live.response.ExtendLiveTimeResponse
import co.elvovik.domain.models.item.live.response.LiveToken
import co.elvovik.hashtag.data.Hashtag
import co.elvovik.model.AccountCheck
import co.elvovik.model.CheckUniqueId
import co.elvovik.model.ChoiceTaste
import co.elvovik.model.Container
import co.elvovik.model.FanComment
import co.elvovik.model.GiftCode
import co.elvovik.model.GiftCodeRecord
import co.elvovik.model.GiftCodeResponse
import co.elvovik.model.LiveSchedule
import co.elvovik.model.MailBox
import co.elvovik.model.MailBoxRequest
import co.elvovik.model.MailBoxStory
import co.elvovik.model.MailBoxStoryRequest
import co.elvovik.model.NoticeItem
import co.elvovik.model.NotificationInfo
import co.elvovik.model.NotificationItem
import co.elvovik.model.PlayStatus
import co.elvovik.model.PublicMailBoxStoryRequest
import co.elvovik.model.PushUserItem
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.model.Sponsor
import co.elvovik.model.SpoonTag
import co.elvovik.model.Taste
import co.elvovik.model.TasteData
import co.elvovik.model.TextReplyItem
import co.elvovik.model.TotalSpoons
import co.elvovik.model.UpdateLiveSchedule
import co.elvovik.model.VoiceProfileInfo
import co.elvovik.model.VoiceReplyItem
import co.elvovik.model.VoteCreateRequest
import co.elvovik.model.VoteCreateResponse
import co.elvovik.model.VoteDetailResponse
import co.elvovik.core.model.live.play.vote.VoteDoRequest
import co.elvovik.core.model.live.play.vote.VoteDoResponse
import co.elvovik.core.model.live.play.vote.VoteResultResponse
import co.elvovik.push.PushFromSenderSideList
import co.elvovik.server.model.AccountRestore
import co.elvovik.server.model.Budget
import co.elvovik.server.model.CastPresent
import co.elvovik.server.model.CastTextComment
import co.elvovik.server.model.Categories
import co.elvovik.server.model.CloseLive
import co.elvovik.server.model.CurrentServerLive
import co.elvovik.core.model.http.RespFaq as FAQ
import co.elvovik.server.model.FanCommentReq
import co.elvovik.server.model.FanNotice
import co.elvovik.server.model.FixedManager
import co.elvovik.server.model.LiveBlock
import co.elvovik.server.model.LiveCheck
import co.elvovik.server.model.LiveInvite
import co.elvovik.server.model.LiveUpdate
import co.elvovik.server.model.Login
import co.elvovik.server.model.MailBoxDelete
import co.elvovik.server.model.MailBoxReport
import co.elvovik.server.model.MakeLiveWithSori
import co.elvovik.server.model.ModifyLive
import co.elvovik.server.model.PasswordHistory
import co.elvovik.server.model.Present
import co.elvovik.user.Profile
import co.elvovik.core.model.http.ReqReport as Report
import co.elvovik.core.model.http.ReqReportLiveChat as ReportLiveReply
import co.elvovik.domain.models.ShortUserProfile as RequestUsers
import co.elvovik.core.model.http.ReqSaveDeleteCast as SaveCast
import co.elvovik.core.model.http.ReqSaveDeleteCast as SaveDeleteCast
import co.elvovik.data.sources.remote.api.http.OkHttpClientProvider
import co.elvovik.server.model.ServerConfig
import co.elvovik.server.model.SignUp
import co.elvovik.server.model.Talk
import co.elvovik.server.model.UniqueUserId
import co.elvovik.server.model.UpdateManager
import co.elvovik.server.model.UrlResponse
import co.elvovik.server.model.UserMeta
import co.elvovik.server.model.VoiceProfile
import co.elvovik.server.model.VoiceReply
import co.elvovik.user.UserNotice

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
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

/**
 * Spoon REST API using RxJava.
 */
interface SpoonApiService {

    /*
     * User
     */
    @POST("signup/")
    fun signUp(@Header("Authorization") authorization: String, @Body singUp: SignUp): Single<Container<UserItem>>

    /**
     * The version query is fixed in the annotation and is kept in the request URL. Like signUp,
     * the reply is decoded into Container rather than SpoonResp, and the Authorization value is
     * sent exactly as the caller passes it.
     */
    @POST("signin/?version=2")
    fun signInLegacy(@Header("Authorization") authorization: String, @Body login: Login): Single<Container<UserItem>>

    /**
     * No body is declared for this POST, so Retrofit sends an empty request body; only the
     * Authorization header identifies what is verified.
     */
    @POST("users/verify/")
    fun verifyBadge(@Header("Authorization") authorization: String): Single<SpoonResp<BadgeVerifyResp>>

    /**
     * Shares its path with updateUniqueUserName; the HTTP verb alone decides whether the name is
     * checked (GET with a query) or stored (POST with a body).
     */
    @GET("users/username/")
    fun getUniqueUserName(@Query("username") username: String): Single<SpoonResp<CheckUniqueId>>

    @POST("users/username/")
    fun updateUniqueUserName(@Body uniqueUserId: UniqueUserId): Completable

    @GET("users/{id}/")
    fun getUser(@Path("id") id: Int): Single<SpoonResp<UserItem>>

    /**
     * Sends the same GET users/{id}/ as getUser and decodes into the same type, so the two differ
     * only in name and in the placeholder label.
     */
    @GET("users/{user_id}/")
    fun getUserStatus(@Path("user_id") userId: Int): Single<SpoonResp<UserItem>>

    @GET("users/{id}/mini_profile/")
    fun getUserMiniProfile(@Path("id") id: Int): Single<SpoonResp<UserItem>>

    /**
     * All ids travel as one query value, so the caller must join them into a single string
     * beforehand; Retrofit only percent-encodes it.
     */
    @GET("users/meta/")
    fun getUserMetaList(@Query("user_ids") userIds: String): Single<SpoonResp<UserMeta>>

    @GET("users/blocked/")
    fun getBlockedUsers(): Single<SpoonResp<ShortUserProfile>>

    @POST("users/{id}/block/")
    fun blockUser(@Path("id") id: Int): Completable

    @POST("users/{id}/unblock/")
    fun unblockUser(@Path("id") id: Int): Completable

    /**
     * currentLive is optional: when it is null, Retrofit leaves current_live out of the URL, so
     * updateUser(7, p) sends PUT users/7/ with no query string.
     */
    @PUT("users/{id}/")
    fun updateUser(@Path("id") id: Int, @Body profile: Profile, @Query( "current_live" ) currentLive: Int? = null): Single<SpoonResp<UserItem>>

    /**
     * Completable finishes on any 2xx reply and discards its body; a non-2xx reply arrives as an
     * HttpException error, so callers learn nothing beyond success or failure.
     */
    @POST("logout/")
    fun logout(@Header("Authorization") authorization: String, @Body userInformation: UserInformation): Completable

    @POST("deactivate/")
    fun deactivate(@Header("Authorization") authorization: String, @Body userInformation: UserInformation): Completable

    @POST("users/{id}/report/")
    fun reportUser(@Path("id") id: Int, @Body report: Report): Completable

    /**
     * Null query arguments are dropped, so getFollowers(5) requests users/5/followers/ and
     * getFollowers(5, filter = "x") requests users/5/followers/?filter=x.
     */
    @GET("users/{id}/followers/")
    fun getFollowers(@Path("id") id: Int, @Query("nickname") nickname: String? = null, @Query("filter") filter: String? = null): Single<SpoonResp<Author>>

    @GET
    fun getUsersMore(@Url url: String): Single<SpoonResp<Author>>

    /**
     * Unlike getFollowers, filter is non-null here, so the filter query is sent on every call.
     */
    @GET("users/{id}/followings/")
    fun getFollowings(@Path("id") id: Int, @Query("filter") filter: String): Single<SpoonResp<Author>>

    @GET("users/sponsor/")
    fun getSponsors(@Query("p_type") pType: String): Single<SpoonResp<Sponsor>>

    @GET("users/{id}/fanmessages/")
    fun getUserFanComments(@Path("id") id: Int): Single<SpoonResp<FanComment>>

    /**
     * Mailbox story endpoints sit under play/mailbox/ even though they are grouped with the user
     * calls; id is the mailbox placeholder in each of them.
     */
    @GET("play/mailbox/{id}/messages/")
    fun getMailBoxStoryItems(@Path("id") id: Int): Single<SpoonResp<MailBoxStory>>

    @GET
    fun getMailBoxStoryMore(@Url url: String): Single<SpoonResp<MailBoxStory>>

    @GET("play/mailbox/{id}/my/")
    fun getMyMailBoxStory(@Path("id") id: Int): Single<SpoonResp<MailBoxStory>>

    @GET("play/mailbox/{id}/current/")
    fun getCurrentPublishMailBox(@Path("id") id: Int): Single<SpoonResp<MailBoxStory>>

    @PUT("play/mailbox/{id}/current/")
    fun updatePublicMailBox(@Path("id") id: Int, @Body publicMailBoxStoryRequest: PublicMailBoxStoryRequest): Completable

    /**
     * Deletion is a POST to a remove path with a body, not an HTTP DELETE, so the MailBoxDelete
     * payload reaches the server as an ordinary request body.
     */
    @POST("play/mailbox/{id}/remove/")
    fun deleteMailBoxStory(@Path("id") id: Int, @Body mailBoxDelete: MailBoxDelete): Completable

    @POST("play/mailbox/{id}/report/")
    fun reportMailBoxStory(@Path("id") id: Int, @Body mailBoxReport: MailBoxReport): Completable

    @GET("users/manager/")
    fun getManagers(): Single<SpoonResp<Author>>

    @POST("users/manager/")
    fun assignManager(@Body fixedManager: FixedManager): Completable

    /**
     * The update, save and delete fan-notice calls share one path and differ only by verb, and all
     * three decode the reply as UserItem.
     */
    @PUT("users/fannotice/")
    fun updateFanNotice(@Body fanNotice: FanNotice): Single<SpoonResp<UserItem>>

    @POST("users/fannotice/")
    fun saveFanNotice(@Body fanNotice: FanNotice): Single<SpoonResp<UserItem>>

    @DELETE("users/fannotice/")
    fun deleteFanNotice(): Single<SpoonResp<UserItem>>

    @HTTP(method = "DELETE", path = "users/manager/", hasBody = true)
    fun deleteManager(@Body fixedManager: FixedManager): Completable

    @GET("users/budget/")
    fun getBudget(): Single<SpoonResp<Budget>>

    @PUT("users/settings/")
    fun updatePushFromSenderSide(@Body pushFromSenderSideList: PushFromSenderSideList): Single<SpoonResp<PushFromSenderSideList>>

    /**
     * type is nullable with no default: passing null sends users/{userId}/casts/ without the type
     * query.
     */
    @GET("users/{userId}/casts/")
    fun getUserCastList(@Path("userId") userId: Int, @Query("type") type: Int?): Single<SpoonResp<CastItem>>

    @GET("users/{userId}/live/")
    fun getUserLive(@Path("userId") userId: Int): Single<SpoonResp<CurrentServerLive>>

    /*
     * Taste
     */
    @GET("tastes/")
    fun getTastes(@Query("lang") lang: String, @Query("tasteset_codes") tastesetCodes: String): Single<SpoonResp<Taste>>

    /**
     * The path segment is the taste code string, percent-encoded by Retrofit, and the ChoiceTaste
     * body carries the selection.
     */
    @POST("tastes/{code}/choice/")
    fun saveTaste(@Path("code") code: String, @Body choiceTaste: ChoiceTaste): Single<SpoonResp<TasteData>>

    /*
     * User Spoon
     */
    @GET("billings/giftcode/history/")
    fun getGiftCodeRecord(): Single<SpoonResp<GiftCodeRecord>>

    @GET
    fun getGiftCodeRecordMore(@Url url: String): Single<SpoonResp<GiftCodeRecord>>

    @GET("agreements/")
    fun getAgreements(): Single<SpoonResp<ServiceAgreement>>

    /**
     * Agreements are read with GET and written with POST on the same path; the write returns the
     * stored ServiceAgreement list in a SpoonResp.
     */
    @POST("agreements/")
    fun updateAgreements(@Body serviceAgreement: ServiceAgreement): Single<SpoonResp<ServiceAgreement>>

    //    LIVE
    @GET("lives/{id}/")
    fun getLive(@Header("X-Live-Authorization") authorization: String = "", @Path("id") id: Int, @Query("access_type") accessType: String = "0"):
            Single<SpoonResp<LiveItem>>

    /**
     * Defaults apply when a Kotlin caller omits arguments, so getLivesRecent() requests
     * lives/recent/?is_adult=0&with_sing=true&page_size=30, with query parameters in declaration
     * order. Passing withSing = null removes with_sing entirely.
     */
    @GET("lives/recent/")
    fun getLivesRecent(@Query("is_adult") isAdult: Int = 0, @Query("with_sing") withSing: Boolean? = true, @Query("page_size") pageSize: Int = 30):
            Single<SpoonResp<LiveItem>>

    @GET
    fun getLivesMore(@Url url: String): Single<SpoonResp<LiveItem>>

    @GET("lives/category/favorite/")
    fun getFavoriteLive(@Query("with_sing") withSing: Boolean? = true): Single<SpoonResp<LiveItem>>

    /**
     * All three defaults are sent unless a caller passes null for withSing, the only nullable one;
     * isNew and isAdult are always present.
     */
    @GET("lives/categories/")
    fun getLiveCategories(
            @Query("is_new") isNew: Int = 1,
            @Query("is_adult") isAdult: Int = 0,
            @Query("with_sing") withSing: Boolean? = true): Single<SpoonResp<LiveKeywordItem>>

    /**
     * The leading slash makes Retrofit resolve against the host root and drop any path in the base
     * URL. With a base path of /x/, "lives/" becomes /x/lives/ but "/lives/tier/" becomes
     * /lives/tier/.
     */
    @GET("/lives/tier/")
    fun getTier(
            @Query("tier_names") tierNames: String,
            @Query("sort") sort: Int? = null,
            @Query("order") order: Int? = null,
            @Query("gender") gender: Int? = null,
            @Query("country") country: String? = null,
            @Query("shuffle") shuffle: Int = 0,
            @Query("page_size") pageSize: Int = 30,
            @Query("with_sing") withSing: Boolean? = true): Single<SpoonResp<LiveItem>>

    /**
     * limit has no default and is the last parameter, so Kotlin callers must name it or pass every
     * argument before it; the nullable filters are omitted when null.
     */
    @GET("lives/")
    fun getLivesLimit(
            @Query("is_adult") isAdult: Int = 0,
            @Query("sort") sort: Int? = null,
            @Query("order") order: Int? = null,
            @Query("gender") gender: Int? = null,
            @Query("country") country: String? = null,
            @Query("with_sing") withSing: Boolean? = true,
            @Query("page_size") pageSize: Int = 30,
            @Query("limit") limit: String): Single<SpoonResp<LiveItem>>

    /**
     * Another root-relative path. The is_adult query is filled from the parameter named adult,
     * which defaults to 0 and is sent last.
     */
    @GET("/lives/followers/")
    fun getMyFan(@Query( "sort" ) sort: Int? = null,
                 @Query( "order" ) order: Int? = null,
                 @Query( "gender" ) gender: Int? = null,
                 @Query("country") country: String? = null,
                 @Query("with_sing") withSing: Boolean? = true,
                 @Query("page_size") pageSize: Int = 30,
                 @Query("is_adult") adult: Int = 0): Single<SpoonResp<LiveItem>>

    /**
     * Only beginner, livecall, category and the four filter values are optional; is_adult, shuffle
     * and page_size are always sent, so a bare call still carries
     * is_adult=0&shuffle=0&page_size=30.
     */
    @GET("lives/popular/")
    fun getLivesPopular(
            @Query("beginner") beginner: Int? = null,
            @Query("livecall") livecall: Int? = null,
            @Query("category") category: String? = null,
            @Query("is_adult") isAdult: Int = 0,
            @Query("sort") sort: Int? = null,
            @Query("order") order: Int? = null,
            @Query("gender") gender: Int? = null,
            @Query("country") country: String? = null,
            @Query("shuffle") shuffle: Int = 0,
            @Query("page_size") pageSize: Int = 30,
            @Query("with_sing") withSing: Boolean? = true): Single<SpoonResp<LiveItem>>

    /**
     * Targets the same path as getLivesPopular but sends both is_adult=1 and adult=1 by default,
     * along with the shared filters and page_size.
     */
    @GET("lives/popular/")
    fun getLivesAdult(
            @Query("sort") sort: Int? = null,
            @Query("order") order: Int? = null,
            @Query("gender") gender: Int? = null,
            @Query("country") country: String? = null,
            @Query("with_sing") withSing: Boolean? = true,
            @Query("is_adult") isAdult: Int = 1,
            @Query("adult") adult: Int = 1,
            @Query("page_size") pageSize: Int = 30): Single<SpoonResp<LiveItem>>

    @GET("lives/blinded/")
    fun getLivesBlinded(
            @Query("sort") sort: Int? = null,
            @Query("order") order: Int? = null,
            @Query("gender") gender: Int? = null,
            @Query("country") country: String? = null,
            @Query("with_sing") withSing: Boolean? = true,
            @Query("page_size") pageSize: Int = 30): Single<SpoonResp<LiveItem>>

    @GET("lives/subscribed/")
    fun getLivesSubscribed(
            @Query("is_adult") isAdult: Int = 0,
            @Query("sort") sort: Int? = null,
            @Query("order") order: Int? = null,
            @Query("gender") gender: Int? = null,
            @Query("country") country: String? = null,
            @Query("with_sing") withSing: Boolean? = true,
            @Query("page_size") pageSize: Int = 30): Single<SpoonResp<LiveItem>>


    /**
     * withSing has no default, so every caller must pass it explicitly; null drops with_sing from
     * the request.
     */
    @GET("lives/banner/")
    fun getLivesBanner(@Query("with_sing") withSing: Boolean?): Single<SpoonResp<LiveItem>>

    /**
     * Both queries always go out, as is_adult=0 and page_size=30 unless overridden.
     */
    @GET("lives/discovery")
    fun getLivesDiscovery(@Query("is_adult") isAdult: Int = 0, @Query("page_size") pageSize: Int = 30): Single<SpoonResp<LiveItem>>

    @POST("lives/")
    fun createLive(@Body makeLiveWithSori: MakeLiveWithSori): Single<SpoonResp<LiveItem>>

    /**
     * Two updateLive overloads share PUT lives/{id}/ and differ only in body type. Kotlin picks
     * one by the argument's class, and Gson serialises whichever body is given.
     */
    @PUT("lives/{id}/")
    fun updateLive(@Header("X-Live-Authorization") liveAuthorization: String, @Path("id") id: Int, @Body modifyLive: ModifyLive): Single<SpoonResp<LiveItem>>

    @PUT("lives/{id}/")
    fun updateLive(@Header("X-Live-Authorization") liveAuthorization: String, @Path("id") id: Int, @Body liveUpdate: LiveUpdate): Single<SpoonResp<LiveItem>>

    /**
     * Returns the closed live as a LiveItem rather than a bare Completable, so the caller can read
     * the final live state from the reply.
     */
    @POST("lives/{id}/close/")
    fun closeLive(@Path("id") id: Int, @Body closeLive: CloseLive): Single<SpoonResp<LiveItem>>

    @POST("lives/{id}/like/")
    fun likeLive(@Path("id") id: Int): Single<SpoonResp<LiveItem>>

    /**
     * The reply is decoded as Budget, not LiveItem, so the caller receives the sender's balance
     * after sending.
     */
    @POST("lives/{id}/present/")
    fun sendPresent(@Header("X-Live-Authorization") liveAuthorization: String, @Path("id") id: Int, @Body present: Present): Single<SpoonResp<Budget>>

    @POST("lives/{id}/report/")
    fun reportLive(@Path("id") id: Int, @Body report: Report): Completable

    /**
     * Posts to the same report path as reportLive; only the body type, ReportLiveReply versus
     * Report, distinguishes a chat report from a live report.
     */
    @POST("lives/{id}/report/")
    fun reportLiveReply(@Path("id") id: Int, @Body reportLiveReply: ReportLiveReply): Completable

    @POST("lives/{id}/invite/")
    fun inviteFans(@Path("id") id: Int, @Body liveInvite: LiveInvite): Completable

    @POST("lives/{id}/manager/")
    fun updateManager(@Path("id") id: Int, @Body updateManager: UpdateManager): Single<SpoonResp<LiveItem>>

    @GET("lives/{id}/listeners/")
    fun getLiveMembers(@Path("id") id: Int): Single<SpoonResp<ShortUserProfile>>

    /**
     * getLiveFans and getLiveListenerFans request the identical URL and let Gson map the same JSON
     * onto FanSponsor or FansRanking, whichever the caller needs.
     */
    @GET("lives/{id}/listeners/fans/")
    fun getLiveFans(@Path("id") id: Int): Single<SpoonResp<FanSponsor>>

    @GET("lives/{id}/listeners/fans/")
    fun getLiveListenerFans(@Path("id") id: Int): Single<SpoonResp<FansRanking>>

    @GET
    fun getLiveListenerFansMore(@Url url: String): Single<SpoonResp<FansRanking>>

    @GET("lives/{id}/spoons/")
    fun getLiveTotalSpoons(@Path("id") id: Int): Single<SpoonResp<TotalSpoons>>

    @GET("lives/{id}/like/")
    fun getLiveLikeUsers(@Path("id") id: Int): Single<SpoonResp<LiveLikeUser>>

    @GET
    fun getLiveLikeUsersMore(@Url url: String): Single<SpoonResp<LiveLikeUser>>

    /**
     * RequestUsers is an import alias of ShortUserProfile, so these items have the same shape as
     * every other ShortUserProfile list.
     */
    @GET("lives/{id}/call/")
    fun getRequestLiveCallUsers(@Path("id") id: Int): Single<SpoonResp<RequestUsers>>

    @GET
    fun getRequestLiveCallUsersMore(@Url url: String): Single<SpoonResp<RequestUsers>>

    /**
     * Returns a LiveCheck for the given live id via GET; the interface adds no headers of its own.
     */
    @GET("lives/{id}/check/")
    fun checkLive(@Path("id") id: Int): Single<SpoonResp<LiveCheck>>

    @POST("lives/{id}/block/")
    fun liveBlockUser(@Path("id") id: Int, @Body liveBlock: LiveBlock): Completable

    /**
     * Posts the chosen Categories and returns only success or failure.
     */
    @POST("lives/categories/")
    fun addCategories(@Body categories: Categories): Completable

    @GET("lives/{id}/invite/")
    fun getLiveInvite(@Path("id") id: Int): Single<SpoonResp<Author>>

    @GET
    fun getLiveInviteMore(@Url url: String): Single<SpoonResp<Author>>

    /**
     * Root-relative path, so the base URL's path is not used. model_id defaults to 31 and is
     * always sent, as is page_size; with_sing can be dropped by passing null.
     */
    @GET("/recommend/live/")
    fun getRecommendVoice(@Query("model_id") modelId: Int = 31, @Query("with_sing") withSing: Boolean? = true,
                          @Query("page_size") pageSize: Int = 30): Single<SpoonResp<LiveItem>>

    /**
     * Root-relative as well; withSing is a non-null Boolean here, so with_sing=true or
     * with_sing=false is sent on every call.
     */
    @GET("/lives/membership/")
    fun getSubscribeDJLiveList(@Query("is_adult") isAdult: Int = 0,
                                      @Query("with_sing") withSing: Boolean = true): Single<SpoonResp<LiveItem>>
//    Casts

    @GET("casts/popular/")
    fun getCastRecommend(@Query("shuffle") shuffle: Int = 1): Single<SpoonResp<CastItem>>

    /**
     * page_size has no default in the cast list calls, so each caller chooses the page length.
     */
    @GET("casts/featured/")
    fun getCastFeatured(@Query("page_size") pageSize: Int): Single<SpoonResp<CastItem>>

    @GET("casts/trend/")
    fun getTrendCast(@Query("page_size") pageSize: Int): Single<SpoonResp<CastItem>>

    @GET("casts/recent/")
    fun getRecent(@Query("page_size") pageSize: Int): Single<SpoonResp<CastItem>>

    @GET("storage/")
    fun getSavedCast(@Query("page_size") pageSize: Int): Single<SpoonResp<CastItem>>

    @GET("casts/categories/")
    fun getCastCategories(): Single<SpoonResp<CastKeywordItem>>

    @POST("casts/{id}/present/")
    fun sendCastPresent(@Path("id") id: Int, @Body castPresent: CastPresent): Single<SpoonResp<CastItem>>

    @POST("casts/{id}/play/")
    fun playCast(@Path("id") id: Int): Completable

    @POST("casts/{id}/like/")
    fun likeCast(@Path("id") id: Int): Single<SpoonResp<CastItem>>

    @POST("casts/{id}/report/")
    fun reportCast(@Path("id") id: Int, @Body report: Report): Completable

    @DELETE("casts/{id}/")
    fun deleteCast(@Path("id") id: Int): Completable

    @GET("casts/{id}/")
    fun getCast(@Path("id") id: Int): Single<SpoonResp<CastItem>>

    @PUT("casts/{id}/")
    fun updateCast(@Path("id") id: Int, @Body castItem: CastItem): Single<SpoonResp<CastItem>>

    @POST("casts/")
    fun saveCast(@Body castItem: CastItem): Single<SpoonResp<CastItem>>

    /**
     * Uses the same casts/trend/ path as getTrendCast and adds a required category query.
     */
    @GET("casts/trend/")
    fun loadCastsPopularByCategory(@Query("category") category: String, @Query("page_size") pageSize: Int): Single<SpoonResp<CastItem>>

    /**
     * The id in the path selects whose text comments are listed; later pages come from
     * getCastCommentsMore.
     */
    @GET("casts/{user}/tcomments/")
    fun getCastComments(@Path("user") userId: Int): Single<SpoonResp<TextReplyItem>>

    @GET
    fun getCastCommentsMore(@Url url: String): Single<SpoonResp<TextReplyItem>>

    @GET
    fun getCastsMore(@Url url: String): Single<SpoonResp<CastItem>>

    @POST("casts/{id}/tcomments/")
    fun saveCastTextComment(@Path("id") id: Int, @Body castTextComment: CastTextComment): Single<SpoonResp<TextReplyItem>>

    /**
     * Delete and report for a text comment address it by its own id under casts/tcomments/, not
     * through the cast that owns it.
     */
    @DELETE("casts/tcomments/{id}/")
    fun deleteCastTextReply(@Path("id") id: Int): Single<SpoonResp<TextReplyItem>>

    @POST("casts/tcomments/{id}/report/")
    fun reportCastReply(@Path("id") id: Int, @Body report: Report): Single<SpoonResp<TextReplyItem>>

    /**
     * Root-relative path: /search/tag/ ignores the base URL's path, unlike search/hash-tag/ below.
     */
    @GET("/search/tag/")
    fun getCastSearchTag(@Query("keyword") keyword: String): Single<SpoonResp<SpoonTag>>

    @GET
    fun getCastSearchTagMore(@Url url: String): Single<SpoonResp<SpoonTag>>

    /**
     * last_comment_time is required and sent as the caller formats it; the same query name and
     * type appear in getTalkComments.
     */
    @GET("casts/{userId}/vcomments/")
    fun getCastVoiceComments(@Path("userId") userId: Int,
                             @Query ("last_comment_time") last_comment_time : String): Single<SpoonResp<VoiceReplyItem>>

    @GET("casts/following/")
    fun getCastsFollowing(@Query("page_size") pageSize: Int): Single<SpoonResp<FollowingData>>

    /*
     * Talk
     */
    @GET("talks/{id}/")
    fun getTalk(@Path("id") talkId: Int): Single<SpoonResp<TalkItem>>

    @GET("talks/{userId}/comments/")
    fun getTalkComments(@Path("userId") userId: Int, @Query("last_comment_time") lastCommentTime: String): Single<SpoonResp<VoiceReplyItem>>

    /**
     * saveTalk POSTs to talks/ and updateTalk PUTs to talks/{id}/ with the same Talk body type;
     * both return the stored TalkItem.
     */
    @POST("talks/")
    fun saveTalk(@Body talk: Talk): Single<SpoonResp<TalkItem>>

    @PUT("talks/{id}/")
    fun updateTalk(@Path("id") id: Int, @Body talk: Talk): Single<SpoonResp<TalkItem>>

    @DELETE("talks/{id}/")
    fun deleteTalk(@Path("id") talkId: Int): Completable

    @POST("talks/{id}/report/")
    fun reportTalk(@Path("id") id: Int, @Body report: Report): Completable

    @POST("talks/{id}/comments/")
    fun saveTalkVoiceReply(@Path("id") id: Int, @Body voiceReply: VoiceReply): Single<SpoonResp<VoiceReplyItem>>

    @POST("talks/comments/{id}/report/")
    fun reportTalkVoiceComments(@Path("id") id: Int, @Body report: Report): Completable

    /**
     * The path value is a String here, unlike the Int ids elsewhere. Despite the GET, the reply is
     * decoded into SpoonResp<String>.
     */
    @GET("talks/comments/{id}/play/")
    fun recordTalkCommentPlay(@Path("id") id: String): Single<SpoonResp<String>>

    @DELETE("talks/comments/{id}/")
    fun deleteTalkVoiceReply(@Path("id") id: Int): Completable

    /**
     * Liking a voice reply returns the updated VoiceReplyItem, so the caller can refresh counts
     * from the reply.
     */
    @POST("talks/comments/{id}/like/")
    fun sendTalkReplyLike(@Path("id") id: Int): Single<SpoonResp<VoiceReplyItem>>

    @GET("talks/following/")
    fun getTalkFollowing(@Query("page_size") pageSize: Int): Single<SpoonResp<TalkItem>>

    @GET("talks/popular/")
    fun getTalkPopular(@Query("page_size") pageSize: Int): Single<SpoonResp<TalkItem>>

    /**
     * Same path as getTalkPopular but sends shuffle=1 by default instead of a page size.
     */
    @GET("talks/popular/")
    fun getTalkRecommend(@Query("shuffle") shuffle: Int = 1): Single<SpoonResp<TalkItem>>

    @GET("talks/join/")
    fun getTalkJoined(@Query("page_size") pageSize: Int): Single<SpoonResp<TalkItem>>

    @GET("talks/")
    fun getTalkRecent(@Query("page_size") pageSize: Int): Single<SpoonResp<TalkItem>>

    @GET
    fun getTalksMore(@Url url: String): Single<SpoonResp<TalkItem>>

    /**
     * Lists talks by owner through users/{user}/talks/, while the tagging and search calls reach
     * talks through other paths.
     */
    @GET("users/{user}/talks/")
    fun getUserTalks(@Path("user")  userId: Int): Single<SpoonResp<TalkItem>>

    /**
     * PUBLIC_MAIL_BOX
     */
    @POST("play/mailbox/")
    fun postMailBox(@Body mailBoxRequest: MailBoxRequest): Single<SpoonResp<MailBox>>

    /**
     * The pk placeholder is the mailbox id; finishMailBoxStatus PUTs to the same path with no
     * body, so Retrofit sends an empty one.
     */
    @GET("play/mailbox/{pk}/")
    fun getMailBoxInfo(@Path("pk") mailBoxId: Int): Single<SpoonResp<MailBox>>

    /**
     * Sending a story POSTs the MailBoxStoryRequest to the mailbox's messages path and returns the
     * created MailBoxStory.
     */
    @POST("play/mailbox/{id}/messages/")
    fun sendMailBoxStory(@Path("id") mailBoxId: Int, @Body mailBoxStoryRequest: MailBoxStoryRequest): Single<SpoonResp<MailBoxStory>>

    @PUT("play/mailbox/{pk}/")
    fun finishMailBoxStatus(@Path("pk") mailBoxId: Int): Completable

    /*
    * Short user profile
    */
    @POST("users/{id}/follow/")
    fun follow(@Path("id") id: Int): Single<SpoonResp<ShortUserProfile>>

    /**
     * follow and unfollow both return the affected ShortUserProfile rather than an empty result.
     */
    @POST("users/{id}/unfollow/")
    fun unfollow(@Path("id") id: Int): Single<SpoonResp<ShortUserProfile>>

    @GET
    fun getBlockedUsersMore(@Url url: String): Single<SpoonResp<ShortUserProfile>>

    @GET
    fun getShortUserMore(@Url url: String): Single<SpoonResp<ShortUserProfile>>

    /*
    * Play
    */
    @GET("play/poll/{pk}/")
    fun getCreatePoll(@Path("pk") pk: Int) : Single<SpoonResp<VoteDetailResponse>>

    /**
     * sendPollVote posts the caller's choice, and the vote reply type comes from core.model rather
     * than model.
     */
    @POST("play/poll/{pk}/vote/")
    fun sendPollVote(@Path("pk") pk: Int, @Body voteDoRequest: VoteDoRequest) : Single<SpoonResp<VoteDoResponse>>

    /**
     * Closing a poll is a body-less PUT; the reply is decoded as VoteResultResponse.
     */
    @PUT("play/poll/{pk}/")
    fun finishPollStatus(@Path("pk") pk: Int) : Single<SpoonResp<VoteResultResponse>>

    @POST("play/poll/")
    fun postCreatePoll(@Body voteCreateRequest: VoteCreateRequest) : Single<SpoonResp<VoteCreateResponse>>

    /**
     * live_id is a required query, so every call carries it.
     */
    @GET("play/status/")
    fun getPlayContentProcessing(@Query("live_id") liveId: Int): Single<SpoonResp<PlayStatus>>

    /*
     * Push
     */
    @GET("push/{type}/?version=2")
    fun getPush(@Path("type") type: String, @Query("q") categories: String? = null): Single<SpoonResp<PushUserItem>>

    /**
     * getPush keeps the fixed version=2 from its annotation and appends q only when categories is
     * non-null.
     */
    @GET
    fun getPushMore(@Url url: String): Single<SpoonResp<PushUserItem>>

    /**
     * Three path values are filled in, and the fixed version=2 query stays in the URL after them.
     */
    @PUT("push/{push_type}/users/{user_id}/{push_level}/?version=2")
    fun updateUsersPush(@Path("push_type") type: String, @Path("user_id") userId: Int, @Path("push_level") pushLevel: Int): Completable

    /**
     * switch is sent as a path segment string chosen by the caller.
     */
    @PUT("push/{push_type}/{switch}/?version=2")
    fun updateMyPush(@Path("push_type") type: String, @Path("switch") switch: String): Completable

    /*
     * Keyword Search
     */
    @GET("search/hash-tag/")
    fun searchHashTag(@Query("keyword") keyword: String): Single<SpoonResp<SearchHashTag>>

    @GET
    fun searchHashTagsMore(@Url url: String): Single<SpoonResp<SearchHashTag>>

    /**
     * page_size defaults to 30 here but is absent from the other search calls.
     */
    @GET("search/user/")
    fun searchUser(@Query("keyword") keyword: String, @Query("page_size") pageSize: Int = 30): Single<SpoonResp<ShortUserProfile>>

    @GET("search/suggest/")
    fun getSuggestKeyword(@Query("q") q: String): Single<SpoonResp<SearchWord>>

    @GET("search/live/")
    fun searchLive(@Query("q") q: String): Single<SpoonResp<LiveItem>>

    @GET("search/cast/")
    fun searchCast(@Query("q") q: String): Single<SpoonResp<CastItem>>

    @GET("search/talk/")
    fun searchTalk(@Query("q") q: String): Single<SpoonResp<TalkItem>>

    /**
     * Popular keywords arrive as plain strings inside SpoonResp.
     */
    @GET("search/popular/")
    fun getPopularKeyword(@Query("scope") scope: String): Single<SpoonResp<String>>


    /*
     * Ranking
     */
    @GET("ranks/cast/?v=2")
    fun getRanksCast(@Query("page_size") pageSize: Int): Single<SpoonResp<RankCast>>

    @GET
    fun getRanksCastMore(@Url url: String): Single<SpoonResp<RankCast>>

    /**
     * rank_type=new is fixed in the annotation, so this call takes no parameters.
     */
    @GET("ranks/livebj/?rank_type=new")
    fun getBestLiveNewUsers(): Single<SpoonResp<RankUser>>

    /**
     * path picks the ranking resource, and the isMini Boolean is sent as is_mini=true or
     * is_mini=false.
     */
    @GET("ranks/{path}/")
    fun getRankUsers(@Path("path") path: String, @Query("date_type") dateType: String, @Query("is_mini") isMini: Boolean): Single<SpoonResp<RankUser>>

    @GET
    fun getRankUsersMore(@Url url: String): Single<SpoonResp<RankUser>>

    /*
     * Contents
     */
    @GET("commons/notices/")
    fun getNotices(@Query("is_banner") isBanner: Boolean? = null, @Query("is_popup") isPopup: Boolean? = null): Single<SpoonResp<NoticeItem>>

    /**
     * content_type is optional and omitted when null; the type path segment is always required.
     */
    @GET("commons/{type}/url/")
    fun getContentsUrl(@Path("type") type: String, @Query("content_type") contentType: String? = null): Single<SpoonResp<UrlResponse>>

    @GET("commons/faq/")
    fun getFAQ(): Single<SpoonResp<FAQ>>

    /**
     * The fixed os=android query is in the annotation, and the reply is decoded straight into
     * ServerConfig without the SpoonResp wrapper used elsewhere.
     */
    @GET("commons/?os=android")
    fun getServerConfig(): Single<ServerConfig>

    /*
     * Tag
     */
    @GET("tag/{tag_id}/")
    fun getHashtagById(@Path("tag_id") tagId: Int): Single<SpoonResp<Hashtag>>

    /**
     * encoded = true tells Retrofit to insert the value without percent-encoding it, so the caller
     * must pass an already encoded tag name.
     */
    @GET("tag/search/")
    fun getHashtagByName(@Query(value = "tag_name", encoded = true) fanNickname: String): Single<SpoonResp<Hashtag>>

    /**
     * All four optional queries are dropped when null, so getFollowingHashtags(3) requests
     * tag/following/3/ with no query string.
     */
    @GET("tag/following/{user_id}/")
    fun getFollowingHashtags(@Path("user_id") userId: Int, @Query("content_type") contentType: String? = null,
                             @Query("size") size: Int? = null, @Query("order") order: String? = null, @Query("min") min: Int? = null): Single<SpoonResp<Hashtag>>

    @GET
    fun getFollowingHashtagsMore(@Url url: String): Single<SpoonResp<Hashtag>>

    @POST("tag/{tag_id}/follow/")
    fun followHashtag(@Path("tag_id") tagId: Int): Single<SpoonResp<Hashtag>>

    @POST("tag/{tag_id}/unfollow/")
    fun unfollowHashtag(@Path("tag_id") tagId: Int): Single<SpoonResp<Hashtag>>

    /**
     * The home hashtag calls share tag/top-tagging/ and differ by content_type, which defaults to
     * cast here and to live in the next call.
     */
    @GET("tag/top-tagging/")
    fun getHomeHashtagCasts(@Query("content_type") contentType: String = "cast"): Single<SpoonResp<CastItem>>

    /**
     * is_adult is a required Boolean, sent as true or false, and content_type defaults to live.
     */
    @GET("tag/top-tagging/")
    fun getHomeHashtagLives(@Query("is_adult") isAdult: Boolean, @Query("content_type") contentType: String = "live"): Single<SpoonResp<LiveItem>>

    /**
     * Tagged lives need is_adult, while the cast and talk variants below take only the tag id.
     */
    @GET("lives/tagging/{tag_id}/")
    fun getHashtagLives(@Path("tag_id") tagId: Int, @Query("is_adult") isAdult: Boolean): Single<SpoonResp<LiveItem>>

    @GET("casts/tagging/{tag_id}/")
    fun getHashtagCasts(@Path("tag_id") tagId: Int): Single<SpoonResp<CastItem>>

    @GET("talks/tagging/{tag_id}/")
    fun getHashtagTalks(@Path("tag_id") tagId: Int): Single<SpoonResp<TalkItem>>

    /*
    * Fans (Fancomment)
    */
    @GET("fancomments/{id}/messages/")
    fun getFanComments(@Path("id") id: Int): Single<SpoonResp<FanComment>>

    @POST("fancomments/{id}/messages/")
    fun saveFanComment(@Path("id") id: Int, @Body fanCommentReq: FanCommentReq): Single<SpoonResp<FanComment>>

    @GET("fancomments/{id}/")
    fun getFanCommentMessage(@Path("id") id: Int): Single<SpoonResp<FanComment>>

    /**
     * The DELETE carries no body; the message is chosen by the fanmsg_id and is_parent queries on
     * the comment's path.
     */
    @DELETE("fancomments/{id}/messages/")
    fun deleteFanCommentMessage(@Path("id") id: Int, @Query("fanmsg_id") fanMessageId: Int,
                                           @Query("is_parent") isParent: Boolean): Completable

    @PUT("fancomments/{id}/messages/")
    fun modifyFanCommentMessage(@Path("id") id: Int, @Body fanCommentReq: FanCommentReq): Completable

    /**
     * Posting a fan message uses users/{id}/fanmessages/, the same path getUserFanComments reads,
     * while the replies above use fancomments/.
     */
    @POST("users/{id}/fanmessages/")
    fun sendFanMessage(@Path("id") id: Int, @Body fanCommentReq: FanCommentReq): Single<SpoonResp<FanComment>>

    @GET
    fun getFanCommentsMore(@Url url: String): Single<SpoonResp<FanComment>>

    @DELETE("fancomments/{id}/")
    fun deleteFanComment(@Path("id") id: Int): Single<SpoonResp<FanComment>>

    @POST("fancomments/{id}/blind/")
    fun blindFanComment(@Path("id") id: Int): Completable

    /**
     * blindFanComment reports only success, but unblindFanComment returns the comment, so only
     * unblinding gives updated data back.
     */
    @POST("fancomments/{id}/unblind/")
    fun unblindFanComment(@Path("id") id: Int): Single<SpoonResp<FanComment>>

    /**
     * serviceType fills the first path segment, so one method serves sponsor lists for different
     * content kinds.
     */
    @GET("{serviceType}/{id}/sponsor/")
    fun getSponsor(@Path("serviceType") serviceType: String, @Path("id") id: Int): Single<SpoonResp<Sponsor>>

    @GET
    fun getFansMore(@Url url: String): Single<SpoonResp<FanSponsor>>

    @GET
    fun getSponsorMore(@Url url: String): Single<SpoonResp<Sponsor>>

    /**
     * Top fans come from users/{id}/top_fan/ and share FanSponsor with getLiveFans and
     * getFansMore.
     */
    @GET("users/{id}/top_fan/")
    fun getTopFans(@Path("id") id: Int): Single<SpoonResp<FanSponsor>>

    /*
    * Payment
    */
    @POST("billings/giftcode/redeem/")
    fun giftCodeRedeem(@Body giftCode: GiftCode): Single<SpoonResp<GiftCodeResponse>>

    /*
    * Notification and External Connection
    */
    @GET("notifications/")
    fun getNotifications(@Query("noti_type") noti_type: String): Single<SpoonResp<NotificationItem>>

    /**
     * The notification id is a String path value, and v defaults to 2 and is always sent.
     */
    @GET("notifications/{id}/confirm/")
    fun getConfirmNoti(@Path("id") id: String, @Query("v") v: Int = 2): Single<SpoonResp<NotificationInfo>>

    @GET("notifications/all/confirm/")
    fun getAllConfirmNoti(@Query("v") v: Int = 2): Single<SpoonResp<NotificationInfo>>

    @GET
    fun getNotificationsMore(@Url url: String): Single<SpoonResp<NotificationItem>>

    /**
     * Unlike the confirm calls, v has no default here, so the caller must choose it.
     */
    @GET("notifications/unconfirmed/")
    fun getUnreadNotifications(@Query("v") v: Int): Single<SpoonResp<NotificationInfo>>

    /**
     * The user id goes into the path; the reply is decoded as UserNotice.
     */
    @GET("users/{id}/notice/")
    fun getUserNotice(@Path("id") id: Int): Single<SpoonResp<UserNotice>>

    /*
    * Recommendation
    */
    @GET("recommend/live/")
    fun getRecommendLives(@Query("is_adult") isAdult: Boolean, @Query("page_size") pageSize: Int = 30,
                          @Query("model_id") modelId: Int, @Query("with_sing") withSing: Boolean? = true): Single<SpoonResp<LiveItem>>

    /**
     * is_adult is required. page_size and with_sing have defaults, and age, gender and categories
     * are omitted when null.
     */
    @GET("recommend/live/props/")
    fun getRecommendLiveProps(@Query("is_adult") isAdult: Boolean, @Query("page_size") pageSize: Int = 30,
                              @Query("age") age: Int? = null, @Query("gender") gender: Int? = null, @Query("with_sing") withSing: Boolean? = true,
                              @Query("categories") categories: String? = null): Single<SpoonResp<LiveItem>>

    @GET("recommend/cast/props/")
    fun getRecommendCastProps(@Query("page_size") pageSize: Int): Single<SpoonResp<CastItem>>

    /**
     * Both model_id and page_size are required for cast recommendations, with no defaults.
     */
    @GET("recommend/cast/")
    fun getRecommendCast(@Query("model_id") modelId: Int, @Query("page_size") pageSize: Int): Single<SpoonResp<CastItem>>

    /*
    * Recent live listen list
    */
    @GET("lives/listened/")
    fun getRecentLives(@Query("live_ids") live_ids: String): Single<SpoonResp<LiveItem>>

    /*
    * SNS List
    */
    @GET("/sns/{user_id}/")
    fun getSnsList(@Path("user_id") userId : Int): Single<SpoonResp<SnsItem>>

    /**
     * Root-relative like getSnsList, and the whole SnsItemList is posted in one request.
     */
    @POST("/sns/")
    fun saveSnsList(@Body snsItemList: SnsItemList): Single<SpoonResp<SnsItem>>

    /*
     *  Live Call
     */

    @POST("/lives/{live_id}/item/{item_id}/")
    suspend fun postSelfUseItem(
        @Header("X-Live-Authorization") liveToken: String,
        @Path(value = "live_id") liveId: Int,
        @Path(value = "item_id") itemId : Int,
        @Body useSelfItemReq: UseSelfItemReq): Response<ResponseBody>

    /**
     * Response<ResponseBody> means a non-2xx reply does not throw: the caller must check
     * isSuccessful and read the raw body or error body. This path has no trailing slash, unlike
     * postSelfUseItem and postUseNLike.
     */
    @POST("/lives/{live_id}/item/{item_id}")
    suspend fun postOtherUseItem(
        @Header("X-Live-Authorization") liveToken: String,
        @Path(value = "live_id") liveId: Int,
        @Path(value = "item_id") itemId : Int,
        @Body useOtherItemReq: UseOtherItemReq): Response<ResponseBody>

    /**
     * Uses the same path template and token header as postSelfUseItem; only the NLikeRequest body
     * differs.
     */
    @POST("/lives/{live_id}/item/{item_id}/")
    suspend fun postUseNLike(
        @Header("X-Live-Authorization") liveToken: String,
        @Path(value = "live_id") liveId: Int,
        @Path(value = "item_id") itemId : Int,
        @Body nLikeRequest: NLikeRequest): Response<ResponseBody>

    /**
     * A suspend method returning the decoded body directly throws HttpException on a non-2xx
     * reply, so callers must catch it.
     */
    @GET("/lives/{live_id}/extend-air-time/")
    suspend fun getExtendLiveTime (@Path(value = "live_id") liveID : Int): ExtendLiveTimeResponse

    /**
     * Same token endpoint as postLiveToken, but awaited from a coroutine; it returns the SpoonResp
     * itself and throws on non-2xx instead of emitting an error.
     */
    @POST("/lives/{live_id}/token/")
    suspend fun postSuspendLiveToken(
        @Path(value = "live_id") liveId: Int,
        @Body uniqueIdRequest: UniqueIdRequest
    ) : SpoonResp<LiveToken>

    @POST("/lives/{live_id}/token/")
    fun postLiveToken(
        @Path(value = "live_id") liveId: Int,
        @Body uniqueIdRequest: UniqueIdRequest
    ) : Single<SpoonResp<LiveToken>>

    @PUT("/lives/{live-id}/token/")
    fun reissueLiveToken(
        @Header("X-Live-Authorization") liveToken: String,
        @Path(value = "live-id") liveId: Int,
        @Body uniqueIdRequest: UniqueIdRequest
    ) : Single<SpoonResp<LiveToken>>

    /**
     * duration is a Long query on a GET with no return value, so the call reports only success or
     * failure.
     */
    @GET("lives/{id}/play/")
    fun sendLiveListenTime(@Path( "id" ) liveId: Int, @Query( "duration" ) duration: Long ): Completable

    /*
    User Schedule API
     */
    @GET("users/{user_id}/schedule/")
    fun loadLiveSchedule(@Path( "user_id" ) userId: Int): Single<SpoonResp<LiveSchedule>>

    /**
     * Both user_id and schedule_id are required; the reply carries the UpdateLiveSchedule that was
     * sent.
     */
    @PUT("users/{user_id}/schedule/{schedule_id}/")
    fun editLiveSchedule(@Path( "user_id" ) userId: Int, @Path( "schedule_id" ) scheduleId: Int, @Body updateLiveSchedule: UpdateLiveSchedule): Single<SpoonResp<UpdateLiveSchedule>>

    /**
     * The leading slash makes this delete resolve from the host root, unlike the other schedule
     * calls.
     */
    @DELETE("/users/{user_id}/schedule/{schedule_id}/")
    fun deleteLiveSchedule(@Path( "user_id" ) userId: Int, @Path( "schedule_id" ) scheduleId: Int): Single<SpoonResp<LiveSchedule>>

    @POST("users/{user_id}/schedule/")
    fun registerLiveSchedule(@Path( "user_id" ) userId: Int, @Body liveSchedule: LiveSchedule): Single<SpoonResp<LiveSchedule>>

    /*
    Voice Profile
     */
    @GET("users/{user_id}/voice/")
    fun getVoiceProfile(@Path( "user_id" ) userId: Int): Single<SpoonResp<VoiceProfileInfo>>

    /**
     * Save and update send the same VoiceProfile body to one path and differ only by POST versus
     * PUT.
     */
    @POST("users/{user_id}/voice/")
    fun saveVoiceProfile(@Path( "user_id" ) userId: Int, @Body voiceProfile: VoiceProfile): Single<SpoonResp<VoiceProfileInfo>>

    @PUT("users/{user_id}/voice/")
    fun updateVoiceProfile(@Path( "user_id" ) userId: Int, @Body voiceProfile: VoiceProfile): Single<SpoonResp<VoiceProfileInfo>>

    @DELETE("users/{user_id}/voice/")
    fun deleteVoiceProfile(@Path( "user_id" ) userId: Int): Completable

    /**
     * A like is a body-less POST that returns the refreshed VoiceProfileInfo.
     */
    @POST("users/{user_id}/voice_like/")
    fun likeVoiceProfile(@Path( "user_id" ) userId: Int): Single<SpoonResp<VoiceProfileInfo>>

    /*
    Voice Reply
     */
    @GET
    fun getCommentsMore(@Url url: String): Single<SpoonResp<VoiceReplyItem>>

    /*
     * User Storage
     */
    @GET("storage/{user}/")
    fun getUserStorageCastList(@Path("user") userId: Int): Single<SpoonResp<CastItem>>

    /**
     * The PasswordHistory body is posted and only completion is reported.
     */
    @POST("password/history/")
    fun savePasswordHistory(@Body passwordHistory: PasswordHistory): Completable

    /**
     * Overloads saveCast(CastItem). Kotlin picks this one for a SaveCast argument. It posts to
     * /storage/casts/ from the host root, and SaveCast and SaveDeleteCast alias one type.
     */
    @POST("/storage/casts/")
    fun saveCast(@Body saveCast: SaveCast): Completable

    @HTTP(method = "DELETE", path = "/storage/casts/", hasBody = true)
    fun deleteSavedCast(@Body saveDeleteCast: SaveDeleteCast): Completable

    @GET("users/{user}/likes/cast/")
    fun getUserLikeCasts(@Path("user") userId: Int): Single<SpoonResp<CastItem>>

    /**
     * Liked lives are decoded as UserItem, not LiveItem.
     */
    @GET("users/{user}/likes/live/")
    fun getUserLikeLives(@Path("user") userId: Int): Single<SpoonResp<UserItem>>

    /*
     * Quick Message Social
     */
    @GET("lives/{live_id}/quick-message/")
    fun getQuickMessageList(@Path( "live_id" ) liveId: Int): Single<SpoonResp<QuickMessageModel>>

    /**
     * The whole QuickMessageList is sent in one PUT, and only completion is reported.
     */
    @PUT("lives/{live_id}/quick-message/")
    fun modifyQuickMessage(@Path( "live_id" ) liveId: Int, @Body quickMessage: QuickMessageList): Completable

    /*
     * User Deletion
     */
    @POST("account/restore/")
    fun restoreAccount(@Header("Authorization") authorization: String, @Body accountRestore: AccountRestore): Single<SpoonResp<AccountCheck>>

    /**
     * The companion is named Factory, so its functions can be called as
     * SpoonApiService.createService(...) or through SpoonApiService.Factory.
     */
    companion object Factory {

        // Takes the OkHttp client from OkHttpClientProvider.defaultClient(), so requests use
        // whatever that client is configured with.
        fun createWithDefaultClient(url: String): SpoonApiService = createService(url, client = OkHttpClientProvider.defaultClient())

        // The same as createWithDefaultClient, except that the client comes from
        // secondaryClient().
        fun createWithSecondaryClient(url: String): SpoonApiService = createService(url, client = OkHttpClientProvider.secondaryClient())

        // When client is omitted, sharedClient() is called at each invocation. Every call builds a
        // new Retrofit instance; nothing here caches the result.
        fun createService(url: String, client: OkHttpClient = OkHttpClientProvider.sharedClient()): SpoonApiService {
            // baseUrl must end with a slash whenever it has a path, or Retrofit throws
            // IllegalArgumentException: a base path of /api fails while /api/ works. Gson converts
            // bodies both ways, and the RxJava 2 adapter serves Single and Completable; suspend
            // methods need no adapter.
            val retrofit = Retrofit.Builder()
                    .client(client)
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

            // create returns a dynamic proxy. Annotations are checked when each method is first
            // called, so a bad declaration fails then, not here.
            return retrofit.create(SpoonApiService::class.java)
        }

    }

}
