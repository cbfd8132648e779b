/*
 * Renders a list of LiveMainGroup cells, using each cell's index as its view type and turning that
 * type back into a group through findByIndex when a holder is created. Category-list cells bind
 * one keyword from the shared LiveMainGroup.home, and every other cell binds with no data.
 */
package home.tabs.model

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cell.CellViewHolder
import co.elvovik.domain.models.LiveHome

class LiveCellAdapter : RecyclerView.Adapter<CellViewHolder<out ViewDataBinding>>() {
    private val cells: MutableList<LiveMainGroup> = mutableListOf()

    private fun getKeywordIndex(position: Int): Int {
        // Counts from the first CATEGORY_LIST entry: cells [A, CATEGORY_LIST, CATEGORY_LIST] give
        // keyword indices 0 and 1 at positions 1 and 2.
        return position - this.cells.indexOf(LiveMainGroup.CATEGORY_LIST)
    }

    fun clear() {
        this.cells.clear()
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CellViewHolder<out ViewDataBinding>, position: Int) {
        val cell = this.cells[position]

        when (cell) {
            LiveMainGroup.CATEGORY_LIST -> {
                // When home or its keywords are null, the holder is left unbound.
                val home: LiveHome = LiveMainGroup.home ?: return
                val keywords = home.keywords ?: return

                cell.onBind(holder, keywords[this.getKeywordIndex(position)])
            }
            else -> {
                cell.onBind(holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder<out ViewDataBinding> {
        val group = LiveMainGroup.findByIndex(viewType)

        return group.onCreate(parent)
    }

    override fun getItemCount(): Int {
        return this.cells.size
    }

    override fun getItemViewType(position: Int): Int {
        return this.cells[position].index
    }

    fun removeCell(cell: LiveMainGroup) {
        // indexOf removes only the first matching cell, and does nothing when it is absent.
        val index = this.cells.indexOf(cell)

        if (index != -1) {
            this.cells.removeAt(index)
            this.notifyItemRemoved(index)
        }
    }

    fun setCells(cellList: List<LiveMainGroup>) {
        this.cells.clear()
        this.cells.addAll(cellList)
        this.notifyDataSetChanged()
    }
}
