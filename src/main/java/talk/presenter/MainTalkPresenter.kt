/*
 * Loads the talk home screen and fans its sections out to the per-list presenters. showLoading and
 * refresh fetch a TalkHome, store it in TalkHomeCellType.home, hand its flattened list to the view
 * and broadcast it as update_refresh. The next showLoading draws from that stored copy before the
 * network answers. Lifecycle calls are relayed on talkBus as pause_view, resume_view and
 * destroy_view, and every subscription lives in the shared disposable.
 */
package talk.presenter

import android.util.Log
import account.manager.AuthManager
import account.manager.TalkHomeUsecase
import app.talk.TalkHomeCellType
import app.talk.view.TalkListSectionView
import app.talk.view.TalkListView
import app.talkhome.event.TalkHomeEventBus
import app.talkhome.event.TalkHomeEventData
import co.elvovik.domain.models.TalkHome
import co.elvovik.model.UpdateTalkEvent
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import ui.base.EventBus
import ui.base.SpoonEventData

class MainTalkPresenter(
    private val view: TalkListSectionView,
    private val talkUseCase: TalkHomeUsecase,
    private val authManager: AuthManager,
    private val spoonBus: EventBus,
    private val talkBus: TalkHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : TalkListView {
    override fun showLoading() {
        // A TalkHome cached by an earlier load is shown at once and the spinner is skipped; only a
        // cold start calls setLoading(true).
        val cache = TalkHomeCellType.home
        if (cache == null) {
            view.setLoading(true)
        } else {
            view.addItems(cache.getList())
        }

        // doFinally hides the spinner after success, error or disposal, even on the cached path
        // where it was never turned on.
        fetchHome()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { onLoadFinished() }
            .subscribe(
                { onHomeLoaded(it) },
                { onHomeError(it) },
            )
            .addTo(disposable)
    }

    override fun refresh() {
        // Unlike showLoading, this shows no spinner and replaces rows through updateItems; a
        // failure clears the list before showing the empty state.
        fetchHome()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onRefreshedHome(it) },
                { onRefreshError(it) },
            )
            .addTo(disposable)
    }

    override fun create() {
        spoonBus.observable
            .subscribe { onSpoonEvent(it) }
            .addTo(disposable)
        // A talk written in the create chooser (posted as event 8, status 0) shows without a reload
        app.events.EventBus.events()
            .filter { it.eventType == 8 && (it.eventObj as? UpdateTalkEvent)?.status == 0 }
            .subscribe { refresh() }
            .addTo(disposable)
    }

    override fun pause() {
        talkBus.post(TalkHomeEventData("pause_view"))
    }

    override fun resume() {
        talkBus.post(TalkHomeEventData("resume_view"))
    }

    override fun destroy() {
        // destroy_view is posted before disposing so that presenters listening on talkBus can
        // dispose their own subscriptions as well.
        talkBus.post(TalkHomeEventData("destroy_view"))
        disposable.dispose()
    }

    private fun fetchHome(): Single<TalkHome> =
        if (authManager.isLoggedIn()) {
            talkUseCase.getTalkHome()
        } else {
            talkUseCase.getTalkHomeLite()
        }

    private fun onSpoonEvent(event: SpoonEventData) {
        // 2 is the move-to-top event
        if (event.event == 2) {
            view.moveTop()
        }
    }

    private fun onHomeLoaded(home: TalkHome) {
        // An empty home is neither cached nor broadcast, so the section presenters keep whatever
        // they last showed.
        if (home.isEmpty()) {
            view.showEmpty()
            return
        }
        TalkHomeCellType.home = home
        view.addItems(home.getList())

        // Section presenters pick their own list out of this TalkHome on update_refresh, while
        // TalkListPresenter reloads from page one instead.
        TalkHomeEventBus.post(
            TalkHomeEventData("update_refresh", home),
        )
    }

    private fun onHomeError(e: Throwable) {
        Log.e("[KETTLE_LIVE_TALK]", "MainTalk refresh - failed: ${e.message}", e)
        // Unlike onRefreshError, this does not clear, so rows already added from the cache stay
        // alongside the empty state.
        view.showEmpty()
    }

    private fun onRefreshedHome(home: TalkHome) {
        if (home.isEmpty()) {
            view.clear()
            view.showEmpty()
            return
        }

        TalkHomeCellType.home = home
        view.updateItems(home.getList())

        TalkHomeEventBus.post(
            TalkHomeEventData("update_refresh", home),
        )
    }

    private fun onRefreshError(e: Throwable) {
        Log.e("[KETTLE_LIVE_TALK]", "MainTalk refresh - failed: ${e.message}", e)
        view.clear()
        view.showEmpty()
    }

    private fun onLoadFinished() {
        view.setLoading(false)
    }
}
