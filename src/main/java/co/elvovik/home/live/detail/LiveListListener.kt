/*
 * Callbacks that deliver a live list's items, loading state, scroll-to-top and empty results.
 */
package co.elvovik.home.live.detail

import co.elvovik.domain.models.LiveItem

interface LiveListListener {
    fun onUpdate(items: List<LiveItem>? = null)
    fun onAppend(items: List<LiveItem>)
    fun setLoading(isLoading: Boolean)
    fun moveTop()
    fun onEmpty()
}
