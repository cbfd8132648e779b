/*
 * Declares a sink that takes live items and a separate loading flag, and can be cleared.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem

interface LiveItemsLoadingSink {
    fun setItems(items: List<LiveItem>)
    fun setLoading(isLoading: Boolean)
    fun clear()
}
