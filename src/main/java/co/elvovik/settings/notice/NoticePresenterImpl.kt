/*
 * Loads announcements off the main thread and reports them to a NoticeView. The request is kept in
 * the caller's CompositeDisposable, so destroy cancels it.
 */
package co.elvovik.settings.notice

import co.elvovik.core.model.notice.NoticeItem
import com.lorsatro.sdk.common.logging.Log
import io.reactivex.disposables.CompositeDisposable
import account.manager.NoticeUsecase
import rx.RxSchedulers
import app.error.mapping.toLogMessage
import io.reactivex.rxkotlin.addTo

class NoticePresenterImpl(
    private val view: NoticeView,
    private val getNotice: NoticeUsecase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : NoticePresenter {

    companion object {
        private val TAG = "[APP_NOTICE]"
    }

    override fun loadNotices() {
        // Shown before subscribing; doFinally hides it after success, after error or on disposal.
        view.showProgressBar(true)

        getNotice.getAnnouncements()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .doFinally { hideProgress() }
            .subscribe(
                { onNoticesLoaded(it) },
                { logLoadError(it) }
            )
            .addTo(disposable)
    }

    override fun destroy() {
        // A disposed CompositeDisposable at once disposes anything added to it later, so a load
        // started after destroy is cancelled immediately.
        disposable.dispose()
    }

    private fun onNoticesLoaded(list: List<NoticeItem>) {
        view.showNotices(list)
    }

    private fun hideProgress() {
        view.showProgressBar(false)
    }

    private fun logLoadError(e: Throwable) {
        // toLogMessage supplies the message text, and the throwable is still passed for the stack
        // trace.
        Log.e(TAG, "loadNotice() : ${e.toLogMessage()}", e)
    }
}
