package app.events.cu

import android.util.Log
import app.error.mapping.toLogMessage
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class LiveCallEventBus() {

    /**
     * A PublishSubject does not replay, so subscribers get only events emitted after they
     * subscribe.
     */
    private val eventBus by lazy { PublishSubject.create<Pair<Int, Any?>>() }

    /**
     * 이벤트 발행자
     *
     * @param eventType 이벤트 종류
     * @param data 이벤트에 수반되는 데이터 (옵션)
     */
    fun emit(eventType: Int, data: Any? = null) {
        eventBus.onNext(eventType to data)
    }

    /** emit, in the call form the like-user sheet uses. */
    operator fun invoke(eventType: Int, data: Any? = null) = emit(eventType, data)

    /**
     * 이벤트 구독자
     *
     * @param onNext 이벤트 구독
     */
    fun subscribeEvents(onNext: (Pair<Int, Any?>) -> Unit): Disposable {
        // Errors are only logged and never reach onNext.
        return eventBus.subscribe({ sub -> onNext(sub) }, {
                Log.e("[SPOON_LIVE_CALL]", "[spoon] LiveCallEventBus - ${it.toLogMessage()}", it)
            }
        )
    }
}
