package app.cast.view

import co.elvovik.domain.models.CastItem

interface CastItemGuestSink {
    fun setItems(castItems: List<CastItem>?)
    /**
     * Both the list and the item to remove may be null here.
     */
    fun removeItem(castItem: CastItem?)
}
