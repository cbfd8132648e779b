/*
 * Receives cast search results: a total count, one item, replacement lists or appended pages.
 */
package search3

import co.elvovik.domain.models.CastItem

interface CastListCallback {
    fun setTotalCount(totalCount: Int)
    fun addCast(item: CastItem)
    fun setCasts(items: List<CastItem>)
    fun appendCasts(additional: List<CastItem>)
}
