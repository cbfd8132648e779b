/*
 * A Lifecycle-bound interface that takes a nullable list of live items as search results.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveItemsSearchResultView : Lifecycle {
    fun setItems(items: List<LiveItem>?)
}
