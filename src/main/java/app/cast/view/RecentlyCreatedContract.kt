/*
 * Contract for a lifecycle-bound component that receives cast item lists, whole or one item
 * replaced.
 */
package app.cast.view

import co.elvovik.domain.models.CastItem
import core.coroutine.Lifecycle

interface RecentlyCreatedContract : Lifecycle {
    /**
     * The list is nullable, so implementations must handle a null argument.
     */
    fun setItems(castItems: List<CastItem>?)
    fun replaceItem(castItem: CastItem, castItems: List<CastItem>)
}
