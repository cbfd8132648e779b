/*
 * Lifecycle-bound view that applies a TalkListType filter, loads more, or refreshes.
 */
package app.talk.view

import app.talk.feed.TalkListType
import core.coroutine.Lifecycle

interface TalkFilterView : Lifecycle {
    fun applyFilter(type: TalkListType)
    fun loadMore()
    fun refresh()
}
