/*
 * Lifecycle-bound presenter contract that accepts a nullable cast item list, or replaces one item
 * along with a list.
 */
package app.cast.view

import co.elvovik.domain.models.CastItem
import core.coroutine.Lifecycle

interface CastPickPresenter : Lifecycle {
    fun setItems(castItems: List<CastItem>?)
    fun replaceItem(castItem: CastItem, castItems: List<CastItem>)
}
