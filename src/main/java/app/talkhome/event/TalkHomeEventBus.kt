/*
 * Process-wide publish/subscribe channel: post pushes each event to every observer currently
 * subscribed through getEvents. Because a PublishSubject is used, observers that subscribe later
 * never receive events posted before they subscribed.
 */
package app.talkhome.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Event bus for talk home events
 */
object TalkHomeEventBus {
    private val eventSubject: PublishSubject<TalkHomeEventData> = PublishSubject.create()

    fun getEvents(): Observable<TalkHomeEventData> = eventSubject

    fun post(event: TalkHomeEventData) {
        eventSubject.onNext(event)
    }
}
