/*
 * Sends LiveEventData to subscribers through one shared PublishSubject, and a subscriber gets only
 * the events sent after it subscribes.
 */
package co.elvovik.chat.livecall

import co.elvovik.live.model.LiveEventData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ChatEventBus private constructor() {
    private val subject: PublishSubject<LiveEventData> = PublishSubject.create()

    fun sendEvent(`object`: LiveEventData) {
        subject.onNext(`object`)
    }

    val observable: Observable<LiveEventData>
        get() = subject

    companion object {
        /**
         * Lazy creation yields one bus that all callers share.
         */
        @JvmStatic
        val instance: ChatEventBus by lazy { ChatEventBus() }
    }
}
