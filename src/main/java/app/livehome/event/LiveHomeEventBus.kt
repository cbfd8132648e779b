/*
 * App-wide bus for live home events, backed by a PublishSubject, so subscribers only get events
 * posted after they subscribe.
 */
package app.livehome.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object LiveHomeEventBus {
    @JvmField val events: PublishSubject<LiveHomeEventData> = PublishSubject.create()

    fun post(event: LiveHomeEventData) {
        events.onNext(event)
    }

    fun getEvents(): Observable<LiveHomeEventData> = events

    val observable: Observable<LiveHomeEventData>
        get() = events
}
