/*
 * Loads pages of a live's like-users, either the first page by live id or a later page by cursor.
 * Each page is passed through the subscription updater with the dj id and then paired again with
 * its next-page cursor. The dj id goes to the updater as given, including null and -1. Updater
 * errors are not caught, so they fail the returned Single.
 */
package app.listeners.domain

import app.api.LiveRepository
import app.userlist.sponsor.SubscriptionUpdater
import co.elvovik.core.model.user.LiveLikeUser
import io.reactivex.Single
import io.reactivex.SingleSource

class ParticipantListLoader(
    private val liveRepo: LiveRepository,
    private val updateSubscribeInfo: SubscriptionUpdater
) {
    fun loadParticipants(liveId: Int, djId: Int?): Single<Pair<List<LiveLikeUser>, String>> =
        liveRepo.getLiveLikeUsers(liveId)
            .flatMap { (users, next) -> loadPageWithSubscribe(djId, users to next) }

    /**
     * The cursor returned by the repository is carried past the updater unchanged. Only the user
     * list is replaced by the updater's result.
     */
    private fun loadPageWithSubscribe(
        djId: Int?,
        page: Pair<List<LiveLikeUser>, String>
    ): SingleSource<Pair<List<LiveLikeUser>, String>> {
        val (users, next) = page
        return updateSubscribeInfo.updateLiveLikeUsers(djId, users)
            .map { updated -> updated to next }
    }

    /**
     * nextUrl is the cursor from the previous page's pair, so calls continue in order from
     * loadParticipants.
     */
    fun loadParticipantsByUrl(nextUrl: String, djId: Int?): Single<Pair<List<LiveLikeUser>, String>> =
        liveRepo.getLikeUsers(nextUrl)
            .flatMap { (users, next) -> fetchNextWithSubscribe(djId, users to next) }

    /**
     * Does the same work as loadPageWithSubscribe, for pages fetched by cursor.
     */
    private fun fetchNextWithSubscribe(
        djId: Int?,
        page: Pair<List<LiveLikeUser>, String>
    ): SingleSource<Pair<List<LiveLikeUser>, String>> {
        val (users, next) = page
        return updateSubscribeInfo.updateLiveLikeUsers(djId, users)
            .map { updated -> updated to next }
    }

    /** The like-user list's call forms: a live id loads the first page, a cursor the next one. */
    operator fun invoke(liveId: Int, djId: Int?): Single<Pair<List<LiveLikeUser>, String>> = loadParticipants(liveId, djId)

    operator fun invoke(nextUrl: String, djId: Int?): Single<Pair<List<LiveLikeUser>, String>> = loadParticipantsByUrl(nextUrl, djId)
}
