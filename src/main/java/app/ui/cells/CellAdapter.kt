/*
 * Holds an ordered list of cell kinds and binds each one to a RecyclerView row. Category list
 * cells take their data from the shared home data, indexed by their distance past the category
 * keyword cell. That distance is also added to their view type. Every change to the list either
 * replaces it or edits it, and then notifies the adapter.
 */
package app.ui.cells

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import cell.CellViewHolder

class CellAdapter : RecyclerView.Adapter<CellViewHolder<out ViewDataBinding>>() {

    private val cells = mutableListOf<CastGroup>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder<out ViewDataBinding> {
        return CastGroup.findByIndex(viewType).onCreate(parent)
    }

    override fun onBindViewHolder(holder: CellViewHolder<out ViewDataBinding>, position: Int) {
        // When home data is missing, or the offset is past the last category, the holder is left
        // unbound.
        when (val cell = cells[position]) {
            CastGroup.CATEGORY_LIST -> {
                // If the cell is a category list, we need to convert its position and get its data from the home data

                val homeData = CastGroup.home ?: return

                homeData.getItems(CastGroup.CATEGORY_KEYWORD.index)?.also { categories ->
                    getCategoryOffset(position).also { offset ->
                        // If the offset is within the categories, bind the category at that offset.
                        if (offset < categories.size) {
                            cell.onBind(holder, categories[offset])
                        }
                    }
                }
            }

            else -> cell.onBind(holder)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (cells[position]) {
            // Adding the offset gives each category row its own view type. With the keyword cell
            // at 1, position 4 gives index plus 2.
            CastGroup.CATEGORY_LIST -> cells[position].index + getCategoryOffset(position)

            else -> cells[position].index
        }
    }

    override fun getItemCount(): Int {
        return cells.size
    }

    fun updateCells(cellList: List<CastGroup>) {
        replaceCells(cellList)
    }

    fun submitCells(cellList: List<CastGroup>) {
        replaceCells(cellList)
    }

    private fun getCategoryOffset(position: Int): Int {
        // If the keyword cell is absent, indexOf returns -1, so the offset equals the position.
        // Positions at or before the keyword cell clamp to 0.
        val positionOffset = cells.indexOf(CastGroup.CATEGORY_KEYWORD) + 1

        return (position - positionOffset).coerceAtLeast(0)
    }

    fun removeCell(cell: CastGroup) {
        // Only the first matching cell is removed. A cell that is not in the list is ignored.
        val position = cells.indexOf(cell)

        if (position != -1) {
            cells.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun replaceCells(cellList: List<CastGroup>) {
        cells.clear()
        cells.addAll(cellList)

        notifyDataSetChanged()
    }

    fun clearCells() {
        cells.clear()

        notifyDataSetChanged()
    }
}
