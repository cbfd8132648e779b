/*
 * Loads a page of a fan ranking and turns it into indexed ListenerFan entries, together with the
 * next-page cursor and the ranking's total count. Each public entry point picks a repository
 * source and hands it to mapFansRanking. That calls fetchFansPage, which refreshes the fans'
 * subscription info through the updater when a dj id is given, then maps each fan using its
 * position in the page. If the updater fails, the fans are used as fetched.
 */
package app.listeners.domain

import app.api.LiveRepository
import app.userlist.sponsor.SubscriptionUpdater
import co.elvovik.domain.models.FansRanking
import co.elvovik.live.view.bottomsheet.fans.model.ListenerFan
import co.elvovik.model.Fan
import io.reactivex.Single
import io.reactivex.SingleSource

class FansRankingLoader(
    private val liveRepo: LiveRepository,
    private val updateSubscribeInfo: SubscriptionUpdater
) {
    /**
     * Type 0 selects the ranking for this live. Any other value selects the top ranking. Both
     * results go through the same mapping.
     */
    fun getFansRanking(
        liveId: Int,
        djId: Int?,
        type: Int
    ): Single<Triple<List<ListenerFan>, String, Int>> = if (type == 0) {
        mapFansRanking(liveRepo.getFansRankingByLive(liveId), djId)
    } else {
        mapFansRanking(liveRepo.getFansRankingTop(liveId), djId)
    }

    /**
     * The cursor is the String returned with an earlier page. It leads to the same mapping as the
     * first page.
     */
    fun getNextFansRanking(
        nextPage: String,
        djId: Int?
    ): Single<Triple<List<ListenerFan>, String, Int>> =
        mapFansRanking(liveRepo.getFansRanking(nextPage), djId)

    /**
     * The index given to fromFan is the fan's position within this page only, so it starts again
     * at 0 on every next page.
     */
    private fun mapFansRanking(
        source: Single<Pair<FansRanking, String>>,
        djId: Int?
    ): Single<Triple<List<ListenerFan>, String, Int>> =
        source
            .flatMap { (fansRankingValue, next) ->
                fetchFansPage(djId, fansRankingValue to next)
            }
            .map { (fans, next, rankingCount) ->
                Triple(fans.mapIndexed { idx, fan -> with(ListenerFan) { fan.fromFan(idx) } }, next, rankingCount)
            }

    private fun fetchFansPage(
        djId: Int?,
        pageData: Pair<FansRanking, String>
    ): SingleSource<Triple<List<Fan>, String, Int>> {
        val (fansRankingValue, next) = pageData
        val rankingCount = fansRankingValue.totalCount
        // A dj id of -1 counts the same as null: no subscription update is made.
        return if (djId != null && djId != -1) {
            updateSubscribeInfo.updateUsers(djId, fansRankingValue.fans)
                .map { fans -> Triple(fans, next, rankingCount) }
                .onErrorReturn { fallbackFansPage(fansRankingValue, next, rankingCount, it) }
        } else {
            Single.just(Triple(fansRankingValue.fans, next, rankingCount))
        }
    }

    /**
     * The throwable is ignored. The page keeps the fans as fetched, with the same cursor and
     * count.
     */
    private fun fallbackFansPage(
        fansRankingValue: FansRanking,
        next: String,
        rankingCount: Int,
        @Suppress("UNUSED_PARAMETER") throwable: Throwable?
    ): Triple<List<Fan>, String, Int> = Triple(fansRankingValue.fans, next, rankingCount)
}
