package co.elvovik.home.live.detail

import co.elvovik.domain.models.LiveItem

/**
 * View contract for a screen that lists lives.
 */
interface LiveListView {
    /**
     * Items default to null, so callers can signal an update without passing a list.
     */
    fun onUpdate(items: List<LiveItem>? = null)

    fun addLiveItems(items: List<LiveItem>)

    fun showSkeleton(isShow: Boolean)

    fun moveTop()

    fun showFilter()

    /** A failed load leaves the shown items and ends the loading state. */
    fun showErrorView() = onUpdate()
}
