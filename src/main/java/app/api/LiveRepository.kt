/*
 * Declares the live-broadcast contract: creating, updating and stopping lives, listing them under
 * many filters and pages, and room actions such as chat, entry, freezing and user restriction. It
 * also covers mailboxes, votes, stickers, likes and fan rankings. Most members return Rx Single or
 * Completable, a few are suspend functions returning ResultWrapper, and a handful of setters
 * return Unit synchronously. Paged lists come paired with a String, and several methods take a
 * String named next. Some members have default bodies that forward to other members, so
 * implementations supply only the targets.
 */
package app.api

import co.elvovik.core.model.billing.Budget
import co.elvovik.core.model.common.TotalSpoons
import co.elvovik.core.model.http.ReqMailBox
import co.elvovik.core.model.http.ReqMailBoxDelete
import co.elvovik.core.model.http.ReqMailBoxStory
import co.elvovik.core.model.http.ReqMakeLiveWithSori
import co.elvovik.core.model.http.ReqPublicMailBoxStory
import co.elvovik.core.model.http.ReqUniqueId
import co.elvovik.core.model.http.ReqUpdatedLive
import co.elvovik.core.model.http.RespCurrentLive
import co.elvovik.core.model.http.RespLiveKeyword
import co.elvovik.core.model.http.RespLiveLike
import co.elvovik.core.model.http.RespLiveRank
import co.elvovik.core.model.http.RespLiveToken
import co.elvovik.core.model.http.RespQuickMessage
import co.elvovik.core.model.live.ItemQuickMessage
import co.elvovik.core.model.live.LiveCheck
import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.core.model.live.PreviewLive
import co.elvovik.core.model.live.SpoonAim
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import co.elvovik.core.model.live.play.vote.VoteDetailResponse
import co.elvovik.core.model.live.play.vote.VoteDoRequest
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.core.model.user.LiveLikeUser
import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.FansRanking
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.LiveListFilter
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.live.model.Keyword
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Default argument values declared here bind every implementation, since Kotlin forbids an
 * override from restating them.
 */
interface LiveRepository {
    fun getCategories(): Single<List<RespLiveKeyword>>
    fun getBlockedUsers(): Single<List<ShortUserProfile>>
    fun makeLive(makeLive: ReqMakeLiveWithSori): Single<LiveItem>
    fun getLiveRanks(): Single<List<RespLiveRank>>
    fun getAllLives(): Single<List<LiveItem>>
    fun getFollowedLives(): Single<List<LiveItem>>
    fun getCurrentLives(): Single<List<LiveItem>>
    fun sendChatMessage(roomId: String, message: String): Completable
    fun getSpoonAims(liveId: Int): Single<List<SpoonAim>>
    fun getAuthorList(): Single<List<Author>>
    /**
     * Returns one FansRanking object rather than a list, paired with a String.
     */
    fun getFansRanking(next: String): Single<Pair<FansRanking, String>>
    /**
     * The suspend, ResultWrapper counterpart of getLiveListNext, taking the same next input.
     */
    suspend fun fetchLivesNext(next: String): ResultWrapper<Pair<List<LiveItem>, String>>
    /**
     * Has a default body that forwards to getLiveListNext, so implementations need not write it.
     * Kotlin picks this overload for a String argument and the abstract getLiveListPage(showAdult:
     * Int) for an Int.
     */
    fun getLiveListPage(next: String): Single<Pair<List<LiveItem>, String>> = getLiveListNext(next)
    fun getRecentLiveList(recentList: String): Single<Pair<List<LiveItem>, String>>
    fun checkLive(liveId: Int): Single<LiveCheck>
    fun createMailBox(request: ReqMailBox): Single<MailBox>
    fun getMailBox(mailBoxId: Int): Single<MailBox>
    fun writeMailBoxStory(
        mailBoxId: Int,
        story: ReqMailBoxStory
    ): Single<MailBoxStory>

    fun getMailBoxStory(mailBoxId: Int): Single<MailBoxStory>
    fun getMailBoxStories(mailBoxId: Int): Single<Pair<List<MailBoxStory>, String>>
    fun getShortUserProfiles(next: String): Single<Pair<List<ShortUserProfile>, String>>
    fun getAuthors(next: String): Single<Pair<List<Author>, String>>
    /**
     * jwt and discover have defaults, but jwt comes before the required liveId. A caller that
     * omits jwt must therefore pass liveId by name, as in getLive(liveId = id).
     */
    fun getLive(jwt: String = "", liveId: Int, discover: Boolean = false): Single<LiveItem>
    /**
     * Needs a live token as well as the id; update further down forwards here unchanged.
     */
    fun updateLive(
        liveToken: String,
        liveId: Int,
        updatedLive: ReqUpdatedLive
    ): Single<LiveItem>

