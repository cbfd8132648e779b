/*
 * Declares search calls for lives, talks, hashtags, casts, users and authors, plus recent, popular
 * and suggested keywords and the saved search history. Lives, talks, hashtags and casts each come
 * in two forms. A ByKeyword call returns the first page paired with a String, and a Next call
 * takes a String nextPage. searchTalks, searchLives, searchCasts and searchHashtags return a plain
 * list instead. Users are searched with an explicit pageSize, and authors by categories and gender
 * rather than by keyword.
 */
package app.api

import app.live.model.SearchKeyword
import co.elvovik.core.model.http.RespSearchedHashtag
import co.elvovik.core.model.http.RespSearchedWord
import co.elvovik.core.model.search.SearchUser
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem
import io.reactivex.Completable
import io.reactivex.Single

interface SearchApi {
    fun getRecentSearchTags(): Single<List<SearchKeyword>>

    fun getPopularTags(): Single<List<SearchKeyword>>

    fun searchLivesByKeyword(keyword: String): Single<Pair<List<LiveItem>, String>>

    fun searchLivesNext(nextPage: String): Single<Pair<List<LiveItem>, String>>

    fun searchTalksNext(nextPage: String): Single<Pair<List<TalkItem>, String>>

    fun searchTalksByKeyword(keyword: String): Single<Pair<List<TalkItem>, String>>

    fun searchHashtagsByKeyword(keyword: String): Single<Pair<List<RespSearchedHashtag>, String>>

    fun searchHashtagsNext(nextPage: String): Single<Pair<List<RespSearchedHashtag>, String>>

    fun searchUsersNext(nextPage: String): Single<Pair<List<SearchUser>, String>>

    fun searchCastsByKeyword(keyword: String): Single<Pair<List<CastItem>, String>>

    fun searchCastsNext(nextPage: String): Single<Pair<List<CastItem>, String>>

    fun getSearchWords(): Single<List<String>>

    fun getSuggestedWords(keyword: String): Single<List<RespSearchedWord>>

    /**
     * Saving a keyword takes the userId, while deleteSearchWord, deleteSearchHistory and
     * clearSearchHistory take none.
     */
    fun saveSearchWord(keyword: String, userId: Int): Completable

    fun clearSearchHistory(): Completable

    fun deleteSearchWord(keyword: String): Completable

    fun getSearchCount(): Single<Int>

    fun searchTalks(keyword: String): Single<List<TalkItem>>

    fun searchLives(keyword: String): Single<List<LiveItem>>

    fun searchAuthors(categories: String, gender: Int): Single<Pair<List<Author>, String>>

    fun searchAuthorsNext(next: String): Single<Pair<List<Author>, String>>

    fun searchUsers(keyword: String, pageSize: Int): Single<Pair<List<SearchUser>, String>>

    fun deleteSearchHistory(keyword: String): Completable

    fun searchCasts(keyword: String): Single<List<CastItem>>

    fun searchHashtags(keyword: String): Single<List<RespSearchedHashtag>>
}
