/*
 * A Lifecycle-bound interface that takes a nullable pair of a live item list and a string.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveItemsPagedView : Lifecycle {
    fun setPagedItems(items: Pair<List<LiveItem>, String>?)
}
