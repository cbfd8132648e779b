/*
 * Loads notifications page by page from NotificationInteractor, keeps the shown items and the
 * next-page cursor, and reports results to NotificationView on the UI scheduler. loadNotices
 * fetches the first page for notiType and replaces the items, while loadNoticeMore uses the cursor
 * to append. A shared loading flag keeps one list request running at a time. readNotification and
 * readAll dismiss notifications through the interactor, then update read flags or send an event.
 * Every subscription, including the event-bus listener from create, goes into the injected
 * CompositeDisposable that destroy disposes.
 */
package app.notification

import android.util.Log
import co.elvovik.R
import co.elvovik.model.NotificationItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import app.error.mapping.code
import account.manager.AuthManager
import app.notification2.NotificationInteractor
import rx.RxSchedulers
import app.events.Event
import app.events.EventBus as RxEventBus

class NotificationPresenterImpl internal constructor(
    private val view: NotificationView,
    private val authManager: AuthManager,
    private val getNotifications: NotificationInteractor,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : NotificationPresenter {
    /**
     * Mirror of the rows the view shows; read marks are applied here and the whole list is re-sent
     * to the view.
     */
    private val items = arrayListOf<NotificationItem>()
    private var notiType: String? = null
    /**
     * Token for the next page from the last response; null or blank means no further page is
     * requested.
     */
    private var cursor: String? = null

    /**
     * Set on subscribe and cleared in doFinally, which also runs when the request is disposed, so
     * setNotiType cancelling listRequest leaves it false.
     */
    private var loading = false

    /**
     * Holds the latest first-page or next-page request so setNotiType can cancel it.
     */
    private var listRequest: Disposable? = null

    private fun handleEventBusEvent(it: Event) {
        // Reload the list on these event bus message types
        when (it.eventType) {
            // Event types 5 and 66 trigger a first-page reload for the current notiType.
            5, 66 -> loadNotices()
        }
    }

    override fun create() {
        RxEventBus.toObservable
            .subscribe { it -> handleEventBusEvent(it) }
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }

    override fun loadNotices() {
        // A logged-out user gets a toast and the empty state instead of a request.
        if (!authManager.isLoggedIn()) {
            view.showToast(R.string.login_session_expired)
            view.showEmpty()
            return
        }

        // A call made while a request runs is dropped, not queued.
        if (loading) return
        listRequest = getNotifications.getNotifications(notiType)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doOnSubscribe {
                loading = true
            }
            .doFinally {
                loading = false
            }
            .subscribe(this::onNoticeLoaded, this::onNoticeError)
            .addTo(disposable)
    }

    private fun onNoticeLoaded(pair: Pair<List<NotificationItem>, String?>) {
        val (noticeList, next) = pair
        // The cursor is stored even when the page is empty.
        cursor = next

        if (noticeList.isEmpty()) {
            "[NotificationPresenter] [loadNotice] $notiType type notice is empty"
            view.showEmpty()
            return
        }

        // A first page replaces any earlier items rather than adding to them.
        items.clear()
        items.addAll(noticeList)
        view.showItems(noticeList)
    }

    private fun onNoticeError(error: Throwable) {
        Log.e(TAG, "[NotificationPresenter] [loadNotice] Error occurred : ${error.message}", error)
        view.showToast(R.string.result_failed_with_reason, error.code.toString())
        view.showEmpty()
    }

    override fun loadNoticeMore() {
        if (loading) return
        // Blank and null cursors both mean no further page; the elvis then yields a non-null value
        // to pass on.
        if (cursor.isNullOrBlank()) return
        val next = cursor ?: return
        listRequest = getNotifications.getNotificationsNext(next)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doOnSubscribe { loading = true }
            .doFinally { loading = false }
            .subscribe(this::onMoreLoaded, this::onMoreError)
            .addTo(disposable)
    }

    private fun onMoreLoaded(pair: Pair<List<NotificationItem>, String?>) {
        val (moreList, nextCursor) = pair

        cursor = nextCursor

        // Pages are appended as they arrive; an empty page still reaches appendItems.
        this.items.addAll(moreList)
        view.appendItems(moreList)
    }

    private fun onMoreError(error: Throwable) {
        Log.e(TAG, "[NotificationPresenter] [loadNoticeMore] Error occurred : ${error.message}", error)
        // Unlike a first-page error, the current list stays on screen and only a toast is shown.
        view.showToast(R.string.result_failed_with_reason, error.code.toString())
    }

    override fun readNotification(position: Int, item: NotificationItem?) {
        if (item == null) return
        if (authManager.isLoggedIn()) {

            // An item with no id dismisses all notifications instead of one, and on success every
            // listed item is marked read.
            val completable = if(item.id.isNullOrBlank()) {
                getNotifications.dismissAllNotifications()
            } else {
                getNotifications.dismissNotification(item.id)
            }

            completable
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe({
                    if (item.id.isNullOrBlank()) items.forEach { it.setRead() }
                    // The index is looked up again by identity when the call returns, because a
                    // reload in between may have replaced the list; the position argument is not
                    // used.
                    onReadSuccess(items.indexOfFirst { it === item })
                }, this::onReadError)
                .addTo(disposable)
        }
    }

    private fun onReadSuccess(position: Int) {
        // position is -1 when the item is no longer listed after a reload; the mark is skipped but
        // the list is still re-shown.
        if (position in items.indices) {
            items[position].setRead()
        }

        // In NotificationFragment, showItems also calls readAll, so each single read is followed
        // by a dismiss-all request.
        view.showItems(items)
    }

    private fun onReadError(error: Throwable) {
        Log.e(TAG, "[NotificationPresenter] [readNotification] Error occurred : ${error.message}", error)
        view.showToast(R.string.result_failed_with_reason, error.code.toString())
    }

    override fun readAll() {
        if (!authManager.isLoggedIn()) return
        // Nothing is dismissed when the auth status is zero or below.
        if (authManager.status <= 0) return

        getNotifications.dismissAllNotifications()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(this::onReadAllSuccess, this::onReadAllError)
            .addTo(disposable)
    }

    private fun onReadAllSuccess() {
        // Success and failure both reset the retry count to 0 and send an event of type 72 with an
        // empty payload; only failure adds a toast.
        authManager.setRetryCount(0)
        RxEventBus.send(Event(72, ""))
    }

    private fun onReadAllError(error: Throwable) {
        Log.e(TAG, "[NotificationPresenter] [readNotificationAll] Error occurred : ${error.message}", error)
        authManager.setRetryCount(0)
        RxEventBus.send(Event(72, ""))
        view.showToast(R.string.result_failed_with_reason, error.code.toString())
    }

    override fun setNotiType(type: String?) {
        notiType = type
        // Cancelling the running request and dropping the items and cursor makes the next
        // loadNotices start from the first page of the new type.
        listRequest?.dispose()
        items.clear()
        cursor = null
    }

    companion object {
        private const val TAG = "[SPOON_NOTIFICATIONS]"
    }
}
