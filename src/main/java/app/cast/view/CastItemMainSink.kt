/*
 * Main sink contract that receives a cast item list and removes one item at a time.
 */
package app.cast.view

import co.elvovik.domain.models.CastItem

interface CastItemMainSink {
    fun setItems(castItems: List<CastItem>)
	fun removeItem(cast: CastItem)
}