    fun stopLive(liveId: Int): Completable
    fun getTotalSpoons(liveId: Int): Single<TotalSpoons>
    fun getPreviewLive(liveId: Int): Single<PreviewLive>
    fun getLiveLike(liveId: Int): Single<RespLiveLike>
    /**
     * Has the same parameters and defaults as getRecommend below, but the list comes paired with a
     * String.
     */
    fun getRecommendWithNext(model: Int, isAdult: Boolean = false, pageSize: Int = 20): Single<Pair<List<LiveItem>, String>>
    /**
     * gender defaults to a non-null value, so a caller wanting no gender must pass null
     * explicitly; categories defaults to null.
     */
    fun getPropsWithNext(isAdult: Boolean = false, gender: Int? = 2, categories: String? = null): Single<Pair<List<LiveItem>, String>>
    fun getLivesSigned(isSigned: Boolean, isAdult: Boolean): Single<Pair<List<LiveItem>, String>>
    fun getLiveOptimizeSettings(): Single<LiveOptimizeSettings>
    fun getCurrentLive(userId: Int): Single<RespCurrentLive>
    /**
     * showAdult is an Int here, while other list calls such as getProps take a Boolean isAdult.
     */
    fun getRealTimeRanking(showAdult: Int = 0, justLiveCall: Boolean = false): Single<List<LiveItem>>
    /**
     * filter is the only optional LiveListFilter in the interface. All four parameters have
     * defaults, so getRealTimeRankingWithNext() with no arguments is a valid call.
     */
    fun getRealTimeRankingWithNext(showAdult: Int = 0, justLiveCall: Boolean = false, pageSize: Int = 20, filter: LiveListFilter? = null): Single<Pair<List<LiveItem>, String>>
    /**
     * Completes without emitting a story, unlike writeMailBoxStory, which emits a MailBoxStory.
     */
    fun sendPublicMailBoxStory(mailBoxId: Int, story: ReqPublicMailBoxStory): Completable
    fun getLiveItem(liveId: Int): Single<LiveItem>
    fun getNewDj(showAdult: Int = 0): Single<List<LiveItem>>
    /**
     * Unlike most members, this returns Unit directly rather than an Rx type and keys the live by
     * a String id; updateLiveStateFlag forwards here.
     */
    fun setLiveFlag(liveId: String, enabled: Boolean)
    /**
     * One call both sets and lifts a restriction, chosen by isRestriction.
     */
    fun restrictUser(roomId: String, targetUserId: Int, isRestriction: Boolean): Completable
    fun isLiveEnabled(): Boolean
    fun getVoteDetail(voteId: Int): Single<VoteDetailResponse>
    fun getQuickMessages(liveId: Int, userId: Int, authorId: Int): Single<List<RespQuickMessage>>
    fun setQuickMessages(liveId: Int, list: List<ItemQuickMessage>): Completable
    fun getTagLives(tagId: Int, isAdult: Boolean): Single<Pair<List<LiveItem>, String>>
    fun doVote(voteId: Int, request: VoteDoRequest): Single<Int?>
    /**
     * Takes an explicit token, whereas issueLiveToken, with the same liveId and uniqueId, does
     * not. Both return the SpoonResp wrapper rather than a bare RespLiveToken.
     */
    fun getLiveToken(token: String, liveId: Int, uniqueId: ReqUniqueId): Single<SpoonResp<RespLiveToken>>
    fun enterRoom(roomId: String, userId: Int, token: String): Completable
    fun leaveRoom(roomId: String): Completable
    fun freezeRoom(roomId: String, isFreeze: Boolean): Completable
    fun setAdultMode(isAdult: Boolean)
    suspend fun getLivesByTag(tagId: Int, isAdult: Boolean): ResultWrapper<Pair<List<LiveItem>, String>>
    fun getFansRankingTop(liveId: Int): Single<Pair<FansRanking, String>>
    fun getFansRankingByLive(liveId: Int): Single<Pair<FansRanking, String>>
    fun searchLives(keyword: Keyword, showAdult: Int): Single<List<LiveItem>>
    /**
     * The Triple adds an Int to the list and String; getLiveFans returns the same shape.
     */
    fun getUserPage(next: String): Single<Triple<List<ShortUserProfile>, String, Int>>
    fun getLiveAuthors(liveId: Int): Single<Pair<List<Author>, String>>
    fun getLiveLikeUsers(liveId: Int): Single<Pair<List<LiveLikeUser>, String>>
    fun getLiveFans(liveId: Int): Single<Triple<List<ShortUserProfile>, String, Int>>
    fun getLikeUsers(next: String): Single<Pair<List<LiveLikeUser>, String>>
    /**
     * stickerName and message may be null, and the result is a Budget rather than a Completable.
     */
    fun sendSticker(liveToken: String, liveId: Int, stickerName: String?, amount: Int, message: String?, type: Int): Single<Budget>
    fun updateLiveState(liveId: String, state: Int)
    fun getRecentLives(recentList: String): Single<List<LiveItem>>
    fun getTierLives(tiers: String): Single<List<LiveItem>>
    /**
     * Unlike getRecommend, it takes isSigned and no model, and returns a list without a String.
     */
    fun getRecommendPersonalTaste(isSigned: Boolean, isAdult: Boolean = false, pageSize: Int = 20): Single<List<LiveItem>>
    fun getLiveUsers(liveId: Int): Single<Pair<List<ShortUserProfile>, String>>
    fun getProps(isAdult: Boolean = false, pageSize: Int = 20): Single<List<LiveItem>>
    fun getRecommend(model: Int, isAdult: Boolean = false, pageSize: Int = 20): Single<List<LiveItem>>
    fun issueLiveToken(liveId: Int, uniqueId: ReqUniqueId): Single<SpoonResp<RespLiveToken>>
    fun deleteMailBox(mailBoxId: Int, report: ReqMailBoxDelete): Completable
    fun getMailBoxStoriesNext(next: String): Single<Pair<List<MailBoxStory>, String>>
    fun resetLiveState()
    /**
     * These single-list variants take only showAdult. The page variants below also return a
     * String? with each list. From getLivesByFilter onward they require a non-null LiveListFilter,
     * unlike getRealTimeRankingWithNext, where filter defaults to null.
     */
    fun getSignedLives(showAdult: Int): Single<List<LiveItem>>
    fun getNewLives(showAdult: Int): Single<List<LiveItem>>
    fun getShowList(showAdult: Int): Single<List<LiveItem>>
    fun getLatestLives(showAdult: Int): Single<List<LiveItem>>
    fun getCachedLives(showAdult: Int): Single<List<LiveItem>>
    fun getLiveListFiltered(showAdult: Int): Single<List<LiveItem>>
    /**
     * This Int overload is abstract; its String twin above has a default body.
     */
    fun getLiveListPage(showAdult: Int): Single<Pair<List<LiveItem>, String>>
    fun getFollowing(showAdult: Int): Single<Pair<List<LiveItem>, String>>
    fun getAdultLives(showAdult: Int): Single<Pair<List<LiveItem>, String>>
    fun getLivesByFilter(showAdult: Int, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>>
    fun getLivesWithFilterPage(showAdult: Int, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>>
    fun getLivesWithFilters(showAdult: Int, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>>
    fun getLivesFiltered(showAdult: Int, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>>
    fun getLiveListWithFilter(showAdult: Int, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>>
    fun getFilteredLivesByAdult(showAdult: Int, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>>
    fun getLivesByAdultAndFilter(showAdult: Int, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>>
    fun getFilteredLiveList(filter: LiveListFilter): Single<Pair<List<LiveItem>, String>>
    fun getFilteredLives(filter: LiveListFilter): Single<Pair<List<LiveItem>, String>>
    fun getLivesByTiers(tiers: String, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>>
    fun searchLivesWithFilter(keyword: Keyword, showAdult: Int, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>>
    /**
     * These two take a Boolean isAdult instead of an Int showAdult, and no filter.
     */
    fun getAdultOnlyLives(isAdult: Boolean): Single<Pair<List<LiveItem>, String>>
    fun getAdultLivesPage(isAdult: Boolean): Single<Pair<List<LiveItem>, String>>
    /**
     * This is the target of the getLiveListPage(next) default body, so changing its signature
     * breaks that forwarding.
     */
    fun getLiveListNext(next: String): Single<Pair<List<LiveItem>, String>>
    /** The discovery lives (adult ones when isAdult is 1) with the next page's link. */
    fun getDiscoveryWithNext(isAdult: Int): Single<Pair<List<LiveItem>, String>>
    /**
     * Emits a LiveItem, as likeCast in CastRepository emits a CastItem.
     */
    fun likeLive(liveId: Int): Single<LiveItem>

    // The names some callers use for the members above.
    fun getInvitesWithNext(liveId: Int) = getLiveAuthors(liveId)
    fun update(liveToken: String, liveId: Int, updatedLive: ReqUpdatedLive) = updateLive(liveToken, liveId, updatedLive)
    /**
     * Forwards to stopLive and so returns its Completable.
     */
    fun close(liveId: Int) = stopLive(liveId)
    fun getOptimizeSettings() = getLiveOptimizeSettings()
    fun getTier(tiers: String) = getTierLives(tiers)
    /**
     * Returns getCurrentLive's Single<RespCurrentLive>, not an Int id.
     */
    fun getLiveId(userId: Int) = getCurrentLive(userId)
    fun updateLiveStateFlag(liveId: String, enabled: Boolean) = setLiveFlag(liveId, enabled)
}
