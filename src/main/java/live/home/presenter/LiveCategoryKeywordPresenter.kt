/*
 * Fills the category-keyword row of the live home. An update event from the bus carries the
 * LiveHome. Its keywords are shown directly, or, when they are missing, the view is cleared and
 * the keywords are fetched from the repository. A fetch that returns nothing or fails clears the
 * row and posts REMOVE_CATEGORY with CATEGORY_KEYWORD. MainLivePresenter passes that group to its
 * view's addItem. Calling setKeywords with null also starts a fetch.
 */
package live.home.presenter

import android.util.Log
import app.live.view2.KeywordsSink
import app.live.view2.KeywordsView
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import co.elvovik.live.model.Keyword
import home.tabs.LiveListRepository
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class LiveCategoryKeywordPresenter(
    private val view: KeywordsSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : KeywordsView {

    private fun onBusEvent(busEvent: LiveHomeEventData) {
        when (busEvent.event) {
            UPDATE_EVENT -> {
                // If the data is not a LiveHome, the safe cast gives null, and that takes the
                // fetch path just like missing keywords.
                val home = busEvent.data as? LiveHome
                val keywords = home?.keywords
                handleKeywords(keywords)
            }
            DESTROY_EVENT -> {
                destroy()
            }
        }
    }

    private fun loadKeywordItems() {
        livesUsecase.getCategoryKeywords()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onItemsLoaded(it) },
                { onLoadError(it) }
            )
            .addTo(disposable)
    }

    /**
     * Only fetched lists reach this method. An empty but non-null list from an update event goes
     * straight to setKeywords, and no REMOVE_CATEGORY is posted.
     */
    private fun onItemsLoaded(list: List<Keyword>) {
        if (list.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData(REMOVE_CATEGORY, LiveMainGroup.CATEGORY_KEYWORD))
        } else {
            view.setKeywords(list)
        }
    }

    private fun handleKeywords(keywords: List<Keyword>?) {
        if (keywords == null) {
            view.clear()
            loadKeywordItems()
        } else {
            view.setKeywords(keywords)
        }
    }

    private fun onLoadError(e: Throwable) {
        Log.e(TAG, "[LiveCategoryKeywordPres] [loadItem] Error occurred : ${e.message}", e)
        view.clear()
        liveBus.post(LiveHomeEventData(REMOVE_CATEGORY, LiveMainGroup.CATEGORY_KEYWORD))
    }

    override fun create() {
        liveBus.observable
            .subscribe { onBusEvent(it) }
            .addTo(disposable)
    }

    /**
     * Unlike handleKeywords, a null list here starts the fetch without clearing the view first.
     */
    override fun setKeywords(list: List<Keyword>?) {
        if (list == null) {
            loadKeywordItems()
        } else {
            view.setKeywords(list)
        }
    }

    /**
     * This also drops the bus subscription, so create must run again before bus events are
     * handled.
     */
    override fun destroy() {
        disposable.clear()
    }

    companion object {
        private const val TAG = "[SPOON_LIVE_HOME]"
        private const val UPDATE_EVENT = "update_refresh"
        private const val DESTROY_EVENT = "destroy_view"
        private const val REMOVE_CATEGORY = "remove_category"
    }
}
