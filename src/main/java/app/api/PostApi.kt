/*
 * Declares the calls behind posts, comments, replies, user profiles, tastes, voice profiles,
 * visitors, fan sponsors and follow lists. Most return RxJava Single or Completable, so nothing is
 * sent until a subscriber attaches. The taste reads and saves and unblockUser instead return plain
 * values or Unit, so their work ends inside the call. Comments, replies and their edits are
 * addressed through their parents' ids, postId then commentId then replyId, and paged lists come
 * as a Pair of items and a String.
 */
package app.api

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
import co.elvovik.core.model.profile.Visitor
import co.elvovik.core.model.profile.VisitorDetail
import co.elvovik.core.model.taste.Taste
import co.elvovik.core.model.taste.TasteData
import co.elvovik.core.model.user.UserMeta
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.FanSponsor
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.UserItem
import io.reactivex.Completable
import io.reactivex.Single

interface PostApi {

    /**
     * offset is a String here, while getComments and getReplies take an Int offset. The two
     * content filters and offset may each be null.
     */
    fun getFeed(
        userId: Int,
        feedType: String,
        contentType: String?,
        contentSource: String?,
        offset: String?,
    ): Single<RespFeed>

    fun getPost(postId: Int): Single<RespPost>

    fun savePost(post: ReqCreateModifyPost): Single<RespPost>

    fun editPost(postId: Int, reqCreateModifyPost: ReqCreateModifyPost): Completable

    fun deletePost(postId: Int): Completable

    /**
     * One call covers both liking and unliking, and like picks which.
     */
    fun likePost(postId: Int, like: Boolean): Completable

    fun getComments(postId: Int, offset: Int?): Single<RespPostComment>

    /**
     * A reply list is looked up under both its post and the comment it answers, and comes back in
     * the same RespPostComment type as getComments.
     */
    fun getReplies(postId: Int, commentId: Int, offset: Int?): Single<RespPostComment>

    fun saveComment(postId: Int, request: ReqCreateModifyPostComment): Single<PostComment>

    fun editComment(postId: Int, commentId: Int, request: ReqCreateModifyPostComment): Completable

    fun deleteComment(postId: Int, commentId: Int): Completable

    /**
     * Like saveComment, saveReply returns the created PostComment, while the edit and delete calls
     * only complete.
     */
    fun saveReply(postId: Int, commentId: Int, request: ReqCreateModifyPostComment): Single<PostComment>

    fun editReply(postId: Int, commentId: Int, replyId: Int, request: ReqCreateModifyPostComment): Completable

    fun deleteReply(postId: Int, commentId: Int, replyId: Int): Completable

    fun getSpoonBalance(userId: Int): Single<RespSpoonBalance>

    fun getUser(userId: Int): Single<UserItem>

    /**
     * userIds is a single nullable String, not a list.
     */
    fun getUsersMeta(userIds: String): Single<List<UserMeta>>

    /**
     * Has the same parameter and return types as getUser.
     */
    fun getUserItem(userId: Int): Single<UserItem>

    fun updateDescription(desc: String): Completable

    fun getTasteSet(lang: String, tasteSet: String?): Single<List<Taste>>

    fun getTasteList(type: String, taste: ReqSelectedTasteList): Single<List<TasteData>>

    /**
     * Unlike the other reads, getTasteDataList and getTasteData return their result directly
     * instead of through a Single, so the caller waits for it. getTasteData may return null.
     */
    fun getTasteDataList(key: String, userId: Int): List<TasteData>

    fun getTasteData(key: String, userId: Int): TasteData?

    fun saveTastes(tag: String, userId: Int, tasteList: List<TasteData>)

    /**
     * saveTaste accepts a null taste. Neither save method returns anything a caller could use to
     * learn of success or failure.
     */
    fun saveTaste(tag: String, userId: Int, taste: TasteData?)

    fun getVoiceProfile(userId: Int): Single<RespVoiceProfile>

    fun createVoiceProfile(userId: Int, title: String): Single<RespVoiceProfile>

    fun getLatestVoiceProfile(userId: Int): Single<RespVoiceProfile>

    /**
     * updateVoiceProfile sends a whole ReqVoiceProfile, while createVoiceProfile takes only a
     * title.
     */
    fun updateVoiceProfile(
        userId: Int,
        voice: ReqVoiceProfile,
    ): Single<RespVoiceProfile>

    fun deleteVoiceProfile(userId: Int): Completable

    fun getUserProfile(userId: Int): Single<ShortUserProfile>

    fun isFollowing(userId: Int): Single<Boolean>

    fun getShortProfile(userId: Int): Single<ShortUserProfile>

    fun getSnsItems(userId: Int): Single<List<RespSnsItem>>

    fun getSnsItemsFor(snsList: RespSnsItemList): Single<List<RespSnsItem>>

    fun blockUser(userId: Int): Completable

    fun getVisitors(userId: Int): Single<Visitor>

    fun getVisitorDetail(userId: Int): Single<VisitorDetail>

    /**
     * Returns Unit rather than a Completable like blockUser, so a caller cannot chain work after
     * it or observe its errors through Rx.
     */
    fun unblockUser(userId: Int)

    /**
     * Returns a page paired with a String, and getFanSponsorsNext continues from a String next.
     */
    fun getFanSponsors(userId: Int): Single<Pair<List<FanSponsor>, String>>

    fun getFanSponsorsNext(next: String): Single<Pair<List<FanSponsor>, String>>

    /**
     * filter defaults to null only here. getFollowers has no default, so callers must pass filter
     * even though it may be null.
     */
    fun getFollowings(
        userId: Int,
        filter: String? = null,
    ): Single<Pair<List<Author>, String>>

    fun getFollowers(
        userId: Int,
        filter: String?,
    ): Single<Pair<List<Author>, String>>

    /**
     * The pin is named by a pinType string and a feedId given as a String, not an Int like postId.
     */
    fun deletePin(pinType: String, feedId: String): Completable
}
