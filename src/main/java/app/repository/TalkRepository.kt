/*
 * Fetches talk lists, single talks, likes, deletions and talker lists through the API object taken
 * from the server config. Rx methods return Singles, and most list calls ask for BATCH_SIZE items
 * and turn any error into an empty list, or an empty list paired with an empty string, so
 * subscribers get a value instead of an error. Suspend methods run their call through safeApiCall
 * on the injected IO dispatcher and return a ResultWrapper. Paged results pair the items with a
 * string, and getTalksNext and getTalksNextPage take such a string as next.
 */
package app.repository

import co.elvovik.core.model.http.Talker
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.TalkItem
import app.api.ServerConfig2
import app.api.TalkApi
import app.network.firstResult
import app.network.resultsWithNext
import app.network.safeApiCall
import app.util.unwrapList
import app.util.unwrapListWithCursor
import app.util.unwrapResponse
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import api.SpoonApi

class TalkRepository(
    private val spoonServerRepo: ServerConfig2,
    private val ioDispatcher: CoroutineDispatcher
) : TalkApi {

    /**
     * Getter with no backing field: each access asks spoonServerRepo for the API again, so this
     * class never holds an API instance of its own.
     */
    private val spoonApi: SpoonApi
        get() = spoonServerRepo.getSpoonApi()

    /**
     * Errors from the request or the unwrapping become an empty list, so an empty result can mean
     * either no talks or a failure.
     */
    override fun getTalks(): Single<List<TalkItem>> {
        return spoonApi
            .getFollowingTalkList(BATCH_SIZE)
            .unwrapList()
            .onErrorReturn { emptyList() }
    }

    override fun getTalkList(): Single<List<TalkItem>> {
        return spoonApi
            .getPopularTalks(BATCH_SIZE)
            .unwrapList()
            .onErrorReturn { emptyList() }
    }

    override fun getTalkHistory(): Single<List<TalkItem>> {
        return spoonApi
            .getJoinedTalkList(BATCH_SIZE)
            .unwrapList()
            .onErrorReturn{ emptyList() }
    }

    override fun getTalkCache(): Single<List<TalkItem>> {
        return spoonApi
            .getTalksPage(BATCH_SIZE)
            .unwrapList()
            .onErrorReturn { emptyList() }
    }

    /**
     * Reads the joined-talk list endpoint and keeps the cursor string from the response; on any
     * error the result is the pair (empty list, "").
     */
    override fun getPopularTalks(): Single<Pair<List<TalkItem>, String>> {
        return spoonApi
            .getJoinedTalkList(BATCH_SIZE)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<TalkItem>() to "" }
    }

    override fun getTalkRanking(): Single<Pair<List<TalkItem>, String>> {
        return spoonApi
            .getTalksPage(BATCH_SIZE)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<TalkItem>() to "" }
    }

    /**
     * No error fallback is attached here, so a failed request or unwrap reaches the subscriber as
     * an error.
     */
    override fun getTalkDetail(talkId: Int): Single<TalkItem> {
        return spoonApi
            .getTalk(talkId)
            .unwrapResponse()
    }

    override fun getTalksNext(next: String): Single<Pair<List<TalkItem>, String>> {
        return spoonApi
            .getTalkPageNext(next)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<TalkItem>() to "" }
    }

    /**
     * The block runs on ioDispatcher through safeApiCall, whose ResultWrapper carries the outcome
     * back to the caller.
     */
    override suspend fun likeTalk(talkId: Int): ResultWrapper<TalkItem> {
        return safeApiCall(ioDispatcher) {
            spoonApi.likeTalk(talkId).firstResult()
        }
    }

    /**
     * Uses the same endpoint as getTalkDetail, but awaits the Rx Single inside the coroutine
     * instead of returning it.
     */
    override suspend fun getTalk(talkId: Int): ResultWrapper<TalkItem> {
        return safeApiCall(ioDispatcher) {
            spoonApi.getTalk(talkId).await().firstResult()
        }
    }

    override fun getNewTalks(): Single<Pair<List<TalkItem>, String>> {
        return spoonApi
            .getPopularTalks(BATCH_SIZE)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<TalkItem>() to "" }
    }

    override fun getTalksPage(): Single<Pair<List<TalkItem>, String>> {
        return spoonApi
            .getFollowingTalkList(BATCH_SIZE)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<TalkItem>() to "" }
    }

    /**
     * Requests getCastTextReplies for the given userId and returns the items together with their
     * next string.
     */
    override suspend fun getTalksByUser(userId: Int): ResultWrapper<Pair<List<TalkItem>, String>> {
        return safeApiCall(ioDispatcher) {
            spoonApi.getCastTextReplies(userId).resultsWithNext()
        }
    }

    /**
     * Returns the API Completable as is, with no fallback or dispatcher, so the caller chooses
     * scheduling and error handling.
     */
    override fun deleteTalk(talkId: Int): Completable {
        return spoonApi.deleteTalk(talkId)
    }

    /**
     * Unlike the other list Singles, this one has no onErrorReturn, so failures propagate to the
     * subscriber.
     */
    override fun getMyTalks(): Single<List<TalkItem>> {
        return spoonApi.getTalkRecommend().unwrapList()
    }

    override suspend fun getTalksNextPage(next: String): ResultWrapper<Pair<List<TalkItem>, String>> {
        return safeApiCall(ioDispatcher) {
            spoonApi.getTalksNext(next).resultsWithNext()
        }
    }

    override suspend fun getFollowingTalks(): ResultWrapper<Pair<List<TalkItem>, String>> {
        return safeApiCall(ioDispatcher) {
            spoonApi.getFollowingTalk().resultsWithNext()
        }
    }

    override suspend fun getJoinedTalks(): ResultWrapper<Pair<List<TalkItem>, String>> {
        return safeApiCall(ioDispatcher) {
            spoonApi.getJoinedTalk().resultsWithNext()
        }
    }

    /**
     * Suspend overload of the Rx getPopularTalks: this one takes a page number and calls a
     * different endpoint.
     */
    override suspend fun getPopularTalks(page: Int): ResultWrapper<Pair<List<TalkItem>, String>> {
        return safeApiCall(ioDispatcher) {
            spoonApi.getPopularTalkList(page).resultsWithNext()
        }
    }

    override suspend fun getRecentTalks(): ResultWrapper<Pair<List<TalkItem>, String>> {
        return safeApiCall(ioDispatcher) {
            spoonApi.getRecentTalk().resultsWithNext()
        }
    }

    override suspend fun getTalkers(): ResultWrapper<Pair<List<Talker>, String>> {
        return safeApiCall(ioDispatcher) {
            spoonApi.getTalker().resultsWithNext()
        }
    }

    /**
     * The count of 20 is passed to each Rx list request that takes a size.
     */
    companion object {
        const val BATCH_SIZE = 20
    }
}
