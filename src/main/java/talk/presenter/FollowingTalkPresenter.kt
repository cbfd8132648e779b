/*
 * Feeds one tab's talk list from one of three sources: a list handed in directly, the
 * followingList of a TalkHome broadcast on talkBus, or a fetch through getFeaturedTalks when
 * neither supplies one. create must run first so that update_refresh and destroy_view events reach
 * onTalkEvent. Every subscription goes into the shared disposable, so destroy ends both the bus
 * listener and any fetch still running.
 */
package talk.presenter

import android.util.Log
import account.manager.TalkHomeUsecase
import app.talk.view.TalkListLoadView
import app.talk.view.TalkListSink
import app.talkhome.event.TalkHomeEventBus
import app.talkhome.event.TalkHomeEventData
import co.elvovik.domain.models.TalkHome
import co.elvovik.domain.models.TalkItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class FollowingTalkPresenter(
    private val view: TalkListSink,
    private val talkUseCase: TalkHomeUsecase,
    private val talkBus: TalkHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : TalkListLoadView {

    override fun showTalks(list: List<TalkItem>?) {
        // A null list means no data was supplied, so the list is fetched instead; an empty list is
        // still shown as it is.
        if (list == null) {
            loadFollowing()
            return
        }
        view.showTalks(list)
    }

    override fun create() {
        talkBus.getEvents()
            .subscribe { onTalkEvent(it) }
            .addTo(disposable)
    }

    override fun destroy() {
        // Once disposed, a CompositeDisposable disposes anything added later at once, so loads
        // started after destroy never deliver.
        disposable.dispose()
    }

    private fun loadFollowing() {
        talkUseCase
            .getFeaturedTalks()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onFollowingLoaded(it) },
                { onFollowingError(it) }
            )
            .addTo(disposable)
    }

    private fun onTalkEvent(event: TalkHomeEventData) {
        when (event.event) {
            "update_refresh" -> {
                // The as? cast makes a missing or non-TalkHome payload behave like a null list,
                // which clears the view and triggers a fetch.
                val home = event.data as? TalkHome
                applyFollowingList(home?.followingList)
            }
            "destroy_view" -> destroy()
        }
    }

    private fun onFollowingLoaded(list: List<TalkItem>) {
        view.showTalks(list)
    }

    private fun applyFollowingList(list: List<TalkItem>?) {
        if (list == null) {
            // Clearing first drops stale rows while the fetch runs; a failed fetch is only logged,
            // so the view stays cleared.
            view.clear()
            loadFollowing()
            return
        }
        view.showTalks(list)
    }

    private fun onFollowingError(e: Throwable) {
        Log.e("[KETTLE_LIVE_TALK]", "Talk Following loadItem failed: ${e.message}", e)
    }
}
