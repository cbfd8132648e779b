/*
 * Keeps talk items in an in-memory list behind a RecyclerView and passes row taps to the onClick
 * callback given at construction. The list is changed only by appending, replacing, clearing or
 * removing by id, and each change is followed by its matching notify call to keep the list and the
 * view in step.
 */
package app.talk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentTalkMainListItemBinding
import co.elvovik.domain.models.TalkItem

class TalkAdapter(private val onClick: (TalkItem) -> Unit) : RecyclerView.Adapter<TalkAdapter.TalkViewHolder>() {

    private val talks = mutableListOf<TalkItem>()

    fun addTalks(items: List<TalkItem>) {
        val start = talks.size
        talks.addAll(items)
        // Only the appended range is announced; with 5 rows and 3 new items that is positions 5 to
        // 7.
        notifyItemRangeInserted(start, items.size)
    }

    fun clearItems() {
        talks.clear()
        notifyDataSetChanged()
    }

    fun replaceItems(items: List<TalkItem>) {
        talks.clear()
        talks.addAll(items)
        notifyDataSetChanged()
    }

    fun removeItemById(itemId: Int) {
        // Only the first item with the id is removed; an unknown id changes nothing.
        val index = talks.indexOfFirst { it.id == itemId }
        if (index != -1) {
            talks.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalkViewHolder {
        val binding = ContentTalkMainListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return TalkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TalkViewHolder, position: Int) {
        val talk = talks[position]
        holder.binding.setTalkItem(talk)
        // The listener is set again on each bind, so a recycled row always reports its current
        // item.
        holder.binding.rootLayout.setOnClickListener { onTalkClicked(talk) }
    }

    override fun getItemCount(): Int = talks.size

    private fun onTalkClicked(talkItem: TalkItem) {
        onClick.invoke(talkItem)
    }

    class TalkViewHolder(val binding: ContentTalkMainListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
