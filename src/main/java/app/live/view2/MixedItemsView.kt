/*
 * Declares a view of live main groups, not Lifecycle-bound, that can replace or append groups,
 * toggle refreshing, move to the top and show an empty state.
 */
package app.live.view2

import home.tabs.model.LiveMainGroup

interface MixedItemsView {
    fun setItems(items: List<LiveMainGroup>)
    fun clear()
    fun setRefreshing(isLoading: Boolean)
    fun addItem(item: LiveMainGroup)
    fun moveTop()
    fun showEmpty()
}
