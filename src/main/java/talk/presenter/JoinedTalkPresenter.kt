/*
 * Feeds one tab's talk list from a list handed in directly, from the joinedList of a TalkHome
 * broadcast on talkBus, or from getNewTalks when neither supplies one. create must run first so
 * that update_refresh and destroy_view reach onTalkEvent. All subscriptions share the injected
 * disposable, so destroy stops the bus listener and any fetch in flight together.
 */
package talk.presenter

import android.util.Log
import account.manager.TalkHomeUsecase
import app.talk.view.TalkFeedSink
import app.talk.view.TalkFeedView
import app.talkhome.event.TalkHomeEventBus
import app.talkhome.event.TalkHomeEventData
import co.elvovik.domain.models.TalkHome
import co.elvovik.domain.models.TalkItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class JoinedTalkPresenter(
    private val view: TalkFeedSink,
    private val talkUseCase: TalkHomeUsecase,
    private val talkBus: TalkHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : TalkFeedView {

    override fun showTalks(list: List<TalkItem>?) {
        // Null means nothing was supplied and triggers a fetch; an empty list is passed to the
        // view unchanged.
        if (list == null) {
            loadJoined()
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
        // A disposed CompositeDisposable disposes later additions immediately, so a load started
        // after this never reaches the view.
        disposable.dispose()
    }

    private fun loadJoined() {
        talkUseCase
            .getNewTalks()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onJoinedLoaded(it) },
                { onJoinedError(it) }
            )
            .addTo(disposable)
    }

    private fun onTalkEvent(event: TalkHomeEventData) {
        when (event.event) {
            "update_refresh" -> {
                // A payload that is not a TalkHome turns into a null list through as?, which leads
                // to clear plus fetch.
                val home = event.data as? TalkHome
                applyJoinedList(home?.joinedList)
            }
            "destroy_view" -> destroy()
        }
    }

    private fun onJoinedLoaded(list: List<TalkItem>) {
        view.showTalks(list)
    }

    private fun applyJoinedList(list: List<TalkItem>?) {
        if (list == null) {
            // The view is emptied before the fallback fetch; if that fetch fails the error is only
            // logged and the view stays empty.
            view.clear()
            loadJoined()
            return
        }
        view.showTalks(list)
    }

    private fun onJoinedError(e: Throwable) {
        Log.e("[KETTLE_LIVE_TALK]", "Talk Joined loadItem failed: ${e.message}", e)
    }
}
