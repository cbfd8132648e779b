/*
 * Lists keywords as selectable rows, highlights the one equal to currentKeyword, and passes a
 * tapped keyword to onSelected. Rows come only from setCategories, which replaces the whole list
 * and redraws every row. The highlight never moves by itself, since currentKeyword is fixed at
 * construction.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.cast.model.CastKeyword
import app.databinding.CastCategoryBsheetItemBinding

class KeywordAdapter(
    private val currentKeyword: CastKeyword,
    private val onSelected: (v: CastKeyword) -> Unit
) :
    RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {

    class KeywordViewHolder(val binding: CastCategoryBsheetItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val keywords = arrayListOf<CastKeyword>()

    private fun onKeywordClicked(keyword: CastKeyword, v: View) {
        onSelected(keyword)
    }

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val keyword = keywords[position]
        holder.binding.run {
            tvTitle.text = keyword.getTitleWithEmoji(holder.itemView.context)
            // Uses ==, so the highlight follows CastKeyword's equals, and every equal row is
            // highlighted if the list holds duplicates.
            itemLayout.isSelected = (currentKeyword == keyword)
            itemLayout.setOnClickListener { onKeywordClicked(keyword, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CastCategoryBsheetItemBinding.inflate(inflater, parent, false)
        return KeywordViewHolder(binding)
    }

    /**
     * An empty list leaves the adapter with zero rows.
     */
    fun setCategories(categories: List<CastKeyword>) {
        keywords.run {
            clear()
            addAll(categories)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return keywords.size
    }
}
