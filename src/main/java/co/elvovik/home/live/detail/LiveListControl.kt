/*
 * Contract for driving a live list: refresh, paging, filtering and switching the list type, plus
 * Lifecycle.
 */
package co.elvovik.home.live.detail

import co.elvovik.domain.models.LiveListFilter
import core.coroutine.Lifecycle
import home.tabs.model.LiveMainGroup

interface LiveListControl : Lifecycle {
    fun refresh()
    fun loadMore()
    fun applyFilter(filter: LiveListFilter)
    val listType: LiveMainGroup

    fun setListType(type: LiveMainGroup)
}
