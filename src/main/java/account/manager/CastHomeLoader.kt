/*
 * Loads cast home data from CastRepository, HashtagRepository and the notice use case, and
 * reshapes it for display. getCastHome maps each requested CastGroup index to one Single through
 * getCastsForCategory, then zips the results into a CastHome keyed by index. getCastsByListType
 * and getCastsPage serve one list and its next page as a pair of items and a cursor string, which
 * the private Pair and Triple extensions unwrap or rewrite. Request sizes for recommended lists
 * come from A/B test values and AppSettings, and AuthManager's login state picks which
 * recommendation call runs.
 */
package account.manager

import app.repository.CastRepository
import app.api.HashtagRepository
import app.ui.cells.CastGroup
import app.util.appendScaleSuffix
import co.elvovik.cast.model.CastKeyword
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.http.RespCastKeyword
import co.elvovik.core.model.tag.HashTagRanking
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.domain.models.CastHome
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.RespRankCast
import co.elvovik.settings.AppSettings
import co.elvovik.ui.cast.CastListType
import io.reactivex.Single

/**
 * [CastRepository]와 [HashtagRepository]를 통해 캐스트 데이터를 조회하고
 * 가공하는 로더.
 *
 * - 카테고리 단위(CastGroup) 캐스트 목록 조회
 * - CastListType별 목록 조회
 * - 페이징 및 스토리지/해시태그/배너/카테고리 키워드 처리
 */
