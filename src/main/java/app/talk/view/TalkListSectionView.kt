/*
 * Section contract over TalkHomeCellType items: replace or add items, clear, moveTop, loading and
 * empty states.
 */
package app.talk.view

import app.talk.TalkHomeCellType

interface TalkListSectionView {
    fun clear()
    fun setLoading(isLoading: Boolean)
    fun updateItems(items: List<TalkHomeCellType>)
    fun moveTop()
    fun addItems(items: List<TalkHomeCellType>)
    fun showEmpty()
}
