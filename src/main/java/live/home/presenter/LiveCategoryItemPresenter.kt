/*
 * Shows the live items for one keyword. setKeyword records the keyword and starts a repository
 * request, and the result is handed to the view on the main thread. create subscribes to the
 * live-home bus. An update event then clears the view and forgets the keyword, and a destroy event
 * runs destroy. Every request and the bus subscription go into the one injected
 * CompositeDisposable, so clearing it also stops bus events until create runs again.
 */
package live.home.presenter

import android.util.Log
import app.live.view2.KeywordView
import app.live.view2.LiveItemsTrendingSink
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.model.Keyword
import home.tabs.LiveListRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class LiveCategoryItemPresenter(
    private val view: LiveItemsTrendingSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : KeywordView {

    /**
     * Read back through keyword. It is null until setKeyword runs and again after any update
     * event.
     */
    private var currentKeyword: Keyword? = null

    // Set while a category request is running so that a second request is skipped
    private var loading = false

    fun setKeyword(keyword: Keyword) {
        currentKeyword = keyword
        loadCategory(keyword)
    }

    override val keyword: Keyword? get() = currentKeyword

    /**
     * Events other than the two listed are ignored.
     */
    private fun onBusEvent(busEvent: LiveHomeEventData) {
        when (busEvent.event) {
            UPDATE_EVENT -> {
                refresh()
            }
            DESTROY_EVENT -> {
                destroy()
            }
        }
    }

    /**
     * While loading is true the call returns without a request, so a keyword set meanwhile is
     * never loaded. The flag is set on subscribe and cleared by onLoadFinish or destroy.
     */
    fun loadCategory(keyword: Keyword) {
        if (loading) {
            return
        }
        // doOnSubscribe runs when subscribe is called, so loading is already true before this
        // method returns. doAfterTerminate runs on the main scheduler after success or error. It
        // does not run if the request is disposed.
        livesUsecase.getKeywordLives(keyword)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doOnSubscribe { onLoadStart(it) }
            .doAfterTerminate { onLoadFinish() }
            .subscribe(
                { onItemsLoaded(it) },
                { onLoadError(it) }
            )
            .addTo(disposable)
    }

    private fun onLoadStart(disposable: Disposable) {
        loading = true
    }

    private fun onLoadFinish() {
        loading = false
    }

    /**
     * This does not start a new request. Items come back only when setKeyword is called again.
     */
    private fun refresh() {
        view.clear()
        currentKeyword = null
    }

    private fun onItemsLoaded(items: List<LiveItem>) {
        view.setItems(items)
    }

    private fun onLoadError(e: Throwable) {
        // Only logs. The view keeps whatever items it already showed.
        Log.e(TAG, "[LiveCategoryItemPresent] [loadItem] Error occurred : ${e.message}", e)
    }

    override fun create() {
        liveBus.observable
            .subscribe { onBusEvent(it) }
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.clear()
        // A request disposed by clear never terminates, so its doAfterTerminate cannot reset the
        // flag. Without this line, later loads would be skipped for good.
        loading = false
    }

    companion object {
        private const val TAG = "[SPOON_LIVE_HOME]"
        private const val UPDATE_EVENT = "update_refresh"
        private const val DESTROY_EVENT = "destroy_view"
    }
}
