package app.cast.view

import co.elvovik.domain.models.CastItem
import core.coroutine.Lifecycle

/**
 * Lifecycle-bound contract that takes a nullable cast item list, or replaces one item with a list.
 */
interface WeeklyBestListContract : Lifecycle {

	fun setItems(castItems: List<CastItem>?)

	fun replaceItem(castItem: CastItem, castItems: List<CastItem>)
}
