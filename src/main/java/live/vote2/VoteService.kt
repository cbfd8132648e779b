/*
 * Wraps LiveRepository vote calls. getDetail fetches a play's vote detail, and doVote wraps
 * selectId in a VoteDoRequest and replaces a null result with 0.
 */
package live.vote2

import app.api.LiveRepository
import co.elvovik.core.model.live.play.vote.VoteDetailResponse
import co.elvovik.core.model.live.play.vote.VoteDoRequest
import io.reactivex.Single

class VoteService(private val liveRepo: LiveRepository) {
    fun getDetail(playId: Int): Single<VoteDetailResponse> =
        liveRepo.getVoteDetail(playId)

    fun doVote(voteId: Int, selectId: Int): Single<Int> =
        liveRepo.doVote(voteId, VoteDoRequest(selectId)).map { it ?: 0 }
}
