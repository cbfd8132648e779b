/*
 * Supplies followed hashtags to a HashtagsSink from one of three sources: setHashtags, the
 * followedHashtags of a LiveHome carried by an "update_refresh" bus event, or getFollowHashtags
 * when no list is given. Beyond its constructor values, the presenter keeps no state of its own.
 * The shared CompositeDisposable collects the bus listener and every fetch, so destroy ends them
 * together. A fetch that is empty or fails clears the view and posts "remove_category" with
 * LiveMainGroup.FOLLOW_HASHTAG.
 */
package live.home.presenter

import android.util.Log
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.domain.models.LiveHome
import app.live.view2.HashtagsSink
import app.live.view2.HashtagsView
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class LiveFollowingHashtagPresenter(
    private val view: HashtagsSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : HashtagsView {

    /**
     * Null means nothing was provided, so a fetch starts without clearing the view first, unlike
     * updateLives.
     */
    override fun setHashtags(hashtags: List<Hashtag>?) {
        if (hashtags == null) {
            loadLives()
        } else {
            view.setHashtags(hashtags)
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
        livesUsecase.getFollowHashtags()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { hashtags -> onLivesLoaded(hashtags) },
                { error -> onLoadError(error) },
            )
            .addTo(disposable)
    }

    private fun onBusEvent(event: LiveHomeEventData) {
        when (event.event) {
            "update_refresh" -> {
                // If data is not a LiveHome, the cast gives null and the refresh falls back to
                // clearing the view and refetching.
                val data = event.data as? LiveHome
                val hashtags = data?.let {
                    it.followedHashtags
                }
                updateLives(hashtags)
            }

            "destroy_view" -> {
                destroy()
            }
        }
    }

    private fun onLivesLoaded(hashtags: List<Hashtag>) {
        if (hashtags.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.FOLLOW_HASHTAG))
        } else {
            view.setHashtags(hashtags)
        }
    }

    private fun updateLives(hashtags: List<Hashtag>?) {
        // Clearing before the fetch leaves the view empty until the result arrives, and it stays
        // empty if the fetch fails.
        if (hashtags == null) {
            view.clear()
            loadLives()
        } else {
            view.setHashtags(hashtags)
        }
    }

    private fun onLoadError(error: Throwable) {
        Log.e(TAG, "[LiveFollowngHashtagPresenter] [loadItem] Error occurred : ${error.message}", error)
        view.clear()
        liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.FOLLOW_HASHTAG))
    }

    companion object {
        private const val TAG = "[ACME_LIVE_HOME]"
    }
}
