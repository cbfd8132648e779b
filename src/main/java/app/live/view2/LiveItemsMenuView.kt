/*
 * A Lifecycle-bound interface that takes a nullable list of live items, matching the menu sink.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveItemsMenuView: Lifecycle {
    fun setItems(items: List<LiveItem>?)
}
