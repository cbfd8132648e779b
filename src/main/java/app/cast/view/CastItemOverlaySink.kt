/*
 * Overlay sink contract that takes a full cast item list and drops a single item.
 */
package app.cast.view

import co.elvovik.domain.models.CastItem

interface CastItemOverlaySink {
    fun setItems(castItems: List<CastItem>)
    fun removeItem(cast: CastItem)
}
