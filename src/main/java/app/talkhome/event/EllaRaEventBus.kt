package app.talkhome.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Event bus for talk home events
 */
object EllaRaEventBus {
    private val eventSubject: PublishSubject<EllaRaEventData> = PublishSubject.create()

    /**
     * Returns the subject itself, so post() and every subscriber share one stream.
     */
    fun getEvents(): Observable<EllaRaEventData> = eventSubject

    fun post(event: EllaRaEventData) {
        eventSubject.onNext(event)
    }
}
