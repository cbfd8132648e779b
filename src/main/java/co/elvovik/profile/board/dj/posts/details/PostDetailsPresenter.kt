/*
 * Runs a post detail screen. It loads or receives a post, shows it with a menu that depends on who
 * the user is, and pages through its comments and replies. It also sends, edits and deletes
 * comments and replies, toggles the like, changes visibility and requests a share link. Every
 * remote call subscribes on the io scheduler, delivers on main, and is added to the shared
 * CompositeDisposable, so callbacks change presenter state on the main thread. bindPost, reached
 * from init, sets currentPost, and most actions return early while it is null, so init must run
 * first. commentInput holds the composer's mode, text and picked mentions; onClickSend dispatches
 * on it, and onClickCancelReplyingMention resets it.
 */
package co.elvovik.profile.board.dj.posts.details

import android.util.Log
import co.elvovik.R
import co.elvovik.core.model.feed.Comment
import co.elvovik.core.model.feed.Post
import co.elvovik.core.model.feed.Reply
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.UserItem
import co.elvovik.domain.usecases.profile.exception.NotFollowingException
import co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostActivity
import co.elvovik.profile.board.fan.posts.addedit.AddEditFanPostActivity
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import app.interaction.CommentLoader
import app.interaction.FeedActions
import app.interaction.LikeUseCase
import app.interaction.PostCommentUseCase
import app.interaction.PostLoader
import app.interaction.PostSaver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Locale
import account.manager.AuthManager
import account.manager.ShareManager
import rx.RxSchedulers
import app.feed2.postPath
import app.userlist.sponsor.ProfileUseCase

/**
 * The disposable passed in is only ever added to here; nothing in this class clears or disposes
 * it, so ending subscriptions is left to whoever owns it.
 */
