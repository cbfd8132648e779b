/*
 * Declares a sink that takes live items and a separate empty flag, and can be cleared.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem

interface LiveItemsEmptySink {
    fun setItems(items: List<LiveItem>)
    fun setEmpty(isEmpty: Boolean)
    fun clear()
}
