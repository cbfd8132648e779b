/*
 * View contract that sets cast items, removes one item or clears all of them.
 */
package app.cast.view

import co.elvovik.domain.models.CastItem

interface CastListView {
    fun setItems(castItems: List<CastItem>)
    fun removeItem(cast: CastItem)
    fun clear()
}
