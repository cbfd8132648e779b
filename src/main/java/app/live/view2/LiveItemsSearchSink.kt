/*
 * Declares a sink that takes a nullable item list and a searching flag, and can be cleared.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem

interface LiveItemsSearchSink {
    fun setItems(items: List<LiveItem>?)
    fun setSearching(isSearching: Boolean)
    fun clear()
}
