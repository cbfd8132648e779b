/*
 * Lifecycle-bound contract that sets cast items, or replaces one item together with a new list.
 */
package app.cast.view

import co.elvovik.domain.models.CastItem
import core.coroutine.Lifecycle

interface CastMainContract : Lifecycle {
    fun setItems(castItems: List<CastItem>)
    fun replaceItem(castItem: CastItem, castItems: List<CastItem>)
}
