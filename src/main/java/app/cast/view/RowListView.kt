package app.cast.view

import app.ui.cells.CastGroup

/**
 * Row list contract: it replaces rows from a nullable list whose entries may also be null, appends
 * or adds rows, and controls the loading, empty, scroll-top and cleared states.
 */
interface RowListView {
    fun clear()
    fun setLoading(more: Boolean)
    fun setRows(rows: List<CastGroup?>?)
    fun moveTop()
    fun appendRows(rows: List<CastGroup?>)
    fun showEmpty()
    fun addRow(first: CastGroup)
}
