package co.elvovik.adapter

import co.elvovik.model.FanComment

/** One comment row of a fan board; [comment] is the comment as the server sends it. */
class BoardItem(var comment: FanComment?) {

    val id: Int
        get() = comment?.id ?: -1

    val userId: Int
        get() = comment?.userId ?: -1

    var userName: String?
        get() = comment?.userName
        set(value) {
            comment?.userName = value.orEmpty()
        }

    var userImg: String?
        get() = comment?.author?.profileUrl
        set(value) {
            comment?.setProfileUrl(value)
        }

    fun setFanComment(fanComment: FanComment) {
        comment = fanComment
    }

    companion object {
        @JvmStatic
        fun factory(fanComment: FanComment): BoardItem = BoardItem(fanComment)
    }
}
