package app.cast.view

import co.elvovik.cast.model.CastKeyword
import co.elvovik.domain.models.CastItem
import core.coroutine.Lifecycle

/**
 * Lifecycle-bound view contract that shows detail for a cast keyword, replaces an item within a
 * list, and reports the selected keyword, which may be null.
 */
interface CastSelectionView : Lifecycle {
    fun showCastDetail(cast: CastKeyword)
	fun replaceItem(castItem: CastItem, castItems: List<CastItem>)
	fun getSelectedCast(): CastKeyword?
}
