/*
 * Drives the notice carousel. After create it listens to the live, cast and talk home buses, takes
 * notices from "update_refresh" payloads, or loads them from NoticeUsecase when a payload has
 * none, and pushes them to the view. While more than one notice is shown, a timer asks the view to
 * scroll to the next item every 3 seconds unless paused. Bus and load subscriptions share the
 * injected CompositeDisposable, and the timer has its own. destroy, called directly or on any
 * bus's "destroy_view", clears both, so create must run again to resume listening.
 */
package app.notice

import account.manager.NoticeUsecase
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import app.talkhome.event.TalkHomeEventBus
import app.talkhome.event.TalkHomeEventData
import app.ui.cells.CastGroup
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.domain.models.CastHome
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.TalkHome
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import rx.RxSchedulers

/**
 * 공지 배너를 보여주는 [NoticeListView]의 프리젠터.
 */
class NoticePresenter(
    private val view: NoticeListView,
    private val getNotice: NoticeUsecase,
    private val liveBus: LiveHomeEventBus,
    private val castBus: CastBus,
    private val talkBus: TalkHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : NoticeView2 {

    /**
     * Checked by the timer's filter on each tick; while true, ticks are dropped but the timer
     * keeps running.
     */
    private var paused: Boolean = false
    /**
     * Kept apart from `disposable` so restarting the timer clears only the old timer, not the bus
     * subscriptions.
     */
    private val autoScrollDisposable = CompositeDisposable()

    override fun setPaused(isPaused: Boolean) {
        paused = isPaused
    }

    override fun showNotices(notices: List<NoticeItem>?) {
        // A null list means no notices were supplied, so they are fetched instead.
        if (notices == null) {
            loadBanners()
        } else {
            view.showNotices(notices)
            startAutoScroll(notices.size)
        }
    }

    /**
     * On a load failure the view gets its default null list.
     */
    private fun onNoticeError(e: Throwable) {
        view.showNotices()
    }

    private fun onCastBusEvent(event: CastBusEvent) {
        when (event.event) {
            "update_refresh" -> {
                // A payload that is not a CastHome, or a banner group that is not a List, becomes
                // null and triggers a load; the cast checks only for a List, not its element type.
                val home: CastHome? = event.data as? CastHome
                showNotices(home?.getItems(CastGroup.BANNER.index) as? List<NoticeItem>)
            }
            "destroy_view" -> {
                destroy()
            }
        }
    }

    private fun onTalkBusEvent(event: TalkHomeEventData) {
        when (event.event) {
            "update_refresh" -> {
                val home: TalkHome? = event.data as? TalkHome
                handleNotices(home?.notice)
            }
            "destroy_view" -> {
                destroy()
            }
        }
    }

    /**
     * Unlike showNotices, which the cast bus uses, a null list here clears the view before
     * loading.
     */
    private fun handleNotices(notices: List<NoticeItem>?) {
        if (notices == null) {
            view.clear()
            loadBanners()
        } else {
            view.showNotices(notices)
            startAutoScroll(notices.size)
        }
    }

    private fun startAutoScroll(size: Int) {
        // For 0 or 1 notices nothing happens here, so a timer started for an earlier list is left
        // running.
        if (size > 1) {
            // Clearing first keeps a single timer; otherwise each refresh would add another and
            // the scrolls would come faster.
            autoScrollDisposable.clear()
            // The first tick comes after 3000 ms, then one every 3000 ms; the tick value itself is
            // unused.
            Observable.interval(DELAY_MILLIS, DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .filter { shouldScroll(it) }
                .subscribeOn(rxSchedulers.computation())
                .observeOn(rxSchedulers.main())
                .subscribe(
                    { scrollNext(it) },
                    Throwable::printStackTrace
                )
                .addTo(autoScrollDisposable)
        }
    }

    private fun scrollNext(it: Long) {
        view.scrollToNext()
    }

    private fun shouldScroll(it: Long) = !paused

    companion object {
        private const val DELAY_MILLIS = 3000L
    }

    private fun onLiveBusEvent(event: LiveHomeEventData) {
        when (event.event) {
            "update_refresh" -> {
                val home: LiveHome? = event.data as? LiveHome
                handleNotices(home?.notices)
            }
            "destroy_view" -> {
                destroy()
            }
        }
    }

    override fun create() {
        liveBus.observable.subscribe(this::onLiveBusEvent).addTo(disposable)
        castBus.observable.subscribe(this::onCastBusEvent).addTo(disposable)
        talkBus.getEvents().subscribe(this::onTalkBusEvent).addTo(disposable)
    }

    override fun destroy() {
        autoScrollDisposable.clear()
        disposable.clear()
    }

    fun loadBanners() {
        // Results arrive on the main thread, and the subscription joins `disposable`, so destroy
        // also cancels a load still in progress.
        this.getNotice.getNoticesByScreen(8)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onBannerLoaded(it) },
                { e -> onNoticeError(e) }
            )
            .addTo(this.disposable)
    }

    private fun onBannerLoaded(notices: List<NoticeItem>) {
        // At most the first 10 notices are shown; for example, 14 loaded gives 10 shown and a
        // timer started for 10.
        val items = notices.take(10)
        view.showNotices(items)
        startAutoScroll(items.size)
    }
}
