/*
 * Implements the post, profile, follower, voice-profile and taste calls of PostApi by forwarding
 * each one to one of three services taken from ServerConfig2, or to SettingsPrefs for cached taste
 * choices. Network methods return RxJava Single or Completable, and most pass the service result
 * through unwrapResponse, unwrapList or unwrapListWithCursor. The cursor variants yield a Pair of
 * items and a next-page string. A few calls replace errors: isFollowing maps a 404 to false, and
 * getSnsItems maps any error to an empty list. The taste cache stores kotlinx JSON under a base
 * key, suffixed with a user id unless the id is -1, and the save and read methods check the base
 * key before touching storage.
 */
package app.repository

import android.util.Log
import app.api.ServerConfig2
import app.api.PostApi
import app.error.mapping.code
import app.util.onErrorThrowCompletable
import app.util.unwrapList
import app.util.unwrapListWithCursor
import app.util.unwrapResponse
import co.elvovik.core.model.feed.PostComment
import co.elvovik.core.model.http.ReqCreateModifyPost
import co.elvovik.core.model.http.ReqCreateModifyPostComment
import co.elvovik.core.model.http.ReqSelectedTasteList
import co.elvovik.core.model.http.ReqVoiceProfile
import co.elvovik.core.model.http.RespFeed
import co.elvovik.core.model.http.RespPost
import co.elvovik.core.model.http.RespPostComment
import co.elvovik.core.model.http.RespSnsItem
import co.elvovik.core.model.http.RespSnsItemList
import co.elvovik.core.model.http.RespSpoonBalance
import co.elvovik.core.model.http.RespVoiceProfile
import co.elvovik.core.model.profile.Bio
import co.elvovik.core.model.profile.Visitor
import co.elvovik.core.model.profile.VisitorDetail
import co.elvovik.core.model.taste.Taste
import co.elvovik.core.model.taste.TasteData
import co.elvovik.core.model.user.UserMeta
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.FanSponsor
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.UserItem
import co.elvovik.settings.SettingsPrefs
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.api.BillingApi
import api.SpoonApi

