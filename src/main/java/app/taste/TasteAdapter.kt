package app.taste

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TasteLabelItemBinding
import co.elvovik.core.model.taste.Taste
import co.elvovik.core.model.taste.TasteData

/**
 * The choices of one taste group (category, age or gender) as labels, the selected ones marked.
 * A tap hands the choice to [onItemClickListener]; the screen decides what gets selected.
 */
class TasteAdapter(
    private val onItemClickListener: (TasteData) -> Unit
) : RecyclerView.Adapter<TasteAdapter.TasteViewHolder>() {

    class TasteViewHolder(val binding: TasteLabelItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = mutableListOf<TasteData>()

    /** Codes of the selected choices. */
    private val selectedCodes = mutableSetOf<String?>()

    /** Shows the choices of [taste]; those the server marks as chosen start selected. */
    fun updateAdapter(taste: Taste) {
        items.clear()
        items.addAll(taste.list)
        selectedCodes.clear()
        selectedCodes.addAll(taste.list.filter { it.isChoose == true }.map { it.code })
        notifyDataSetChanged()
    }

    fun setTaste(taste: Taste) = updateAdapter(taste)

    /** Marks exactly [selected] as selected. */
    fun notifyAdapter(selected: List<TasteData>) {
        selectedCodes.clear()
        selectedCodes.addAll(selected.map { it.code })
        notifyDataSetChanged()
    }

    /** Marks only [selected], or nothing when it is null. */
    fun updateSelectedData(selected: TasteData?) = notifyAdapter(listOfNotNull(selected))

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TasteViewHolder =
        TasteViewHolder(TasteLabelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TasteViewHolder, position: Int) {
        val item = items[position]
        holder.binding.textLabel.text = item.label
        holder.binding.textLabel.isSelected = item.code in selectedCodes
        holder.binding.root.setOnClickListener { onItemClickListener(item) }
    }
}
