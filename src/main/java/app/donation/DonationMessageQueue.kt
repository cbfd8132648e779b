/*
 * Holds incoming donations in FIFO order and hands them out one at a time to a callback, along
 * with a display duration in milliseconds. Callers enqueue items and then call playNext. Each call
 * polls one item, and an empty poll marks the queue idle. Audio donations are first prepared
 * through the play service, and the callback runs only once preparation reports back.
 */
package app.donation

import co.elvovik.live.model.LiveData
import co.elvovik.player.SpoonPlayService
import java.util.LinkedList
import java.util.Queue

class DonationMessageQueue(
    private val spoonPlayService: SpoonPlayService?,
    private val onReceiveMessage: (DonationMessage, Long) -> Unit
) {
    companion object

    private val queue: Queue<LiveData> = LinkedList()

    /**
     * Only playNext changes this, so enqueue alone never starts playback.
     */
    private var idle = true

    fun isIdle() = idle

    fun enqueue(message: LiveData) {
        queue.add(message)
    }

    fun playNext() {
        val message = queue.poll()
        if (message != null) {
            idle = false
            val donation = DonationMessage.from(message)
            if (donation.type == 2 && donation.ttsUrl != null && spoonPlayService != null) {
                spoonPlayService.prepareMedia(donation.ttsUrl) {
                    // A duration under 100 falls back to 5400; otherwise 1400 is added, so 3000
                    // becomes 4400.
                    val duration = if (spoonPlayService.mediaDuration < 100L) 5400L else spoonPlayService.mediaDuration + 1400L
                    onReceiveMessage(donation, duration)
                }
            } else {
                onReceiveMessage(donation, 5400L)
            }
        } else {
            idle = true
        }
    }
}
