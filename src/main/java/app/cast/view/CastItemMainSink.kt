package app.cast.view

import co.elvovik.domain.models.CastItem

interface CastItemMainSink {
    /**
     * Unlike CastMainContract.setItems, this accepts a null list.
     */
    fun setItems(castItems: List<CastItem>?)
	fun removeItem(cast: CastItem)
}
