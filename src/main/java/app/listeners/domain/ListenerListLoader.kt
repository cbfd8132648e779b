/*
 * Builds pages of Listener entries for a live from user profiles. An entry is marked as a manager
 * when its id is in managerIds. It is marked as a subscriber when a subscription lookup for the dj
 * lists it as an applicant. There are two paths: plain pages with a cursor, and pages that also
 * carry a ghost count, where the last page gets one extra entry holding that count. On both paths,
 * a null or -1 dj id skips the lookup. A failing lookup gives the same page with no listener
 * marked as a subscriber.
 */
package app.listeners.domain

import app.api.LiveRepository
import app.api.ServerConfig2
import co.elvovik.core.model.http.RespPassiveEffectBetween
import co.elvovik.core.model.live.Listener
import co.elvovik.domain.models.ShortUserProfile
import io.reactivex.Single
import io.reactivex.SingleSource

class ListenerListLoader(
    private val liveRepo: LiveRepository,
    private val spoonServerRepo: ServerConfig2
) {
    /**
     * The first page comes from getLiveUsers and later pages come from getShortUserProfiles. The
     * ghost-count path uses getLiveFans and getUserPage instead.
     */
    fun getListeners(
        liveId: Int,
        djId: Int?,
        managerIds: List<Int>?
    ): Single<Pair<List<Listener>, String>> = mapUsersToListeners(
        liveRepo.getLiveUsers(liveId),
        djId,
        managerIds
    )

    /**
     * The ghost mapper runs after the subscription mapping, so the extra ghost entry always
     * follows the real listeners.
     */
    fun getListenersWithGhostCount(
        liveId: Int,
        djId: Int?,
        managerIds: List<Int>?
    ): Single<Triple<List<Listener>, String, Int>> =
        mapUsersWithGhostCount(liveRepo.getLiveFans(liveId), djId, managerIds)
            .map(getGhostMapper())

    fun getNextListenersWithGhostCount(
        nextUrl: String,
        djId: Int?,
        managerIds: List<Int>?
    ): Single<Triple<List<Listener>, String, Int>> =
        mapUsersWithGhostCount(
            liveRepo.getUserPage(nextUrl),
            djId,
            managerIds
        ).map(getGhostMapper())

    fun getNextListeners(
        nextUrl: String,
        djId: Int?,
        managerIds: List<Int>?
    ): Single<Pair<List<Listener>, String>> =
        mapUsersToListeners(liveRepo.getShortUserProfiles(nextUrl), djId, managerIds)

    // On the last page, appends one entry that carries the ghost listener count
    private fun getGhostMapper(): (Triple<List<Listener>, String, Int>) -> Triple<List<Listener>, String, Int> =
        { (list, next, ghostCount) ->
            if (next.isNullOrBlank() && ghostCount > 0) {
                // For example, 20 listeners, a blank cursor and ghostCount 3 give 21 entries, the
                // last being Listener(ghostCount = 3). With a non-blank cursor, or a ghostCount of
                // 0, the list passes through unchanged.
                val dataList = list.toMutableList().apply { add(Listener(ghostCount = ghostCount)) }
                Triple(dataList, next, ghostCount)
            } else {
                Triple(list, next, ghostCount)
            }
        }

    /**
     * A user is a subscriber if any info has an applicantId equal to the user's id. An info with a
     * null applicantId never matches. The search scans the infos once for each user.
     */
    private fun isSubscriber(subInfos: List<RespPassiveEffectBetween>, userId: Int?): Boolean =
        subInfos.find { info -> info.applicantId?.let { userId == it } ?: false } != null

    /**
     * Every lookup asks spoonServerRepo for the status object again and calls
     * getEffectBetweenUsersList on it.
     */
    private fun getSubscribeApi() = spoonServerRepo.getStatus()

    private fun mapUsersToListeners(
        users: Single<Pair<List<ShortUserProfile>, String>>,
        djId: Int?,
        managerIds: List<Int>?
    ): Single<Pair<List<Listener>, String>> = users
        .flatMap { (userList, next) ->
            fetchSubInfoForUsers(djId, managerIds, userList to next)
        }

    private fun fetchSubInfoForUsers(
        djId: Int?,
        managerIds: List<Int>?,
        pageData: Pair<List<ShortUserProfile>, String>
    ): SingleSource<Pair<List<Listener>, String>> {
        val (userList, next) = pageData
        // Ids 5, 8 and 13 give the applicant query "5,8,13". The query is built even when the dj
        // check below skips the lookup.
        val userIds = userList.joinToString(separator = ",") { it.id.toString() }
        return if (djId != null && djId != -1) {
            getSubscribeApi()
                .getEffectBetweenUsersList(djId, applicant = userIds)
                .map { subInfos ->
                    buildListenersWithSubs(userList, next, managerIds, subInfos)
                }
                .onErrorReturn { fallbackListeners(userList, next, managerIds, it) }
        } else {
            // Without a dj, every listener is marked as not a subscriber. Managers are still
            // marked.
            Single.just(userList.map { toListener(it, managerIds, isSub = false) } to next)
        }
    }

    private fun buildListenersWithSubs(
        userList: List<ShortUserProfile>,
        next: String,
        managerIds: List<Int>?,
        subInfos: List<RespPassiveEffectBetween>
    ): Pair<List<Listener>, String> =
        userList.map { toListener(it, managerIds, isSubscriber(subInfos, it.id)) } to next

    /**
     * The throwable is ignored. The page is kept, but every listener is marked as not a
     * subscriber.
     */
    private fun fallbackListeners(
        userList: List<ShortUserProfile>,
        next: String,
        managerIds: List<Int>?,
        @Suppress("UNUSED_PARAMETER") throwable: Throwable?
    ): Pair<List<Listener>, String> =
        userList.map { toListener(it, managerIds, isSub = false) } to next

    /**
     * A null managerIds marks nobody as a manager. The other fields are copied from the profile.
     */
    private fun toListener(profile: ShortUserProfile, managerIds: List<Int>?, isSub: Boolean) =
        Listener(
            id = profile.id,
            nickname = profile.nickname,
            profileUrl = profile.profileUrl,
            isSubscriber = isSub,
            isManager = managerIds?.contains(profile.id) ?: false,
            regularScore = profile.regularScore,
            followStatus = profile.followStatus
        )

    /**
     * Works like mapUsersToListeners, but the ghost count travels unchanged alongside the
     * listeners and the cursor.
     */
    private fun mapUsersWithGhostCount(
        users: Single<Triple<List<ShortUserProfile>, String, Int>>,
        djId: Int?,
        managerIds: List<Int>?
    ): Single<Triple<List<Listener>, String, Int>> =
        users
            .flatMap { (userList, next, ghostCount) ->
                fetchSubInfoWithGhostCount(djId, managerIds, Triple(userList, next, ghostCount))
            }

    private fun fetchSubInfoWithGhostCount(
        djId: Int?,
        managerIds: List<Int>?,
        tuple: Triple<List<ShortUserProfile>, String, Int>
    ): SingleSource<Triple<List<Listener>, String, Int>> {
        val (userList, next, ghostCount) = tuple
        val userIds = userList.joinToString(separator = ",") { it.id.toString() }
        // Follows the same dj rule as fetchSubInfoForUsers: a null or -1 dj id means no lookup,
        // and a failing lookup marks no subscribers. ghostCount is never changed here.
        return if (djId != null && djId != -1) {
            getSubscribeApi()
                .getEffectBetweenUsersList(djId, applicant = userIds)
                .map { subInfos ->
                    buildListenersWithGhostCount(userList, next, ghostCount, managerIds, subInfos)
                }
                .onErrorReturn { fallbackListenersWithGhostCount(userList, next, ghostCount, managerIds, it) }
        } else {
            Single.just(
                Triple(
                    userList.map { toListener(it, managerIds, isSub = false) },
                    next,
                    ghostCount
                )
            )
        }
    }

    private fun buildListenersWithGhostCount(
        userList: List<ShortUserProfile>,
        next: String,
        ghostCount: Int,
        managerIds: List<Int>?,
        subInfos: List<RespPassiveEffectBetween>
    ): Triple<List<Listener>, String, Int> =
        Triple(
            userList.map { toListener(it, managerIds, isSubscriber(subInfos, it.id)) },
            next,
            ghostCount
        )

    /**
     * The throwable is ignored. The ghost count and cursor are kept, and every listener is marked
     * as not a subscriber.
     */
    private fun fallbackListenersWithGhostCount(
        userList: List<ShortUserProfile>,
        next: String,
        ghostCount: Int,
        managerIds: List<Int>?,
        @Suppress("UNUSED_PARAMETER") throwable: Throwable?
    ): Triple<List<Listener>, String, Int> =
        Triple(
            userList.map { toListener(it, managerIds, isSub = false) },
            next,
            ghostCount
        )
}
