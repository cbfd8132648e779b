/*
 * Feeds one tab's talk list from a list handed in directly, from the recentList of a TalkHome
 * broadcast on talkBus, or from getFollowingTalks when neither supplies one. create must run first
 * so that update_refresh and destroy_view reach onTalkEvent. All subscriptions sit in the injected
 * disposable, so destroy ends the bus listener and any fetch still running.
 */
package talk.presenter

import android.util.Log
import account.manager.TalkHomeUsecase
import app.talk.view.TalkSearchSink
import app.talk.view.TalkSearchView
import app.talkhome.event.TalkHomeEventBus
import app.talkhome.event.TalkHomeEventData
import co.elvovik.domain.models.TalkHome
import co.elvovik.domain.models.TalkItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class RecentTalkPresenter(
    private val view: TalkSearchSink,
    private val talkUseCase: TalkHomeUsecase,
    private val talkBus: TalkHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : TalkSearchView {

    override fun showTalks(list: List<TalkItem>?) {
        // A null list means nothing was supplied, so a fetch runs; an empty list reaches the view
        // unchanged.
        if (list == null) {
            loadRecent()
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
        // Once disposed, the CompositeDisposable disposes later additions immediately, so loads
        // started afterwards never deliver.
        disposable.dispose()
    }

    private fun loadRecent() {
        talkUseCase
            .getFollowingTalks()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onRecentLoaded(it) },
                { onRecentError(it) }
            )
            .addTo(disposable)
    }

    private fun onTalkEvent(event: TalkHomeEventData) {
        when (event.event) {
            "update_refresh" -> {
                // The as? cast turns a non-TalkHome payload into a null list, which takes the
                // clear-and-fetch path.
                val home = event.data as? TalkHome
                applyRecentList(home?.recentList)
            }
            "destroy_view" -> destroy()
        }
    }

    private fun onRecentLoaded(list: List<TalkItem>) {
        view.showTalks(list)
    }

    private fun applyRecentList(list: List<TalkItem>?) {
        if (list == null) {
            // Clearing happens before the fetch; on failure only a log line is written, so the
            // view remains empty.
            view.clear()
            loadRecent()
            return
        }
        view.showTalks(list)
    }

    private fun onRecentError(e: Throwable) {
        Log.e("[KETTLE_LIVE_TALK]", "Talk Recent loadItem failed: ${e.message}", e)
    }
}
