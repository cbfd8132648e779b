package app.cast.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The cast home's event stream: sections post removals and refreshes, the home and the other
 * sections observe them. Subscribers get only the events posted after they subscribed.
 */
object CastBus {
    private val events: PublishSubject<CastBusEvent> = PublishSubject.create()

    val observable: Observable<CastBusEvent>
        get() = events

    fun post(event: CastBusEvent) {
        events.onNext(event)
    }
}
