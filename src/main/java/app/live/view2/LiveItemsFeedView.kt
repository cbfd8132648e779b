/*
 * A Lifecycle-bound interface that takes a nullable list of live items for a feed.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveItemsFeedView : Lifecycle {
    fun setItems(items: List<LiveItem>?)
}
