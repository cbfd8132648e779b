/*
 * Declares a sink that takes a non-null list of live items and can be cleared.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem

interface LiveItemsSortSink {
    fun setItems(items: List<LiveItem>)
    fun clear()
}
