/*
 * Keeps one combo task per author and sticker pair, adds each recorded count to that pair's task
 * and starts it. A task removes itself from the list through its destroy listener, and releaseAll
 * finishes every task still held.
 */
package app.util

import co.elvovik.domain.models.Author
import co.elvovik.store.StickerComboTask
import co.elvovik.store.model.Sticker
import java.util.concurrent.CopyOnWriteArrayList

class ComboTracker {

    private val trackers = CopyOnWriteArrayList<StickerComboTask>()

    @Synchronized
    private fun findTracker(user: Author, sticker: Sticker): StickerComboTask {
        return trackers.find { it.author == user && it.sticker == sticker }
            ?: StickerComboTask.create(user, sticker)
    }

    fun releaseAll() {
        for (tracker in trackers) {
            tracker.finish()
        }
    }

    @Synchronized
    fun recordCombo(user: Author, sticker: Sticker, comboCount: Int): StickerComboTask {
        val task = findTracker(user, sticker)
        // findTracker may return a new task that is not in the list yet, so it is added here
        // before its count is raised.
        if (!trackers.contains(task)) {
            trackers.add(task)
        }
        task.comboCount += comboCount
        task.start()
        task.setOnDestroyListener { trackers.remove(task) }
        return task
    }
}
