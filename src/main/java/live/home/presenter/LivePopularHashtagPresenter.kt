/*
 * Presents popular hashtag rankings in a HashTagRankingSink. The rankings come from a list passed
 * to setHashtagRankings, from the popularHashtags of a LiveHome sent with an "update_refresh" bus
 * event, or from a getPopularHashtags request made only when the list is null. create subscribes
 * to the bus, and destroy disposes that subscription together with any load through the injected
 * CompositeDisposable. A "destroy_view" event also calls destroy. A load that is empty or fails
 * clears the view and posts "remove_category" with LiveMainGroup.POPULAR_HASHTAG.
 */
package live.home.presenter

import android.util.Log
import co.elvovik.core.model.tag.HashTagRanking
import co.elvovik.domain.models.LiveHome
import app.live.view2.HashTagRankingSink
import app.live.view2.HashTagRankingView
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class LivePopularHashtagPresenter(
    private val view: HashTagRankingSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : HashTagRankingView {

    /**
     * For example, an empty list passed here reaches view.setItems unchanged. An empty list from
     * getPopularHashtags instead clears the view and posts the removal event.
     */
    override fun setHashtagRankings(hashtagRankings: List<HashTagRanking>?) {
        if (hashtagRankings == null) {
            loadLives()
        } else {
            view.setItems(hashtagRankings)
        }
    }

    override fun create() {
        liveBus.observable
            .subscribe { event -> onBusEvent(event) }
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.clear()
    }

    private fun loadLives() {
        // Loads on the io scheduler and delivers the result to onLivesLoaded or onLoadError on the
        // main scheduler.
        livesUsecase.getPopularHashtags()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { hastag -> onLivesLoaded(hastag) },
                { error -> onLoadError(error) },
            )
            .addTo(disposable)
    }

    private fun onBusEvent(event: LiveHomeEventData) {
        when (event.event) {
            "update_refresh" -> {
                val data = event.data as? LiveHome
                val lives = data?.let {
                    it.popularHashtags
                }
                updateLives(lives)
            }

            "destroy_view" -> {
                destroy()
            }
        }
    }

    private fun onLivesLoaded(hashtagRankings: List<HashTagRanking>) {
        if (hashtagRankings.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.POPULAR_HASHTAG))
        } else {
            view.setItems(hashtagRankings)
        }
    }

    private fun updateLives(hashtagRankings: List<HashTagRanking>?) {
        if (hashtagRankings == null) {
            // A refresh without ranking data first empties the view and then requests fresh
            // rankings.
            view.clear()
            loadLives()
        } else {
            view.setItems(hashtagRankings)
        }
    }

    private fun onLoadError(error: Throwable) {
        Log.e(TAG, "[LivePopularHashtagPresenter] [loadItem] Error occurred : ${error.message}", error)
        view.clear()
        liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.POPULAR_HASHTAG))
    }

    companion object {
        private const val TAG = "[ACME_LIVE_HOME]"
    }
}
