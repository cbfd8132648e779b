/*
 * Callbacks for start-flag changes, vote submission and closing.
 */
package live.vote

import core.coroutine.Lifecycle

interface VoteCreateNavigator : Lifecycle {
    fun onStartFlagChanged(startFlag: Int)
    fun onVoteSubmitted()
    fun close()
}
