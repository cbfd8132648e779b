package search3

import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.search.SearchAllContents

/**
 * Shows combined search results: single casts or lives, all contents, an empty state, progress and
 * toasts by string resource id. Unlike the lifecycle-bound views here, it does not extend
 * Lifecycle.
 */
interface SearchAllView {
    fun showCast(item: CastItem)
    fun showLive(item: LiveItem)
    fun showEmpty()
    fun showAllContents(result: SearchAllContents)
    fun showProgress()
    fun showToast(resId: Int)
}
