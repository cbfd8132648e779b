/*
 * Relays search events app-wide: postEvent pushes an event to every current getEvents subscriber,
 * and late subscribers miss earlier events.
 */
package search

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object SearchEventBus {
    private val events: PublishSubject<SearchHomeEventData> = PublishSubject.create()

    fun getEvents(): Observable<SearchHomeEventData> {
        return events
    }

    fun postEvent(event: SearchHomeEventData) {
        events.onNext(event)
    }
}
