package search

import io.reactivex.m_2
import io.reactivex.subjects.b_2

/**
 * One process-wide instance, so every poster and subscriber shares the same stream.
 */
object SearchEventBus {
    private val events: b_2<SearchHomeEventData> = b_2.c0()

    fun getEvents(): m_2<SearchHomeEventData> {
        return events
    }

    fun postEvent(event: SearchHomeEventData) {
        events.onNext(event)
    }
}
