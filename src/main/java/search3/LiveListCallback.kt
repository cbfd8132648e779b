/*
 * Receives live search results as whole lists or appended pages, plus single-item display and
 * toasts by resource id.
 */
package search3

import co.elvovik.domain.models.LiveItem

interface LiveListCallback {
    fun showLive(item: LiveItem)
    fun setLives(items: List<LiveItem>)
    fun appendLives(items: List<LiveItem>)
    fun showToast(resId: Int)
}
