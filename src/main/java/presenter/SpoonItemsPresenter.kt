/*
 * Loads gift code history page by page using a server cursor. onResume resets the paging state,
 * shows the empty view and fetches the first page; onPause fetches the next page. The loading flag
 * keeps one request in flight at a time, and endReached stops requests after the last page.
 */
package presenter

import app.api.ServerConfig2
import app.giftcode.GiftCodeListView
import app.giftcode.ViewLifecycle
import rx.RxSchedulers
import app.util.unwrapListWithCursor
import co.elvovik.core.model.RespGiftCodeRecord
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class SpoonItemsPresenter(
    private val view: GiftCodeListView,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : ViewLifecycle {

    private val api
        get() = spoonServerRepo.getMedia()

    private var nextCursor: String? = null
    private var loading = false
    private var endReached = false

    override fun onResume() {
        nextCursor = null
        endReached = false
        loading = false
        view.showEmpty()

        // onPause doubles as the load-next-page call, so this fetches the first page right after
        // the reset.
        onPause()

    }

    override fun onPause() {
        // Skips the call while a request is pending or once the last page has arrived.
        if (endReached || loading) return

        loading = true

        val networkObserver =
            if (nextCursor == null) api.getGiftCodeHistory()
            else api.getGiftCodeRecordsNext(nextCursor!!)

        networkObserver
            .unwrapListWithCursor()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(
                ::onItemsLoaded,
                ::onItemsError
            )
            .addTo(disposable)
    }

    private fun onItemsError(throwable: Throwable) {
        showError(throwable)
    }

    private fun onItemsLoaded(result: Pair<List<RespGiftCodeRecord>, String>) {
        val (spoonResult, cursor) = result

        // nextCursor still holds the cursor this request was made with, so blank means these
        // records are the first page and replace the list.
        if (nextCursor.isNullOrBlank()) {
            view.showGiftCodes(spoonResult)
        } else {
            view.appendGiftCodes(spoonResult)
        }

        // A blank cursor from the server marks the final page.
        if (cursor.isNullOrBlank()) {
            endReached = true
            nextCursor = null
        } else {
            nextCursor = cursor
        }

        loading = false
    }

    private fun showError(throwable: Throwable) {
        // Errors only hide the progress indicator and print the stack trace.
        view.hideProgress()
        throwable.printStackTrace()
    }

    override fun unsubscribe() {
        // Clearing disposes pending requests but keeps the CompositeDisposable usable for later
        // loads.
        disposable.clear()
    }

}
