/*
 * Shows SelectItem entries in a RecyclerView and reports taps to a callback. Each row shows a
 * localized name and a flag when the text is a country code, and the raw text otherwise. DiffUtil
 * identifies items by their text and compares the whole item, so a list resubmitted with a new
 * selection rebinds only the rows that changed. The adapter keeps no selection state of its own;
 * the caller submits new lists.
 */
package app.selectlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ListSelectPageItemBinding
import app.local.CountryManager
import app.local.Region

/**
 * List adapter for selectable items; country codes are shown with their name and flag.
 */
class SelectAdapter(private val selectListener: (SelectItem) -> Unit) : ListAdapter<SelectItem, SelectAdapter.SelectViewHolder>(diffCallback) {

    /**
     * Returns -1 when no item is selected, and the first match when several are selected.
     */
    fun getSelectedPosition(): Int = currentList.indexOfFirst { it.isSelected }

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        val binding = ListSelectPageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SelectViewHolder(binding, selectListener)
    }

    class SelectViewHolder(
            private val binding: ListSelectPageItemBinding,
            private val selectListener: (SelectItem) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SelectItem) {
            // For a country code, the title is set from a string resource id and the flag from a
            // drawable id.
            if (Region.isCountryCode(item.contents)) {
                binding.tvTitle.setText(CountryManager.instance.getCountryNameResId(item.contents))
                binding.ivFlag.visibility = View.VISIBLE
                binding.ivFlag.setImageResource(CountryManager.instance.getCountryFlagResId(item.contents))
            } else {
                binding.ivFlag.visibility = View.GONE
                binding.tvTitle.text = item.contents
            }
            binding.ivSelected.isSelected = item.isSelected
            // The listener is set again on every bind, so a recycled row reports its current item.
            binding.root.setOnClickListener { onItemClick(item, it) }
        }

        private fun onItemClick(selectItem: SelectItem, v: View) {
            selectListener(selectItem)
        }
    }

    companion object {
        /**
         * Created on first access, which happens when the superclass constructor receives
         * diffCallback, and shared by all adapters.
         */
        private val diffCallbackFactory = lazy { ItemDiffCallback() }
        private val diffCallback get() = diffCallbackFactory.value
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<SelectItem>() {
        override fun areItemsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean {
            // Items with the same text count as the same item, so duplicate strings are
            // indistinguishable to DiffUtil.
            return oldItem.contents == newItem.contents
        }

        override fun areContentsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean {
            // Data-class equality covers isSelected, so a selection change counts as a content
            // change and the row rebinds.
            return oldItem == newItem
        }
    }
}
