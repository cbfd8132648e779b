package app.present

import co.elvovik.live.model.LiveEventData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The present events of a live, handed on one by one in the order they arrived. */
class PresentMessageQueue {
    private val events = PublishSubject.create<LiveEventData>().toSerialized()

    fun add(event: LiveEventData) {
        events.onNext(event)
    }

    fun observable(): Observable<LiveEventData> = events.hide()
}
