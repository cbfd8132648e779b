/*
 * Feeds one tab's talk list from a list handed in directly, from the popularList of a TalkHome
 * broadcast on talkBus, or from getPopularTalks when neither supplies one. create must run before
 * events arrive, since it subscribes onTalkEvent to talkBus. The bus listener and every fetch
 * share the injected disposable, so destroy, or a destroy_view event, ends them all.
 */
package talk.presenter

import android.util.Log
import account.manager.TalkHomeUsecase
import app.talk.view.TalkHistorySink
import app.talk.view.TalkHistoryView
import app.talkhome.event.TalkHomeEventBus
import app.talkhome.event.TalkHomeEventData
import co.elvovik.domain.models.TalkHome
import co.elvovik.domain.models.TalkItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class PopularTalkPresenter(
    private val view: TalkHistorySink,
    private val talkUseCase: TalkHomeUsecase,
    private val talkBus: TalkHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : TalkHistoryView {

    override fun showTalks(list: List<TalkItem>?) {
        // Only null triggers a fetch; an empty list is shown as it is.
        if (list == null) {
            loadPopular()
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
        // After dispose, the CompositeDisposable disposes any newly added subscription at once, so
        // later loads never deliver.
        disposable.dispose()
    }

    private fun loadPopular() {
        talkUseCase
            .getPopularTalks()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onPopularLoaded(it) },
                { onPopularError(it) }
            )
            .addTo(disposable)
    }

    private fun onTalkEvent(event: TalkHomeEventData) {
        when (event.event) {
            "update_refresh" -> {
                // A payload that is not a TalkHome becomes null through as?, which clears the view
                // and starts a fetch.
                val home = event.data as? TalkHome
                applyPopularList(home?.popularList)
            }
            "destroy_view" -> destroy()
        }
    }

    private fun onPopularLoaded(list: List<TalkItem>) {
        view.showTalks(list)
    }

    private fun applyPopularList(list: List<TalkItem>?) {
        if (list == null) {
            // The old rows go first; a failed fetch is only logged, which leaves the list cleared
            // rather than restored.
            view.clear()
            loadPopular()
            return
        }
        view.showTalks(list)
    }

    private fun onPopularError(e: Throwable) {
        Log.e("[KETTLE_LIVE_TALK]", "Talk Popular loadItem failed: ${e.message}", e)
    }
}
