/*
 * A Lifecycle-bound interface that takes a nullable list of live items, matching the trending
 * sink.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveItemsTrendingView : Lifecycle {
    fun setItems(items: List<LiveItem>?)
}
