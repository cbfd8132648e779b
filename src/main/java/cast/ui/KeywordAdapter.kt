/*
 * Backs a list of cast keywords that always starts with the RANKING entry whenever at least one
 * keyword is present. updateKeywords rebuilds the list and redraws every row, and each row's text
 * tap is passed to the onSelected callback with its keyword.
 */
package cast.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainCategoryKeywordItemBinding
import co.elvovik.cast.model.CastKeyword

internal class KeywordAdapter(private val onSelected: (CastKeyword) -> Unit) : RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {

    private val items = mutableListOf<CastKeyword>()

    class KeywordViewHolder(val binding: MainCategoryKeywordItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        val binding = MainCategoryKeywordItemBinding.inflate(LayoutInflater.from(parent.context))
        return KeywordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val keyword = items[position]
        val binding = holder.binding

        // The title comes from the keyword itself and needs the item's context.
        binding.keywordText.text = keyword.getTitleWithEmoji(holder.itemView.context)
        // Rebound on every bind so a recycled row reports its current keyword.
        binding.keywordText.setOnClickListener {
            dispatchClick(keyword, it)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateKeywords(newItems: List<CastKeyword>) {
        items.clear()

        // The ranking entry leads the list whenever there are keywords
        if (newItems.isNotEmpty()) {
            items.add(0, CastKeyword.RANKING)
        }

        // For input [A, B] the list becomes [RANKING, A, B] and getItemCount returns 3; a RANKING
        // already in newItems is kept, so it then appears twice.
        items.addAll(newItems)

        notifyDataSetChanged()
    }

    private fun dispatchClick(keyword: CastKeyword, view: View) {
        onSelected(keyword)
    }
}
