package live.vote2

import app.api.LiveRepository
import co.elvovik.core.model.live.play.vote.VoteDetailResponse
import co.elvovik.core.model.live.play.vote.VoteDoRequest
import io.reactivex.s_2

class ZenmeRelService(private val liveRepo: LiveRepository) {
    fun getDetail(playId: Int): s_2<VoteDetailResponse> =
        liveRepo.getVoteDetail(playId)

    /**
     * selectId is wrapped in VoteDoRequest; voteId goes to the repository separately.
     */
    fun doVote(voteId: Int, selectId: Int): s_2<Int> =
        liveRepo.doVote(voteId, VoteDoRequest(selectId))
}
