/*
 * Shows a post's comments in a RecyclerView, each row with an author header, text with mentions
 * and links, and an optional nested list of replies. The adapter keeps the caller's mutable
 * comment list and hands every callback to each view holder it creates. On each bind, bind fills
 * the comment view and then bindReplies sets the reply toggle text and the nested reply adapter.
 * The add, remove and update methods change the list and then send the matching notify call; edits
 * made to the list from outside them are not signalled to the RecyclerView.
 */
package co.elvovik.profile.board.dj.posts.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PostCommentItemBinding
import app.util.formatTimeAgo
import app.util.parseIsoDateTimeMillis
import co.elvovik.R
import co.elvovik.core.model.feed.Comment
import co.elvovik.core.model.feed.Reply
import com.bumptech.glide.RequestManager

/**
 * Gives the binding's replyList the name used in bindReplies.
 */
private val PostCommentItemBinding.rvReplies get() = replyList

/**
 * The comments list is kept by reference and changed in place, so the caller's list and the rows
 * stay the same object.
 */
class CommentAdapter(
    private val glide: RequestManager,
    private val comments: MutableList<Comment>,
    private val replyClickListener: (Comment, Reply?) -> Unit,
    private val moreReplyClickListener: (Comment) -> Unit,
    private val longClickListener: (Comment, Reply?) -> Unit,
    private val navigateUserProfileListener: (Int) -> Unit,
    private val onUrlClick: (String) -> Unit,
) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

    /**
     * attachToParent is false because the RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            glide = glide,
            binding = PostCommentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            replyClickListener = replyClickListener,
            moreReplyClickListener = moreReplyClickListener,
            longClickListener = longClickListener,
            navigateUserProfileListener = navigateUserProfileListener,
            onUrlClick = onUrlClick,
        )
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(comments[position])
    }

    override fun getItemCount() = comments.size

    /**
     * Listeners set in bind capture the bound comment and are set again on every bind, so a
     * recycled row reports its current comment and not an earlier one.
     */
    class CommentViewHolder(
        private val glide: RequestManager,
        private val binding: PostCommentItemBinding,
        private val replyClickListener: (Comment, Reply?) -> Unit,
        private val moreReplyClickListener: (Comment) -> Unit,
        private val longClickListener: (Comment, Reply?) -> Unit,
        private val navigateUserProfileListener: (Int) -> Unit,
        private val onUrlClick: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null reply means the reply targets the comment itself; the view argument is not used.
         */
        private fun onReplyClick(comment: Comment, view: View) {
            replyClickListener(comment, null)
        }

        private fun onMoreRepliesClick(comment: Comment, view: View) {
            moreReplyClickListener.invoke(comment)
        }

        /**
         * Returning true consumes the long press so no normal click follows it.
         */
        private fun onCommentLongClick(comment: Comment, view: View): Boolean {
            longClickListener.invoke(comment, null)
            return true
        }

        /**
         * The binding and listener parameters shadow the holder's fields; bind passes the same
         * objects, so both names point at one binding.
         */
        private fun bindReplies(
            binding: PostCommentItemBinding,
            comment: Comment,
            replyClickListener: (Comment, Reply?) -> Unit,
            longClickListener: (Comment, Reply?) -> Unit,
            navigateUserProfileListener: (Int) -> Unit,
            urlClickListener: (String) -> Unit,
        ) {
            // The toggle row is shown only when the comment has at least one reply on the server
            // count.
            binding.replyMoreContainer.isVisible = comment.replyCount > 0

            val context = this.binding.root.context
            // Example: replyCount 5 with 2 loaded and showing gives moreCount 3 and the fetch-more
            // text with "3"; with all 5 loaded it gives the hide text; when not showing it gives
            // the show text with "5".
            binding.replyMoreText.text = if (comment.isShowingReplies) {
                val moreCount = comment.replyCount - comment.replies.size
                if (moreCount <= 0) context.getString(R.string.hide_replies)
                else context.getString(R.string.fetch_replies_more, "$moreCount")
            } else {
                context.getString(R.string.show_replies, "${comment.replyCount}")
            }

            binding.rvReplies.apply {
                // The nested adapter is built only when replies are shown and loaded; otherwise
                // the list is just hidden and keeps its previous adapter.
                isVisible = comment.isShowingReplies && comment.replies.isNotEmpty()

                if (comment.isShowingReplies && comment.replies.isNotEmpty()) {
                    // The reply adapter gets a copy of the replies, and each reply callback is
                    // wrapped so the caller also receives the parent comment.
                    adapter = ReplyListAdapter(
                        glide = glide,
                        replies = comment.replies.toMutableList(),
                        replyClickListener = { reply -> replyClickListener(comment, reply) },
                        longClickListener = { reply -> longClickListener(comment, reply) },
                        navigateUserProfileListener = navigateUserProfileListener,
                        onUrlClick = { url -> urlClickListener.invoke(url) },
                    )
                }
            }

            // One handler serves all three toggle texts; the caller decides from the comment's
            // state whether to show, fetch or hide.
            binding.replyMoreText.setOnClickListener { onMoreRepliesClick(comment, it) }
        }

        fun bind(comment: Comment) {
            binding.commentView.apply {
                bind(
                    isSubscriber = comment.isSubscriber,
                    isVerified = comment.isVerifiedUser,
                    imageUrl = comment.userProfileUrl,
                    nickname = comment.userNickname,
                    contents = buildMentionSpannable(
                        context = binding.root.context,
                        contents = comment.contents,
                        mentionedUserList = comment.mentionedUserList,
                        onUserClick = { navigateUserProfileListener.invoke(it) },
                        onUrlClick = { onUrlClick.invoke(it) },
                    ),
                    createdTime = comment.created.parseIsoDateTimeMillis().formatTimeAgo(),
                )
                // Tapping the header's profile opens the comment author's profile by userId.
                setOnClickProfileListener { navigateUserProfileListener.invoke(comment.userId) }
                tvWriteReply.setOnClickListener { onReplyClick(comment, it) }
                setOnLongClickListener { onCommentLongClick(comment, it) }
            }

            bindReplies(
                binding = binding,
                comment = comment,
                replyClickListener = replyClickListener,
                longClickListener = longClickListener,
                navigateUserProfileListener = navigateUserProfileListener,
                urlClickListener = onUrlClick,
            )
        }
    }

    /**
     * startPos is read before addAll so the notified range covers exactly the new rows, e.g. 10
     * existing plus 5 new gives positions 10 to 14.
     */
    fun addComments(newComments: List<Comment>) {
        val startPos = this.comments.size
        this.comments.addAll(newComments)
        notifyItemRangeInserted(startPos, newComments.size)
    }

    /**
     * New comments go to the top, at position 0.
     */
    fun addComment(comment: Comment) {
        comments.add(0, comment)
        notifyItemInserted(0)
    }

    fun removeComment(comment: Comment?) {
        // A null argument makes the predicate always false, so nothing is removed; only the first
        // matching commentId is removed.
        val index = comments.indexOfFirst { comment != null && it.commentId == comment.commentId }
        if (index != -1) {
            comments.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun findComment(commentId: String): Comment? {
        // Matches by the string form of commentId and returns null when no row matches.
        return comments.firstOrNull { it.commentId.toString() == commentId }
    }

    /**
     * Searches only replies already loaded into each comment and stops at the first match; both
     * values are null when none is found.
     */
    fun findCommentByReplyId(replyId: String): Pair<Comment?, Reply?> {
        var targetComment: Comment? = null
        var targetReply: Reply? = null
        for (comment in comments) {
            val reply = comment.replies.firstOrNull { reply ->
                reply.id.toString() == replyId
            }
            if (reply != null) {
                targetComment = comment
                targetReply = reply
                break
            }
        }
        return Pair(targetComment, targetReply)
    }

    /**
     * Replaces the comment with the same commentId and returns its index, or -1 when it is absent
     * and nothing was notified.
     */
    fun updateComment(comment: Comment): Int {
        val index = comments.indexOfFirst { it.commentId == comment.commentId }
        if (index > -1) {
            comments[index] = comment
            notifyItemChanged(index)
        }
        return index
    }
}
