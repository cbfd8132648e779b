/*
 * Keeps the latest flag from the vote form and, on submit or close, picks which VoteEventListener
 * callback to run.
 */
package live.vote

import co.elvovik.R

class VotePresenter constructor(
    private val view: VoteEventListener,
) : VoteCreateNavigator {

    private var startFlag: Int = 0

    // Nothing is subscribed, so there is nothing to start or release.
    override fun create() {}

    override fun destroy() {}

    override fun onStartFlagChanged(flag: Int) {
        startFlag = flag
    }

    override fun onVoteSubmitted() {
        // Flag 0 or 1 toasts the empty-title message, 2 toasts the empty-contents one and 3
        // delivers the vote; any other value does nothing.
        when (startFlag) {
            0, 1 -> {
                view.onPositionChanged(R.string.live_vote_title_empty)
            }
            2 -> {
                view.onPositionChanged(R.string.live_vote_contents_empty)
            }
            3 -> {

                view.onVoteCancelled()
            }
        }
    }

    override fun close() {
        if (startFlag == 0) {
            view.onDismiss()
        } else {
            view.onAddClicked()
        }
    }
}
