/*
 * Shows hashtags in a RecyclerView from a list that the adapter owns and replaces all at once.
 * updateHashtags clears that list, copies in the new entries and calls notifyDataSetChanged, so
 * every row is rebound. onBindViewHolder sets each row's display text through NumberParser and
 * passes taps to onTagClick with that row's Hashtag.
 */
package co.elvovik.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentLivePreviewTagItemBinding as HashtagItemBinding
import parse.NumberParser
import co.elvovik.core.model.tag.Hashtag

class HashtagAdapter (
    private val onTagClick: (Hashtag) -> Unit
) : RecyclerView.Adapter<HashtagAdapter.HashtagViewHolder>() {

    /**
     * Entries are copied in by updateHashtags, so later changes to the caller's list do not reach
     * this adapter until the next update.
     */
    private val hashtags = mutableListOf<Hashtag>()

    class HashtagViewHolder(val binding: HashtagItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagViewHolder {
        val binding = HashtagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HashtagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HashtagViewHolder, position: Int) {
        val hashtag = hashtags[position]
        holder.binding.textView.text = NumberParser.toDisplayText(hashtag.name)
        holder.binding.textView.setOnClickListener {
            handleTagClick(hashtag, it)
        }
    }

    fun updateHashtags(hashtags: List<Hashtag>?) {
        this.hashtags.clear()
        // A null argument leaves the list empty, so the view shows no rows.
        hashtags?.let { this.hashtags.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = hashtags.size

    private fun handleTagClick(hashtag: Hashtag, view: View) {
        onTagClick(hashtag)
    }

}
