/*
 * Edits a user's notice text. create fills the view with the stored contents, the line helpers
 * split on newline characters to count or trim lines, and the two send methods post the text to
 * the media service. Both sends reject blank text and share a sending flag, so only one request
 * runs at a time. On success the returned user's description replaces the notice contents,
 * isEdited is set and the view is closed. Subscriptions go into the shared CompositeDisposable,
 * which unsubscribe disposes.
 */
package co.elvovik.user.presenter

import app.api.ServerConfig2
import co.elvovik.core.model.http.ReqFanNotice
import co.elvovik.domain.models.UserItem
import co.elvovik.model.FanComment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.util.unwrapResponse
import rx.RxSchedulers

class UserNoticeEditViewPresenter(
    private val view: UserNoticeEditContract.View,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : UserNoticeEditContract.Presenter {

    companion object {
        /**
         * Cap used by applyLimitLine, so a 25-line text is cut to its first 20 lines.
         */
        private const val MAX_NOTICE_LINE = 20
    }

    override var notice: FanComment = FanComment()
    override var isEdited = false
    /**
     * True while a request is in flight; doFinally clears it after success, error or disposal.
     */
    private var sending = false

    /**
     * Blank or whitespace-only text shows the input guide and returns false.
     */
    private fun checkMessage(message: String): Boolean {
        var success = false
        if (message.isBlank()) {
            view.showInputGuideMessage()
        } else {
            success = true
        }
        return success
    }

    private fun updateNotice(updated: UserItem) {
        notice.contents = updated.description
        isEdited = true
        view.finish()
    }

    override fun getLineCount(message: String): Int {
        // An empty string counts as one line, and text ending in a newline counts one extra, empty
        // line.
        return message.split(Regex("\\n")).size
    }

    override fun removeLine(contents: String, numtoBeRemoved: Int): String {
        val src = contents.split(Regex("\\n"))
        // For "a\nb\nc" and 1 this keeps 2 lines, giving "a\nb"; when no line would remain the
        // input comes back unchanged, which also keeps reduce off an empty list.
        val numToFetch = src.size - numtoBeRemoved
        return if (numToFetch > 0) {
            src.take(numToFetch).reduce { a, b -> "$a\n$b" }
        } else {
            contents
        }
    }

    override fun applyLimitLine(contents: String): String {
        val src = contents.split(Regex("\\n"))
        return if (src.size > MAX_NOTICE_LINE) {
            src.take(MAX_NOTICE_LINE).reduce { a, b -> "$a\n$b" }
        } else {
            contents
        }
    }

    override fun sendNotice(message: String) {
        if (checkMessage(message) && !sending) {
            sending = true
            spoonApiService.updateFanNotice(ReqFanNotice(message)).unwrapResponse()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doFinally { sending = false }
                .subscribe(
                    {
                        view.showSavedMessage()
                        updateNotice(it)
                    },
                    { view.showErrorMessage() },
                )
                .addTo(disposable)
        }
    }

    override fun sendNoticeWithPush(message: String) {
        if (checkMessage(message) && !sending) {
            sending = true
            spoonApiService.postFanNotice(ReqFanNotice(message)).unwrapResponse()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doFinally { sending = false }
                .subscribe(
                    { updateNotice(it) },
                    { view.showErrorMessage() },
                )
                .addTo(disposable)
        }
    }

    override fun unsubscribe() {
        disposable.dispose()
    }

    override fun create() {
        view.initView(notice.contents)
    }

    private val spoonApiService
        get() = spoonServerRepo.getMedia()
}
