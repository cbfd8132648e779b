/*
 * Lists recent search keywords in a RecyclerView, followed by one blank footer row, and routes
 * taps to three callbacks. A tap on a row selects its keyword, its delete icon asks for removal,
 * and the footer reports a tap on the empty area below the list. Callers change the list through
 * setItems, addItem, clearItems and removeKeyword. Each of these changes the backing list and then
 * sends the matching change notification, so keyword rows take positions 0 to items.size - 1 and
 * the footer sits at items.size.
 */
package search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentsSearchRecentKeywordItemBinding
import clicks.setOnSingleClickListener as setOnClick
import app.live.model.SearchKeyword
import app.util.dpToPx

private class KeywordViewHolder(
    val binding: ContentsSearchRecentKeywordItemBinding
) : RecyclerView.ViewHolder(binding.root)

private class FooterViewHolder(
    val view: View
) : RecyclerView.ViewHolder(view)

internal class RecentSearchAdapter(
    private val onSelected: (String) -> Unit,
    private val onRemove: (String) -> Unit,
    private val onClickEmpty: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<SearchKeyword>()

    companion object {
        // View type for keyword rows; onCreateViewHolder builds a footer for any other type.
        private const val ITEM_TYPE_TALK = 0
        private const val ITEM_TYPE_FOOTER = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_TALK) {
            val binding = ContentsSearchRecentKeywordItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            KeywordViewHolder(binding)
        } else {
            // The footer is a plain empty View 350 dp tall, which gives a tap target below the
            // keywords.
            val footerView = View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    dpToPx(350)
                )
            }
            FooterViewHolder(footerView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is KeywordViewHolder -> bindKeyword(holder, position)
            is FooterViewHolder -> bindFooter(holder)
        }
    }

    // the last position is always the footer
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 keywords, positions 0 to 2 are keyword rows and position 3, which equals
        // items.size, is the footer.
        return if (position < items.size) ITEM_TYPE_TALK else ITEM_TYPE_FOOTER
    }

    private fun bindKeyword(holder: KeywordViewHolder, position: Int) {
        val talk = items[position]
        holder.binding.setKeyword(talk)
        holder.binding.rootLayout.setOnClick { onSelected(talk.keyword) }
        holder.binding.ivDelete.setOnClick { onRemove(talk.keyword) }
    }

    private fun bindFooter(holder: FooterViewHolder) {
        holder.view.setOnClickListener { onFooterClick(it) }
    }

    fun setItems(items: List<SearchKeyword>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItem(item: SearchKeyword) {
        items.add(item)
        // After the append, the new keyword sits at items.size - 1 and the footer moves down one
        // position.
        notifyItemInserted(items.size - 1)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeKeyword(keyword: String) {
        // Only the first entry whose keyword string is equal is removed; an unknown keyword leaves
        // the list and the view unchanged.
        val index = items.indexOfFirst { it.keyword == keyword }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun isItemsEmpty(): Boolean {
        return items.isEmpty()
    }

    private fun onFooterClick(view: View) {
        onClickEmpty()
    }

}
