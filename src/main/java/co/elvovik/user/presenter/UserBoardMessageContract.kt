/*
 * Declares both sides of a screen for one fan comment's board messages. The View has display hooks
 * for the reply box, toasts, loading, list updates, the options menu and closing. The Presenter
 * loads and pages items, sends, edits and deletes messages, and reports ownership and input
 * rights.
 */
package co.elvovik.user.presenter

import co.elvovik.model.FanComment
import co.elvovik.board.BoardMessageItem

interface UserBoardMessageContract {

    interface View {

        fun setReplyVisibility(isGone: Boolean)

        fun clearTextReply()

        fun showToast(stringId: Int)

        fun showProgLoading()

        fun hideProgLoading()

        fun addFanMessage()

        fun onFanMessageModified(position: Int)

        fun notifyDataSetChanged()

        fun moveToFirst()

        fun invalidateOptionsMenu()

        fun finish()
    }

    interface Presenter {

        /**
         * The comment whose messages are shown; the screen always hands one in.
         */
        val comment: FanComment

        fun unsubscribe()

        fun loadUserProfile()

        fun isAuthorizedToInput(): Boolean

        /**
         * The result is nullable, so callers must handle a position with no item.
         */
        fun getItem(position: Int): BoardMessageItem?

        val listItem: List<BoardMessageItem>

        fun loadBoardItems()

        fun loadNextItems()

        fun refreshItem()

        fun sendChatMessage(message: String)

        fun modifyMessage(position: Int, editedMessage: String)

        fun deleteMessage(position: Int)

        fun setBlindComment()

        fun deleteAllMessage()

        fun isMyComment(): Boolean

        fun isOwnerBoard(): Boolean
    }
}
