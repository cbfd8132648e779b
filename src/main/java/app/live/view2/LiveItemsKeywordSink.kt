/*
 * Declares a sink that takes live items and a title string in one call, and can be cleared.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem

interface LiveItemsKeywordSink {
    fun clear()
    fun setItemsWithTitle(items: List<LiveItem>, title: String)
}
