package app.cast.view

import co.elvovik.domain.models.CastItem
import core.coroutine.Lifecycle
import kotlin.Pair

/**
 * Lifecycle-bound contract that shows an optional pair of cast items and a string, and moves one
 * item given a list.
 */
interface HashtagListContract : Lifecycle {
    fun showResult(result: Pair<List<CastItem>, String>?)
	fun moveItem(castItem: CastItem, castItems: List<CastItem>)
}