class PostDetailsPresenter(
    private val view: PostDetailsView,
    private val authManager: AuthManager,
    private val getPosts: PostLoader,
    private val savePost: PostSaver,
    private val getShareLink: ShareManager,
    private val likeFeed: LikeUseCase,
    private val saveComment: PostCommentUseCase,
    private val deleteFeed: FeedActions,
    private val getComments: CommentLoader,
    private val getUsers: ProfileUseCase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val rxEventBus: EventBus,
) : PostCommentActions {
    companion object

    /**
     * Cursor returned with the last comment page. While it is null, either before the first load
     * or after a page with no next cursor, onLoadMore does nothing.
     */
    private var nextCursor: Int? = null
    /**
     * Keeps a second page request from starting while one is in flight. It is set when the request
     * is subscribed and cleared in doFinally.
     */
    private var isLoadingMore = false
    /**
     * Replaced by a copy after each successful change, so later actions read the updated counts
     * and flags.
     */
    private var currentPost: Post? = null

    /**
     * The composer's mode. contents tracks the typed text, and mentions collects (userId,
     * nickname) pairs in the order they are picked. Every new instance starts with an empty
     * mentions list, so replacing commentInput drops any earlier mentions.
     */
    private sealed class CommentInput(open var contents: String) {
        val mentions = mutableListOf<Pair<Int, String>>()

        data class NewComment(override var contents: String = "") : CommentInput(contents)

        data class EditComment(override var contents: String, val comment: Comment) : CommentInput(contents)

        data class NewReply(override var contents: String, val comment: Comment) : CommentInput(contents)

        /**
         * Keeps both the parent comment and the reply being answered; sendReply receives the
         * latter as toReply.
         */
        data class NewReply2Reply(override var contents: String, val comment: Comment, val reply: Reply) :
            CommentInput(contents)

        data class EditReply(override var contents: String, val comment: Comment, val reply: Reply) :
            CommentInput(contents)
    }

    /**
     * Starts in new-comment mode with empty text.
     */
    private var commentInput: CommentInput = CommentInput.NewComment()

    /**
     * @param isFollowed 지금 팔로우 상태이면 true
     */
    override fun onClickSend(
        commentCount: Int,
        contents: String,
        isFollowed: Boolean,
    ) {
        // Captured once so the null check and the request below see the same post.
        val post = currentPost
        // When isFollowed is true, two bus events go out first: the signed-in user (an empty
        // UserItem if none) and a profile of the post's target user with followStatus 1 (id -1
        // without a post). Both are posted even if the checks below then stop the send.
        if (isFollowed) {
            rxEventBus.post(Event(6, authManager.userItem ?: UserItem()))
            rxEventBus.post(Event(21, ShortUserProfile(currentPost?.targetUserId ?: -1).apply {
                followStatus = 1
            }))

        }
        // A missing post or blank text returns here, before the send button is touched.
        if (post == null || contents.isBlank()) {
            "[spoon][PostDetailsPresenter] sendComment - post or comment is null or blank: $contents"
            return
        }

        view.enableSendButton(false)

        // The request text is the contents argument, not commentInput.contents; only the mentions
        // and target come from the current mode.
        when (val input = commentInput) {
            is CommentInput.EditComment -> updateComment(post.id, input.comment, contents, input.mentions)
            is CommentInput.NewReply -> sendReply(post, input.comment, null, contents, input.mentions, isFollowed)
            is CommentInput.NewReply2Reply -> sendReply(post, input.comment, input.reply, contents, input.mentions, isFollowed)
            is CommentInput.EditReply -> updateReply(post.id, input.comment, input.reply, contents, input.mentions)
            is CommentInput.NewComment -> sendNewComment(post, contents, input.mentions, commentCount, isFollowed)
        }
    }

    /**
     * Posts a new top-level comment. On success the new count is the caller's commentCount plus
     * one (4 becomes 5), not the count stored on currentPost.
     */
    private fun sendNewComment(
        post: Post,
        comment: String,
        mentions: List<Pair<Int, String>>,
        commentCount: Int,
        isFollowed: Boolean,
    ) {
        saveComment
            .writeComment(post.type, post.id, comment, mentions, post.targetUserId, isFollowed)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { it ->
                    val count = commentCount + 1
                    // Rebuilt from the post captured when the send began, with only commentCount
                    // changed.
                    currentPost = post.copy(commentCount = count)
                    onClickCancelReplyingMention()
                    view.showReportResult(count)
                    view.showCommentMenu(it)

                    // The follow toast needs both the caller's isFollowed flag and a non-blank
                    // owner nickname in the server result.
                    if (isFollowed && it.profileOwnerNickname.isNullOrBlank().not()) {
                        view.showToast(R.string.result_follow, it.profileOwnerNickname)
                    }
                },
                {
                    Log.e("[SPOON_FEED]", "[spoon] sendComment - failed: ${it.toLogMessage()}", it)
                    // A NotFollowingException scrolls using the target user id, and a 404 closes
                    // the screen; these two branches leave the composer mode as it is. Only the
                    // last branch resets it.
                    if (it is NotFollowingException) {
                        view.scrollToPosition(post.targetUserId)
                    } else if (it.code == 404) {
                        view.showToast(R.string.toast_content_not_exist)
                        view.finish()
                    } else {
                        view.showToast(R.string.result_failed_with_reason, it.code.toString())
                        onClickCancelReplyingMention()
                    }
                },
            ).addTo(disposable)
    }

    /**
     * Sends a reply. toReply is null when answering the comment itself and the answered reply when
     * replying to a reply.
     */
    private fun sendReply(
        post: Post,
        comment: Comment,
        toReply: Reply?,
        contents: String,
        mentions: List<Pair<Int, String>>,
        isFollowed: Boolean,
    ) {
        saveComment
            .replyToComment(post.type, post.id, comment, toReply, contents, post.targetUserId, mentions, isFollowed)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ reply ->
                "[spoon] sendReply - done: $contents"
                // The new reply is appended, duplicates by id are dropped with the first
                // occurrence kept, and the list is sorted by created ascending. For example,
                // [r1@10, r2@20] plus r3@15 gives [r1, r3, r2].
                val updatedReplies = comment
                    .replies
                    .toMutableList()
                    .apply {
                        add(reply)
                    }
                    .distinctBy { it.id }
                    .sortedWith { o1, o2 -> compareValues(o1.created, o2.created) }
                view.showCommentEditor(
                    comment.copy(replyCount = comment.replyCount + 1, replies = updatedReplies),
                )
                // Counts from the captured post's commentCount plus one, where sendNewComment uses
                // its commentCount argument instead.
                val updatedPost = post.copy(commentCount = post.commentCount + 1)
                currentPost = updatedPost
                view.showReportResult(updatedPost.commentCount)

                if (isFollowed && reply.profileOwnerNickname.isNullOrBlank().not()) {
                    view.showToast(R.string.result_follow, reply.profileOwnerNickname)
                }
                // The composer is reset only after the view has the new reply and count.
                onClickCancelReplyingMention()
            }, {
                Log.e("[SPOON_FEED]", "[spoon] sendReply - failed: ${it.toLogMessage()}", it)
                if (it is NotFollowingException) {
                    view.scrollToPosition(post.targetUserId)
                } else if (it.code == 404) {
                    view.showToast(R.string.toast_content_not_exist)
                    view.finish()
                } else {
                    view.showToast(R.string.result_failed_with_reason, it.code.toString())
                    onClickCancelReplyingMention()
                }
            }).addTo(disposable)
    }

    /**
     * Sends an edited comment and shows the updated comment from the server. doAfterTerminate
     * resets the composer after either callback, so both success and error end edit mode.
     */
    private fun updateComment(
        postId: Int,
        comment: Comment,
        contents: String,
        mentions: List<Pair<Int, String>>,
    ) {
        saveComment
            .editComment(postId, comment, contents, mentions)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doAfterTerminate {
                onClickCancelReplyingMention()
            }
            .subscribe({
                view.showCommentEditor(it)
            }, {
                Log.e("[SPOON_FEED]", "[spoon] sendComment - failed: ${it.toLogMessage()}", it)
                if (it.code == 404) {
                    view.showToast(R.string.toast_content_not_exist)
                    view.finish()
                } else {
                    view.showToast(R.string.result_failed_with_reason, it.code.toString())
                }
            }).addTo(disposable)
    }

    /**
     * Same flow as updateComment for a reply. The success value is the whole parent comment with
     * the edited reply, which is handed to the view.
     */
    private fun updateReply(
        postId: Int,
        comment: Comment,
        reply: Reply,
        contents: String,
        mentions: List<Pair<Int, String>>,
    ) {
        saveComment
            .editReply(postId, comment, reply, contents, mentions)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doAfterTerminate {
                onClickCancelReplyingMention()
            }
            .subscribe({ updatedComment ->
                view.showCommentEditor(updatedComment)
            }, {
                Log.e("[SPOON_FEED]", "[spoon] sendComment - failed: ${it.toLogMessage()}", it)
                if (it.code == 404) {
                    view.showToast(R.string.toast_content_not_exist)
                    view.finish()
                } else {
                    view.showToast(R.string.result_failed_with_reason, it.code.toString())
                }
            }).addTo(disposable)
    }

    /**
     * Makes post current and switches the composer to new-comment mode directly, without the view
     * calls that onClickCancelReplyingMention makes.
     */
    private fun bindPost(post: Post) {
        currentPost = post
        commentInput = CommentInput.NewComment()

        view.showPostDetail(post)

        val myUserId = authManager.getUserId()
        // The author gets edit and delete, the target user gets visibility and delete, and anyone
        // else gets report and block. When the author is also the target user, the author branch
        // wins.
        val menuIds = if (myUserId == post.userId) {
            intArrayOf(R.string.common_edit, R.string.common_delete)
        } else if (myUserId == post.targetUserId) {
            intArrayOf(R.string.visible_option, R.string.common_delete)
        } else {
            intArrayOf(R.string.common_report, R.string.common_block)
        }
        view.updateLikeStatus(post.id, menuIds)

        // Loads the first comment page with no cursor.
        getComments
            .loadComments(post.id, post.targetUserId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { (comments, next) ->
                    "[spoon][PostDetailsPresenter] init.getComments - done: $comments"
                    // The cursor is stored even when the page is empty, so paging can continue.
                    // The count shown is the post's own commentCount.
                    nextCursor = next
                    if (comments.isNotEmpty()) {
                        view.showReportResult(post.commentCount)
                        view.showComments(comments)
                    }
                },
                {
                    Log.e(
                        "[SPOON_FEED]",
                        "[spoon][PostDetailsPresenter] init.getComments - failed: ${it.toLogMessage()}",
                        it,
                    )
                    view.showToast(R.string.result_failed_with_reason, it.code.toString())
                },
            ).addTo(disposable)
    }

    override fun onClickReply(
        comment: Comment,
        reply: Reply?,
    ) {
        val userNickname = if (reply == null) {
            commentInput = CommentInput.NewReply("", comment)
            onUserMentioned(comment.userId, comment.userNickname)
            comment.userNickname
        } else {
            commentInput = CommentInput.NewReply2Reply("", comment, reply)
            onUserMentioned(reply.userId, reply.userNickname)
            reply.userNickname
        }.let {
            // Nicknames longer than 10 characters are cut to their first 10 plus "..." for the
            // editing label; a 12-character name shows 10 characters and the ellipsis.
            if (it.length > 10) {
                "${it.substring(0, 10)}..."
            } else {
                it
            }
        }

        view.showEditing(comment = userNickname)
    }

    /**
     * Only re-enables the send button; the composer mode is left as it is.
     */
    override fun onClickDismiss() {
        view.enableSendButton()
    }

    /**
     * Sends the given visibility option string for the current post. On success it stores and
     * re-shows a copy of the captured post carrying the new option.
     */
    override fun onCommentDraftChanged(visibleOption: String) {
        val post = currentPost ?: return
        savePost
            .changeVisibleOption(post.id, visibleOption)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                {
                    val updatedPost = post.copy(visibleOption = visibleOption)
                    currentPost = updatedPost
                    view.showPostDetail(updatedPost)
                    "[spoon][PostDetailsPresenter] changeVisibleOption[$currentPost] - done"
                },
                {
                    Log.e("[SPOON_FEED]", "[spoon][PostDetailsPresenter] changeVisibleOption[$currentPost] - failed: ${it.toLogMessage()}", it)
                    view.showToast(R.string.result_failed_with_reason, it.code.toString())
                },
            ).addTo(disposable)
    }

    /**
     * postId is parsed with toInt, so a non-numeric string throws NumberFormatException before any
     * request starts. Success passes the same string to showImageUrl, and failure shows the code
     * and closes the screen.
     */
    override fun delete(postId: String) {
        deleteFeed
            .fetchPost(postId.toInt())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                view.showImageUrl(postId)
            }, {
                Log.e("[SPOON_FEED]", "[spoon] delete - failed: ${it.toLogMessage()}", it)
                view.showToast(R.string.result_failed_with_reason, it.code.toString())
                view.finish()
            }).addTo(disposable)
    }

    override fun onClickMoreReply(
        comment: Comment?,
        reply: Reply?,
        menuId: Int,
    ) {
        if (comment == null || reply == null) {
            return
        }
        when (menuId) {
            R.string.common_edit -> {
                val text = toEditableText(reply)
                commentInput = CommentInput.EditReply(text, comment, reply)

                view.enableSendButton()
                view.setComment(text, text.length)
                view.showEditing()
            }

            R.string.common_delete -> view.showDeleteConfirmPopup(comment, reply)
        }
    }

    /**
     * Comment version of onClickMoreReply: edit fills the composer in comment-edit mode, delete
     * asks for confirmation, and other ids are ignored.
     */
    override fun onClickMoreComment(
        comment: Comment?,
        menuId: Int,
    ) {
        if (comment == null) {
            return
        }
        when (menuId) {
            R.string.common_edit -> {
                val text = toEditableText(comment)
                commentInput = CommentInput.EditComment(text, comment)

                view.enableSendButton()
                view.setComment(text, text.length)
                view.showEditing()
            }

            R.string.common_delete -> view.showDeleteConfirmPopup(comment)
        }
    }

    private fun toEditableText(comment: Comment?): String {
        if (comment == null) {
            return ""
        }
        var tempText = comment.contents

        comment.mentionedUserList.forEach {
            tempText = tempText.replace(
                oldValue = "@{[${it.userId}]}",
                newValue = "@${it.nickname}",
            )
        }
        return tempText
    }

    /**
     * Same token replacement as the comment overload, applied to a reply's text and mentions.
     */
    private fun toEditableText(reply: Reply?): String {
        if (reply == null) {
            return ""
        }
        var tempText = reply.contents
        reply.mentionedUserList.forEach {
            tempText = tempText.replace(
                oldValue = "@{[${it.userId}]}",
                newValue = "@${it.nickname}",
            )
        }
        return tempText
    }

    /**
     * Opens the editor activity that matches the post type, DJ or FAN. Any other type, or no
     * current post, does nothing.
     */
    override fun onClickBack() {
        val post = currentPost ?: return
        val feedActivityClass = when (post.type) {
            "DJ" -> AddEditDjPostActivity::class.java
            "FAN" -> AddEditFanPostActivity::class.java
            else -> return
        }

        view.openPostEditor(post, feedActivityClass)
    }

    /**
     * Called with the current text and cursor, which must lie in 0..comment.length. It stores the
     * text into the current mode and enables send only for non-empty text.
     */
    override fun onClickMentionUser(
        comment: String,
        cursor: Int,
    ) {
        commentInput.contents = comment
        view.enableSendButton(comment.isNotEmpty())

        // The picker opens only when the character before the cursor is '@'. At position 1 the
        // no-argument call is used. Otherwise the flag tells whether '@' follows whitespace: "hi
        // @" with cursor 4 gives true, "mail@" gives false.
        if (cursor > 0 && comment[cursor - 1] == '@') {
            if (cursor == 1) {
                view.showMentionUsers()
            } else {
                val isStartsWithWhitespace = comment[cursor - 2].isWhitespace()
                view.showMentionUsers(isStartsWithWhitespace)
            }
        } else {
            view.showMentionUsers(false)
        }
    }

    /**
     * Expands or collapses a comment's replies. replyDiff is how many replies are not yet loaded;
     * for example, replyCount 5 with 2 loaded gives 3.
     */
    override fun onClickComment(comment: Comment) {
        val post = currentPost ?: return
        val replyDiff = comment.replyCount - comment.replies.size

        // A comment that is already showing and has nothing left to load collapses: its replies
        // and offset are cleared so the next tap loads from the start.
        if (comment.isShowingReplies && replyDiff <= 0) {
            view.showCommentEditor(
                comment.copy(
                    isShowingReplies = false,
                    replies = emptyList(),
                    replyOffset = null,
                ),
            )
            return
        }

        // Fetches the next batch from the comment's replyOffset.
        getComments
            .loadReplies(post.targetUserId, post.id, comment.commentId, comment.replyOffset)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { (replies, offset) ->
                    "[spoon][PostDetailsPresenter] onClickGetReplies - done: $replies"
                    // An empty batch changes nothing. Fetched replies go in front before dropping
                    // duplicate ids, so a fetched copy replaces an already loaded one; the list is
                    // then sorted by created ascending.
                    if (replies.isNotEmpty()) {
                        val updatedReplies = comment.replies.toMutableList().apply {
                            addAll(0, replies)
                        }.distinctBy { it.id }.sortedWith { o1, o2 ->
                            compareValues(o1.created, o2.created)
                        }
                        view.showCommentEditor(
                            comment.copy(
                                isShowingReplies = true,
                                replies = updatedReplies,
                                replyOffset = offset,
                            ),
                        )
                    }
                },
                {
                    Log.e(
                        "[SPOON_FEED]",
                        "[spoon][PostDetailsPresenter] onClickGetReplies - failed: ${it.toLogMessage()}",
                        it,
                    )
                    view.showToast(R.string.result_failed_with_reason, it.code.toString())
                },
            ).addTo(disposable)
    }

    /**
     * Returns early without a post, without a cursor, or while a page is already loading.
     */
    override fun onLoadMore() {
        val post = currentPost ?: return
        val cursor = nextCursor ?: return
        if (isLoadingMore) {
            return
        }
        getComments
            .loadComments(post.id, post.targetUserId, cursor)
            .subscribeOn(rxSchedulers.io())
            .doOnSubscribe {
                isLoadingMore = true
            }
            .observeOn(rxSchedulers.main())
            .doFinally {
                isLoadingMore = false
            }
            .subscribe(
                { (comments, next) ->
                    "[spoon][PostDetailsPresenter] getCommentsMore - done: $nextCursor, $next"
                    // The new cursor replaces the old one, and a null cursor stops further paging.
                    nextCursor = next
                    if (comments.isNotEmpty()) {
                        view.showComments(comments)
                    }
                },
                {
                    Log.e(
                        "[SPOON_FEED]",
                        "[spoon][PostDetailsPresenter] getCommentsMore - failed: ${it.toLogMessage()}",
                        it,
                    )
                    view.showToast(R.string.result_failed_with_reason, it.code.toString())
                },
            ).addTo(disposable)
    }

    /**
     * Deletes rather than likes. With no reply it deletes the comment and gets the updated post
     * back. With a reply it gets a pair of the updated post and the updated parent comment. Either
     * way currentPost and the shown count follow the server result.
     */
    override fun onClickLikeReply(
        comment: Comment?,
        reply: Reply?,
    ) {
        val post = currentPost ?: return
        if (reply == null) {
            deleteFeed
                .deleteComment(post, comment)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({
                    currentPost = it
                    view.showReportResult(it.commentCount)
                    comment?.let { view.showReplyComment(it) }
                }, {
                    Log.e("[SPOON_FEED]", "[spoon] deleteComment - failed: ${it.toLogMessage()}", it)
                    view.showToast(R.string.result_failed_with_reason, it.code.toString())
                }).addTo(disposable)
        } else {
            deleteFeed
                .deleteReply(post, comment, reply.id)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({
                    currentPost = it.first
                    view.showReportResult(it.first.commentCount)
                    view.showCommentEditor(it.second)
                }, {
                    Log.e("[SPOON_FEED]", "[spoon] deleteReply - failed: ${it.toLogMessage()}", it)
                    view.showToast(R.string.result_failed_with_reason, it.code.toString())
                }).addTo(disposable)
        }
    }

    override fun onClickReportReply(
        comment: Comment,
        reply: Reply?,
    ) {
        val post = currentPost ?: return
        // The dialog key tells the long-pressed item's kind, and the value carries the comment id
        // or reply id as a string.
        val (key, value) = if (reply == null) {
            "key_long_click_comment" to comment.commentId.toString()
        } else {
            "key_long_click_reply" to reply.id.toString()
        }

        // The item's author gets edit and delete, the post's target user gets delete only, and
        // anyone else gets no dialog. The author check comes first.
        val myUserId = authManager.getUserId()
        if (reply == null) {
            if (comment.userId == myUserId) {
                view.showDialog(key, value, R.string.common_edit, R.string.common_delete)
            } else if (post.targetUserId == myUserId) {
                view.showDialog(key, value, R.string.common_delete)
            }
        } else {
            if (reply.userId == myUserId) {
                view.showDialog(key, value, R.string.common_edit, R.string.common_delete)
            } else if (post.targetUserId == myUserId) {
                view.showDialog(key, value, R.string.common_delete)
            }
        }
    }

    /**
     * Loads the user by id and shows their profile, skipping a null result. Two specific error
     * codes have their own toasts, and any other error shows its code.
     */
    override fun onClickBlockUser(userId: Int) {
        getUsers
            .getUserItem(userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                {
                    it?.let { user -> view.showUserProfile(user) }
                },
                {
                    when (it.code) {
                        33018 -> view.showToast(R.string.view_profile_dormant_account)
                        33020 -> view.showToast(R.string.result_not_found_user)
                        else -> view.showToast(R.string.result_failed_with_reason, it.code.toString())
                    }
                },
            ).addTo(disposable)
    }

    /**
     * Toggles the post's like optimistically. The view changes first, and the server is sent the
     * old likeStatus.
     */
    override fun onClickCancelReply() {
        val post = currentPost ?: return

        val likeCount = if (post.likeStatus) post.likeCount - 1 else post.likeCount + 1

        // Clamped at zero, so unliking a post whose count is already 0 computes -1 and shows 0.
        val likeCount1 = if (likeCount < 0) {
            0
        } else {
            likeCount
        }
        view.setLikeState(!post.likeStatus, likeCount1)

        likeFeed
            .like(post.type, "POST", post.id, post.likeStatus, post.targetUserId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                {
                    // Saved only on success, using the values computed before the call.
                    currentPost = post.copy(likeCount = likeCount1, likeStatus = !post.likeStatus)
                },
                {
                    Log.e("[SPOON_FEED]", "[spoon][PostDetailsPresenter] onClickLike - failed: ${it.toLogMessage()}", it)
                    // On 404 the screen closes. Any other error shows the code and puts the view
                    // back to the post's previous like state and count.
                    if (it.code == 404) {
                        view.showToast(R.string.toast_content_not_exist)
                        view.finish()
                    } else {
                        view.showToast(R.string.result_failed_with_reason, it.code.toString())
                        view.setLikeState(post.likeStatus, post.likeCount)
                    }
                },
            ).addTo(disposable)
    }

    /**
     * Records the mention in the current mode; picking the same user twice adds two pairs.
     */
    override fun onUserMentioned(
        userId: Int,
        nickname: String,
        cursorPosition: Int?,
    ) {
        commentInput.mentions.add(userId to nickname)
        view.showMentionUsers(false)

        if (cursorPosition == null) {
            // If the text already ends with a '@', it is taken as typed, so only the nickname
            // and a space are appended. "hi @" with "kim" becomes "hi @kim ", and "hi" becomes
            // "hi@kim ".
            val newComment = if (commentInput.contents.endsWith("@")) {
                "${commentInput.contents}$nickname "
            } else {
                "${commentInput.contents}@$nickname "
            }
            commentInput.contents = newComment
            view.setComment(newComment, newComment.length)
        } else {
            // With a cursor, the nickname and a space go in at that position without adding '@',
            // and the cursor moves to the end of the insert. "hi @there" with cursor 4 and kim
            // gives "hi @kim there" with offset 8. cursorPosition must lie in 0..contents.length.
            val before = commentInput.contents.substring(0, cursorPosition)
            val after = commentInput.contents.substring(cursorPosition)

            val newComment = "$before$nickname $after"
            val offset = "$before$nickname ".length

            commentInput.contents = newComment
            view.setComment(newComment, offset)
        }
    }

    /**
     * Back to new-comment mode, which drops the old mentions and text. Editing UI is closed and
     * the list is refreshed, and the keyboard is hidden only on request.
     */
    override fun onClickCancelReplyingMention(requestKeyboardHide: Boolean) {
        commentInput = CommentInput.NewComment()
        view.showEditing(false)
        view.refreshComments()

        if (requestKeyboardHide) {
            view.hideKeyboard()
        }
    }

    /**
     * Requests a share link for the current post using the path "post" and opens the share dialog
     * with it. A failure is only logged.
     */
    override fun onClickAttachImage() {
        val post = currentPost ?: return
        val path = "POST".lowercase(Locale.ROOT)

        getShareLink
            .shareSingle(path, post.id, post.postPath(), post.type)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                view.showShareDialog(it, path, post.nickname)
            }, {
                Log.e("[SPOON_FEED]", "[spoon] onClickFeedShared - failed: ${it.toLogMessage()}", it)
            }).addTo(disposable)
    }

    /**
     * [postId] 또는 [post]는 반드시 지정해야 합니다.
     * @param postId [postId]로 카드를 가져와야 하는 경우
     * @param post 이미 post가 있는 경우
     */
    override fun init(
        post: Post?,
        postId: Int?,
        inputComment: Boolean,
    ) {
        // A given post is bound right away. A null or -1 id closes the screen. Otherwise the post
        // is loaded by id, and a load error shows a toast chosen by its code before closing.
        when {
            post != null -> {
                bindPost(post)
            }

            postId == null || postId == -1 -> {
                Log.e("[SPOON_FEED]", "[spoon][PostDetailsPresenter] init - failed: invalid post or postId")
                view.finish()
            }

            else -> {
                getPosts
                    .loadPost(postId)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .subscribe({
                        bindPost(it)
                    }, {
                        Log.e("[SPOON_FEED]", "[spoon][PostDetailsPresenter] init.getPosts: ${it.toLogMessage()}", it)
                        when (it.code) {
                            403 -> view.showToast(R.string.toast_content_view_denied)
                            404, 33020 -> view.showToast(R.string.toast_content_not_exist)
                            else -> view.showToast(R.string.result_failed_with_reason, it.code.toString())
                        }
                        view.finish()
                    }).addTo(disposable)
            }
        }

        // Runs as soon as init is called, even while a load by id is still pending.
        if (inputComment) {
            view.setComment()
        }
    }

    override fun setInputEnabled(
        isOwn: Boolean,
        isCheckedVisible: Boolean,
    ) {
        // isCheckedVisible is checked first, then isOwn. The last branch closes the screen passing
        // currentPost, which may be null.
        when {
            isCheckedVisible -> view.showMentionUsers(false)
            isOwn -> currentPost?.let { view.showPostReport(it) }
            else -> view.finish(currentPost)
        }
    }

    /**
     * 게시물 볼 수 있는 목록 토스트
     */
    override fun onClickEmoji() {
        val post = currentPost ?: return
        // Chooses the message from visibleOption; any value other than ONLYME or ONLYFAN shows the
        // all-visible message.
        val text = when (post.visibleOption) {
            "ONLYME" -> R.string.only_me
            "ONLYFAN" -> R.string.only_fan
            else -> R.string.all_visible
        }
        view.showBlockResult(text)
    }
}
