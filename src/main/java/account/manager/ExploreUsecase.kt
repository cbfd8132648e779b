/*
 * Connects the explore and search screens to the live, cast, talk and search repositories. Most
 * calls pass straight through as an RxJava Single or Completable. Login state, adult status and
 * user id come from authManager when each method is called and go out with the request. searchAll
 * combines five keyword searches with Single.zip and hands their results to SearchAllCombiner,
 * which trims them into one SearchAllContents. Paged searches return a Pair of items and a
 * next-page token, and each *More method takes that token to fetch the following page, with
 * inactive users removed from every page of user results.
 */
package account.manager

import app.repository.CastRepository
import app.api.LiveRepository
import app.api.SearchApi
import app.api.TalkApi
import app.live.model.SearchKeyword
import co.elvovik.core.model.http.RespSearchedHashtag
import co.elvovik.core.model.http.RespSearchedWord
import co.elvovik.core.model.search.SearchUser
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem
import co.elvovik.domain.models.search.SearchAllContents
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function5

class ExploreUsecase(
    private val liveRepo: LiveRepository,
    private val castRepo: CastRepository,
    private val talkRepo: TalkApi,
    private val searchRepo: SearchApi,
    private val authManager: AuthManager,
) {
    fun getCasts(): Single<List<CastItem>> {
        return castRepo.getCastList()
    }

    /**
     * Both flags are read when getLiveLists is called, not when the Single is subscribed, so
     * re-subscribing a Single built before a login change still sends the old values.
     */
    fun getLiveLists(): Single<List<LiveItem>> {
        return liveRepo.getRecommendPersonalTaste(
            authManager.isLoggedIn,
            authManager.isAdult
        )
    }

    fun getTalks(): Single<List<TalkItem>> {
        return talkRepo.getMyTalks()
    }

    fun getCast(castId: Int): Single<CastItem> {
        return castRepo.getCast(castId)
    }

    fun getRecentKeywords(): Single<List<SearchKeyword>> {
        return searchRepo.getPopularTags()
    }

    fun getTrendingKeywords(): Single<List<SearchKeyword>> {
        return searchRepo.getPopularTags()
    }

    fun getLives(): Single<List<LiveItem>> {
        // isAdult is read at call time, as in getLiveLists.
        return liveRepo.getProps(authManager.isAdult)
    }

    fun getSearchedWords(keyword: String): Single<List<RespSearchedWord>> {
        return searchRepo.getSuggestedWords(keyword)
    }

    fun saveRecentKeyword(keyword: String): Completable {
        // userId is read now, so a Completable built before login and subscribed after still
        // carries the earlier id.
        return searchRepo.saveSearchWord(keyword, authManager.userId)
    }

    /**
     * Sends the same saveSearchWord request as saveRecentKeyword.
     */
    fun sendKeyword(keyword: String): Completable {
        return searchRepo.saveSearchWord(keyword, authManager.userId)
    }

    /**
     * andThen requests the count only after the delete completes, and a failed delete fails the
     * Single before either later call. The recent-tag list is fetched only when at least 10
     * entries remain. For example, a count of 10 fetches the tags, while a count of 9 emits an
     * empty list.
     */
    fun removeRecentKeyword(keyword: String): Single<List<SearchKeyword>> {
        return searchRepo.deleteSearchHistory(keyword)
            .andThen(searchRepo.getSearchCount())
            .flatMap { count ->
                if (count >= 10) {
                    return@flatMap searchRepo.getRecentSearchTags()
                }
                Single.just(emptyList())
            }
    }

    fun clearAllRecentKeywords(): Completable {
        return searchRepo.clearSearchHistory()
    }

    /**
     * Users are asked for with a page size of 3. zip emits once all five searches succeed, and an
     * error from any one of them fails the whole result.
     */
    fun searchAll(keyword: String): Single<SearchAllContents> {
        return Single.zip(
            searchRepo.searchUsers(keyword, 3),
            searchRepo.searchHashtags(keyword),
            searchRepo.searchLives(keyword),
            searchRepo.searchCasts(keyword),
            searchRepo.searchTalks(keyword),
            SearchAllCombiner()
        )
    }

    // The same requests under the names the search screens call them by.
    fun getPopularKeywords() = searchRepo.getSearchWords()
    fun getTasteCasts() = getCasts()
    fun getTasteLives() = getLiveLists()
    fun getRecommendLives() = getLives()
    fun getTasteTalks() = getTalks()
    fun getRelatedKeywords(keyword: String) = getSearchedWords(keyword)
    /**
     * Unlike searchUsers, this alias has no default, so callers must always pass pageSize.
     */
    fun getRelatedUsers(keyword: String, pageSize: Int) = searchUsers(keyword, pageSize)
    fun searchMoreUsers(nextPage: String) = searchUsersMore(nextPage)
    fun searchMoreTalks(nextPage: String) = searchTalksMore(nextPage)
    fun searchMoreHashtags(nextPage: String) = searchHashtagsMore(nextPage)
    fun removeAllRecentKeywords() = clearAllRecentKeywords()
    fun deleteRecentKeyword(keyword: String) = removeRecentKeyword(keyword)

    /**
     * The filter runs after the response arrives, so a page can hold fewer than pageSize users
     * while its token is kept. For example, 30 users with 4 inactive yields 26 users and the same
     * next-page token.
     */
    fun searchUsers(
        keyword: String,
        pageSize: Int = 30
    ): Single<Pair<List<SearchUser>, String>> {
        return searchRepo.searchUsers(keyword, pageSize)
            .map { response -> response.filterActiveUsers() }
    }

    /**
     * Applies the same active-user filter as searchUsers, so later pages follow the rule of the
     * first.
     */
    fun searchUsersMore(nextPage: String): Single<Pair<List<SearchUser>, String>> {
        return searchRepo.searchUsersNext(nextPage).map { response ->
            response.filterActiveUsersPage()
        }
    }

    fun searchHashtags(keyword: String): Single<Pair<List<RespSearchedHashtag>, String>> {
        return searchRepo.searchHashtagsByKeyword(keyword)
    }

    fun searchHashtagsMore(nextPage: String): Single<Pair<List<RespSearchedHashtag>, String>> {
        return searchRepo.searchHashtagsNext(nextPage)
    }

    fun searchLives(keyword: String): Single<Pair<List<LiveItem>, String>> {
        return searchRepo.searchLivesByKeyword(keyword)
    }

    fun searchLivesMore(nextPage: String): Single<Pair<List<LiveItem>, String>> {
        return searchRepo.searchLivesNext(nextPage)
    }

    fun searchCasts(keyword: String): Single<Pair<List<CastItem>, String>> {
        return searchRepo.searchCastsByKeyword(keyword)
    }

    fun searchCastsMore(nextPage: String): Single<Pair<List<CastItem>, String>> {
        return searchRepo.searchCastsNext(nextPage)
    }

    fun searchTalks(keyword: String): Single<Pair<List<TalkItem>, String>> {
        return searchRepo.searchTalksByKeyword(keyword)
    }

    fun searchTalksMore(nextPage: String): Single<Pair<List<TalkItem>, String>> {
        return searchRepo.searchTalksNext(nextPage)
    }

    /**
     * Both helpers build a new Pair that keeps the token and drops users whose isActive is false.
     * An empty list stays empty and keeps its token.
     */
    companion object {
        private fun Pair<List<SearchUser>, String>.filterActiveUsers() =
            Pair<List<SearchUser>, String>(
                this.first.filter { it.isActive },
                this.second
            )

        private fun Pair<List<SearchUser>, String>.filterActiveUsersPage() =
            Pair<List<SearchUser>, String>(
                this.first.filter { it.isActive },
                this.second
            )
    }

    class SearchAllCombiner : Function5<
        Pair<List<SearchUser>, String>, // users
        List<RespSearchedHashtag>,            // hashtags
        List<LiveItem>,                 // lives
        List<CastItem>,                // casts
        List<TalkItem>,                // talks
        SearchAllContents> {                 // result

        override fun apply(
            t1: Pair<List<SearchUser>, String>,
            t2: List<RespSearchedHashtag>,
            t3: List<LiveItem>,
            t4: List<CastItem>,
            t5: List<TalkItem>,
        ): SearchAllContents {
            // Users are taken whole, since searchAll already requested 3. Hashtags are capped at
            // 3, and lives, casts and talks at 12 each. take returns the whole list when it is
            // shorter, and the users' next-page token is dropped.
            return SearchAllContents(
                searchDj = t1.first,
                searchTag = t2.take(3),
                searchLive = t3.take(12),
                searchCast = t4.take(12),
                searchTalk = t5.take(12),
            )
        }

    }
}
