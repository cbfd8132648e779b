/*
 * Gathers live-stream lists for a home screen by sending each group kind to a LiveRepository call
 * and returning RxJava Singles. loadHome zips one Single per requested category index into a
 * LiveHome of (index, list) pairs. loadListByType and loadNextPage serve paged lists as (items,
 * next-token) pairs. Most calls pass the shared country/adult flag from getCountryCategoryFlag.
 * The recent-listen groups read locally stored listens from the last two hours, fetch those lives
 * remotely and reorder them to the stored order.
 */
package home.tabs

import account.manager.AbTestManager
import account.manager.AuthManager
import account.manager.NoticeUsecase
import app.api.HashtagRepository
import app.api.LiveRepository
import app.api.PostApi
import app.live.model.ListenLive
import app.local.CountryManager
import app.local.Region
import co.elvovik.core.model.http.RespLiveKeyword
import co.elvovik.core.model.tag.HashTagRanking
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.db.SpoonDatabase
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.LiveListFilter
import co.elvovik.live.LiveConfig
import co.elvovik.live.model.Keyword
import co.elvovik.settings.AppSettings
import hashtag.EventHashtagGetter
import hashtag.GetHashtagContentsUseCase
import home.tabs.model.LiveMainGroup
import io.reactivex.Single
import java.util.Calendar

