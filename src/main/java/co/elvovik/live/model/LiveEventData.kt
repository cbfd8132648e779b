package co.elvovik.live.model

import co.elvovik.core.model.live.play.vote.CreateItem
import co.elvovik.core.model.live.play.vote.VoteResultResponse

/**
 * Carries over the poll's id, result items and title, in that constructor order.
 */
fun Poll.toResultResponse(): VoteResultResponse {
    val resultItems: List<CreateItem> = this.resultItems
    return VoteResultResponse(this.id, resultItems, this.title)
}
