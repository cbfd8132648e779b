/*
 * Lists keywords as tappable text items, each showing its title with an emoji. A tap passes the
 * keyword to the constructor callback. setKeywords rebuilds the whole list, with the ranking entry
 * added in front.
 */
package app.home.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainCategoryKeywordItemBinding
import co.elvovik.live.model.Keyword

internal class KeywordAdapter(private val onSelected: (Keyword) -> Unit) : RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {
    private val keywords = ArrayList<Keyword>()

    class KeywordViewHolder(val binding: MainCategoryKeywordItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        val binding = MainCategoryKeywordItemBinding.inflate(LayoutInflater.from(parent.context))
        return KeywordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val keyword = keywords[position]
        holder.binding.run {
            // The title is built with the row's context, so text that depends on resources
            // resolves for the view being bound.
            keywordText.text = keyword.getTitleWithEmoji(holder.itemView.context)
            keywordText.setOnClickListener { onKeywordClicked(keyword, keywordText) }
        }
    }

    override fun getItemCount(): Int = keywords.size

    private fun onKeywordClicked(keyword: Keyword, view: View) {
        onSelected(keyword)
    }

    fun setKeywords(items: List<Keyword>) {
        keywords.clear()
        // The ranking entry leads the list whenever there are keywords
        if (items.isNotEmpty()) {
            // For example, three incoming keywords give four rows, with RANKING at position 0. An
            // empty input gives zero rows, so no ranking entry is shown on its own.
            keywords.add(0, Keyword.RANKING)
        }
        keywords.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Empties the list without adding RANKING, so getItemCount becomes 0.
     */
    fun clearItems() {
        keywords.clear()
        notifyDataSetChanged()
    }
}
