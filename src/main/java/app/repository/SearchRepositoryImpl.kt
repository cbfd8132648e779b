/*
 * Serves search screens by combining remote search calls with a local keyword history store.
 * Server calls go through two clients read from spoonServerRepo, and their responses are reduced
 * by unwrapList to a plain list or by unwrapListWithCursor to a pair of list and string. For paged
 * searches, the string from one call is the argument to the matching Next method, which fetches
 * the following page. History reads and writes go only to searchKeywordDao and return its Single
 * or Completable unchanged.
 */
package app.repository

import app.api.SearchApi
import app.api.ServerConfig2
import co.elvovik.core.model.http.RespSearchedHashtag
import co.elvovik.core.model.http.RespSearchedWord
import co.elvovik.core.model.search.SearchUser
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem
import app.dao.KeywordDao
import app.live.model.SearchKeyword
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import net.api.LiveApi
import api.SpoonApi
import app.util.unwrapList
import app.util.unwrapListWithCursor

class SearchRepositoryImpl(
    private val spoonServerRepo: ServerConfig2,
    private val searchKeywordDao: KeywordDao
) : SearchApi {
    /**
     * Read from spoonServerRepo on every access, never cached here, so a client replaced in
     * spoonServerRepo is used by the next call.
     */
    private val searchService: LiveApi
        get() = spoonServerRepo.getProfile()

    /**
     * Backs every server call in this class except the two author searches; like searchService, it
     * is fetched anew on each access.
     */
    private val apiService: SpoonApi
        get() = spoonServerRepo.getMedia()

    override fun deleteSearchHistory(keyword: String): Completable {
        return searchKeywordDao.delete(keyword)
    }

    override fun deleteSearchWord(keyword: String): Completable {
        // Rather than removing the row, passes the keyword and the current time to the dao's
        // update method.
        return searchKeywordDao.update(keyword, Date())
    }

    override fun clearSearchHistory(): Completable {
        return searchKeywordDao.deleteAll()
    }

    override fun getSuggestedWords(keyword: String): Single<List<RespSearchedWord>> {
        return apiService.searchSuggest(keyword).unwrapList()
    }

    override fun getSearchWords(): Single<List<String>> {
        // The period argument is fixed at "daily"; callers cannot choose another.
        return apiService.getPopularSearchWords("daily").unwrapList()
    }

    /**
     * Uses the same endpoint as searchTalksByKeyword, but unwrapList drops the string that the
     * cursor variant keeps, so no further page can be requested from this result.
     */
    override fun searchTalks(keyword: String): Single<List<TalkItem>> {
        return apiService.searchTalks(keyword).unwrapList()
    }

    override fun searchCasts(keyword: String): Single<List<CastItem>> {
        return apiService.searchCasts(keyword).unwrapList()
    }

    override fun searchHashtags(keyword: String): Single<List<RespSearchedHashtag>> {
        return apiService.searchHashtags(keyword).unwrapList()
    }

    override fun searchLives(keyword: String): Single<List<LiveItem>> {
        return apiService.searchLives(keyword).unwrapList()
    }

    override fun getSearchCount(): Single<Int> {
        return searchKeywordDao.count()
    }

    /**
     * Comes from the local dao's getAll, not from the server, despite the method's name.
     */
    override fun getPopularTags(): Single<List<SearchKeyword>> {
        return searchKeywordDao.getAll()
    }

    override fun getRecentSearchTags(): Single<List<SearchKeyword>> {
        return searchKeywordDao.get()
    }

    /**
     * Returns the first page and a string that is passed unchanged to searchAuthorsNext to fetch
     * the next page.
     */
    override fun searchAuthors(categories: String, gender: Int): Single<Pair<List<Author>, String>> {
        return searchService.getCategoryAuthors(categories, gender).unwrapListWithCursor()
    }

    override fun searchAuthorsNext(next: String): Single<Pair<List<Author>, String>> {
        return searchService.getNextAuthors(next).unwrapListWithCursor()
    }

    override fun searchUsers(keyword: String, pageSize: Int): Single<Pair<List<SearchUser>, String>> {
        return apiService.searchUser(keyword, page_size = pageSize).unwrapListWithCursor()
    }

    override fun searchUsersNext(nextPage: String): Single<Pair<List<SearchUser>, String>> {
        return apiService.searchUsersNext(nextPage).unwrapListWithCursor()
    }

    /**
     * Returns the first page and a string for searchTalksNext. The same cursor pattern holds for
     * the casts, hashtags and lives pairs below, each with its own Next endpoint.
     */
    override fun searchTalksByKeyword(keyword: String): Single<Pair<List<TalkItem>, String>> {
        return apiService.searchTalks(keyword).unwrapListWithCursor()
    }

    override fun searchTalksNext(nextPage: String): Single<Pair<List<TalkItem>, String>> {
        return apiService.getTalkPageNext(nextPage).unwrapListWithCursor()
    }

    override fun searchCastsByKeyword(keyword: String): Single<Pair<List<CastItem>, String>> {
        return apiService.searchCasts(keyword).unwrapListWithCursor()
    }

    override fun searchCastsNext(nextPage: String): Single<Pair<List<CastItem>, String>> {
        return apiService.getCastsPageNext(nextPage).unwrapListWithCursor()
    }

    override fun searchHashtagsByKeyword(keyword: String): Single<Pair<List<RespSearchedHashtag>, String>> {
        return apiService.searchHashtags(keyword).unwrapListWithCursor()
    }

    override fun searchHashtagsNext(nextPage: String): Single<Pair<List<RespSearchedHashtag>, String>> {
        return apiService.searchHashtagsNext(nextPage).unwrapListWithCursor()
    }

    override fun searchLivesByKeyword(keyword: String): Single<Pair<List<LiveItem>, String>> {
        return apiService.searchLives(keyword).unwrapListWithCursor()
    }

    override fun searchLivesNext(nextPage: String): Single<Pair<List<LiveItem>, String>> {
        return apiService.getLiveListNext(nextPage).unwrapListWithCursor()
    }

    /**
     * Stamps the entry with the current time when the Completable is built, not when it is
     * subscribed.
     */
    override fun saveSearchWord(keyword: String, userId: Int): Completable {
        val item = SearchKeyword(keyword, userId, Date())
        return searchKeywordDao.insert(item)
    }
}
