package app.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EventBus {
    /**
     * PublishSubject replays nothing: subscribers get only events posted after subscribing.
     */
    val subject: PublishSubject<Event> = PublishSubject.create<Event>()

    fun post(eventClass: Event) {
        subject.onNext(eventClass)
    }

    fun send(event: Event) = post(event)

    fun postEvent(event: Event) = post(event)

    /** The stream of posted events, for callers that take it under these names. */
    val toObservable: Observable<Event>
        get() = subject

    fun toObservable(): Observable<Event> = subject

    val events: Observable<Event>
        get() = subject

    fun events(): Observable<Event> = subject

    /** The bus itself, for callers that reach it as a singleton's instance. */
    val instance: EventBus
        get() = this
}
