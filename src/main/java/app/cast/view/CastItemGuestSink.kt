/*
 * Sink contract that takes a full list of cast items or drops a single item.
 */
package app.cast.view

import co.elvovik.domain.models.CastItem

interface CastItemGuestSink {
    fun setItems(castItems: List<CastItem>)
    fun removeItem(castItem: CastItem)
}
