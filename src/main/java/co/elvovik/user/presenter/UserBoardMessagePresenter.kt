/*
 * Drives a screen that shows one fan comment thread on a user's board. It pages the thread's
 * messages from the API into listItem, sends replies, edits or deletes single messages or the
 * whole thread, and toggles the thread's blind state. Each request runs on the io scheduler,
 * delivers on the ui scheduler, and is added to the shared CompositeDisposable that unsubscribe
 * disposes. listItem is kept newest first: replies go in at index 0, and the last index is treated
 * as the parent message. After the server confirms a change, the presenter announces it to
 * listeners on the event bus as event 34 with an UpdateMessageEvent.
 */
package co.elvovik.user.presenter

import co.elvovik.R
import co.elvovik.analytics.Analytics
import account.manager.AuthManager
import co.elvovik.board.BoardMessageItem
import co.elvovik.data.sources.remote.api.SpoonApiService
import app.error.mapping.code
import app.events.Event as RxEvent
import app.events.EventBus as RxEventBus
import co.elvovik.model.FanComment
import co.elvovik.model.UpdateMessageEvent
import co.elvovik.server.model.FanCommentReq
import rx.RxSchedulers
import app.util.onErrorThrowCompletable as spoonCompletable
import app.util.unwrapResponse as spoonItem
import app.util.unwrapListWithCursor as spoonItemsWithNext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * comment's id keys every thread request, and boardOwnerId is used both for the ownership check
 * and as the key for send blocking.
 */
