/*
 * Loads a paged list of subscribers together with a total count. resume fetches the first page via
 * getSubscribers(false), unwraps it into users and a next cursor, and then chains getFollowerCount
 * so the view receives the page and the total in one callback. stop fetches the following page
 * from the stored cursor. start clears the cursor and the loading flag and then calls resume. One
 * loading flag is shared by both requests, so neither starts while the other is running.
 */
package subscription.presenter

import android.util.Log
import app.api.ServerConfig2
import app.error.mapping.toLogMessage
import app.subscription.list.SubscriptionLifecycle
import app.subscription.list.SubscriptionListView
import app.util.unwrapListWithCursor as toSpoonResultWithCursor
import co.elvovik.core.model.http.RespSubscriptionUser
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.api.SubscriptionApiService
import rx.RxSchedulers

class SubscribersPresenter(
    private val view: SubscriptionListView,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : SubscriptionLifecycle {

    /**
     * stop runs only while this holds a non-blank cursor from an earlier page.
     */
    private var nextCursor: String? = ""
    private var loading = false

    private val storeApi: SubscriptionApiService
        get() = spoonServerRepo.getStatus()

    override fun start() {
        nextCursor = ""
        // Clearing loading lets resume start even if an earlier request hasn't returned; that
        // request's callbacks still run when it completes.
        loading = false
        view.showError()
        resume()
    }

    override fun stop() {
        // A null or blank cursor means no further page, which also keeps the !! below from meeting
        // null.
        if (loading || nextCursor.isNullOrBlank()) return
        loading = true
        view.showLoading()
        storeApi.getSubscribersNext(nextCursor!!)
            .toSpoonResultWithCursor()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(::onMoreLoaded, ::onMoreError)
            .addTo(disposable)
    }

    override fun resume() {
        if (loading) return
        loading = true
        view.showLoading()
        // flatMap calls getFollowerCount only after the first page succeeds, and a failure in
        // either request reaches onLoadError.
        storeApi.getSubscribers(false)
            .toSpoonResultWithCursor()
            .flatMap(::zipWithCount)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(::onLoaded, ::onLoadError)
            .addTo(disposable)
    }

    override fun dispose() = disposable.dispose()

    // ── Zip helpers ──────────────────────────────────────────────────────────

    private fun zipWithCount(
        usersNext: Pair<List<RespSubscriptionUser>, String>,
    ): Single<Triple<List<RespSubscriptionUser>, String, Int>> =
        storeApi.getFollowerCount().map { count ->
            Triple(usersNext.first, usersNext.second, count.total)
        }

    // ── Callbacks ────────────────────────────────────────────────────────────

    private fun onLoaded(result: Triple<List<RespSubscriptionUser>, String, Int>) {
        // total comes from getFollowerCount, not from the number of users on this page.
        val (users, nextUrl, total) = result
        view.showSubscriberPage(users, total)
        nextCursor = nextUrl
        loading = false
        view.hideLoading()
    }

    private fun onLoadError(e: Throwable) {
        // A first-page failure resets the view to an empty list but leaves nextCursor as it was.
        view.initList(emptyList())
        Log.e("[ACME_SERVER]", "[acme][$TAG] loadSubscribers - failed : ${e.toLogMessage()}", e)
        loading = false
        view.hideLoading()
    }

    private fun onMoreLoaded(result: Pair<List<RespSubscriptionUser>, String>) {
        view.showSubscribers(result.first)
        // A blank next cursor here turns later stop calls into no-ops.
        nextCursor = result.second
        loading = false
        view.hideLoading()
    }

    private fun onMoreError(e: Throwable) {
        // The cursor is unchanged, so the next stop call requests the same page again.
        Log.e("[ACME_SERVER]", "[acme][$TAG] loadSubscribersMore - failed : ${e.toLogMessage()}", e)
        loading = false
        view.hideLoading()
    }

    companion object {
        private const val TAG = "MySubscribersPresenter"
    }
}
