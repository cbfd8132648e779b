package co.elvovik.board

import co.elvovik.model.FanComment

/** One message of a fan board comment thread; [board] is the message as the server sends it. */
class BoardMessageItem(val board: FanComment?) {

    val messageId: Int
        get() = board?.id ?: -1

    val contents: String
        get() = board?.contents.orEmpty()

    /** The text, as the edit dialog shows it. */
    val message: String
        get() = contents

    companion object {
        @JvmStatic
        fun getItem(comment: FanComment): BoardMessageItem = BoardMessageItem(comment)
    }
}
