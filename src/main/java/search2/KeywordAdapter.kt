/*
 * Shows a list of keyword strings followed by one extra blank row, and reports taps to the two
 * callbacks given at construction: a keyword row passes its own text to onSelected, and the blank
 * row calls onClickEmpty. The caller replaces the whole list through updateItems. The selected
 * keyword is stored separately and read each time a row is bound. Each keyword row that contains
 * the selected keyword has its first case-insensitive match colored.
 */
package search2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.KeywordItemBinding
import app.util.dpToPx
import co.elvovik.R
import clicks.setOnSingleClickListener
import java.util.Locale

class KeywordAdapter(
    private val onSelected: (keyword: String) -> Unit,
    private val onClickEmpty: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means no row is highlighted.
     */
    private var selectedKeyword: String? = null
    private val items = ArrayList<String>()

    fun updateItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Positions below the item count are keywords, and the position equal to the count is the
     * blank row; with 3 items, positions 0–2 are keywords and position 3 is blank.
     */
    override fun getItemViewType(position: Int) = if (position < items.count()) ITEM_DATA else ITEM_EMPTY

    /**
     * The list is always one row longer than the items, so an empty list still shows the blank
     * row.
     */
    override fun getItemCount() = items.count() + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is KeywordViewHolder -> bindKeyword(holder, position)
            is MoreViewHolder -> bindMoreView(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_DATA) {
            val binding = KeywordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            KeywordViewHolder(binding)
        } else {
            // The blank row is a bare View with no content that is 350dp tall and wraps its width.
            val view = View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(350))
            }
            MoreViewHolder(view)
        }
    }

    private fun bindKeyword(holder: KeywordViewHolder, position: Int) {
        val keyword = items[position]
        val spannable: CharSequence = keyword
        with (holder.binding) {
            clContainer.setOnSingleClickListener { onSelected(keyword) }
            // Highlight the first case-insensitive match of the selected keyword
            tvKeyword.text = selectedKeyword?.let {
                val start = keyword.lowercase(Locale.ROOT).indexOf(it.lowercase(Locale.ROOT))
                // The end is clamped to the keyword length: keyword "Cat" with selection "at"
                // gives start 1, and 1+2 reaches 3, so end is 3.
                val end = if (start + it.length >= keyword.length) keyword.length else start + it.length
                if (start != -1) {
                    val text = SpannableStringBuilder(spannable)
                    text.setSpan(ForegroundColorSpan(ContextCompat.getColor(root.context, R.color.alive_orange)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    text
                } else spannable
            } ?: spannable
        }
    }

    private fun bindMoreView(holder: MoreViewHolder) {
        holder.view.setOnClickListener { onClickEmpty() }
    }

    private class KeywordViewHolder(val binding: KeywordItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class MoreViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    fun getSelectedKeyword() = selectedKeyword

    /**
     * This does not notify the adapter, so rows already bound keep their old highlight until they
     * are bound again.
     */
    fun setSelectedKeyword(keyword: String?) {
        this.selectedKeyword = keyword
    }

    companion object {
        private const val ITEM_DATA = 0
        private const val ITEM_EMPTY = 1
    }
}
