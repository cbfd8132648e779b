package app.live.view

import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class LiveBusPresenter (
    private val view: LiveView,
    private val liveBus: LiveHomeEventBus,
    private val castBus: CastBus,
    private val disposable: CompositeDisposable,
) : LivePresenter {

    /**
     * 생성 이벤트를 처리합니다.
     * LiveHomeEventBus와 CastBus 이벤트를 구독합니다.
     */
    override fun create() {
        // Both subscriptions go into the injected composite, so one dispose ends both.
        liveBus.observable.subscribe { onLiveEvent(it) }.addTo(disposable)
        castBus.observable.subscribe { onCastEvent(it) }.addTo(disposable)
    }

    /**
     * 소멸 이벤트를 처리합니다.
     * 구독을 해제하고 뷰에 소멸 알림을 전달합니다.
     */
    override fun destroy() {
        // A disposed CompositeDisposable also disposes anything added to it later, so calling
        // create again after this has no lasting subscriptions.
        disposable.dispose()
        view.onViewDestroyed()
    }

    /**
     * CastBus 이벤트를 처리합니다.
     *
     * @param it 수신된 CastBusEvent.
     */
    private fun onCastEvent(it: CastBusEvent) {
        // Both buses use the same event names, so a "destroy_view" event from either one tears
        // down both subscriptions and the view.
        when (it.event) {
            "pause_view" -> view.onPause()
            "resume_view" -> view.onResume()
            "destroy_view" -> destroy()
        }
    }

    /**
     * LiveHomeEventBus 이벤트를 처리합니다.
     *
     * @param it 수신된 LiveHomeEventData.
     */
    private fun onLiveEvent(it: LiveHomeEventData) {
        when (it.event) {
            "pause_view" -> view.onPause()
            "resume_view" -> view.onResume()
            "destroy_view" -> destroy()
        }
    }
}