class LiveListRepository(
    private val livesRepo: LiveRepository,
    private val profileRepo: PostApi,
    private val hashtagRepo: HashtagRepository,
    private val authManager: AuthManager,
    private val local: CountryManager,
    private val getNotice: NoticeUsecase,
    private val abTestManager: AbTestManager,
    private val getEventHashtag: EventHashtagGetter,
    private val getHashtagContents: GetHashtagContentsUseCase,
    private val commonSettings: AppSettings
) {
    /**
     * Lazily created, so the database is first touched when a recent-listen path runs, not when
     * the repository is constructed.
     */
    private val listenLiveDao by lazy { SpoonDatabase.getInstance().listenDao() }
    /**
     * Only read for isShowAdult inside getCountryCategoryFlag.
     */
    private val liveRepo  by lazy { LiveConfig.getInstance() }

    /**
     * get recommend keywords
     */
    fun getCategoryKeywords(): Single<List<Keyword>> = livesRepo.getCategories().map { tagList ->
        getTasteKeywords(tagList)
    }

    /**
     * get lives based on the recently created
     * @return List<LiveItem>를 담은 single
     */
    fun getRecentlyCreatedLives(): Single<List<LiveItem>> =
        livesRepo.getNewLives(getCountryCategoryFlag())

    /**
     * @return List<LiveItem>를 담은 single
     */
    fun getRecentListened(): Single<List<LiveItem>> {
        // The window runs from two hours before now up to now; start is taken before end, so start
        // never follows end.
        val startCal = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -2) }
        val start = startCal.time
        val end = Calendar.getInstance().time //현재 시간까지

        // An empty local result short-circuits in filterRecentListened to an empty list without a
        // network call.
        return listenLiveDao.findByUserAndPeriod(authManager.userId, start, end).flatMap { list ->
            filterRecentListened(list)
        }
    }

    /**
     * @return List<LiveItem>를 담은 single
     */
    fun getRealtimeRanking(): Single<List<LiveItem>> =
        livesRepo.getRealTimeRanking(getCountryCategoryFlag()).flatMap { lives ->
                Single.just(lives.map {
                    // apply mutates each LiveItem in place and returns the same instance, so the
                    // emitted list holds the repository's objects with hasRanking set.
                    it.apply {
                        hasRanking = true
                    }
                })
            }

    /**
     * @return List<LiveItem>를 담은 single
     */
    fun getEventLives(): Single<List<LiveItem>> =
        livesRepo.getShowList(getCountryCategoryFlag())

    /**
     * The limit is 31 unless the A/B value is "C"; see getRecommendVoiceLimit.
     */
    fun getRecommendVoiceLives(): Single<List<LiveItem>> =
        livesRepo.getRecommend(getRecommendVoiceLimit())

    fun getRecommendPersonalTaste(): Single<List<LiveItem>> =
        livesRepo.getRecommendPersonalTaste(authManager.isLoggedIn, authManager.isAdult)

    /**
     * @return List<LiveItem>를 담은 single
     */
    fun getSpoonOriginalLives(): Single<List<LiveItem>> =
        livesRepo.getTierLives("Original")

    /**
     * @return List<LiveItem>를 담은 single
     */
    fun getPartnerAndChoiceLives(): Single<List<LiveItem>> =
        livesRepo.getTierLives("Partner,Choice,Pick,Red_Choice,Orange_Choice")

    /**
     * @return List<LiveItem>를 담은 single
     */
    fun getAdultLives(): Single<List<LiveItem>> =
        livesRepo.getAllLives()

    fun getLimitLives(): Single<List<LiveItem>> =
        livesRepo.getLiveListFiltered(getCountryCategoryFlag())

    fun getLiveCallLives(): Single<List<LiveItem>> =
        livesRepo.getCachedLives(getCountryCategoryFlag())

    /**
     * Keeps only the items of the first page and drops its next-page token.
     */
    fun getMyFanLives(): Single<List<LiveItem>> =
        livesRepo.getLivesByAdultAndFilter(getCountryCategoryFlag(), LiveListFilter()).map { it.first }

    /**
     * @return List<LiveItem>를 담은 single
     */
    fun getNewDjLives(): Single<List<LiveItem>> {
        return livesRepo.getNewDj(getCountryCategoryFlag())
    }

    fun getBlindAndFanLives(): Single<List<LiveItem>> {
        return livesRepo.getCurrentLives()
    }

    /**
     * @return List<LiveItem>를 담은 single
     */
    fun getFollowingLives(): Single<List<LiveItem>> =
        livesRepo.getFollowing(getCountryCategoryFlag()).map { it.first }

    /**
     * @return Single<Pair<List<LiveItem>, String>>
     */
    fun getSubscribedAndFollowing(): Single<Pair<List<LiveItem>, String>> {
        // zip emits once both calls succeed and fails if either fails; items are subscribed lives
        // followed by following lives, and the token comes from the following call only.
        return Single.zip(
            livesRepo.getSignedLives(getCountryCategoryFlag()),
            livesRepo.getFollowing(getCountryCategoryFlag()),
            { subscribes, nextPage ->
                subscribes + nextPage.first to nextPage.second
            })
    }

    /**
     * @return Single<Pair<List<LiveItem>, String>>
     */
    fun loadListByType(listType: LiveMainGroup, filter: LiveListFilter): Single<Pair<List<LiveItem>, String>> {
        // The groups that are no live list (banner, hashtags, keywords, ads) give an empty page.
        return when (listType) {
            // Each branch yields a first page whose token can be passed to loadNextPage.
            LiveMainGroup.RECOMMEND_PERSONAL_TASTE -> livesRepo.getLivesSigned(authManager.isLoggedIn, authManager.isAdult)
            LiveMainGroup.RECOMMEND_VOICE -> livesRepo.getRecommendWithNext(getRecommendVoiceLimit())
            // Here every item gets hasRanking = true whatever the filter; getKeywordLivesFiltered
            // applies a stricter rule.
            LiveMainGroup.RANKING -> livesRepo.getRealTimeRankingWithNext(getCountryCategoryFlag(), filter = filter).flatMap { (lives, next) ->
                Single.just(Pair(lives.map { live -> live.apply { hasRanking = true } }, next)) }
            LiveMainGroup.RECENTLY_CREATED -> livesRepo.getLiveListPage(getCountryCategoryFlag())
            LiveMainGroup.SUBSCRIBED_AND_FOLLOWING -> getSubscribedAndFollowing()
            LiveMainGroup.LIMIT -> livesRepo.getLivesFiltered(getCountryCategoryFlag(), filter)
            LiveMainGroup.LIVE_CALL -> livesRepo.getLivesByFilter(getCountryCategoryFlag(), filter)
            LiveMainGroup.EVENT -> livesRepo.getLiveListWithFilter(getCountryCategoryFlag(), filter)
            LiveMainGroup.HASHTAG -> livesRepo.getAdultLivesPage(authManager.isAdult)
            LiveMainGroup.SPOON_ORIGINAL -> livesRepo.getLivesByTiers("Original", filter)
            LiveMainGroup.BLIND_AND_FAN -> livesRepo.getFilteredLives(filter)
            LiveMainGroup.ADULT -> livesRepo.getFilteredLiveList(filter)
            LiveMainGroup.PARTNER_AND_CHOICE -> livesRepo.getLivesByTiers("Partner,Choice,Pick,Red_Choice,Orange_Choice", filter)
            // This branch ignores filter and reads the local two-hour listen history.
            LiveMainGroup.RECENT_LISTEN -> loadRecentListenedWithIds()
            LiveMainGroup.NEW_DJ -> livesRepo.getLivesWithFilterPage(getCountryCategoryFlag(), filter)
            LiveMainGroup.MY_FAN -> livesRepo.getLivesByAdultAndFilter(getCountryCategoryFlag(), filter)
            LiveMainGroup.FOLLOWING -> livesRepo.getLivesWithFilters(getCountryCategoryFlag(), filter)
            LiveMainGroup.SUBSCRIBED -> livesRepo.getFilteredLivesByAdult(getCountryCategoryFlag(), filter)
            else -> Single.just(emptyList<LiveItem>() to "")
        }
    }

    /**
     * next is the token from a previous page result; the repository resolves it without group or
     * filter.
     */
    fun loadNextPage(next: String): Single<Pair<List<LiveItem>, String>> {
        return livesRepo.getLiveListNext(next)
    }

    fun loadHome(categories: List<Int>): Single<LiveHome> {
        // Results come back in the same order as categories; one failing category fails the whole
        // home load.
        return Single.zip(categories.map { category ->
            loadCategory(category).flatMap {
                Single.just(category to it)
            }
        }) {
            // The zipper receives an untyped array whose elements are the (category, list) pairs
            // built above, so the cast is unchecked.
            LiveHome(it.toList() as List<Pair<Int, List<Any>>>)
        }
    }

    /**
     * @return List<HashTagRanking>를 담은 single
     */
    fun getPopularHashtags(): Single<List<HashTagRanking>> =
        hashtagRepo.getHashtagRanking("live")

    fun getHashtagLives(): Single<Pair<List<LiveItem>, String>> =
        livesRepo.getAdultOnlyLives(authManager.isAdult)

    /**
     * Non-live groups (banner, hashtags, keywords) emit other element types, hence List<Any>; an
     * unknown index yields an empty list.
     */
    private fun loadCategory(category: Int): Single<out List<Any>> {
        return when (category) {
            LiveMainGroup.RECENT_LISTEN.index -> getRecentListened()
            LiveMainGroup.PARTNER_AND_CHOICE.index -> getPartnerAndChoiceLives()
            LiveMainGroup.SPOON_ORIGINAL.index -> getSpoonOriginalLives()
            LiveMainGroup.RECOMMEND_VOICE.index -> getRecommendVoiceLives()
            LiveMainGroup.RECOMMEND_PERSONAL_TASTE.index -> getRecommendPersonalTaste()
            LiveMainGroup.NEW_DJ.index -> getNewDjLives()
            LiveMainGroup.SUBSCRIBED.index -> livesRepo.getSignedLives(getCountryCategoryFlag())
            LiveMainGroup.RECENTLY_CREATED.index -> getRecentlyCreatedLives()
            LiveMainGroup.LIMIT.index -> getLimitLives()
            LiveMainGroup.MY_FAN.index -> getMyFanLives()
            LiveMainGroup.LIVE_CALL.index -> getLiveCallLives()
            LiveMainGroup.ADULT.index -> getAdultLives()
            LiveMainGroup.BLIND_AND_FAN.index -> getBlindAndFanLives()
            // Drops the next-page token so this group fits the plain-list shape of the other home
            // categories.
            LiveMainGroup.SUBSCRIBED_AND_FOLLOWING.index -> getSubscribedAndFollowing().flatMap {
                Single.just(it.first)
            }

            LiveMainGroup.RANKING.index -> getRealtimeRanking()
            LiveMainGroup.EVENT.index -> getEventLives()
            LiveMainGroup.FOLLOWING.index -> getFollowingLives()
            LiveMainGroup.BANNER.index -> getNotice.getNoticesByScreen(1)
            LiveMainGroup.FOLLOW_HASHTAG.index -> getFollowHashtags()
            LiveMainGroup.POPULAR_HASHTAG.index -> getPopularHashtags()
            LiveMainGroup.CATEGORY_KEYWORD.index -> getCategoryKeywords()
            else -> Single.just(emptyList())
        }
    }

    /**
     * @return List<Hashtag>를 담은 single
     */
    fun getFollowHashtags(): Single<List<Hashtag>> =
        hashtagRepo.getFollowings(authManager.userId, "live", 10, "content_count", 1)

    private fun getRecommendVoiceLimit(): Int {
        // An A/B value of "C" uses the configured version from settings; any other value, e.g.
        // "B", falls back to 31.
        val version = when(abTestManager.getValue(commonSettings.liveMainVoiceModel)) {
            "C" -> commonSettings.liveMainVoiceVersion
            else -> 31
        }

        return version
    }

    fun getKeywordLives(keyword: Keyword): Single<List<LiveItem>> =
        livesRepo.searchLives(keyword, getCountryCategoryFlag())

    fun getKeywordLivesFiltered(
        keyword: Keyword,
        filter: LiveListFilter,
    ): Single<Pair<List<LiveItem>, String>> =
        livesRepo.searchLivesWithFilter(keyword, getCountryCategoryFlag(), filter).flatMap { (lives, next) ->
            Single.just(lives.map { live ->
                live.apply {
                    // True only for the RANKING keyword with order value 0; in every other case
                    // this writes false, overwriting any flag the item already had.
                    hasRanking = keyword == Keyword.RANKING && filter.getOrderValue() == 0
                }
            } to next)
        }

    /**
     * Same two-hour window as getRecentListened, but it returns a page with a token for
     * loadListByType.
     */
    private fun loadRecentListenedWithIds(): Single<Pair<List<LiveItem>, String>> {
        val startCal = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -2) }
        val start = startCal.time
        val end = Calendar.getInstance().time //현재 시간까지

        return listenLiveDao.findByUserAndPeriod(authManager.userId, start, end).flatMap { list ->
            fetchRecentListenedLives(list)
        }
    }

    private fun filterRecentListened(list: List<ListenLive>): Single<List<LiveItem>> {
        // With no stored listens the remote lookup is skipped and an empty list is emitted.
        return if (list.isNotEmpty()) {
            "getMainRecentListen() : ${list.joinToString(",") { it.liveId.toString() }}".let {
            }
            // Live ids are joined with commas, e.g. stored ids 5 and 9 become "5,9".
            livesRepo.getRecentLives(list.joinToString(",") { it.liveId.toString() }).flatMap { listenedLiveList ->
                matchListenedLives(list, listenedLiveList)
            }
        } else {
            Single.just(emptyList())
        }
    }

    private fun fetchRecentListenedLives(list: List<ListenLive>): Single<Pair<List<LiveItem>, String>> {
        // Empty history gives an empty page with an empty token, the same shape as the unhandled
        // groups in loadListByType.
        return if (list.isNotEmpty()) {
            livesRepo.getRecentLiveList(list.joinToString(",") { it.liveId.toString() }).flatMap { recentPage ->
                matchRecentLives(list, recentPage)
            }
        } else {
            Single.just(listOf<LiveItem>() to "")
        }
    }

    /**
     * Output follows the order of the local listen records, not the server order. Ids the server
     * did not return are dropped. Two records for the same live add that item twice.
     */
    private fun matchListenedLives(
        list: List<ListenLive>,
        listenedLiveList: List<LiveItem>,
    ): Single<MutableList<LiveItem>> {
        val matched = mutableListOf<LiveItem>()

        for (listenedId in list) {
            listenedLiveList.find { listenedId.liveId == it.id }?.let {
                matched.add(it)
            }
        }

        return Single.just(matched)
    }

    /**
     * Same matching as matchListenedLives, while keeping the server's next-page token unchanged.
     */
    private fun matchRecentLives(
        list: List<ListenLive>,
        recentPage: Pair<List<LiveItem>, String>,
    ): Single<Pair<List<LiveItem>, String>> {
        val page = mutableListOf<LiveItem>()
        for (listenedId in list) {
            recentPage.first.find { listenedId.liveId == it.id }?.let {
                page.add(it)
            }
        }
        return Single.just(page to recentPage.second)
    }

    companion object

    /**
     * && binds tighter than ||, so the USA region alone gives 1; elsewhere 1 requires both an
     * adult user and isShowAdult, e.g. a non-US adult with isShowAdult false gets 0.
     */
    private fun getCountryCategoryFlag(): Int =
        if (local.country == Region.USA || authManager.isAdult && liveRepo.isShowAdult) 1
        else 0

    /**
     * Runs inside the map of getCategoryKeywords, so getTasteDataList is called synchronously on
     * whatever thread that map executes.
     */
    private fun getTasteKeywords(tagList: List<RespLiveKeyword>): List<Keyword> {
        val keywordList = mutableListOf<String>()
        // Null entries and null codes are skipped; the remaining codes are the user's chosen taste
        // categories.
        profileRepo.getTasteDataList("key_choice_taste_category", authManager.userId).forEach {
            it?.code?.let { code ->
                keywordList.add(code)
            }
        }

        // Categories with a positive count are ordered by count, then a stable sort puts chosen
        // codes first while keeping count order within each half. For example, counts A=5, B=9,
        // C=0 with A chosen give [A, B].
        return tagList.filter { it.count > 0 }
            .sortedByDescending { it.count }
            .map { it.category }
            .map { Keyword.getKeywordByCode(it) }.sortedByDescending { keywordList.contains(it.code) }
    }
}
