package app.cast.view

import co.elvovik.domain.models.CastItem

interface CastItemSearchSink {
    /**
     * q may be null, while the result list itself never is.
     */
    fun showSearchResult(searchItems: List<CastItem>, q: String?)
    fun removeItem(castItem: CastItem)
}
