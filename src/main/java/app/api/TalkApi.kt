package app.api

import co.elvovik.core.model.http.Talker
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.TalkItem
import io.reactivex.Completable
import io.reactivex.Single

interface TalkApi {
    suspend fun getCachedTalks(): ResultWrapper<Pair<List<TalkItem>, String?>>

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
    /**
     * From here on, calls are suspend functions returning ResultWrapper instead of Rx types.
     */
    suspend fun getTalkers(): ResultWrapper<Pair<List<Talker>, String?>>

    suspend fun getTalkResult(talkId: Int): ResultWrapper<TalkItem>

    suspend fun getUserTalks(userId: Int): ResultWrapper<Pair<List<TalkItem>, String?>>

    suspend fun getTalksPageResult(): ResultWrapper<Pair<List<TalkItem>, String?>>

    suspend fun getTalkRankingPage(): ResultWrapper<Pair<List<TalkItem>, String?>>

    /**
     * nextPage is non-null, unlike next in getTalksNext.
     */
    suspend fun getTalksNextPage(nextPage: String): ResultWrapper<Pair<List<TalkItem>, String?>>

    suspend fun getTalksByType(type: Int): ResultWrapper<Pair<List<TalkItem>, String?>>

    suspend fun likeTalk(talkId: Int): ResultWrapper<TalkItem>
}
