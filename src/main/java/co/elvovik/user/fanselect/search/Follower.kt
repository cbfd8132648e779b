/*
 * Immutable follower row for the search list, with a lazily built DiffUtil callback.
 */
package co.elvovik.user.fanselect.search

import androidx.recyclerview.widget.DiffUtil

data class Follower(
    val id: Int = -1,
    val nickname: String = "",
    val isOnAir: Boolean = false,
    val profileUrl: String = "",
    val isSelected: Boolean = false
) {
    companion object {
        val diffUtil by lazy {
            object : DiffUtil.ItemCallback<Follower>() {
                override fun areContentsTheSame(oldItem: Follower, newItem: Follower): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: Follower, newItem: Follower): Boolean {
                    // Rows match by id alone, so a change in isSelected redraws the row instead of
                    // moving it.
                    return oldItem.id == newItem.id
                }
            }
        }
    }
}
