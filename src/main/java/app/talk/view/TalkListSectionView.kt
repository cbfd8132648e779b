package app.talk.view

import app.talk.EllaRaCellType

/**
 * Section display: clear, replace or append cells, scroll to top, or show empty.
 */
interface TalkListSectionView {
    fun clear()
    fun setLoading(isLoading: Boolean)
    fun updateItems(items: List<EllaRaCellType>)
    fun moveTop()
    fun addItems(items: List<EllaRaCellType>)
    fun showEmpty()
}
