package usecase

import app.repository.LiveRepository
import co.elvovik.core.model.http.ReqLiveInvite
import co.elvovik.core.model.result.ResultWrapper

/**
 * Invites the chosen fans to the live [liveId].
 */
class InviteFans(private val liveRepository: LiveRepository) {
    suspend fun execute(liveId: Int, userIds: List<Int>): ResultWrapper<Unit> =
        liveRepository.inviteFans(liveId, ReqLiveInvite(userIds.map { it.toString() }))
}
