/*
 * Shows one editable row per SnsTypeItem, with the type's icon and its current id. Every text
 * change is reported to the constructor callback together with the row's type and its error
 * TextView. ListAdapter diffs each submitted list with SnsDiffUtilCallBack: rows are matched by
 * type and rebound only when the item itself differs.
 */
package co.elvovik.user.sns

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.core.model.sns.SnsLinkType
import co.elvovik.core.model.sns.SnsTypeItem
import co.elvovik.user.mapper.getImgRes
import databinding.ItemEditSnsBinding

class SnsEditAdapter(
    private val onSnsIdOrUrlInputListener: (SnsLinkType, String, TextView) -> Unit,
) : ListAdapter<SnsTypeItem, SnsEditAdapter.SnsEditViewHolder>(SnsDiffUtilCallBack()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnsEditViewHolder {
        val binding = ItemEditSnsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SnsEditViewHolder(binding, onSnsIdOrUrlInputListener)
    }

    override fun onBindViewHolder(holder: SnsEditViewHolder, position: Int) {
        holder.bind(position.let { getItem(it) })
    }

    class SnsEditViewHolder(
        private val binding: ItemEditSnsBinding,
        private val onSnsIdOrUrlInputListener: (SnsLinkType, String, TextView) -> Unit,
    ): RecyclerView.ViewHolder(binding.root) {

        private var textWatcher: TextWatcher? = null

        fun bind(snsTypeItem: SnsTypeItem) {
            // The previous watcher must be removed before setText. Otherwise the restored text
            // would fire it, and a recycled row would keep reporting under the old item's type.
            textWatcher?.let { binding.etInputSns.removeTextChangedListener(it) }
            binding.ivSnsType.setImageResource(snsTypeItem.type.getImgRes())
            binding.etInputSns.setText(snsTypeItem.snsId)
            // Puts the cursor after the restored text, e.g. at 5 for "abcde".
            binding.etInputSns.setSelection(binding.etInputSns.length())
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Fires after each edit with the field's whole current text, so clearing the
                    // field reports an empty string for this type.
                    onSnsIdOrUrlInputListener(snsTypeItem.type, s.toString(), binding.tvError)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }.also { binding.etInputSns.addTextChangedListener(it) }
        }
    }

    class SnsDiffUtilCallBack : DiffUtil.ItemCallback<SnsTypeItem>() {

        override fun areItemsTheSame(
            oldItem: SnsTypeItem,
            newItem: SnsTypeItem
        ): Boolean {
            // Identity is the link type alone, so two items of the same type are treated as the
            // same row even when their ids differ.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(
            oldItem: SnsTypeItem,
            newItem: SnsTypeItem
        ): Boolean {
            // Relies on SnsTypeItem's equals; a false result rebinds the row, which replaces its
            // text and watcher.
            return oldItem == newItem
        }
    }
}
