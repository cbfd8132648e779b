/*
 * A Lifecycle-bound interface that takes a nullable list of live items for a grid.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveItemsGridView : Lifecycle {
    fun setItems(items: List<LiveItem>?)
}
