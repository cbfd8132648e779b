/*
 * Generic sink contract that sets a non-null cast item list or removes one item.
 */
package app.cast.view

import co.elvovik.domain.models.CastItem

interface CastItemSink {
    fun setItems(items: List<CastItem>)
    fun removeItem(castItem: CastItem)
}
