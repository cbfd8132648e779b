/*
 * Loads a content item's sponsors page by page and pushes the growing list to the view. Requests
 * run on the io scheduler and deliver on the main thread, where the callbacks update the shared
 * sponsors list, the cursor and the loading flag. The cursor starts blank, so loadMoreSponsors
 * does nothing until loadSponsors has succeeded. Every subscription goes into one
 * CompositeDisposable, which unsubscribe clears.
 */
package vc

import co.elvovik.R
import co.elvovik.model.Sponsor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import app.userlist.sponsor.SponsorListLoader

class SponsorPresenterImpl(
        private val view: SponsorsView,
        private val sponsors: MutableList<Sponsor>,
        private val getSponsorsWithSubInfo: SponsorListLoader,
        private val rxSchedulers: RxSchedulers,
        private val disposable: CompositeDisposable
) : SponsorPresenter {

    /**
     * A blank cursor means there is no next page. Each successful response replaces it with the
     * cursor that response returns.
     */
    private var nextCursor = ""
    /**
     * Set while any request is in flight, so overlapping calls to either load method are dropped
     * rather than queued.
     */
    private var loading: Boolean = false

    override fun showReceiveView(contentsType: String, contentsId: Int, djId: Int, spoonCount: Int) {
        // Only "casts" gets the total header, the spoon count and a hidden refresh button. Every
        // other type sets just the live title.
        if (contentsType == "casts") {
            view.setTitle(R.string.store_gifts_cast_receive_title)
            view.showTotalHeader()
            view.hideRefresh()
            view.showTotalSpoonCount(spoonCount)
        } else {
            view.setTitle(R.string.store_gifts_live_receive_title)
        }
    }

    override fun loadSponsors(contentsType: String, contentsId: Int, djId: Int) {
        if (loading) return

        loading = true
        view.showProgressBar()

        // The old rows stay on screen until the result arrives, because the view gets the list
        // only in the callback.
        sponsors.clear()

        getSponsorsWithSubInfo.loadSponsorsByContent(contentsType, contentsId, djId)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe({ result -> onSponsorsLoaded(contentsType, result) },
                        { error -> onSponsorsLoadError(contentsType, error) })
                .addTo(disposable)
    }

    override fun loadMoreSponsors(contentsType: String, djId: Int) {
        if (loading || nextCursor.isBlank()) return

        loading = true

        getSponsorsWithSubInfo.loadSponsorsByNextUrl(contentsType, nextCursor, djId)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe({ result -> onMoreSponsorsLoaded(result) },
                        { error -> onMoreSponsorsLoadError(error) })
                .addTo(disposable)
    }

    private fun onSponsorsLoaded(contentsType: String, result: Pair<List<Sponsor>, String>) {
        val (newItems, newNextCursor) = result
        nextCursor = newNextCursor
        loading = false
        view.showProgressBar(false)

        sponsors.addAll(newItems)
        // toList gives the adapter a new list each time. ListAdapter skips diffing when it
        // receives the same list instance again, so passing the mutable list itself would hide
        // appended pages.
        view.showSponsors(sponsors.toList())

        // The empty message appears only for "lives" with zero sponsors; every other type always
        // hides it.
        if (contentsType == "lives") {
            view.showEmptyMsg(sponsors.isEmpty())
        } else {
            view.showEmptyMsg(false)
        }
    }

    private fun onSponsorsLoadError(contentsType: String, error: Throwable) {
        loading = false
        view.showProgressBar(false)

        if (contentsType == "lives") {
            // The no-argument call uses the default true, so a failed live load shows the empty
            // message.
            view.showEmptyMsg()
        }
    }

    private fun onMoreSponsorsLoaded(result: Pair<List<Sponsor>, String>) {
        val (newItems, newNextCursor) = result
        nextCursor = newNextCursor
        loading = false
        view.showProgressBar(false)

        sponsors.addAll(newItems)
        view.showSponsors(sponsors.toList())
    }

    /**
     * A failed page leaves the cursor unchanged, so the next scroll trigger asks for the same page
     * again.
     */
    private fun onMoreSponsorsLoadError(error: Throwable) {
        loading = false
        view.showProgressBar(false)
    }

    override fun unsubscribe() {
        // clear disposes pending requests but leaves the container usable, so later loads can
        // still add to it.
        disposable.clear()
    }
}
