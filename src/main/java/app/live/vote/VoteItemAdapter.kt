/*
 * Holds the vote items shown in a list, filled either from a loaded vote detail or from items
 * being created, and tracks which row the user picked. While isEnabled is true, a row tap gives
 * isRequiredFocus to that row only, stores its position in selectedPosition and reports it to
 * selectedItemListener. selectCurrentItem later marks that stored row as voted. Both fill methods
 * replace the whole list and rebind every row.
 */
package app.live.vote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VoteItemBinding
import co.elvovik.core.model.live.play.vote.CreateItem
import co.elvovik.core.model.live.play.vote.VoteDetailResponse
import live.voting.LiveVotingViewData

class VoteItemAdapter(
    val selectedItemListener: (isSelected: Boolean, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val voteItems = ArrayList<LiveVotingViewData>()
    var isEnabled = true
    /**
     * -1 means no row has been chosen. Refilling the list does not reset it.
     */
    var selectedPosition: Int = -1

    override fun getItemCount() = voteItems.size

    fun showVoteDetail(items: VoteDetailResponse) {
        this.voteItems.clear()
        this.voteItems.addAll(items.items.map { item ->
            LiveVotingViewData(fieldValue = item.name).apply {
                // Highlights the earlier choice: an item gets focus when my_choice equals its
                // itemOrder, and no item does when my_choice is null.
                isRequiredFocus.set(items.my_choice?.let { it == item.itemOrder } ?: false)
            }
        }.toList())
        notifyDataSetChanged()
    }

    fun setCreateItems(items: List<CreateItem>) {
        this.voteItems.clear()
        this.voteItems.addAll(items.map {
            LiveVotingViewData(fieldValue = it.name)
        }.toList())
        notifyDataSetChanged()
    }

    fun selectCurrentItem() {
        if (selectedPosition != -1) {
            voteItems[selectedPosition].isVotedField.set(true)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is VoteItemViewHolder) {
            holder.binding.setItem(voteItems[i])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        val inflate = VoteItemBinding.inflate(from, parent, false)
        return VoteItemViewHolder(inflate)
    }

    inner class VoteItemViewHolder(binding: VoteItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding by lazy { binding }
        init {
            binding.root.setOnClickListener(createClickListener())
            binding.editVoteItem.setOnFocusChangeListener(this::onFocusChanged)
        }

        private fun createClickListener(): (View) -> Unit {
            return {
                // Ignores taps while disabled, or when the row has no layout position (-1).
                layoutPosition.takeUnless { it == -1 || !isEnabled }?.let {
                    for (i in voteItems.indices) {
                        voteItems[i].isRequiredFocus.set( i == layoutPosition)
                    }
                    selectedPosition = layoutPosition
                    selectedItemListener(true,layoutPosition)
                }
            }
        }

        /**
         * Focus on the edit field is copied into the bound item's isRequiredFocus, so editing a
         * row highlights it the same way a tap does.
         */
        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            this.binding.getItem()?.let {
                it.isRequiredFocus.set( hasFocus)
            }
        }
    }
}
