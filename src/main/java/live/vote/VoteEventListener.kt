/*
 * Callbacks for dismissing, adding, position changes and cancelling a vote.
 */
package live.vote

interface VoteEventListener {

    fun onDismiss()
    fun onAddClicked()
    fun onPositionChanged(position: Int)
    fun onVoteCancelled()
}