class UserBoardMessagePresenter(
    private val view: UserBoardMessageContract.View,
    private val authManager: AuthManager,
    private val spoonApiService: SpoonApiService,
    private val rxEventBus: RxEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val boardOwnerId: Int,
    override val comment: FanComment
) : UserBoardMessageContract.Presenter {

    /**
     * Cursor for the next page; null means the next load asks for the first page by comment id.
     */
    private var nextPage: String? = null
    /**
     * Set while a page request is in flight so that scroll-triggered loads cannot overlap;
     * doAfterTerminate clears it on success or error.
     */
    private var isLoading = false
    /**
     * Becomes true once the server returns a blank cursor, after which loadBoardItems does
     * nothing.
     */
    private var isFull = false
    override val listItem = mutableListOf<BoardMessageItem>()

    companion object {
        // The attempt that opens a window counts as 1, so attempts 2 to 5 inside the window pass
        // and the 6th is refused.
        const val POSSIBLE_SEND_NUM_WITHIN_10S = 5
        // Milliseconds, compared with differences of System.currentTimeMillis.
        const val AVAILABLE_TIME_TO_SEND = 10000
    }

    /**
     * State for isSendEnable: the time of the latest attempt, the number of sends counted in the
     * current window, and the window start, where 0 means no window is open.
     */
    private var sendClickTime = 0L
    private var sendClickCount = 0
    private var firstSendClickTime = 0L

    private fun addListItems(list: List<FanComment>) {
        // Records whether this is the first page, so the list scrolls to the top only on the
        // initial fill and not on later pages.
        val at0 = listItem.isEmpty()
        listItem.addAll(list.map { BoardMessageItem.getItem(it) })
        view.notifyDataSetChanged()
        if (at0) {
            view.moveToFirst()
        }
    }

    private fun blindComment() {
        spoonApiService.blindFanComment(comment.id)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe({
                // Local state changes only after the server confirms, so the rebuilt options menu
                // shows the confirmed blind state.
                comment.isBlind = true
                view.showToast(R.string.result_privated)
                view.invalidateOptionsMenu()
                // 34: user message update event, 8: blind status changed
                rxEventBus.send(RxEvent(34,
                    UpdateMessageEvent(8, comment)))
            }) {}
            .addTo(disposable)
    }

    // Blocks sending when too many messages are sent within the allowed time window
    private fun isSendEnable(): Boolean {
        // Trace: an attempt at t=0 opens the window with count 1, and attempts at t=1s to 4s raise
        // the count to 5. An attempt at t=5s is refused, blocks boardOwnerId and sets the flag.
        // Without a block, an attempt at t=11s would instead start a new window with count 1.
        sendClickTime = System.currentTimeMillis()
        if (firstSendClickTime <= 0) {
            firstSendClickTime = System.currentTimeMillis()
        }

        // While the shared flag is set, each attempt asks SendBlocker whether this board owner is
        // still blocked. Once it is not, the flag is cleared and counting restarts at 1 with no
        // window open, so the next attempt opens one.
        if (SendBlocker.is10sPassedAfter1stClick) {
            if (SendBlocker.isIdBlockedFromSending(boardOwnerId)) {
                view.showToast(R.string.profile_jalnenia_block_comment_reply_2)
                return false
            }
            SendBlocker.is10sPassedAfter1stClick = false
            firstSendClickTime = 0L
            sendClickCount = 1
            return true
        }

        // Inside the window each allowed attempt adds one. This check runs before the blank and
        // in-flight checks in sendChatMessage, so those attempts also use up the allowance.
        if (sendClickTime - firstSendClickTime <= AVAILABLE_TIME_TO_SEND) {
            if (sendClickCount < POSSIBLE_SEND_NUM_WITHIN_10S) {
                sendClickCount++
                return true
            }
            view.showToast(R.string.profile_jalnenia_block_comment_reply_1)
            SendBlocker.sendBlocking(boardOwnerId)
            SendBlocker.is10sPassedAfter1stClick = true
            firstSendClickTime = 0L
            sendClickCount = 0
            return false
        }
        // The window has expired, so this attempt starts a new one.
        firstSendClickTime = sendClickTime
        sendClickCount = 1
        return true
    }

    /**
     * Mirrors blindComment and sends the same event codes, so listeners refresh the thread's blind
     * state either way.
     */
    private fun unblindComment() {
        spoonApiService.unblindFanComment(comment.id)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe({
                comment.isBlind = false
                view.showToast(R.string.result_publiced)
                view.invalidateOptionsMenu()
                rxEventBus.send(RxEvent(34,
                    UpdateMessageEvent(8, comment)))
            }) {}
            .addTo(disposable)
    }

    private fun updateListItems(list: List<FanComment>) {
        // WARN: Do not append items at all. It will be added through 'addListItems'
        addListItems(list)
    }

    /**
     * Deletes the whole thread by comment id and closes the screen on success; errors are ignored,
     * so the screen stays open.
     */
    override fun deleteAllMessage() {
        spoonApiService.deleteFanComment(comment.id)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe({
                // 9: all messages deleted
                rxEventBus.send(RxEvent(34,
                    UpdateMessageEvent(9, comment)))
                view.showToast(R.string.result_deleted)
                view.finish()
            }) {}
            .addTo(disposable)
    }

    override fun deleteMessage(position: Int) {
        // With only one message left, deleting it removes the whole thread. Example: in a list of
        // 3, position 2 is the parent, and prevMsg is the contents at position 1, which the update
        // event carries when the parent is deleted. Position 0 gets an empty string.
        if (listItem.size > 1) {
            val msgId = listItem[position].messageId
            val isParent = position == listItem.lastIndex
            val prevMsg = if (position > 0) listItem[position - 1].contents else ""

            deleteMessage(msgId, isParent, prevMsg)
        } else {
            deleteAllMessage()
        }
    }

    /**
     * Returns null for out-of-range positions instead of throwing.
     */
    override fun getItem(position: Int): BoardMessageItem? =
        listItem.getOrNull(position)

    override fun isAuthorizedToInput(): Boolean = isOwnerBoard() || isMyComment()

    /**
     * A -1 id on either side gives false, so two -1 ids never count as a match.
     */
    override fun isMyComment(): Boolean = comment.userId != -1 && authManager.getUserId() != -1 &&
        comment.userId == authManager.getUserId()

    override fun isOwnerBoard(): Boolean = boardOwnerId != -1 && authManager.getUserId() != -1 &&
        boardOwnerId == authManager.getUserId()

    override fun loadBoardItems() {
        // Both guards make repeated calls no-ops while a request runs or after the last page.
        if (!isFull && !isLoading) {
            isLoading = true
            if (listItem.isEmpty()) {
                view.showProgLoading()
            }

            // Later pages use the cursor alone; only the first request uses the comment id.
            val call = nextPage?.let {
                spoonApiService.getFanCommentsMore(it)
            } ?: spoonApiService.getFanComments(comment.id)

            call.spoonItemsWithNext()
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .doAfterTerminate {
                    view.hideProgLoading()
                    isLoading = false
                }
                .subscribe({ (items, next) ->
                    updateListItems(items)
                    view.notifyDataSetChanged()
                    // A blank cursor marks the end; any other value is stored for loadNextItems.
                    if (next.isBlank()) {
                        isFull = true
                        nextPage = null
                    } else {
                        isFull = false
                        nextPage = next
                    }
                }) { e ->
                    if (e.code == 404) {
                        view.showToast(R.string.result_contents_deleted)
                        view.finish()
                    }
                }
                .addTo(disposable)
        }
    }

    override fun loadNextItems() {
        // Requires a first page to be present, so this never starts the initial load; refreshItem
        // does that.
        if (!isLoading && listItem.isNotEmpty()) {
            loadBoardItems()
        }
    }

    override fun loadUserProfile() {
        // Runs only when the viewer wrote the comment on someone else's board. The reply box shows
        // when the owner's profile reports not following or isMkt. A null profile hides it,
        // because both comparisons are false for null.
        if (!isOwnerBoard() && isMyComment()) {
            spoonApiService.getUser(boardOwnerId).spoonItem()
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .subscribe({ item ->
                    view.setReplyVisibility(item?.isFollowing() == false || item?.isMkt == true)
                }) {}
                .addTo(disposable)
        }
    }

    override fun modifyMessage(position: Int, editedMessage: String) {
        getItem(position)?.let {
            // Uses the same last-index rule as deletion: editing the parent broadcasts the new
            // text, while editing a reply only updates its row.
            val isParent = position == listItem.lastIndex
            spoonApiService.modifyFanCommentMessage(comment.id,
                FanCommentReq(editedMessage, it.messageId, isParent))
                .spoonCompletable()
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .subscribe({
                    Analytics.amplitudeBoardEditTrack("notice_board_edit")
                    view.showToast(R.string.result_edited)
                    // Updated in place after success; if board is null, the row keeps its old
                    // text.
                    it.board?.contents = editedMessage
                    if (isParent) {
                        // 1: message modified
                        rxEventBus.send(RxEvent(34,
                            UpdateMessageEvent(1,
                                FanComment(comment.id, editedMessage))))
                    }

                    view.onFanMessageModified(position)
                }) {}
                .addTo(disposable)
        }
    }

    override fun refreshItem() {
        // Reloads only when nothing is shown, so it never appends pages that listItem already
        // holds.
        if (listItem.isEmpty()) {
            loadBoardItems()
        }
    }

    /**
     * Blocks a second reply request while one is in flight.
     */
    private var sending = false

    override fun sendChatMessage(message: String) {
        // isSendEnable runs first, so an attempt refused because a send is in flight still counts
        // toward the limit.
        if (!isSendEnable() || sending) {
            return
        }

        if (message.isBlank()) {
            return // WARN: early return
        }

        sending = true
        spoonApiService.saveFanComment(comment.id,
            FanCommentReq(message))
            .spoonItem()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .doAfterTerminate {
                // Runs after success or error, so the flag and the input are reset either way.
                sending = false
                view.clearTextReply()
            }
            .subscribe({
                Analytics.amplitudeBase("Notice Board Reply")
                Analytics.brazeFanBoardWriteTrack(comment.id)
                // Index 0 keeps the newest reply at the top, matching the order in which the
                // parent is last.
                listItem.add(0, BoardMessageItem.getItem(it))
                view.addFanMessage()
            }) { t ->
                when (t.code) {
                    // Other error codes are ignored silently.
                    400 -> view.showToast(R.string.result_write_only_one_time)
                    403 -> view.showToast(R.string.result_write_only_fan)
                }
            }
            .addTo(disposable)
    }

    override fun setBlindComment() {
        if (comment.isBlind) {
            unblindComment()
        } else {
            blindComment()
        }
    }

    override fun unsubscribe() {
        // A disposed CompositeDisposable disposes anything added later, so requests started after
        // this are cancelled at once.
        disposable.dispose()
    }

    private fun deleteMessage(msgId: Int, isParent: Boolean, nextMessage: String) {
        // The index is looked up and removed after the request succeeds.
        spoonApiService.deleteFanCommentMessage(comment.id, msgId, isParent)
            .spoonCompletable()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe({
                view.showToast(R.string.result_deleted)
                // 2: message deleted
                rxEventBus.send(RxEvent(34,
                    UpdateMessageEvent(
                        2,
                        FanComment(comment.id, if (isParent) nextMessage else "")
                    )
                ))

                // Found by id rather than position, because replies inserted at index 0 while the
                // request ran would shift positions; a missing id leaves the list unchanged.
                val pos = listItem.indexOfFirst { it.messageId == msgId }
                if (pos >= 0) {
                    listItem.removeAt(pos)
                }
                view.notifyDataSetChanged()
            }) {}
            .addTo(disposable)
    }
}
