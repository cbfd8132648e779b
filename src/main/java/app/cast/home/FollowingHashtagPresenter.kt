/*
 * Drives the followed-hashtags section: a supplied list is shown as is, and a null list causes a
 * fetch through CastHomeLoader, delivered on the main scheduler. Fetched results are always passed
 * to the view, and an empty result or an error also posts "remove_category" for
 * CastGroup.FOLLOW_HASHTAG on the bus. Bus "update_refresh" events read hashtags from a CastHome
 * payload, and "destroy_view" disposes all subscriptions.
 */
package app.cast.home

import android.util.Log
import app.cast.view.FollowingHashtagContract
import app.cast.view.HashtagSink
import account.manager.CastHomeLoader
import app.ui.cells.CastGroup
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.domain.models.CastHome
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class FollowingHashtagPresenter(
    private val view: HashtagSink,
    private val castsUsecase: CastHomeLoader,
    private val castBus: CastBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : FollowingHashtagContract {


    override fun setHashtags(list: List<Hashtag>?) {
        if (list == null) {
            loadFollowingHashtags()
        } else {
            view.setHashtags(list)
        }
    }

    override fun create() {
        castBus.observable
            .subscribe { onCastBusEvent(it) }
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }

    private fun onCastBusEvent(event: CastBusEvent) {
        // A payload that is not a CastHome, or items that are not a List, become null here and
        // cause a fresh fetch.
        when (event.type) {
            "update_refresh" -> setHashtags((event.payload as? CastHome)?.getItems(CastGroup.FOLLOW_HASHTAG.index) as? List<Hashtag>)
            "destroy_view" -> destroy()
        }
    }

    private fun loadFollowingHashtags() {
        castsUsecase.getFollowedHashtags()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { on: List<Hashtag> -> onHashtagsLoaded(on) },
                { err: Throwable -> onHashtagsError(err) }
            )
            .addTo(disposable)
    }

    private fun onHashtagsLoaded(hashtags: List<Hashtag>) {
        // The view is updated before the empty check, so an empty list is shown first and then the
        // category is removed.
        view.setHashtags(hashtags)
        if (hashtags.isEmpty()) {
            castBus.post(CastBusEvent("remove_category", CastGroup.FOLLOW_HASHTAG))
        }
    }

    private fun onHashtagsError(error: Throwable) {
        castBus.post(CastBusEvent("remove_category", CastGroup.FOLLOW_HASHTAG))
        Log.e("[SPOON_CAST_HOME]", "loadItem getFollowingHashtag - failed: ${error.message}", error)
    }
}
