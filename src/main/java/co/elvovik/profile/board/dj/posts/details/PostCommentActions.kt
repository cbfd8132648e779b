/*
 * Lists the callbacks that a post details screen sends to its handler. They cover loading the
 * post, writing, editing and sending comments, replies and mentions, paging, likes, reports,
 * blocking, deletion, images and emoji.
 */
package co.elvovik.profile.board.dj.posts.details

import co.elvovik.core.model.feed.Comment
import co.elvovik.core.model.feed.Post
import co.elvovik.core.model.feed.Reply

interface PostCommentActions {

    /**
     * isCommentEditing defaults to false, so callers sending a new comment can leave it out.
     */
    fun onClickSend(commentId: Int, comment: String, isCommentEditing: Boolean = false)
    fun onClickReply(comment: Comment, reply: Reply?)
    fun onClickDismiss()
    fun onCommentDraftChanged(comment: String)

    fun delete(id: String)
    fun onClickMoreReply(comment: Comment?, reply: Reply?, index: Int)
    fun onClickMoreComment(comment: Comment?, index: Int)
    fun onClickBack()
    fun onClickMentionUser(nickname: String, index: Int)

    fun onClickComment(comment: Comment)
    fun onLoadMore()
    fun onClickLikeReply(comment: Comment?, reply: Reply?)
    fun onClickReportReply(comment: Comment, reply: Reply?)
    fun onClickBlockUser(id: Int)

    fun onClickCancelReply()
    /**
     * cursorPosition defaults to null, so callers can mention a user without giving a position.
     */
    fun onUserMentioned(
        userId: Int,
        nickname: String,
        cursorPosition: Int? = null
    )

    fun onClickCancelReplyingMention(includeLayout: Boolean = true)
    fun onClickAttachImage()

    /**
     * post and postId are both optional, so an implementation has to handle a call that gives
     * neither.
     */
    fun init(post: Post?, postId: Int? = null, inputComment: Boolean = false)
    fun setInputEnabled(enabled: Boolean, isEditing: Boolean)
    fun onClickEmoji()
}