class CastHomeLoader(
    private val castRepo: CastRepository,
    private val hashtagRepo: HashtagRepository,
    private val authManager: AuthManager,
    private val getNotice: NoticeUsecase,
    private val abTestManager: AbTestManager,
    private val commonSettings: AppSettings,
) {
    companion object {
        private const val DEFAULT_CASTS_LIMIT = 105 // A/B 테스트 기반 모델 캐스트 요청 기본 값
    }

    /**
     * Limit for the logged-out model list; the settings version is used only when the logout A/B
     * variant equals "C", otherwise 105. It is a getter, so it is re-read on every request.
     */
    private val castLimit: Int
        get() =
            if (abTestManager.getValue(commonSettings.castMainRecommendLogoutModel) == "C") {
                commonSettings.castMainRecommendLogoutVersion
            } else {
                DEFAULT_CASTS_LIMIT
            }

    /**
     * Limit for the logged-in model casts; same rule as castLimit, but it reads the login A/B
     * model and version and falls back to a fixed 101.
     */
    private val castLimitMain: Int
        get() =
            if (abTestManager.getValue(commonSettings.castMainRecommendLoginModel) == "C") {
                commonSettings.castMainRecommendLoginVersion
            } else {
                101
            }

    /**
     * Maps a list type to the lookup code sent to the repository. For example, TRENDING gives 1,
     * SPOON_PICK gives 3, CATEGORY gives 4, and every other type gives 0.
     */
    private fun toLookUpType(castListType: CastListType): Int {
        return when (castListType) {
            CastListType.TRENDING -> 1
            CastListType.SPOON_PICK -> 3
            CastListType.CATEGORY -> 4
            else -> 0
        }
    }

    /**
     * Chooses one loader per CastGroup index and widens the result to a list of Any so that cast
     * items, storages, hashtags, notices and keywords can share one map. Paged sources drop their
     * cursor through mapToItems, and an unknown index yields an empty list.
     */
    private fun getCastsForCategory(type: Int): Single<out List<Any>> {
        return when {
            type == CastGroup.FOLLOWING.index -> getFollowingCasts().mapToItems()
            type == CastGroup.SPOON_PICK.index -> getSpoonPickCasts().mapToItems()
            type == CastGroup.TRENDING.index -> getTrendingCasts().mapToItems()
            type == CastGroup.SAVED.index -> getSavedStorages()
            type == CastGroup.RECENTLY_CREATED.index -> getRecentlyCreatedCasts().mapToItems()
            type == CastGroup.SPOON_FOR_U.index -> getSpoonForYouCasts().mapToItems()
            type == CastGroup.WEEKLY_BEST.index -> getWeeklyBestCasts().mapToItems()
            (type == CastGroup.CURATION_TYPE_1.index || type == CastGroup.CURATION_TYPE_2.index || type == CastGroup.CURATION_TYPE_3.index)
                -> getCurationCasts(type).mapToItems()

            type == CastGroup.LIKED.index -> getLikedCasts().mapToItems()
            // Pair.toList here gives a two-element list holding the item list itself and the title
            // string, not the items one by one.
            type == CastGroup.HASHTAG.index -> getCastHashtags().map { it.toList() }
            type == CastGroup.POPULAR_HASHTAG.index -> getPopularHashtags()
            type == CastGroup.FOLLOW_HASHTAG.index -> getFollowedHashtags()
            type == CastGroup.BANNER.index -> getNotice.getNoticesByScreen(2)
            type == CastGroup.CATEGORY_KEYWORD.index -> getCategoryKeywords()
            type == CastGroup.PLAYLIST.index -> getPopularStorages()
            else -> Single.just(emptyList())
        }
    }

    /**
     * Popular storages are kept only when they have at least one thumbnail and a positive count,
     * and their thumbnails are then rewritten to the small variant.
     */
    private fun getPopularStorages(): Single<List<CastStorage>> {
        return castRepo.getStorages()
            .map { storages ->
                storages.filter { it.thumbnails.isNotEmpty() && it.count > 0 }.withSmallThumbnails()
            }
    }

    /**
     * Same filtering and thumbnail rewrite as getPopularStorages, applied to the getStorageList
     * response.
     */
    private fun getSavedStorages(): Single<List<CastStorage>> {
        return castRepo.getStorageList()
            .map { storages ->
                storages.filter { it.thumbnails.isNotEmpty() && it.count > 0 }.withSmallThumbnails()
            }
    }

    /**
     * Builds a copy of each storage whose thumbnails have each passed through appendScaleSuffix
     * with "-S". The storage order and all other fields stay as they were.
     */
    private fun List<CastStorage>.withSmallThumbnails(): List<CastStorage> {
        return this.map { storage ->
            storage.thumbnails.map { thumbnail ->
                appendScaleSuffix(thumbnail, "-S")
            }.let { scaledThumbnails ->
                storage.copy(thumbnails = scaledThumbnails)
            }
        }
    }

    /**
     * Sets hasRanking to true on every item and passes the cursor through unchanged. The trending
     * list uses it to show rank marks.
     */
    private fun Pair<List<CastItem>, String>.markRankingItems(): Pair<List<CastItem>, String> {
        val (items, earliest) = this
        val rankingItems = items.map { item -> item.copy(hasRanking = true) }
        return rankingItems to earliest
    }

    /**
     * 해시태그 캐스트 목록(getRankingCasts 응답)을
     * CastItem + title 형태로 변환한다.
     */
    private fun Triple<List<CastItem>, Any?, String?>.toItemsWithTitle(): Pair<List<CastItem>, String> {
        // The middle element of the triple is ignored, and a null title becomes an empty string.
        val (items, _, title) = this

        return items to title.orEmpty()
    }

    /**
     * HASHTAG 목록 타입의 캐스트 목록 조회.
     */
    private fun getHashtagCasts(): Single<Pair<List<CastItem>, String>> {
        return castRepo.getAllCasts()
    }

    fun getLikedCasts(): Single<Pair<List<CastItem>, String>> {
        // Requests the current user's casts from the repository with a fixed second argument of 0.
        return castRepo.getUserCasts(authManager.getUserId(), 0)
    }

    /**
     * 현재 로그인 상태에 따라 "스푼포유(ForYou)" 캐스트 목록 조회 경로를 선택한다.
     *
     * - 로그인 상태: 모델 기반 캐스트 추천 + 빈 경우 fallback
     * - 비로그인: 공통 모델 캐스트 리스트
     */
    fun getSpoonForYouCasts(): Single<Pair<List<CastItem>, String>> {
        // When logged in, the model casts come first; only an empty successful result triggers the
        // logged-out list call. An error from getModelCasts is not replaced by the fallback and
        // reaches the subscriber.
        return if (authManager.isLoggedIn()) {
            castRepo.getModelCasts(castLimitMain)
                .flatMap { result: Pair<List<CastItem>, String> ->
                    if (result.first.isEmpty()) {
                        castRepo.getModelCastList(castLimit)
                    } else {
                        Single.just(result)
                    }
                }
        } else {
            castRepo.getModelCastList(castLimit)
        }
    }

    fun getFollowingCasts(): Single<Pair<List<CastItem>, String>> {
        return castRepo.getRecentCasts()
    }

    fun getFollowedHashtags(): Single<List<Hashtag>> {
        return castRepo.getUserHashtags(authManager.getUserId())
    }

    fun getRecentlyCreatedCasts(): Single<Pair<List<CastItem>, String>> {
        return castRepo.getHotCasts()
    }

    /**
     * CastListType 하나를 받아,
     * 해당 타입의 캐스트 목록을 공통 형식으로 조회한다.
     */
    fun getCastsByListType(listType: CastListType): Single<Pair<List<CastItem>, String>> {
        // List types not matched here, such as CATEGORY, yield an empty list with an empty cursor
        // rather than an error.
        return when (listType) {
            CastListType.TRENDING -> getTrendingCasts()
            CastListType.SPOON_PICK -> getSpoonPickCasts()
            CastListType.FOLLOWING -> getFollowingCasts()
            CastListType.RECENTLY_CREATED -> getRecentlyCreatedCasts()
            CastListType.SPOON_FOR_U -> getSpoonForYouCasts()
            CastListType.WEEKLY_BEST -> getWeeklyBestCasts()
            CastListType.HASHTAG -> getHashtagCasts()
            CastListType.CURATION_TYPE_1,
            CastListType.CURATION_TYPE_2,
            CastListType.CURATION_TYPE_3,
            -> getCurationCasts(listType.index)

            CastListType.LIKED -> getLikedCasts()
            else -> Single.just(emptyList<CastItem>() to "")
        }
    }

    fun getWeeklyBestCasts(): Single<Pair<List<CastItem>, String>> {
        // Keeps the cursor from the rank response and replaces each rank entry with its cast.
        return castRepo.getRankList().map { it.extractWeeklyRankCasts() }
    }

    /**
     * 카테고리별 캐스트 목록을 조회해 CastHome으로 묶는다.
     *
     * @param categories CastGroup.index 리스트
     * @return 카테고리별 Map을 담은 CastHome
     */
    fun getCastHome(categories: List<Int>): Single<CastHome> {
        // Builds one Single per requested index, each tagged with its index so that the zipped
        // array can be turned back into a map.
        val observables =
            categories.map { category ->
                getCastsForCategory(category).map { originalList ->
                    category to originalList
                }
            }

        // Single.zip subscribes to all sources and emits once every one has succeeded; if any
        // category errors, the whole CastHome errors.
        return Single.zip(observables) { result -> toCastHome(result) }
    }

    private fun toCastHome(result: Array<Any?>): CastHome {
        // The zipped values are read as index-to-list pairs; if the same index was requested
        // twice, toMap keeps the later entry.
        val map = (result.toList() as? List<Pair<Int, List<Any>>>)?.toMap() ?: emptyMap()
        return CastHome(map)
    }

    /**
     * 카테고리 키워드(getCategoryKeywords)의 캐스트 목록을 조회하고,
     * RANKING 키워드이면 각 아이템에 랭킹 표시를 설정한다.
     *
     * @param keyword 카테고리 키워드
     * @param type 조회 타입 코드 (null이면 CastListType.CATEGORY 기준)
     */
    fun getKeywordCasts(
        keyword: CastKeyword,
        type: Int? = null,
    ): Single<Pair<List<CastItem>, String>> {
        // Without an explicit type, the CATEGORY lookup code 4 is used. hasRanking is set on every
        // item, so it is true only for the RANKING keyword and false for all others, replacing
        // whatever the repository returned.
        return castRepo.searchCasts(keyword, type ?: toLookUpType(CastListType.CATEGORY)).map { result ->
            val (items: List<CastItem>, older: String) = result
            items.map { item ->
                item.copy(hasRanking = keyword == CastKeyword.RANKING)
            } to older
        }
    }

    fun getSpoonPickCasts(type: Int? = null): Single<Pair<List<CastItem>, String>> {
        // A null type falls back to the SPOON_PICK lookup code 3; callers may pass a different
        // code.
        val lookup = type ?: toLookUpType(CastListType.SPOON_PICK)
        return castRepo.getCastsByCategory(lookup)
    }

    private fun Single<Pair<List<CastItem>, String>>.mapToItems(): Single<List<CastItem>> {
        return this.map { it.first }
    }

    /**
     * Curation type (1, 2, 3)에 해당하는 캐스트 목록을 조회한다.
     * 해당하지 않는 cellIndex이면 빈 목록을 돌려준다.
     *
     * @param cellIndex CastGroup.index
     */
    fun getCurationCasts(cellIndex: Int): Single<Pair<List<CastItem>, String>> {
        // Only the three curation indices map to curation types 1 to 3; any other index leaves
        // both values null.
        val (curationType, castListType) =
            when (cellIndex) {
                CastGroup.CURATION_TYPE_1.index -> 1 to co.elvovik.cast.model.CastListType.CURATION_TYPE_1
                CastGroup.CURATION_TYPE_2.index -> 2 to co.elvovik.cast.model.CastListType.CURATION_TYPE_2
                CastGroup.CURATION_TYPE_3.index -> 3 to co.elvovik.cast.model.CastListType.CURATION_TYPE_3
                else -> null to null
            }

        // With no matching curation type, no repository call is made and an empty list with an
        // empty cursor is returned.
        return if (curationType == null || castListType == null) {
            Single.just(emptyList<CastItem>() to "")
        } else {
            castRepo.getCastsForType(curationType)
        }
    }

    /**
     * 캐스트 다음 페이지 요청.
     *
     * - WEEKLY_BEST → 랭크 리스트 조회 후 캐스트만 추출
     * - 기타 타입 → castRepo.getCastPage 그대로 사용
     */
    fun getCastsPage(
        listType: CastListType,
        next: String,
    ): Single<Pair<List<CastItem>, String>> {
        // The next cursor is passed straight to the repository. WEEKLY_BEST pages come from the
        // rank endpoint and are unwrapped to casts, and every other type uses the generic page
        // endpoint.
        return when (listType) {
            CastListType.WEEKLY_BEST ->
                castRepo.getRankCasts(next).map { it.extractWeeklyRankCastsPage() }
            else ->
                castRepo.getCastPage(next).map { it.toPagedItems() }
        }
    }

    fun getTrendingCasts(type: Int? = null): Single<Pair<List<CastItem>, String>> {
        // A null type falls back to the TRENDING lookup code 1, and every returned item is marked
        // as ranked.
        val lookup = type ?: toLookUpType(CastListType.TRENDING)
        return castRepo.getCastsByType(lookup).map { it.markRankingItems() }
    }

    fun getPopularHashtags(): Single<List<HashTagRanking>> = hashtagRepo.getHashtagRanking("cast")

    fun getCategoryKeywords(): Single<List<CastKeyword>> {
        // Keywords are requested with the CATEGORY lookup code 4 and then filtered and converted
        // by toCastKeywords.
        return castRepo.getKeywords(toLookUpType(CastListType.CATEGORY)).map { it.toCastKeywords() }
    }

    fun getCastHashtags(): Single<Pair<List<CastItem>, String>> {
        // The ranking response's title becomes the second pair element, with an empty string when
        // it is absent.
        return castRepo.getRankingCasts().map { it.toItemsWithTitle() }
    }

    /**
     * 랭킹 API 응답(List<RespRankCast>, earliest)을
     * "캐스트 아이템 + earliest" 형태로 변환
     */
    private fun Pair<List<RespRankCast>, String>.extractWeeklyRankCasts(): Pair<List<CastItem>, String> {
        val (respList, earliest) = this
        val items = respList.map { it.cast }
        return items to earliest
    }

    /**
     * Returns the same items and cursor as a new pair, so the generic page keeps the shape used by
     * the weekly-best branch.
     */
    private fun Pair<List<CastItem>, String>.toPagedItems(): Pair<List<CastItem>, String> {
        val (casts, earliest) = this
        return casts to earliest
    }

    private fun Pair<List<RespRankCast>, String>.extractWeeklyRankCastsPage(): Pair<List<CastItem>, String> {
        val (rankCasts, earliest) = this
        return rankCasts.map { it.cast } to earliest
    }

    /**
     * Each surviving category string is turned into a CastKeyword through CastKeyword.from, and
     * the response order is kept.
     */
    private fun List<RespCastKeyword>.toCastKeywords(): List<CastKeyword> {
        // A keyword is kept when its count is above 0 and its category is non-blank.
        return this.filter { it.count > 0 && !it.category.isNullOrBlank() }
            .map { it.category }
            .map { category -> CastKeyword.from(category) }
    }
}
