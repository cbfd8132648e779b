package app.live.view2

import co.elvovik.domain.models.LiveItem

/**
 * Featured sink with no lifecycle; callers own clearing it.
 */
interface LiveItemsFeaturedSink {
    fun setItems(items: List<LiveItem>)
    fun clear()
}
