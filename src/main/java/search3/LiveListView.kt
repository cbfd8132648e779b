/*
 * A lifecycle-bound view for messages, added live items and a live count.
 */
package search3

import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveListView : Lifecycle {
    fun showMessage(message: String)
    fun addLive(item: LiveItem)
    fun setLiveCount(count: Int)
}
