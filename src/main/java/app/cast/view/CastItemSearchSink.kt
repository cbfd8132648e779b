/*
 * Sink contract that receives search result items together with a query string, and removes single
 * items.
 */
package app.cast.view

import co.elvovik.domain.models.CastItem

interface CastItemSearchSink {
    fun showSearchResult(searchItems: List<CastItem>, q: String)
    fun removeItem(castItem: CastItem)
}
