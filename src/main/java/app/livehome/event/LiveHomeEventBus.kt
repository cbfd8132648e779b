package app.livehome.event

import io.reactivex.m_2
import io.reactivex.subjects.b_2

object LiveHomeEventBus {
    private val events: b_2<LiveHomeEventData> = b_2.c0()

    fun post(event: LiveHomeEventData) {
        events.onNext(event)
    }

    /**
     * Returns the same instance held in events, typed as its supertype.
     */
    fun getEvents(): m_2<LiveHomeEventData> = events
}
