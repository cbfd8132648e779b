/*
 * Loads hashtag content pages for three kinds, "Live", "Cast" and anything else as Talk, and sends
 * them to an ItemUpdateListener. The use case is subscribed on the io scheduler, and results are
 * observed on the main scheduler. loadPage fetches a page by index. loadMore continues from the
 * nextPage token that the last response stored. refresh drops a pending next-page request and
 * reloads the stored page. All three share the type, pageIndex, loading and nextPage fields. Every
 * subscription goes into the injected CompositeDisposable, so whoever clears it cancels all
 * pending work.
 */
package hashtag.presenter

import android.util.Log
import app.api.ServerConfig2
import app.feed.view.ItemUpdateListener
import app.feed.view.PageLoader
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import hashtag.GetHashtagContentsUseCase

class HashtagContentPresenter(
    private val view: ItemUpdateListener,
    private val spoonServerRepo: ServerConfig2,
    private val getHashtagContents: GetHashtagContentsUseCase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : PageLoader {
    /**
     * A null value makes loadPage and each loadMore branch return without a request. It starts as
     * an empty string, so the first call goes through.
     */
    private var nextPage: String? = ""
    /**
     * Remembered from loadPage so that refresh can reload the same page.
     */
    private var pageIndex = 0

    /**
     * Picks the request family used by loadPage, loadMore and refresh. "Live" and "Cast" match
     * exactly, and every other value is treated as Talk.
     */
    override var type = "Live"
        private set

    /**
     * Blocks overlapping requests. It is set before a request starts and cleared in that request's
     * doFinally.
     */
    private var loading = false

    /**
     * Holds the latest next-page subscription so that refresh can drop it.
     */
    private var loadMoreDisposable: Disposable? = null

    /**
     * pageIndex and type are stored before the guard. A call that is skipped still changes what a
     * later refresh or loadMore uses.
     */
    override fun loadPage(pageIndex: Int, type: String) {
        this.pageIndex = pageIndex
        this.type = type

        if (loading || isNextPageUnset()) {
            return
        }

        showLoading()
        loadByType()
    }

    /**
     * Example: with type "Talk" or "Hashtag", this falls through to loadTalkContents.
     */
    private fun loadByType() {
        when (type) {
            "Live" -> loadLiveContents(pageIndex)
            "Cast" -> loadCastContents(pageIndex)
            else -> loadTalkContents(pageIndex)
        }
    }


    /**
     * doFinally runs after success, error or disposal, so the loading flag and the view's
     * indicator are always reset.
     */
    private fun loadLiveContents(pageIndex: Int) {
        val subscription = getHashtagContents.getLiveContents(pageIndex)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally(::onLiveLoadFinished)
            .subscribe(::onLiveContentsLoaded, ::onLiveContentsError)
        subscription.addTo(disposable)
    }

    private fun onLiveLoadFinished() {
        hideLoading()
    }

    /**
     * The list reaches the view before the token is stored. A new first page replaces the token
     * from earlier pages.
     */
    private fun onLiveContentsLoaded(pair: Pair<List<LiveItem>, String>) {
        val (list, nextPage) = pair

        view.onLiveUpdates(list)
        this.nextPage = nextPage
    }

    /**
     * On failure the view still gets an update call without a list. The error is logged, and
     * nextPage keeps its previous value.
     */
    private fun onLiveContentsError(throwable: Throwable) {
        view.onLiveUpdates()

        Log.e("[SPOON_TAG]", "HASHTAG CONTENTS - live loadItem - failed: ${throwable.message}", throwable)
    }

    private fun loadTalkContents(pageIndex: Int) {
        val subscription = getHashtagContents.getTalkContents(pageIndex)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally(::onTalkLoadFinished)
            .subscribe(::onTalkContentsLoaded, ::onTalkContentsError)
        subscription.addTo(disposable)
    }

    private fun onTalkLoadFinished() {
        hideLoading()
    }

    private fun onTalkContentsLoaded(pair: Pair<List<TalkItem>, String>) {
        val (list, nextPage) = pair

        view.onTalkUpdates(list)
        this.nextPage = nextPage
    }

    /**
     * Same handling as the live error path, but for talk items.
     */
    private fun onTalkContentsError(throwable: Throwable) {
        view.onTalkUpdates()

        Log.e("[SPOON_TAG]", "HASHTAG CONTENTS talk loadItem - failed: ${throwable.message}", throwable)
    }

    private fun loadCastContents(pageIndex: Int) {
        val subscription = getHashtagContents.getCastContents(pageIndex)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally(::onCastLoadFinished)
            .subscribe(::onCastContentsLoaded, ::onCastContentsError)
        subscription.addTo(disposable)
    }

    private fun onCastLoadFinished() {
        hideLoading()
    }

    private fun onCastContentsLoaded(pair: Pair<List<CastItem>, String>) {
        val (list, nextPage) = pair

        view.onCastUpdates(list)
        this.nextPage = nextPage
    }

    /**
     * Same handling as the live error path, but for cast items.
     */
    private fun onCastContentsError(throwable: Throwable) {
        view.onCastUpdates()

        Log.e("[SPOON_TAG]", "HASHTAG CONTENTS cast loadItem - failed: ${throwable.message}", throwable)
    }

    /**
     * Sets the flag and tells the view. Only first-page loads use this pair; next-page loads touch
     * the flag alone.
     */
    private fun showLoading() {
        loading = true
        view.setLoading(true)
    }

    private fun hideLoading() {
        loading = false
        view.setLoading(false)
    }

    private fun isNextPageUnset(): Boolean {
        return nextPage == null
    }

    /**
     * Dispatches on the type last set by loadPage.
     */
    override fun loadMore() {
        when (type) {
            "Live" -> loadMoreLive()
            "Cast" -> loadMoreCast()
            else -> loadMoreTalk()
        }
    }

    private fun loadMoreLive() {
        // The non-null assertion below depends on the guard having just seen a non-null field on
        // this same call.
        val nextPage = nextPage

        if (loading || isNextPageUnset()) {
            return
        }

        // Only the flag is set. The view is not told to show loading for next-page requests.
        loading = true

        val subscription = getHashtagContents.getLiveMoreContents(nextPage!!)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally(::clearLiveLoadingFlag)
            .subscribe(::onLiveMoreLoaded, ::onLiveMoreError)
        // CompositeDisposable.remove disposes what it removes, so refresh can cancel this request
        // through the reference.
        loadMoreDisposable = subscription
        subscription.addTo(disposable)
    }

    private fun clearLiveLoadingFlag() {
        loading = false
    }

    /**
     * The token is stored before the items are added, so a loadMore triggered while the view adds
     * them already uses the new token.
     */
    private fun onLiveMoreLoaded(pair: Pair<List<LiveItem>, String>) {
        val (list, nextPage) = pair

        this.nextPage = nextPage
        view.onLiveItemsAdded(list)
    }

    /**
     * Errors are only logged. nextPage is unchanged, so the next loadMore asks for the same token
     * again.
     */
    private fun onLiveMoreError(throwable: Throwable) {
        Log.e("[SPOON_LIVE_HOME]", "loadMore loadItem - failed: ${throwable.message}", throwable)
    }

    /**
     * Mirrors loadMoreLive for talk items.
     */
    private fun loadMoreTalk() {
        val nextPage = nextPage

        if (loading || isNextPageUnset()) {
            return
        }

        loading = true

        val subscription = getHashtagContents.getTalkMoreContents(nextPage!!)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally(::clearTalkLoadingFlag)
            .subscribe(::onTalkMoreLoaded, ::onTalkMoreError)
        loadMoreDisposable = subscription
        subscription.addTo(disposable)
    }

    private fun clearTalkLoadingFlag() {
        loading = false
    }

    private fun onTalkMoreLoaded(pair: Pair<List<TalkItem>, String>) {
        val (list, nextPage) = pair

        this.nextPage = nextPage
        view.onTalkItemsAdded(list)
    }

    private fun onTalkMoreError(throwable: Throwable) {
        Log.e("[SPOON_LIVE_HOME]", "loadMore loadItem - failed: ${throwable.message}", throwable)
    }

    /**
     * Mirrors loadMoreLive for cast items.
     */
    private fun loadMoreCast() {
        val nextPage = nextPage

        if (loading || isNextPageUnset()) {
            return
        }

        loading = true

        val subscription = getHashtagContents.getCastMoreContents(nextPage!!)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally(::clearCastLoadingFlag)
            .subscribe(::onCastMoreLoaded, ::onCastMoreError)
        loadMoreDisposable = subscription
        subscription.addTo(disposable)
    }

    private fun clearCastLoadingFlag() {
        loading = false
    }

    private fun onCastMoreLoaded(pair: Pair<List<CastItem>, String>) {
        val (list, nextPage) = pair

        this.nextPage = nextPage
        view.onCastItemsAdded(list)
    }

    private fun onCastMoreError(throwable: Throwable) {
        Log.e("[SPOON_LIVE_HOME]", "loadMore loadItem - failed: ${throwable.message}", throwable)
    }

    override fun refresh() {
        // A next-page request in flight is dropped, so its page is not added after the reload.
        loadMoreDisposable?.let { disposable.remove(it) }
        // The old token is cleared, so a null from an ended list no longer blocks later loadPage
        // calls.
        nextPage = ""
        // refresh does not check loading. It starts a request even while another is running and
        // sets the flag without calling showLoading. The request's doFinally still calls
        // setLoading(false) on the view.
        loading = true

        loadByType()
    }
}
