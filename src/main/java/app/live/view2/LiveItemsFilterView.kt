/*
 * A Lifecycle-bound interface that takes a nullable list of live items, matching the filter sink.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveItemsFilterView: Lifecycle {
    fun setItems(items: List<LiveItem>?)
}
