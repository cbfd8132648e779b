/*
 * Implementers supply a source, and the count is computed from it on every read.
 */
package app.paging

import items.ItemSource
import items.ItemSources

interface ItemCounter<T> {
    val count: Int get() = ItemSources.count(source())

    fun source(): ItemSource<T>
}
