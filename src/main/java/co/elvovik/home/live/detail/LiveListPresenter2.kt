/*
 * Declares the operations of a live list presenter: filtering, paging, refreshing and keyword
 * selection, plus lifecycle hooks from Lifecycle.
 */
package co.elvovik.home.live.detail

import core.coroutine.Lifecycle
import co.elvovik.domain.models.LiveListFilter
import co.elvovik.live.model.Keyword

interface LiveListPresenter2 : Lifecycle {
    fun applyFilter(filter: LiveListFilter)
    fun loadMore()
    fun refresh()
    fun selectKeyword(keyword: Keyword)

    fun setKeyword(keyword: Keyword)

    fun getKeyword(): Keyword?
}
