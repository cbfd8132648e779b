/*
 * Implements LiveRepository by forwarding each call to one of four API clients obtained from
 * ServerConfig2 and reshaping the raw response with unwrap helpers into a single value, a list, or
 * a list paired with a next cursor. Many list getters end in onErrorReturn, so a failed request
 * yields an empty list (and an empty cursor) rather than an error. Other reads and all mutations
 * keep their errors: reads through unwrapResponse, and mutations end in a Completable. Two
 * recommendation methods zip results from model ids 11 and 12 and fall back to the props list when
 * both are empty. A few members read or write SettingsPrefs, and one in-memory flag links
 * setAdultMode to isLiveEnabled.
 */
package app.repository

import app.api.LiveRepository
import app.api.ServerConfig2
import app.api.setRecommendModelIds
import app.network.resultsWithNext
import app.network.safeApiCall
import app.util.onErrorThrowCompletable
import app.util.onLiveErrorThrowCompletable
import app.util.unwrapList
import app.util.unwrapListWithCursor
import app.util.unwrapListWithCursorAndGhosts
import app.util.unwrapListWithTitle
import app.util.unwrapLiveList
import app.util.unwrapPageWithNext
import app.util.unwrapResponse
import co.elvovik.core.model.billing.Budget
import co.elvovik.core.model.common.TotalSpoons
import co.elvovik.core.model.http.ReqChatBan
import co.elvovik.core.model.http.ReqChatToken
import co.elvovik.core.model.http.ReqDonationMessage
import co.elvovik.core.model.http.ReqFreeze
import co.elvovik.core.model.http.ReqMailBox
import co.elvovik.core.model.http.ReqMailBoxDelete
import co.elvovik.core.model.http.ReqMailBoxStory
import co.elvovik.core.model.http.ReqMakeLiveWithSori
import co.elvovik.core.model.http.ReqMessage
import co.elvovik.core.model.http.ReqPublicMailBoxStory
import co.elvovik.core.model.http.ReqQuickMessage
import co.elvovik.core.model.http.ReqQuickMessageList
import co.elvovik.core.model.http.ReqUniqueId
import co.elvovik.core.model.http.ReqUpdatedLive
import co.elvovik.core.model.http.RespLiveKeyword
import co.elvovik.core.model.http.RespLiveRank
import co.elvovik.core.model.http.RespLiveLike
import co.elvovik.core.model.http.RespQuickMessage
import co.elvovik.core.model.live.ItemQuickMessage
import co.elvovik.core.model.live.LiveCheck
import co.elvovik.core.model.live.PreviewLive
import co.elvovik.core.model.live.SpoonAim
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import co.elvovik.core.model.live.play.vote.VoteDetailResponse
import co.elvovik.core.model.live.play.vote.VoteDoRequest
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.core.model.user.LiveLikeUser
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.FansRanking
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.LiveListFilter
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.live.LiveSortType
import co.elvovik.live.model.Keyword
import co.elvovik.settings.SettingsPrefs
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Stores no API client. Each call fetches its client from spoonServerRepo through the private
 * accessors at the bottom, so whatever ServerConfig2 returns at call time is used.
 */
