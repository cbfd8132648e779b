package app.events

import io.reactivex.subjects.PublishSubject

object EventBus {
    /**
     * PublishSubject replays nothing: subscribers get only events posted after subscribing.
     */
    val subject: PublishSubject<Event> = PublishSubject.create<Event>()

    fun post(eventClass: Event) {
        subject.onNext(eventClass)
    }
}
