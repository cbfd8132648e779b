/*
 * Declares the talk calls in two styles: RxJava Single and Completable methods, and suspend
 * methods returning ResultWrapper. Paged results pair a list with a String. getTalksNext and
 * getTalksNextPage each take a String to load a following page, one in each style. getPopularTalks
 * is overloaded, with a no-argument Single form and a suspend form that takes an Int type.
 */
package app.api

import co.elvovik.core.model.http.Talker
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.TalkItem
import io.reactivex.Completable
import io.reactivex.Single

interface TalkApi {
    suspend fun getFollowingTalks(): ResultWrapper<Pair<List<TalkItem>, String>>

    /**
     * getTalkCache, getTalks, getTalkList, getMyTalks and getTalkHistory return whole lists with
     * no paging String.
     */
    fun getTalkCache(): Single<List<TalkItem>>

    fun getTalks(): Single<List<TalkItem>>

    fun getPopularTalks(): Single<Pair<List<TalkItem>, String>>

    fun getTalksPage(): Single<Pair<List<TalkItem>, String>>

    fun getNewTalks(): Single<Pair<List<TalkItem>, String>>

    fun getTalkRanking(): Single<Pair<List<TalkItem>, String>>

    fun getTalksNext(next: String): Single<Pair<List<TalkItem>, String>>

    fun getTalkList(): Single<List<TalkItem>>

    fun getMyTalks(): Single<List<TalkItem>>

    fun getTalkDetail(talkId: Int): Single<TalkItem>

    fun getTalkHistory(): Single<List<TalkItem>>

    fun deleteTalk(talkId: Int): Completable
    suspend fun getTalkers(): ResultWrapper<Pair<List<Talker>, String>>

    suspend fun getTalk(talkId: Int): ResultWrapper<TalkItem>

    suspend fun getTalksByUser(userId: Int): ResultWrapper<Pair<List<TalkItem>, String>>

    suspend fun getJoinedTalks(): ResultWrapper<Pair<List<TalkItem>, String>>

    suspend fun getRecentTalks(): ResultWrapper<Pair<List<TalkItem>, String>>

    /**
     * nextPage is the cursor an earlier page returned.
     */
    suspend fun getTalksNextPage(nextPage: String): ResultWrapper<Pair<List<TalkItem>, String>>

    suspend fun getPopularTalks(type: Int): ResultWrapper<Pair<List<TalkItem>, String>>

    suspend fun likeTalk(talkId: Int): ResultWrapper<TalkItem>
}
