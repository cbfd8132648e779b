/*
 * Presents the hashtag row of the live home screen, whose data is a pair of lives and a title.
 * create subscribes to the event bus. Every update_refresh refetches from the repository on the io
 * scheduler and delivers the result on the main scheduler. destroy disposes the
 * CompositeDisposable that holds the bus subscription and all loads. A failed or empty fetch
 * clears the view and posts remove_category for HASHTAG.
 */
package live.home.presenter

import android.util.Log
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveItem
import app.live.view2.LiveItemsKeywordSink
import app.live.view2.LiveItemsPagedView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class HashtagPresenter(
    private val view: LiveItemsKeywordSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveItemsPagedView {

    override fun create() {
        disposable.add(liveBus.observable.subscribe { onLiveBusEvent(it) })
    }

    override fun destroy() {
        disposable.dispose()
    }

    override fun setPagedItems(transaction: Pair<List<LiveItem>, String>?) {
        if (transaction == null) {
            loadHashtags()
        } else {
            // Caller-supplied data gets the same 20-item cap as loaded data: a pair with 35 lives
            // shows the first 20 and one with 5 shows all 5. An empty supplied list is shown
            // rather than removing the category.
            view.setItemsWithTitle(transaction.first.take(20), transaction.second)
        }
    }

    // A refresh always reloads hashtags from the use case.
    private fun onLiveBusEvent(data: LiveHomeEventData) {
        when (data.event) {
            "update_refresh" -> loadHashtags()
            "destroy_view" -> destroy()
        }
    }

    private fun loadHashtags() {
        livesUsecase.getHashtagLives()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe({ onHashtagsLoaded(it) }, { onLoadError(it) })
            .addTo(disposable)
    }

    // Shows at most 20 lives with the hashtag title; an empty list drops the category.
    private fun onHashtagsLoaded(transaction: Pair<List<LiveItem>, String>) {
        val (list, title) = transaction
        if (list.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.HASHTAG))
        } else {
            view.setItemsWithTitle(list.take(20), title)
        }
    }

    private fun onLoadError(e: Throwable) {
        Log.e("[APP_LIVE_HOME]", "[LiveHashtagViewPresenter] [loadItem] Error occurred : ${e.message}", e)
        view.clear()
        liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.HASHTAG))
    }

    companion object
}
