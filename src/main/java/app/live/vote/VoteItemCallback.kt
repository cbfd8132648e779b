/*
 * Lifecycle-aware receiver of item changes: changed ranges and single removals.
 */
package app.live.vote

import core.coroutine.Lifecycle

interface VoteItemCallback: Lifecycle {
    fun onItemRangeChanged(positionStart: Int, itemCount: Int)
    fun onItemRemoved(position: Int)
}
