/*
 * Plays queued stickers at a pace set by the OS tier: the queue is bounded to the tier capacity,
 * and every aniInterval milliseconds a non-empty queue yields one sticker's drawables. Enqueueing
 * and polling both lock on the queue.
 */
package app.throttle

import android.graphics.drawable.Drawable
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.getDrawables
import collection.BoundedQueue
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class StickerQueue(osVersion: Int) {
    val stream: Observable<List<Drawable>>
    private val queue: BoundedQueue<Sticker>

    init {
        val tier = PerformanceTier.forOsVersion(osVersion)

        queue = BoundedQueue<Sticker>(tier.capacity)

        stream = Observable.interval(tier.aniInterval, TimeUnit.MILLISECONDS)
            .filter { hasPending(it) }
            .map { pollStickers(it) }
    }

    private fun hasPending(tick: Long): Boolean {
        return synchronized(queue) { !queue.isEmpty() }
    }

    private fun pollStickers(tick: Long): List<Drawable> {
        // An empty poll or a sticker without drawables yields an empty list, and null drawables
        // are dropped from the result.
        return synchronized(queue) { queue.poll() }?.let { sticker: Sticker ->
            sticker.getDrawables()?.let { drawables ->
                drawables.filterNotNull()
            }
        } ?: listOf()
    }

    fun enqueue(sticker: Sticker) {
        synchronized(queue) { queue.add(sticker) }
    }
}
