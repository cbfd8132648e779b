/*
 * Diffs ListenerFan lists: two items count as the same only when both id and ranking match, and
 * their contents are unchanged only when the objects are equal.
 */
package fanlist

import androidx.recyclerview.widget.DiffUtil
import co.elvovik.live.view.bottomsheet.fans.model.ListenerFan

object ListenerFanDiffCallback : DiffUtil.ItemCallback<ListenerFan>() {
    override fun areItemsTheSame(oldItem: ListenerFan, newItem: ListenerFan): Boolean {
        // Because ranking is part of identity, a fan whose rank changes from 1 to 0 is treated as
        // one item removed and another inserted.
        return oldItem.id == newItem.id && oldItem.ranking == newItem.ranking
    }

    override fun areContentsTheSame(oldItem: ListenerFan, newItem: ListenerFan): Boolean {
        return oldItem == newItem
    }
}
