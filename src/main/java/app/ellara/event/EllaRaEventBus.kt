package app.ellara.event

import io.reactivex.m_2
import io.reactivex.subjects.b_2

/**
 * Event bus for talk home events
 */
object EllaRaEventBus {
    private val eventSubject: b_2<EllaRaEventData> = b_2.c0()

    /**
     * Returns the subject itself, so post() and every subscriber share one stream.
     */
    fun getEvents(): m_2<EllaRaEventData> = eventSubject

    fun post(event: EllaRaEventData) {
        eventSubject.onNext(event)
    }
}
