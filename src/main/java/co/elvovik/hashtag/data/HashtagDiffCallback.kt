/*
 * Lets RecyclerView diffing match hashtags by id and redraw them when any field, follow state
 * included, differs.
 */
package co.elvovik.hashtag.data

import androidx.recyclerview.widget.DiffUtil

internal class HashtagDiffCallback : DiffUtil.ItemCallback<Hashtag>() {
    override fun areContentsTheSame(oldItem: Hashtag, newItem: Hashtag) =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: Hashtag, newItem: Hashtag) =
        oldItem.id == newItem.id
}
