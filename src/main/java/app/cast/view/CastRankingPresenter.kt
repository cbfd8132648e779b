package app.cast.view

import co.elvovik.domain.models.CastItem
import core.coroutine.Lifecycle

/**
 * Lifecycle-bound presenter contract for ranking items; setItems accepts null, while replaceItem
 * passes one item with a non-null list.
 */
interface CastRankingPresenter : Lifecycle {
    fun setItems(castItems: List<CastItem>?)
    fun replaceItem(castItem: CastItem, castItems: List<CastItem>)
}