class ProfileRepositoryImpl(
    private val spoonServerRepo: ServerConfig2,
    private val spoonSettings: SettingsPrefs
) : PostApi {
    companion object

    // -- Service References --
    private val spoonApiService: SpoonApi
        get() = spoonServerRepo.media
    /**
     * These are get() properties, so each request asks spoonServerRepo for the service again
     * rather than holding one instance. Whatever ServerConfig2 returns at that moment is what the
     * call uses.
     */
    private val gwApiService: net.api.PostApi
        get() = spoonServerRepo.getPolicy()
    private val balanceApiService: BillingApi
        get() = spoonServerRepo.getTimeouts()

    // -- Feed --
    override fun getFeed(
        userId: Int,
        feedType: String,
        contentType: String?,
        contentSource: String?,
        offset: String?
    ): Single<RespFeed> =
        gwApiService.getFeeds(userId, feedType, contentType, contentSource, offset)

    override fun getPost(postId: Int): Single<RespPost> =
        gwApiService.getPost(postId)

    /**
     * The Boolean picks between two endpoints, so callers pass the desired new state rather than
     * the current one.
     */
    override fun likePost(postId: Int, like: Boolean): Completable =
        if (like) gwApiService.likePost(postId) else gwApiService.unlikePost(postId)

    override fun savePost(post: ReqCreateModifyPost): Single<RespPost> =
        gwApiService.createPost(post)

    override fun deleteComment(postId: Int, commentId: Int): Completable =
        gwApiService.deleteComment(postId, commentId)

    override fun editPost(postId: Int, post: ReqCreateModifyPost): Completable =
        gwApiService.updatePost(postId, post)

    override fun deletePost(postId: Int): Completable =
        gwApiService.deletePost(postId)

    override fun getComments(postId: Int, offset: Int?): Single<RespPostComment> =
        gwApiService.getPostComments(postId, offset)

    override fun deleteReply(postId: Int, commentId: Int, replyId: Int): Completable =
        gwApiService.deleteCommentReply(postId, commentId, replyId)

    override fun saveComment(postId: Int, comment: ReqCreateModifyPostComment): Single<PostComment> =
        gwApiService.createPostComment(postId, comment)

    override fun editComment(postId: Int, commentId: Int, comment: ReqCreateModifyPostComment): Completable =
        gwApiService.updatePostComment(postId, commentId, comment)

    override fun getReplies(postId: Int, commentId: Int, offset: Int?): Single<RespPostComment> =
        gwApiService.getPostCommentReplies(postId, commentId, offset)

    override fun saveReply(postId: Int, commentId: Int, reply: ReqCreateModifyPostComment): Single<PostComment> =
        gwApiService.createCommentReply(postId, commentId, reply)

    override fun editReply(postId: Int, commentId: Int, replyId: Int, reply: ReqCreateModifyPostComment): Completable =
        gwApiService.updateCommentReply(postId, commentId, replyId, reply)

    override fun deletePin(pinType: String, feedId: String): Completable =
        gwApiService.createFeedPin(pinType, feedId)

    /**
     * Emits true when the first element of results is non-null, and false when results is empty or
     * starts with null. The flatMap into Single.just acts as a plain map here.
     */
    override fun isFollowing(userId: Int): Single<Boolean> =
        gwApiService.getFeedPin(userId)
            .flatMap { p ->
                Single.just(p.results.firstOrNull() != null)
            }
            .onErrorReturn(::falseOn404)

    /**
     * Serves as the onErrorReturn fallback. An error whose code is 404 becomes a false result,
     * while any other error is thrown again so the Single still fails.
     */
    private fun falseOn404(err: Throwable): Boolean =
        if (err.code == 404) false else throw err

    // -- Profile --
    override fun getUserProfile(userId: Int): Single<ShortUserProfile> =
        spoonApiService.followUser(userId).unwrapResponse()

    override fun getShortProfile(userId: Int): Single<ShortUserProfile> =
        spoonApiService.getShortUserProfile(userId).unwrapResponse()

    override fun getUserItem(userId: Int): Single<UserItem> =
        spoonApiService.getUser(userId).unwrapResponse()

    // -- User --
    override fun getUser(userId: Int): Single<UserItem> =
        spoonApiService.getUser(userId).unwrapResponse()

    override fun getVisitors(userId: Int): Single<Visitor> =
        spoonApiService.getVisitCount(userId).unwrapResponse()

    override fun blockUser(userId: Int): Completable =
        spoonApiService.blockUserRx(userId).onErrorThrowCompletable()

    override fun unblockUser(targetId: Int) {
        // An id of -1 clears the three unsuffixed taste keys. Any other id, for example 42, clears
        // key_choice_taste_category42, key_choice_taste_age42 and key_choice_taste_gender42, the
        // same keys the taste save methods write for that id.
        if (targetId == -1) {
            // Keys without a user suffix
            spoonSettings.remove2("key_choice_taste_category")
            spoonSettings.remove2("key_choice_taste_age")
            spoonSettings.remove2("key_choice_taste_gender")
        } else {
            // Keys suffixed with the user id
            spoonSettings.remove2("key_choice_taste_category$targetId")
            spoonSettings.remove2("key_choice_taste_age$targetId")
            spoonSettings.remove2("key_choice_taste_gender$targetId")
        }
    }

    override fun getUsersMeta(userIds: String): Single<List<UserMeta>> =
        spoonApiService.getUsersMeta(userIds).unwrapList()

    override fun getFollowings(userId: Int, filter: String?): Single<Pair<List<Author>, String>> =
        spoonApiService.getFollowings(userId, filter).unwrapListWithCursor()

    override fun getFollowers(userId: Int, filter: String?): Single<Pair<List<Author>, String>> =
        spoonApiService.getFollowers(userId, filter = filter).unwrapListWithCursor()

    /**
     * Any failure, including network and unwrap errors, becomes an empty list, so subscribers
     * cannot tell a failed fetch from a user with no items.
     */
    override fun getSnsItems(userId: Int): Single<List<RespSnsItem>> =
        spoonApiService.getSnsItem(userId)
            .unwrapList()
            .onErrorReturn(::emptyListOnError)

    override fun getSnsItemsFor(snsList: RespSnsItemList): Single<List<RespSnsItem>> =
        spoonApiService.postSnsItems(snsList).unwrapList()

    /**
     * The billing service result is returned as is, with no unwrap step, unlike the SpoonApi calls
     * around it.
     */
    override fun getSpoonBalance(userId: Int): Single<RespSpoonBalance> =
        balanceApiService.getSpoonBalance(userId)

    override fun updateDescription(desc: String): Completable =
        spoonApiService.updateBio(Bio(desc)).onErrorThrowCompletable()

    /**
     * Ignores its argument and is referenced only as the error fallback of getSnsItems.
     */
    private fun emptyListOnError(error: Throwable): List<RespSnsItem> = emptyList()

    override fun getVisitorDetail(userId: Int): Single<VisitorDetail> =
        spoonApiService.getVisitCountDetail(userId).unwrapResponse()

    /**
     * Returns the first page together with its cursor string. Passing that cursor to
     * getFanSponsorsNext yields the next page and a new cursor.
     */
    override fun getFanSponsors(userId: Int): Single<Pair<List<FanSponsor>, String>> =
        spoonApiService.getTopFan(userId).unwrapListWithCursor()

    override fun getFanSponsorsNext(next: String): Single<Pair<List<FanSponsor>, String>> =
        spoonApiService.getFanSponsorsNext(next).unwrapListWithCursor()

    override fun getVoiceProfile(userId: Int): Single<RespVoiceProfile> =
        spoonApiService.likeVoiceProfile(userId).unwrapResponse()

    override fun getLatestVoiceProfile(userId: Int): Single<RespVoiceProfile> =
        spoonApiService.getVoiceProfile(userId).unwrapResponse()

    override fun createVoiceProfile(userId: Int, title: String): Single<RespVoiceProfile> =
        spoonApiService.updateVoiceProfile(userId, ReqVoiceProfile(title)).unwrapResponse()

    override fun updateVoiceProfile(userId: Int, voice: ReqVoiceProfile): Single<RespVoiceProfile> =
        spoonApiService.postVoiceProfile(userId, voice).unwrapResponse()

    override fun deleteVoiceProfile(userId: Int): Completable =
        spoonApiService.deleteVoiceProfile(userId).onErrorThrowCompletable()

    // ---- Tastes ----

    override fun getTasteList(type: String, taste: ReqSelectedTasteList): Single<List<TasteData>> =
        spoonApiService.chooseTastes(type, taste).unwrapList()

    /**
     * Only the category key holds a list; any other key is logged and nothing is written. For
     * key_choice_taste_category and targetId 5, the list is stored as a JSON array under
     * key_choice_taste_category5. With -1 it goes under the bare key, and in both cases it
     * replaces the earlier value.
     */
    override fun saveTastes(key: String, targetId: Int, tastes: List<TasteData>) {
        if (key != "key_choice_taste_category") {
            Log.e(
                "[SPOON_PROFILE_TASTE]",
                "[ProfileRepository] [saveCachedTastes] Error occurred : SettingKey is not type of CHOICE_TASTE_CATEGORY"
            )
        } else {
            val cacheKey = if (targetId != -1) "$key$targetId" else key
            spoonSettings.putString2(cacheKey, Json.encodeToString(tastes))
        }
    }

    /**
     * Only the age and gender keys hold a single TasteData. Other keys are logged and return null
     * without reading storage.
     */
    override fun getTasteData(key: String, userId: Int): TasteData? =
        if (key == "key_choice_taste_age" || key == "key_choice_taste_gender") {
            val cacheKey = if (userId != -1) "$key$userId" else key
            val json = spoonSettings.getString2(cacheKey, "")
            // Decoding runs inside runCatching, so an absent entry read back as the default or any
            // malformed JSON yields null instead of an exception.
            runCatching {
                Json.decodeFromString<TasteData>(json)
            }.getOrNull()
        } else {
            Log.e(
                "[SPOON_PROFILE_TASTE]",
                "[ProfileRepository] [getCachedTaste] Error occurred : SettingKey is not type of CHOICE_TASTE_AGE and _GENDER"
            )
            null
        }

    /**
     * Mirrors getTasteData for the category list. An unknown key, an absent entry or JSON that
     * fails to decode all give an empty list, so callers never receive null.
     */
    override fun getTasteDataList(key: String, userId: Int): List<TasteData> =
        if (key == "key_choice_taste_category") {
            val cacheKey = if (userId != -1) "$key$userId" else key
            val json = spoonSettings.getString2(cacheKey, "")
            runCatching {
                Json.decodeFromString<List<TasteData>>(json)
            }.getOrNull() ?: emptyList()
        } else {
            Log.e(
                "[SPOON_PROFILE_TASTE]",
                "[ProfileRepository] [getCachedTastes] Error occurred : SettingKey is not type of CHOICE_TASTE_CATEGORY"
            )
            emptyList()
        }

    /**
     * Counterpart of saveTastes for the age and gender keys. A null data is written as JSON null,
     * which fails getTasteData's decode into a non-null TasteData and so reads back as null.
     */
    override fun saveTaste(key: String, target: Int, data: TasteData?) {
        if (key == "key_choice_taste_age" || key == "key_choice_taste_gender") {
            val cacheKey = if (target != -1) "$key$target" else key
            spoonSettings.putString2(cacheKey, Json.encodeToString(data))
        } else {
            Log.e(
                "[SPOON_PROFILE_TASTE]",
                "[ProfileRepository] [saveCachedTaste] Error occurred : SettingKey is not type of CHOICE_TASTE_AGE and _GENDER"
            )
        }
    }

    /**
     * The lang and optional tasteSet values go straight to getTastes. The reply is unwrapped to a
     * list without reading or writing the taste cache.
     */
    override fun getTasteSet(lang: String, tasteSet: String?): Single<List<Taste>> =
        spoonApiService.getTastes(lang, tasteSet).unwrapList()
}
