/*
 * Drives a subscription detail screen. onSubscribed fetches the user's subscriptions off the main
 * thread, hands them to the view, and keeps the second element of the subscribed and expired pairs
 * for statusLabel. selectTab unfollows through the API and then removes the item from the view.
 * create listens on the event bus so that removals posted elsewhere reach the same view. All Rx
 * work is collected in one CompositeDisposable, which destroy ends.
 */
package subscription.presenter

import account.manager.UserRelationRepository
import android.util.Log
import app.api.ServerConfig2
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus as RxEventBus
import app.subscription.list.SubscriptionDetailView
import app.subscription.list.SubscriptionTabView
import co.elvovik.R
import co.elvovik.core.model.subscription.MySubscription
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.api.SubscriptionApiService
import rx.RxSchedulers

class MySubscriptionPresenter(
    private val view: SubscriptionDetailView,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val rxEventBus: RxEventBus,
    private val userUsecase: UserRelationRepository,
) : SubscriptionTabView {

    /**
     * Holds the second elements of subscription.subscribed and subscription.expired from the last
     * successful load; both start empty, so statusLabel gives an empty label before the first
     * load.
     */
    private var subscriptionCounts: Pair<String?, String?> = "" to ""
    /**
     * Stops onSubscribed from starting overlapping requests; both the success and error callbacks
     * clear it.
     */
    private var loading = false

    /**
     * Re-read through getStatus on every access rather than cached, so each call uses whatever
     * service spoonServerRepo returns at that moment.
     */
    private val storeApi: SubscriptionApiService
        get() = spoonServerRepo.getStatus()

    override fun onSubscribed() {
        if (loading) return
        loading = true
        view.showLoading()
        // Work runs on the io scheduler and callbacks run on main, so view and field updates
        // happen on the main thread.
        userUsecase.getSubscriptions()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(::onSubscriptionLoaded, ::onSubscriptionError)
            .addTo(disposable)
    }

    /**
     * Only R.string.common_subscribed selects the subscribed count; any other id selects the
     * expired count, and a null element becomes empty.
     */
    override fun statusLabel(status: Int): String =
        (if (status == R.string.common_subscribed) subscriptionCounts.first else subscriptionCounts.second).orEmpty()

    override fun selectTab(status: Int) {
        // The status argument goes to unfollow and then to removeSubscription; failures are only
        // logged, so the view keeps the item.
        storeApi.unfollow(status)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ onItemRemoved(status) }, ::onRemoveExpiredError)
            .addTo(disposable)
    }

    override fun create() {
        // No observeOn is applied, so onEvent runs on whichever thread emits the event.
        rxEventBus.toObservable
            .subscribe(::onEvent)
            .addTo(disposable)
    }

    override fun destroy() {
        // A disposed CompositeDisposable immediately disposes anything added later, so requests
        // started after destroy never deliver results.
        disposable.dispose()
    }

    private fun onEvent(event: Event) {
        // Event type 79 tells listeners that a subscription item was removed
        if (event.eventType == 79) {
            // The cast requires eventObj to be an Int for type 79; any other type throws
            // ClassCastException.
            view.removeSubscription(event.eventObj as Int)
        }
    }

    private fun onSubscriptionError(e: Throwable) {
        Log.e("[ACME_SERVER]", "[acme][$TAG] getMySubscription - failed : ${e.toLogMessage()}", e)
        loading = false
        view.hideLoading()
    }

    private fun onSubscriptionLoaded(subscription: MySubscription) {
        view.showSubscription(subscription)
        // The view gets the data before the counts are stored, so a statusLabel call made inside
        // showSubscription still sees the previous counts.
        subscriptionCounts = subscription.subscribed.second to subscription.expired.second
        loading = false
        view.hideLoading()
    }

    private fun onItemRemoved(status: Int) {
        view.removeSubscription(status)
    }

    private fun onRemoveExpiredError(e: Throwable) {
        Log.e("[ACME_SERVER]", "[acme][$TAG] removeExpiredItem - failed : ${e.toLogMessage()}", e)
    }

    companion object {
        private const val TAG = "MySubscriptionPresenter"
    }
}
