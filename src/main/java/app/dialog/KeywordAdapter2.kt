/*
 * Lists keywords in a RecyclerView, marks the one given at construction as selected and reports
 * taps to a callback. setKeywords replaces the whole list and redraws every row. The adapter never
 * changes which keyword is marked, so marking a different keyword needs a new adapter.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiveCategoryBottomSheetItemBinding
import co.elvovik.live.model.Keyword

class KeywordAdapter2(
    private val currentKeyword: Keyword,
    private val onSelected: (Keyword) -> Unit
) : RecyclerView.Adapter<KeywordAdapter2.KeywordViewHolder>() {

    private val keywords: MutableList<Keyword> = mutableListOf()

    fun setKeywords(categories: List<Keyword>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        keywords.clear()
        keywords.addAll(categories)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LiveCategoryBottomSheetItemBinding.inflate(inflater, parent, false)
        return KeywordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val keyword = keywords[position]
        val binding = holder.binding
        val context = holder.itemView.context

        binding.textLabel.text = keyword.getTitleWithEmoji(context)
        // Identity, not equality, decides the mark: a keyword equal to currentKeyword but held in
        // a different instance stays unmarked.
        binding.itemContainer.isSelected = currentKeyword === keyword
        binding.itemContainer.setOnClickListener { onKeywordClick(keyword, it) }
    }

    override fun getItemCount(): Int {
        return keywords.size
    }

    private fun onKeywordClick(keyword: Keyword, view: View) {
        onSelected(keyword)
    }

    class KeywordViewHolder(val binding: LiveCategoryBottomSheetItemBinding) : RecyclerView.ViewHolder(binding.root)
}