class LiveRepositoryImpl(
    private val spoonServerRepo: ServerConfig2,
    private val spoonSettings: SettingsPrefs,
    private val ioDispatcher: CoroutineDispatcher
) : LiveRepository {
    /**
     * The only mutable state here. It starts false, is written only by setAdultMode and read only
     * by isLiveEnabled, and is not persisted, so a new instance starts false again.
     */
    private var signedIn = false

    // The server expects "discover" for discovered lives and "0" otherwise
    override fun getLive(liveToken: String, liveId: Int, discover: Boolean) =
        spoonApi().getLive(liveToken, liveId, if (discover) "discover" else "0")
            .unwrapResponse()

    /**
     * Has no onErrorReturn, so a failed like reaches the subscriber as an error.
     */
    override fun likeLive(liveId: Int) =
        spoonApi().likeLive(liveId)
            .unwrapResponse()

    /**
     * Returns the API Single as is, with no unwrap step, so the caller handles the raw response
     * type and any error. It calls updateLiveToken on the API, while issueLiveToken below calls
     * the API's getLiveToken.
     */
    override fun getLiveToken(token: String, liveId: Int, uniqueId: ReqUniqueId) =
        spoonApi().updateLiveToken(token, liveId, uniqueId)

    /**
     * Like getLiveToken, it applies no unwrap helper or error fallback.
     */
    override fun issueLiveToken(liveId: Int, uniqueId: ReqUniqueId) =
        spoonApi().getLiveToken(liveId, uniqueId)

    /**
     * Errors propagate through unwrapResponse; there is no empty fallback.
     */
    override fun getCurrentLive(userId: Int) =
        spoonApi().getCurrentLive(userId)
            .unwrapResponse()

    /**
     * Reads from local settings only and makes no network call; resetLiveState clears the same
     * settings.
     */
    override fun getLiveOptimizeSettings() = spoonSettings.loadLiveOptimizeSettings()

    /**
     * Shares the endpoint with getLiveFans, but unwrapListWithCursor keeps only the list and the
     * cursor.
     */
    override fun getLiveUsers(liveId: Int) = spoonApi().getLiveListeners(liveId)
        .unwrapListWithCursor()

    /**
     * Same request as getLiveUsers; unwrapListWithCursorAndGhosts adds a third Int element, as in
     * getUserPage's Triple type.
     */
    override fun getLiveFans(liveId: Int) = spoonApi().getLiveListeners(liveId)
        .unwrapListWithCursorAndGhosts()

    /**
     * Requests featured lives in REALTIME_HOT order with orderValue 0 and 20 per page. Any failure
     * becomes an empty list.
     */
    override fun getNewDj(showAdult: Int) = spoonApi().getPopularLives(
        featured = 1, adult = showAdult, liveSort = LiveSortType.REALTIME_HOT.serverIndex, orderValue = 0, pageSize = 20)
        .unwrapList()
        .onErrorReturn { emptyList() }

    /**
     * Any failure becomes an empty list, so the caller cannot tell an error from no lives.
     */
    override fun getSignedLives(showAdult: Int) = spoonApi().getSubscribeDJLiveList(showAdult)
        .unwrapList()
        .onErrorReturn { emptyList() }

    /**
     * Takes no adult flag, unlike its neighbours. Failure becomes an empty list.
     */
    override fun getFollowedLives() = spoonApi().getLivesSubscribed()
        .unwrapList()
        .onErrorReturn { emptyList() }

    /**
     * Same endpoint as getLiveListPage and getAdultLives, but it keeps only the list.
     */
    override fun getNewLives(showAdult: Int) = spoonApi().getLivesRecent(showAdult)
        .unwrapList()
        .onErrorReturn { emptyList() }

    /**
     * onErrorReturn comes before map, so the empty fallback also goes through setRecommendModelIds
     * with the requested model id.
     */
    override fun getRecommend(model: Int, isAdult: Boolean, pageSize: Int) =
        recommendApi().getLives(isAdult, pageSize, model)
            .unwrapList()
            .onErrorReturn { emptyList() }
            .map { it.setRecommendModelIds(model) }

    /**
     * Only the list half of the pair is passed to setRecommendModelIds; the cursor goes through
     * unchanged. On failure the result is an empty list and an empty cursor.
     */
    override fun getRecommendWithNext(model: Int, isAdult: Boolean, pageSize: Int) =
        recommendApi().getLives(isAdult, pageSize, model)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }
            .map { it.first.setRecommendModelIds(model) to it.second }

    /**
     * Sends the recentList string as given and keeps only the list.
     */
    override fun getRecentLives(recentList: String) = spoonApi().getListenedLives(recentList)
        .unwrapList()
        .onErrorReturn { emptyList() }

    /**
     * Same request as getRecentLives, but keeps the cursor for paging.
     */
    override fun getRecentLiveList(recentList: String) = spoonApi().getListenedLives(recentList)
        .unwrapListWithCursor()
        .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Sends the same request as getAdultLives.
     */
    override fun getLiveListPage(showAdult: Int) = spoonApi().getLivesRecent(showAdult)
        .unwrapListWithCursor()
        .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Sends isLive = 1 with all four filter values. getLivesWithFilterPage differs only in sending
     * featured = 1 instead.
     */
    override fun getLivesByFilter(showAdult: Int, filter: LiveListFilter) =
        spoonApi().getPopularLives(isLive = 1, adult = showAdult, liveSort = filter.sortValue(), orderValue = filter.getOrderValue(),
            gender = filter.getGenderValue(), country = filter.getCountryValue(), pageSize = 20)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Sends featured = 1, while getLivesByFilter sends isLive = 1.
     */
    override fun getLivesWithFilterPage(showAdult: Int, filter: LiveListFilter) =
        spoonApi().getPopularLives(featured = 1, adult = showAdult, liveSort = filter.sortValue(), orderValue = filter.getOrderValue(),
            gender = filter.getGenderValue(), country = filter.getCountryValue(), pageSize = 20)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * The failure fallback has the same Pair shape as a real page, with an empty cursor.
     */
    override fun getTagLives(tagId: Int, isAdult: Boolean) = spoonApi().getTaggingLives(tagId, isAdult)
        .unwrapListWithCursor()
        .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Filter values are passed by position, and the page size is fixed at 20.
     */
    override fun getLivesWithFilters(showAdult: Int, filter: LiveListFilter) = spoonApi().getSubscribedLives(filter.sortValue(), filter.getOrderValue(), filter.getGenderValue(), filter.getCountryValue(), pageSize = 20, adult = showAdult)
        .unwrapListWithCursor()
        .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * This endpoint takes count rather than pageSize; the value is still 20.
     */
    override fun getFilteredLiveList(filter: LiveListFilter) = spoonApi().getLivesAdult(filter.sortValue(), filter.getOrderValue(), filter.getGenderValue(), filter.getCountryValue(), count = 20)
        .unwrapListWithCursor()
        .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Sends the same request as getLiveListPage.
     */
    override fun getAdultLives(showAdult: Int) = spoonApi().getLivesRecent(showAdult)
        .unwrapListWithCursor()
        .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * The title from unwrapListWithTitle may be null, and orEmpty turns it into "". Because map
     * runs before onErrorReturn, a failure in either step also ends as an empty list with "".
     */
    override fun getAdultOnlyLives(isAdult: Boolean) =
        spoonApi().getHomeHashtagLives(isAdult)
            .unwrapListWithTitle()
            .map { (lives, title) -> lives to title.orEmpty() }
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Same endpoint as getAdultOnlyLives, but the second element is the cursor, not the title.
     */
    override fun getAdultLivesPage(isAdult: Boolean) =
        spoonApi().getHomeHashtagLives(isAdult)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Always tags the result with model id 15, whatever the caller passes. pageSize is forwarded
     * to the API.
     */
    override fun getProps(isAdult: Boolean, pageSize: Int) =
        recommendApi().getLiveProps(isAdult, pageSize)
            .unwrapList()
            .onErrorReturn { emptyList<LiveItem>() }
            .map { it.setRecommendModelIds(15) }

    /**
     * isLive is 1 when justLiveCall is true and null otherwise. With a null filter, sort, order,
     * gender and country are all sent as null.
     */
    override fun getRealTimeRankingWithNext(showAdult: Int, justLiveCall: Boolean, pageSize: Int, filter: LiveListFilter?) =
        spoonApi().getPopularLives(isLive = if (justLiveCall) 1 else null,
            adult = showAdult, liveSort = filter?.sortValue(), orderValue = filter?.getOrderValue(), gender = filter?.getGenderValue(),
            country = filter?.getCountryValue(), pageSize = 20)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * gender and categories are forwarded unchanged and may be null. getLivesSigned calls this
     * with only isAdult.
     */
    override fun getPropsWithNext(isAdult: Boolean, gender: Int?, categories: String?) =
        recommendApi().getLiveProps(isAdult, gender = gender, categories = categories)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Sends no page size, unlike most getters here. Failure becomes an empty list.
     */
    override fun getShowList(showAdult: Int): Single<List<LiveItem>> =
        spoonApi().getLives(adult = showAdult, liveSort = LiveSortType.REALTIME_HOT.serverIndex)
            .unwrapList()
            .onErrorReturn { emptyList() }

    /**
     * REALTIME_HOT order with 20 per page. Failure becomes an empty list.
     */
    override fun getLatestLives(showAdult: Int) =
        spoonApi().getSubscribedLives(LiveSortType.REALTIME_HOT.serverIndex, pageSize = 20, adult = showAdult)
            .unwrapList()
            .onErrorReturn { emptyList() }

    /**
     * Sends no adult flag. Failure becomes an empty list.
     */
    override fun getCurrentLives() = spoonApi().getLivesBlinded(LiveSortType.REALTIME_HOT.serverIndex, count = 20)
        .unwrapList()
        .onErrorReturn { emptyList() }

    /**
     * Always sends isLive = 1. getRealTimeRanking can leave it null.
     */
    override fun getCachedLives(showAdult: Int) = spoonApi().getPopularLives(
        isLive = 1, adult = showAdult, liveSort = LiveSortType.REALTIME_HOT.serverIndex, pageSize = 20)
        .unwrapList()
        .onErrorReturn { emptyList() }

    /**
     * justLiveCall only switches isLive between 1 and null; sort and page size are fixed.
     */
    override fun getRealTimeRanking(showAdult: Int, justLiveCall: Boolean) =
        spoonApi().getPopularLives(isLive = if (justLiveCall) 1 else null,
            adult = showAdult, liveSort = LiveSortType.REALTIME_HOT.serverIndex, pageSize = 20)
            .unwrapList()
            .onErrorReturn { emptyList() }

    /**
     * Same request as getLatestLives, but keeps the cursor.
     */
    override fun getFollowing(showAdult: Int) =
        spoonApi().getSubscribedLives(LiveSortType.REALTIME_HOT.serverIndex, pageSize = 20, adult = showAdult)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Adds a fixed memberFilter string to the REALTIME_HOT request.
     */
    override fun getLiveListFiltered(showAdult: Int) =
        spoonApi().getLimitLives(showAdult, LiveSortType.REALTIME_HOT.serverIndex, pageSize = 20, memberFilter = "member-less-5")
            .unwrapList()
            .onErrorReturn { emptyList() }

    /**
     * Filter values are passed by position; count is fixed at 20.
     */
    override fun getFilteredLives(filter: LiveListFilter): Single<Pair<List<LiveItem>, String>> =
        spoonApi().getLivesBlinded(filter.sortValue(), filter.getOrderValue(), filter.getGenderValue(), filter.getCountryValue(), count = 20)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Combines the fixed memberFilter with all four filter values.
     */
    override fun getLivesFiltered(showAdult: Int, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>> =
        spoonApi().getLimitLives(showAdult, filter.sortValue(), filter.getOrderValue(), filter.getGenderValue(), filter.getCountryValue(), pageSize = 20, memberFilter = "member-less-5")
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Sends no page size.
     */
    override fun getLiveListWithFilter(showAdult: Int, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>> =
        spoonApi().getLives(adult = showAdult, liveSort = filter.sortValue(), orderValue = filter.getOrderValue(), gender = filter.getGenderValue(), country = filter.getCountryValue())
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * tiers is passed as one string; count is 20.
     */
    override fun getTierLives(tiers: String): Single<List<LiveItem>> =
        spoonApi().getTier(tiers, count = 20)
            .unwrapList()
            .onErrorReturn { emptyList() }

    /**
     * Same endpoint as getTierLives, with filter values and a cursor added.
     */
    override fun getLivesByTiers(tiers: String, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>> =
        spoonApi().getTier(tiers, filter.sortValue(), filter.getOrderValue(), filter.getGenderValue(), filter.getCountryValue(), count = 20)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Sends no adult flag. Failure becomes an empty list.
     */
    override fun getAllLives() = spoonApi().getLivesAdult(LiveSortType.REALTIME_HOT.serverIndex, count = 20)
        .unwrapList()
        .onErrorReturn { emptyList() }

    /**
     * Keeps only totalCount from the response, which may be null, hence Single<Int?>. Errors
     * propagate.
     */
    override fun doVote(
        voteId: Int,
        request: VoteDoRequest
    ): Single<Int?> =
        spoonApi().voteOnPoll(voteId, request)
            .unwrapResponse()
            .map { it.totalCount }

    /**
     * Errors propagate through unwrapResponse.
     */
    override fun getVoteDetail(voteId: Int): Single<VoteDetailResponse> =
        spoonApi().getPoll(voteId)
            .unwrapResponse()

    /**
     * Uses the subscribe-DJ endpoint with only the adult flag. Failure gives an empty page.
     */
    override fun getFilteredLivesByAdult(
        showAdult: Int,
        filter: LiveListFilter
    ): Single<Pair<List<LiveItem>, String>> =
        spoonApi().getSubscribeDJLiveList(showAdult)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Sends the adult value under the isAdult argument, with count 20.
     */
    override fun getLivesByAdultAndFilter(
        showAdult: Int,
        filter: LiveListFilter
    ): Single<Pair<List<LiveItem>, String>> =
        spoonApi().getMyFan(filter.sortValue(), filter.getOrderValue(), filter.getGenderValue(), filter.getCountryValue(),
            count = 20, isAdult = showAdult)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Follows a cursor returned by an earlier page. On failure it yields an empty list and an
     * empty cursor.
     */
    override fun getLiveListNext(next: String): Single<Pair<List<LiveItem>, String>> =
        spoonApi().getLiveListNext(next)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Has no onErrorReturn, so unlike most cursor getters its failures reach the subscriber.
     */
    override fun getDiscoveryWithNext(isAdult: Int): Single<Pair<List<LiveItem>, String>> =
        spoonApi().getLivesDiscovery(isAdult)
            .unwrapListWithCursor()

    /**
     * Errors propagate.
     */
    override fun checkLive(liveId: Int): Single<LiveCheck> =
        spoonApi().getLiveCheck(liveId)
            .unwrapResponse()

    /**
     * Errors propagate.
     */
    override fun getPreviewLive(liveId: Int): Single<PreviewLive> =
        spoonApi().getLivePreview(liveId)
            .unwrapResponse()

    /**
     * Errors propagate.
     */
    override fun getMailBox(mailBoxId: Int): Single<MailBox> =
        spoonApi().getMailbox(mailBoxId)
            .unwrapResponse()

    /**
     * Failure gives an empty story list and an empty cursor.
     */
    override fun getMailBoxStories(mailBoxId: Int): Single<Pair<List<MailBoxStory>, String>> =
        spoonApi().getMailBoxMessages(mailBoxId)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<MailBoxStory>() to "" }

    /**
     * Goes through noTryApi rather than spoonApi. Failure becomes an empty list.
     */
    override fun getQuickMessages(
        liveId: Int,
        userId: Int,
        authorId: Int,
    ): Single<List<RespQuickMessage>> =
        noTryApi().getQuickMessages(liveId)
            .unwrapList()
            .onErrorReturn { emptyList() }


    /**
     * Failure becomes an empty list.
     */
    override fun getCategories(): Single<List<RespLiveKeyword>> =
        spoonApi().getLiveCategories()
            .unwrapList()
            .onErrorReturn { emptyList() }

    /**
     * Uses roomApi and its own unwrapLiveList helper. There is no fallback, so errors propagate.
     */
    override fun getLiveRanks(): Single<List<RespLiveRank>> =
        roomApi().getLiveRanks()
            .unwrapLiveList()

    /**
     * Errors propagate.
     */
    override fun createMailBox(request: ReqMailBox): Single<MailBox> =
        spoonApi().createMailBox(request)
            .unwrapResponse()

    /**
     * No body is returned. The Completable completes or fails as decided by
     * onErrorThrowCompletable.
     */
    override fun deleteMailBox(mailBoxId: Int, report: ReqMailBoxDelete): Completable =
        spoonApi().removeMailBox(mailBoxId, report)
            .onErrorThrowCompletable()

    /**
     * On failure it returns EMPTY_MAIL_BOX_STORY (id -1) rather than an error, so callers must
     * check the id.
     */
    override fun getMailBoxStory(mailBoxId: Int): Single<MailBoxStory> =
        spoonApi().getCurrentMailBoxStory(mailBoxId)
            .unwrapResponse()
            .onErrorReturn { EMPTY_MAIL_BOX_STORY }

    /**
     * Failure gives an empty list and an empty cursor.
     */
    override fun getMailBoxStoriesNext(next: String): Single<Pair<List<MailBoxStory>, String>> =
        spoonApi().getMailBoxStoriesNext(next)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<MailBoxStory>() to "" }

    /**
     * Returns the created story. Errors propagate.
     */
    override fun writeMailBoxStory(mailBoxId: Int, story: ReqMailBoxStory): Single<MailBoxStory> =
        spoonApi().postMailBoxMessage(mailBoxId, story)
            .unwrapResponse()

    /**
     * No body is returned. Errors go through onErrorThrowCompletable.
     */
    override fun sendPublicMailBoxStory(mailBoxId: Int, story: ReqPublicMailBoxStory): Completable =
        spoonApi().updatePublicMailBoxStory(mailBoxId, story)
            .onErrorThrowCompletable()

    /**
     * Copies id, title and content from each item in list order. An empty list sends an empty
     * messageList.
     */
    override fun setQuickMessages(liveId: Int, list: List<ItemQuickMessage>): Completable =
        spoonApi().updateQuickMessages(liveId, ReqQuickMessageList(messageList = list.map { ReqQuickMessage(it.id, it.title, it.content) }))
            .onErrorThrowCompletable()

    /**
     * Errors propagate.
     */
    override fun makeLive(makeLive: ReqMakeLiveWithSori): Single<LiveItem> =
        spoonApi().createLive(makeLive)
            .unwrapResponse()

    /**
     * Uses noTryApi with the live token.
     */
    override fun updateLive(liveToken: String, liveId: Int, updatedLive: ReqUpdatedLive): Single<LiveItem> =
        noTryApi().updateLive(liveToken, liveId, updatedLive)
            .unwrapResponse()

    /**
     * Uses noTryApi, like updateLive.
     */
    override fun stopLive(liveId: Int): Completable =
        noTryApi().closeLive(liveId)
            .onErrorThrowCompletable()

    /**
     * unwrapPageWithNext gives the ranking and the next cursor. There is no fallback.
     */
    override fun getFansRanking(next: String): Single<Pair<FansRanking, String>> =
        spoonApi().getFansRankingNext(next)
            .unwrapPageWithNext()

    /**
     * Same result shape as getFansRanking, from the sponsor-rank endpoint.
     */
    override fun getFansRankingByLive(liveId: Int): Single<Pair<FansRanking, String>> =
        spoonApi().getSponsorRank(liveId)
            .unwrapPageWithNext()

    /**
     * Same result shape, from the first-page endpoint.
     */
    override fun getFansRankingTop(liveId: Int): Single<Pair<FansRanking, String>> =
        spoonApi().getFansRanking(liveId)
            .unwrapPageWithNext()

    /**
     * Ban and unban share one call; only isBan in ReqChatBan differs. Room calls end in
     * onLiveErrorThrowCompletable.
     */
    override fun restrictUser(
        roomId: String,
        targetUserId: Int,
        isBan: Boolean
    ): Completable =
        roomApi().updateChatRestriction(roomId, ReqChatBan(targetUserId, isBan))
            .onLiveErrorThrowCompletable()

    /**
     * Freezing and unfreezing share one call, chosen by isFreeze.
     */
    override fun freezeRoom(roomId: String, isFreeze: Boolean): Completable =
        roomApi().freezeChat(roomId, ReqFreeze(isFreeze))
            .onLiveErrorThrowCompletable()

    /**
     * Unlike the other room calls, this one ends in onErrorThrowCompletable rather than
     * onLiveErrorThrowCompletable.
     */
    override fun enterRoom(roomId: String, userId: Int, token: String): Completable =
        roomApi().refreshChatMember(roomId, userId, ReqChatToken(token))
            .onErrorThrowCompletable()

    // 채팅 공간
    override fun sendChatMessage(roomId: String, message: String): Completable =
        roomApi().sendChatMessage(roomId, ReqMessage(message = message))
            .onLiveErrorThrowCompletable()

    /**
     * Ends in onLiveErrorThrowCompletable, like the other room calls.
     */
    override fun leaveRoom(roomId: String): Completable =
        roomApi().leaveLive(roomId)
            .onLiveErrorThrowCompletable()

    /**
     * Same request as getUserPage, reduced to the list and the cursor.
     */
    override fun getShortUserProfiles(next: String): Single<Pair<List<ShortUserProfile>, String>> =
        spoonApi().getShortProfilesNext(next)
            .unwrapListWithCursor()

    /**
     * The third element comes from unwrapListWithCursorAndGhosts.
     */
    override fun getUserPage(next: String): Single<Triple<List<ShortUserProfile>, String, Int>> =
        spoonApi().getShortProfilesNext(next)
            .unwrapListWithCursorAndGhosts()

    /**
     * No fallback, so errors propagate.
     */
    override fun getBlockedUsers(): Single<List<ShortUserProfile>> =
        spoonApi().getBlockedUsers()
            .unwrapList()

    /**
     * Each item is converted with toLiveLikeUser; the cursor is kept.
     */
    override fun getLiveLikeUsers(liveId: Int): Single<Pair<List<LiveLikeUser>, String>> =
        spoonApi().getLiveLikeUsers(liveId)
            .unwrapListWithCursor()
            .map { it.first.map { item -> item.toLiveLikeUser() } to it.second }

    /**
     * Failure gives an empty list and an empty cursor.
     */
    override fun getAuthors(next: String): Single<Pair<List<Author>, String>> =
        spoonApi().getFanAuthorsNext(next)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<Author>() to "" }

    /**
     * No fallback.
     */
    override fun getSpoonAims(liveId: Int): Single<List<SpoonAim>> =
        spoonApi().getSpoonAim(liveId)
            .unwrapList()

    /**
     * Failure becomes an empty list.
     */
    override fun getAuthorList(): Single<List<Author>> =
        spoonApi().getManagers()
            .unwrapList()
            .onErrorReturn { emptyList() }

    /**
     * Failure gives an empty list and an empty cursor.
     */
    override fun getLiveAuthors(liveId: Int): Single<Pair<List<Author>, String>> =
        spoonApi().getLiveInvite(liveId)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<Author>() to "" }

    /**
     * Follows a cursor from getLiveLikeUsers and converts items the same way.
     */
    override fun getLikeUsers(next: String): Single<Pair<List<LiveLikeUser>, String>> =
        spoonApi().getLiveLikeUsersNext(next)
            .unwrapListWithCursor()
            .map { it.first.map { item -> item.toLiveLikeUser() } to it.second }

    /**
     * Errors propagate.
     */
    override fun getLiveItem(liveId: Int): Single<LiveItem> =
        spoonApi().getLiveItem(liveId)
            .unwrapResponse()

    /**
     * A null sticker name or message is sent as "". The response is unwrapped to a Budget.
     */
    override fun sendSticker(
        liveToken: String,
        liveId: Int,
        stickerName: String?,
        amount: Int,
        message: String?,
        type: Int
    ): Single<Budget> =
        spoonApi().donateToLive(liveToken, liveId, ReqDonationMessage(stickerName.orEmpty(), amount, message.orEmpty(), type))
            .unwrapResponse()

    /**
     * Errors propagate.
     */
    override fun getTotalSpoons(liveId: Int): Single<TotalSpoons> =
        spoonApi().getLiveSpoons(liveId)
            .unwrapResponse()

    /**
     * Errors propagate.
     */
    override fun getLiveLike(liveId: Int): Single<RespLiveLike> =
        spoonApi().getLiveLikeMe(liveId)
            .unwrapResponse()

    // Merges both recommendation models and falls back to the default list when both are empty
    override fun getRecommendPersonalTaste(
        isSigned: Boolean,
        isAdult: Boolean,
        pageSize: Int
    ): Single<List<LiveItem>> =
        if (isSigned) {
            // Each getRecommend already turns failure into an empty list, so a failed model adds
            // nothing and zip still emits. Items from model 11 come first, then model 12. For
            // example, 3 items and 0 items give the 3 items. If both lists are empty, getProps is
            // called with a page size of 20 instead of pageSize.
            Singles.zip(getRecommend(11, isAdult, pageSize), getRecommend(12, isAdult, pageSize)) { t, u ->
                val items: List<LiveItem> = mutableListOf<LiveItem>().apply {
                    addAll(t)
                    addAll(u)
                }
                items
            }
                .flatMap { recommends -> if (recommends.isEmpty()) getProps(isAdult, 20) else Single.just(recommends) }
        } else getProps(isAdult, 20)

    /**
     * The request runs inside safeApiCall on ioDispatcher, which returns the ResultWrapper.
     * resultsWithNext gives the list and the cursor.
     */
    override suspend fun fetchLivesNext(next: String): ResultWrapper<Pair<List<LiveItem>, String>> =
        safeApiCall(ioDispatcher) { spoonApi().getLivesNext(next).resultsWithNext() }

    /**
     * A suspend version of getTagLives, wrapped in the same way as fetchLivesNext.
     */
    override suspend fun getLivesByTag(tagId: Int, isAdult: Boolean): ResultWrapper<Pair<List<LiveItem>, String>> =
        safeApiCall(ioDispatcher) { spoonApi().getTaggingLivesSuspend(tagId, isAdult).resultsWithNext() }

    // Merges both recommendation models, keeping the first non-blank next cursor
    override fun getLivesSigned(isSigned: Boolean, isAdult: Boolean): Single<Pair<List<LiveItem>, String>> =
        if (isSigned) {
            // The cursor from model 11 wins unless it is blank. For example, "" and "abc" give
            // "abc", and "x" and "abc" give "x". The fallback checks only the items, so if both
            // lists are empty, a non-blank cursor is dropped and getPropsWithNext is used.
            Singles.zip(getRecommendWithNext(11, isAdult), getRecommendWithNext(12, isAdult)) { t, u ->
                val next = t.second.ifBlank { u.second }
                val items = mutableListOf<LiveItem>().apply {
                    addAll(t.first)
                    addAll(u.first)
                }
                Pair<List<LiveItem>, String>(items, next)
            }
                .flatMap { recommendItems ->
                    if (recommendItems.first.isEmpty()) getPropsWithNext(isAdult) else Single.just(recommendItems)
                }
        } else getPropsWithNext(isAdult)

    /**
     * categories is set only when Keyword.isCategory(keyword) is true, and is otherwise null.
     */
    override fun searchLives(keyword: Keyword, showAdult: Int): Single<List<LiveItem>> =
        spoonApi().getPopularLives(adult = showAdult,
            liveSort = LiveSortType.REALTIME_HOT.serverIndex,
            categories = if (Keyword.isCategory(keyword)) keyword.code else null,
            pageSize = 20).unwrapList()
            .onErrorReturn { emptyList() }

    /**
     * The same keyword rule as searchLives, with filter values added and the cursor kept.
     */
    override fun searchLivesWithFilter(
        keyword: Keyword,
        showAdult: Int,
        filter: LiveListFilter
    ): Single<Pair<List<LiveItem>, String>> =
        spoonApi().getPopularLives(adult = showAdult,
            liveSort = filter.sortValue(),
            orderValue = filter.getOrderValue(),
            gender = filter.getGenderValue(),
            country = filter.getCountryValue(),
            categories = if (Keyword.isCategory(keyword)) keyword.code else null,
            pageSize = 20).unwrapListWithCursor()
            .onErrorReturn { emptyList<LiveItem>() to "" }

    /**
     * Clears the settings that getLiveOptimizeSettings reads.
     */
    override fun resetLiveState() {
        spoonSettings.clearLiveOptimizeSettings()
    }

    /**
     * Only sets the in-memory flag. Nothing is saved to settings.
     */
    override fun setAdultMode(isAdult: Boolean) {
        signedIn = isAdult
    }

    /**
     * Writes straight to settings under the caller's key.
     */
    override fun updateLiveState(key: String, value: Int) {
        spoonSettings.saveInt(key, value)
    }

    /**
     * Writes a boolean under the caller's key.
     */
    override fun setLiveFlag(key: String, flag: Boolean) {
        spoonSettings.saveBoolean(key, flag)
    }

    /**
     * Returns the last value given to setAdultMode, or false if it was never called.
     */
    override fun isLiveEnabled(): Boolean = signedIn

    /**
     * Each accessor reads its client from spoonServerRepo on every call.
     */
    private fun spoonApi() = spoonServerRepo.media

    private fun recommendApi() = spoonServerRepo.getProfile()

    private fun roomApi() = spoonServerRepo.getPolicy()

    private fun noTryApi() = spoonServerRepo.getNetwork()

    companion object {
        // Returned by getMailBoxStory on failure. Its id of -1 marks it apart from real stories.
        private val EMPTY_MAIL_BOX_STORY = MailBoxStory(-1)
    }
}
