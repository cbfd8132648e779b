/*
 * Runs a repeating timer for one author's sticker combo on a Handler and plays a press-and-bounce
 * scale animation on a view. start() opens a combo or, while one is running, only refreshes
 * lastComboTime. tick() re-posts itself with a shrinking delay for as long as
 * lastComboTime.millisSince() stays below 4000. After that, finish() resets the counters, cancels
 * the pending tick and calls the completed listener and then the destroy listener. comboCount is
 * read by getTotalSpoonCount and cleared by finish; nothing in this class raises it.
 */
package co.elvovik.store

import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import app.util.millisSince
import co.elvovik.domain.models.Author
import co.elvovik.store.model.Sticker

import co.elvovik.store.model.getSpoonCount
class StickerComboTask(
    val author: Author,
    val sticker: Sticker,
) {
    var comboCount = 0

    private var tickCount = 0
    private var delayMs = 500 // 0.5초 단위
    private var lastComboTime = 0L

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the task, so every
     * tick and listener call runs on that thread.
     */
    private val handler = Handler()
    /**
     * One shared Runnable instance, so removeCallbacks in finish can cancel whichever tick is
     * queued.
     */
    private val tickRunnable = Runnable { tick() }

    var isReady = false

    /**
     * Both listeners are lateinit and may never be set; finish checks isInitialized before calling
     * either.
     */
    private lateinit var destroyListener: () -> Unit
    private lateinit var completedListener: () -> Unit

    /**
     * tickCount turns positive on the first tick and drops back to 0 only in finish.
     */
    fun hasActiveCombo() = tickCount > 0

    private fun tick() {
        // Each pass shortens the delay by twice the ticks already run. With delayMs at 500, the
        // first three passes post after 500, 498 and 494 ms. The delay never goes below 80 ms.
        if (lastComboTime.millisSince() < 4000) {
            delayMs -= tickCount * 2
            if (delayMs < 80) delayMs = 80
            tickCount++
            handler.postDelayed(tickRunnable, delayMs.toLong())
        } else {
            finish()
        }
    }

    fun start() {
        // During an active combo only the timestamp moves, so no second tick chain is queued.
        if (hasActiveCombo()) {
            lastComboTime = System.nanoTime()
        } else {
            tickCount = 0
            delayMs = 500
            lastComboTime = System.nanoTime()
            // A delay of 0 makes the first tick run on the next loop pass, not inside start().
            handler.postDelayed(tickRunnable, 0)
        }
    }

    /**
     * Three chained steps take 450 ms in all: shrink to 0.85 in 100 ms, grow to 1.3 in 250 ms in
     * scaleUp, then settle back to 1 in 100 ms in scaleDown. Each step is started from the
     * previous step's end action.
     */
    fun animatePress(view: View?) {
        view ?: return
        isReady = false

        ViewCompat.animate(view).scaleX(0.85f).scaleY(0.85f).setDuration(100).setInterpolator(DecelerateInterpolator()).withEndAction(
            object : Runnable {
                override fun run() {
                    scaleUp(view)
                }
            },
        ).start()
    }

    private fun scaleUp(view: View) {
        ViewCompat.animate(view).scaleX(1.3f).scaleY(1.3f).setDuration(250).setInterpolator(DecelerateInterpolator()).withEndAction(
            object : Runnable {
                override fun run() {
                    scaleDown(view)
                }
            },
        ).start()
    }

    private fun scaleDown(view: View) {
        ViewCompat.animate(view).scaleX(1f).scaleY(1f).setDuration(100).setInterpolator(AccelerateInterpolator()).start()
    }

    fun finish() {
        tickCount = 0
        comboCount = 0

        // Cancelling before the listeners are called keeps a queued tick from running after the
        // task is reported done.
        handler.removeCallbacks(tickRunnable)
        if (::completedListener.isInitialized) {
            completedListener.invoke()
        }
        if (::destroyListener.isInitialized) {
            destroyListener.invoke()
        }
    }

    fun setOnCompletedListener(listener: () -> Unit) {
        completedListener = listener
    }

    fun setOnDestroyListener(destroyListener: () -> Unit) {
        this.destroyListener = destroyListener
    }

    /**
     * Spoons for the whole combo: the sticker's per-use count times comboCount. This is 0 after
     * finish.
     */
    fun getTotalSpoonCount(): Int {
        return sticker.getSpoonCount() * comboCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class.java != StickerComboTask::class.java) return false

        val task = other as StickerComboTask
        // Authors are compared with equals, but the sticker must be the same instance.
        return this.author == task.author && this.sticker === task.sticker
    }

    override fun hashCode(): Int = 31 * author.hashCode() + sticker.hashCode()

    override fun toString() = "StickerComboTask{user=${author.nickname}, sticker=$sticker, comboCount=$comboCount}"

    companion object {
        fun create(user: Author, sticker: Sticker) = StickerComboTask(user, sticker)
    }
}
