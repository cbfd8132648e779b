/*
 * A Lifecycle-bound listener that takes a nullable list of live items through setItems.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveItemsListener: Lifecycle {
    fun setItems(items: List<LiveItem>?)
}
