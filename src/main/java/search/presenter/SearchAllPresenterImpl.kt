/*
 * Presents the combined search screen. showMessage runs the all-categories search for a keyword,
 * setLiveCount loads a single cast, and addLive fetches a preview stream URL for a live item
 * before showing it. Each request runs on the io scheduler, delivers on the ui scheduler and is
 * added to the shared CompositeDisposable, which destroy clears. The searching flag is the only
 * state, and it keeps showMessage from starting a second search while one is running.
 */
package search.presenter

import android.util.Log
import co.elvovik.R
import account.manager.ExploreUsecase
import app.error.mapping.code
import app.error.mapping.toLogMessage
import search3.LiveListView
import search3.SearchAllView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import live.ListenLiveUseCase
import rx.RxSchedulers
import co.elvovik.domain.models.LiveItem

class SearchAllPresenterImpl(
    private val view: SearchAllView,
    private val searchUseCase: ExploreUsecase,
    private val getLives: ListenLiveUseCase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveListView {
    companion object

    private var searching : Boolean = false

    override fun create() {

    }

    /**
     * Error codes 30008, 30005 and 30004 map to string resources with matching names; any other
     * code shows the generic message.
     */
    private fun showLiveErrorToast(errorCode: Int) {
        when(errorCode) {
            30008 -> {
                view.showToast(R.string.live_network_30008)
            }
            30005 -> {
                view.showToast(R.string.live_network_30005)
            }
            30004 -> {
                view.showToast(R.string.live_network_30004)
            }
            else -> {
                view.showToast(R.string.result_unable_execute)
            }
        }
    }

    override fun showMessage(keyword: String) {
        // Blank keywords and calls made while a search is running are dropped, not queued.
        if (searching || keyword.isNullOrBlank()) {
            return
        }

        searching = true
        view.showProgress()

        searchUseCase.searchAll(keyword)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doAfterTerminate {
                // This runs after either the result or the error has reached the view, so the flag
                // is reset on both paths.
                searching = false
                view.showEmpty()
            }
            .subscribe({ contents ->
                view.showAllContents(contents)
            }, { e ->
                Log.e("[APP_SEARCH]", "[searchAfterAllItems] Exception occurred : ${e.message}")
                view.showToast(R.string.result_unable_execute)
            }).addTo(disposable)
    }

    override fun setLiveCount(castId: Int) {
        // Loads a single cast for the given id and passes it to showCast; on failure it logs the
        // error and shows a generic toast.
        searchUseCase.getCast(castId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({
                view.showCast(it)
            },{
                Log.e("[APP_SEARCH]", "SearchAfterCastPresenter getCast - failed: [${it.code}] ${it.toLogMessage()}")
                view.showToast(R.string.result_unable_execute)
            })
            .addTo(disposable)
    }

    override fun addLive(item: LiveItem) {
        getLives.getPreviewLive(item.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({
                // The fetched stream URL is written into the caller's item, so the object passed
                // in is changed before showLive receives it.
                item.urlHls = it.urlHls
                view.showLive(item)
            }, {
                Log.e("[APP_SEARCH]", "[app][SearchAfterAllPresenter] listenPreview - failed: ${it.toLogMessage()}")
                // The error's code picks which toast is shown.
                showLiveErrorToast(
                    it.code
                )
            })
            .addTo(disposable)
    }

    override fun destroy() {
        searching = false
        // Clearing disposes pending requests, so their doAfterTerminate callbacks never run, and
        // searching has to be reset here instead.
        disposable.clear()
    }
}
