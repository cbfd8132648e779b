/*
 * Holds a list of TalkHomeCellType cells for a RecyclerView, and each cell supplies its own view
 * type index, view holder creation and binding. setCells, updateCells and replaceCells all swap in
 * the whole list and refresh every row, and clearCells empties it.
 */
package app.talk

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cell.CellViewHolder

class TalkHomeAdapter : RecyclerView.Adapter<CellViewHolder<out ViewDataBinding>>() {
    private val cells = ArrayList<TalkHomeCellType>()

    fun clearCells() {
        cells.clear()
        notifyDataSetChanged()
    }

    fun setCells(items: List<TalkHomeCellType>) {
        replaceCells(items)
    }

    override fun getItemCount(): Int = cells.count()

    override fun onBindViewHolder(holder: CellViewHolder<out ViewDataBinding>, position: Int) {
        cells[position].onBind(holder)
    }

    /**
     * Relies on fromIndex mapping each index returned by getItemViewType back to a cell type that
     * can create the matching holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder<ViewDataBinding> = TalkHomeCellType.fromIndex(viewType).onCreate(parent)

    override fun getItemViewType(position: Int): Int = cells[position].index

    fun updateCells(items: List<TalkHomeCellType>) {
        replaceCells(items)
    }

    fun replaceCells(items: List<TalkHomeCellType>) {
        cells.apply {
            clear()
            addAll(items)
        }
        notifyDataSetChanged()
    }
}
