/*
 * Immutable row model for a chat-ban list. Its companion returns modified copies and holds one
 * shared DiffUtil callback, which matches rows by id and treats a row as changed when any field
 * differs.
 */
package co.elvovik.live.view.bottomsheet.chatban.model

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
data class ChatBannedUser(
    val id: Int,
    val nickname: String = "",
    val profile: String = "",
    val isSubscriptionUser: Boolean = false,
    val isManager: Boolean = false,
    val bannedCount: Int = 0,
    val isBanned: Boolean = false,
    val isBanable: Boolean = true
) {
    companion object {
        val diffUtil: DiffUtil.ItemCallback<ChatBannedUser>
            get() {
                return DiffUtilDelegate.value
            }

        /**
         * Created on first read of diffUtil, then reused by every later caller.
         */
        private val DiffUtilDelegate = lazy {
            DiffCallback()
        }

        /**
         * Banning adds one to bannedCount, but unbanning keeps the count. For example, a count of
         * 2 becomes 3 with isBanned true, or stays 2 with isBanned false.
         */
        fun withBanned(user: ChatBannedUser, banned: Boolean = true): ChatBannedUser {
            val newCount = if (banned) {
                user.bannedCount + 1
            } else {
                user.bannedCount
            }
            return user.copy(isBanned = banned, bannedCount = newCount)
        }

        fun withManager(user: ChatBannedUser, manager: Boolean): ChatBannedUser {
            return user.copy(isManager = manager)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ChatBannedUser>() {
        override fun areContentsTheSame(oldItem: ChatBannedUser, newItem: ChatBannedUser): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ChatBannedUser, newItem: ChatBannedUser): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
