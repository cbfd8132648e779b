/*
 * Shows keyword strings as tappable rows and hands the tapped string to onSelected. Callers
 * replace the whole list with setItems or empty it with clear, and each call is followed by a full
 * refresh of the RecyclerView.
 */
package search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainCategoryKeywordItemBinding

internal class SelectableKeywordAdapter(
    private val onSelected: (String) -> Unit
) : RecyclerView.Adapter<SelectableKeywordAdapter.KeywordItemHolder>() {
    private val items = mutableListOf<String>()

    class KeywordItemHolder(
        val binding: MainCategoryKeywordItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordItemHolder {
        val binding = MainCategoryKeywordItemBinding.inflate(LayoutInflater.from(parent.context))
        return KeywordItemHolder(binding)
    }

    override fun onBindViewHolder(holder: KeywordItemHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            keywordText.text = item
            // The listener is set again on every bind, so a recycled holder reports the string
            // that is now at its position.
            keywordText.setOnClickListener { onKeywordClick(item, it) }
        }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list is reported as changed, because setItems does not compare the old entries
        // with the new ones.
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    private fun onKeywordClick(keyword: String, view: View) {
        onSelected(keyword)
    }
}
