/*
 * Pages through a list of subscribed users for one status tab using a server cursor. updateStatus
 * sets the expired flag and the starting cursor. fetch requests one page, and onItemsLoaded then
 * stores the next cursor or marks the end. refresh nulls the cursor so that fetch falls back to
 * getSubscribedList. removeItem unfollows a user and posts event 79 on the event bus so that other
 * listeners can drop the item too.
 */
package subscription.presenter

import android.util.Log
import app.api.ServerConfig2
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus as RxEventBus
import app.subscription.list.SubscriptionListSink
import app.subscription.list.SubscriptionStatusView
import co.elvovik.R
import co.elvovik.core.model.http.RespSubscriptionUser
import co.elvovik.data.sources.remote.api.models.SpoonResp
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.api.SubscriptionApiService
import rx.RxSchedulers

class SubsDetailPresenter(
    private val view: SubscriptionListSink,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : SubscriptionStatusView {

    /**
     * Null means start from getSubscribedList; any non-null value, blank included, is sent to
     * getSubscribersNext.
     */
    private var nextCursor: String? = ""
    private var loading = false
    /**
     * While set, fetch does nothing until refresh or updateStatus clears it.
     */
    private var noMoreItems = false
    private var expired = false

    private val storeApi: SubscriptionApiService
        get() = spoonServerRepo.getStatus()

    override fun updateStatus(status: Int, next: String) {
        // Any status other than R.string.common_subscription_expiration counts as not expired.
        expired = status == R.string.common_subscription_expiration
        nextCursor = next
        // A blank next ends paging at once, so fetch returns immediately until refresh is called.
        noMoreItems = next.isBlank()
    }

    override fun fetch() {
        // Returns silently at the end of the list or while a request is in flight, so repeated
        // triggers start at most one request.
        if (noMoreItems || loading) return
        loading = true
        view.hideLoading()

        // A non-null cursor, even a blank one, selects getSubscribersNext; only a null cursor
        // falls back to getSubscribedList with the expired flag.
        val single: Single<SpoonResp<RespSubscriptionUser>> =
            nextCursor?.let { storeApi.getSubscribersNext(it) }
                ?: storeApi.getSubscribedList(expired)

        single
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(::onItemsLoaded, ::onLoadError)
            .addTo(disposable)
    }

    override fun dispose() {
        disposable.dispose()
    }

    override fun refresh() {
        // The null cursor makes fetch use getSubscribedList, and clearing loading keeps a request
        // still in flight from blocking this fetch.
        nextCursor = null
        noMoreItems = false
        loading = false
        view.showError()
        fetch()
    }

    override fun removeItem(userId: Int) {
        storeApi.unfollow(userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ onRemoved(userId) }, ::onRemoveError)
            .addTo(disposable)
    }

    private fun onItemsLoaded(resp: SpoonResp<RespSubscriptionUser>) {
        // Reads the cursor before it is replaced below: a null or blank cursor calls
        // appendSubscribers, and any other value calls setSubscribers.
        if (nextCursor.isNullOrBlank()) view.appendSubscribers(resp.results)
        else view.setSubscribers(resp.results)

        // A null or blank next ends paging and nulls the cursor, so fetch stays idle until refresh
        // or updateStatus.
        if (resp.next.isNullOrBlank()) {
            noMoreItems = true
            nextCursor = null
        } else {
            nextCursor = resp.next
        }
        loading = false
        view.showLoading()
    }

    private fun onLoadError(e: Throwable) {
        Log.e("[ACME_SERVER]", "[acme][$TAG] loadItems - failed : ${e.toLogMessage()}", e)
        // The cursor and noMoreItems are left as they were, so the next fetch requests the same
        // page again.
        loading = false
        view.showLoading()
    }

    private fun onRemoved(userId: Int) {
        // Event type 79 tells listeners that a subscription item was removed
        RxEventBus.post(Event(79, userId))
        // Other listeners learn of the removal only through the bus event; this view itself
        // receives only showEmpty.
        view.showEmpty()
    }

    private fun onRemoveError(e: Throwable) {
        // Failure is only logged and no event is posted, so listeners keep the item.
        Log.e("[ACME_SERVER]", "[acme][$TAG] removeItem - failed : ${e.toLogMessage()}", e)
    }

    companion object {
        private const val TAG = "SubsDetailPresenter"
    }
}
