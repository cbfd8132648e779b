package app.cast.view

import co.elvovik.domain.models.CastItem
import core.coroutine.Lifecycle

/**
 * Lifecycle-bound contract that accepts a nullable cast item list, or replaces one item given a
 * list.
 */
interface FollowingCastContract : Lifecycle {
    fun setItems(castItems: List<CastItem>?)
    fun replaceItem(castItem: CastItem, castItems: List<CastItem>)
}
