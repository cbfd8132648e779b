/*
 * Releases queued live events at a fixed pace: the interval ticks every chatInterval milliseconds
 * for the OS tier, empty ticks are dropped, and each remaining tick polls exactly one event, so
 * MID emits at most four per second. Enqueueing and polling both lock on the queue.
 */
package app.throttle

import co.elvovik.live.model.LiveEventData
import io.reactivex.Observable
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class EventQueue(osVersion: Int) {
    val stream: Observable<LiveEventData>
    private val queue = LinkedList<LiveEventData>()

    init {
        val tier = PerformanceTier.forOsVersion(osVersion)

        stream = Observable.interval(tier.chatInterval, TimeUnit.MILLISECONDS)
            .filter { hasPending(it) }
            .map { pollEvent(it) }
    }

    private fun hasPending(tick: Long): Boolean {
        return synchronized(queue) { !queue.isEmpty() }
    }

    private fun pollEvent(tick: Long): LiveEventData {
        return synchronized(queue) { queue.poll() }
    }

    fun enqueue(event: LiveEventData) {
        synchronized(queue) { queue.add(event) }
    }
}
