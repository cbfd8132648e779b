/*
 * Host-side sink that replaces its cast items with a list or removes one item.
 */
package app.cast.view

import co.elvovik.domain.models.CastItem

interface CastItemHostSink {
	fun setItems(castItems: List<CastItem>)
	fun removeItem(cast: CastItem)
}
