/*
 * Serves talk lists to the domain layer by calling the spoon API with a page size of 20. Each
 * resulting Single is unwrapped either to a plain list or to a pair of list and cursor string.
 * Several methods share one endpoint and differ only in that unwrap step. getListItemMore
 * continues from a cursor string.
 */
package co.elvovik.data.repository

import co.elvovik.data.sources.remote.api.SpoonApiService
import co.elvovik.domain.models.TalkItem
import co.elvovik.domain.repository.HomeTalkRepository
import app.api.ServerConfig2 as SpoonServerRepository
import app.util.unwrapList as toListResult
import app.util.unwrapListWithCursor as toPagedResult

import io.reactivex.Single

import retrofit2.http.Url

class HomeTalkRepositoryImpl(
    private val spoonServerRepo: SpoonServerRepository,
) : HomeTalkRepository {
    /**
     * Custom getter, so the service is fetched from spoonServerRepo on every call rather than
     * captured once at construction.
     */
    private val apiService: SpoonApiService get() = spoonServerRepo.apiService()

    override fun getTalkItems(): Single<List<TalkItem>> = apiService.getTalkFollowing(20).toListResult()

    override fun getRecentTalkItems(): Single<List<TalkItem>> = apiService.getTalkRecent(20).toListResult()

    override fun getTalkItemsPage(): Single<Pair<List<TalkItem>, String>> = apiService.getTalkJoined(20).toPagedResult()

    override fun getFollowingTalkItems(): Single<Pair<List<TalkItem>, String>> = apiService.getTalkFollowing(20).toPagedResult()

    override fun getPopularTalkItems(): Single<Pair<List<TalkItem>, String>> = apiService.getTalkPopular(20).toPagedResult()

    override fun getLiveTalkItems(): Single<List<TalkItem>> = apiService.getTalkPopular(20).toListResult()

    override fun getNextTalkItems(): Single<Pair<List<TalkItem>, String>> = apiService.getTalkFollowing(20).toPagedResult()

    /**
     * next is handed unchanged to getTalksMore, and the result is unwrapped to the same
     * list-and-cursor pair as the first pages.
     */
    override fun getListItemMore(@Url next: String): Single<Pair<List<TalkItem>, String>> = apiService.getTalksMore(next).toPagedResult()

    override fun getPinnedTalkItems(): Single<List<TalkItem>> = apiService.getTalkJoined(20).toListResult()
}
