/*
 * List sink contract that accepts a whole cast item list and single-item removals.
 */
package app.cast.view

import co.elvovik.domain.models.CastItem

interface CastItemListSink {
	fun setItems(castItems: List<CastItem>)
	fun removeItem(castItem: CastItem)
}
