/*
 * A lifecycle-bound view that adds live items and shows, hides or refreshes loading.
 */
package search3

import co.elvovik.domain.models.LiveItem
import core.coroutine.Lifecycle

interface LiveRefreshView : Lifecycle {
    fun addLiveItem(item: LiveItem)
    fun showLoading()
    fun hideLoading()
    fun refresh()
}
