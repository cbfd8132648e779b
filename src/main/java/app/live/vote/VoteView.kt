/*
 * Receives vote screen updates: bus events, changed item ranges, loaded vote details and resets.
 */
package app.live.vote

import app.events.Event
import co.elvovik.core.model.live.play.vote.VoteDetailResponse

interface VoteView {
    fun onEvent(event: Event)
    fun onVoteRangeChanged(startIndex: Int, itemCount: Int)
    fun onVoteDetailLoaded(items: VoteDetailResponse)
    fun onVoteReset()
}
