package co.elvovik.profile.board.dj.posts.details

import androidx.appcompat.app.AppCompatActivity
import co.elvovik.core.model.feed.Comment
import co.elvovik.core.model.feed.Post
import co.elvovik.core.model.feed.Reply
import co.elvovik.domain.models.UserItem

interface PostDetailsView {

    /**
     * The post defaults to null, so callers can finish without passing one back.
     */
    fun finish(post: Post? = null)
    fun scrollToPosition(pos: Int)
    fun refreshComments()
    fun showComments(comments: List<Comment>)
    fun setComment(comment: String = "", selStart: Int = 0)
    fun enableSendButton(enabled: Boolean = true)
    fun showMentionUsers(isShow: Boolean = true)
    fun showReplyComment(comment: Comment)
    fun showEditing(isEditing: Boolean = true, comment: String? = null)
    fun hideKeyboard()

    /**
     * Open the editor activity.
     * @param post post
     * @param activityClazz Editor Activity class
     */
    fun openPostEditor(post: Post, activityClazz: Class<out AppCompatActivity>)

    fun setLikeState(like: Boolean, count: Int)
    fun showUserProfile(user: UserItem)
    /**
     * The comment count is an IntArray rather than a single Int like likeCount.
     */
    fun updateLikeStatus(likeCount: Int, commentCount: IntArray)
    fun showCommentEditor(comment: Comment)
    fun showCommentMenu(comment: Comment)

    /**
     * Both default to null, so callers pass only the comment or reply that applies.
     */
    fun showDeleteConfirmPopup(comment: Comment? = null, reply: Reply? = null)

    fun showPostDetail(post: Post)
    fun showPostReport(post: Post)
    fun showReportResult(result: Int)
    fun showBlockResult(result: Int)

    /**
     * The buttons are passed as Ints.
     */
    fun showDialog(title: String, message: String, vararg buttons: Int)
    /**
     * Shows Share dialog.
     * @param title Shared data
     * @param message Shared data, typically used as message text
     * @param url Shared data, http url
     */
    fun showShareDialog(title: String, message: String, url: String)

    fun showToast(stringRes: Int, vararg args: String)
    fun showImageUrl(url: String)
}
