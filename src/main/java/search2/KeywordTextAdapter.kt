/*
 * Shows keyword strings as tappable text rows in a RecyclerView and passes the tapped string to
 * the onSelected callback given at construction.
 */
package search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.KeywordBindingBase

internal class KeywordTextAdapter(
    private val onSelected: (String) -> Unit
) : RecyclerView.Adapter<KeywordTextAdapter.KeywordTextHolder>() {
    /**
     * Backing list for all positions: getItemCount reports its size and onBindViewHolder reads it
     * by position.
     */
    private val items = mutableListOf<String>()

    class KeywordTextHolder(
        val binding: KeywordBindingBase
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordTextHolder {
        val binding = KeywordBindingBase.inflate(LayoutInflater.from(parent.context))
        return KeywordTextHolder(binding)
    }

    override fun onBindViewHolder(holder: KeywordTextHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            textView.text = item
            // The listener captures this row's string, so a recycled holder gets a new listener
            // for its current item on each bind.
            textView.setOnClickListener { onKeywordClick(item, it) }
        }
    }

    override fun getItemCount(): Int = items.size

    private fun onKeywordClick(keyword: String, view: View) {
        onSelected(keyword)
    }
}
