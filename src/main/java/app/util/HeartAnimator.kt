/*
 * Drives a repeating animation on an attached BottomAnimationLayout by re-posting one runnable on
 * a Handler with a shrinking delay. attachHeartView must be called before either start method,
 * because they and the runnable use heartView. Each start resets tick and delay, records the start
 * time, raises a flag and schedules that flag to drop after 8 s. The runnable's branch depends on
 * whether sticker has been set.
 */
package app.util

import android.os.Handler
import co.elvovik.store.model.CustomSticker
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.getId
import co.elvovik.view.BottomAnimationLayout

class HeartAnimator {
    lateinit var heartView: BottomAnimationLayout

    private val animHandler = Handler()
    private val resetHandler = Handler()

    private var startTime = 0L
    private var elapsed = 0L
    private var tick = 0
    private var delay = 800
    private var burstActive = false
    private var stickerBurstActive = false
    var sticker: Sticker? = null
        private set

    companion object

    fun attachHeartView(heartView: BottomAnimationLayout) {
        this.heartView = heartView
    }

    fun start() {
        tick = 0
        delay = 800
        startTime = System.nanoTime()
        burstActive = true
        animHandler.postDelayed(tickRunnable, 0)
        resetHandler.postDelayed({
            burstActive = false
        }, 8000)
    }

    fun startWithSticker(sticker: Sticker) {
        this.sticker = sticker
        heartView.setSticker(sticker)
        tick = 0
        // The LIKE sticker starts 100 ms faster than the other stickers.
        delay = if (sticker.getId() == CustomSticker.LIKE.tag) 700 else 800
        startTime = System.nanoTime()
        stickerBurstActive = true
        animHandler.postDelayed(tickRunnable, 0)
        resetHandler.postDelayed({
            stickerBurstActive = false
        }, 8000)
    }

    // Shortens the delay on every tick down to 160 ms and stops after 27 s
    private val tickRunnable = object : Runnable {
        override fun run() {
            elapsed = millisSince(startTime)

            heartView.startNextAnimation()
            when {
                elapsed < 27000 -> {
                    if (this@HeartAnimator.sticker == null) {
                        // The cut grows with tick and builds on the previous delay, so delays run
                        // 800, 770, 710, 620, 500, 350, 170 and then clamp at 160 ms.
                        delay -= ((tick) * 30)
                        delay = if (delay < 160) 160 else delay

                        // Past 5 s the loop goes on only while the 8 s flag is still raised. Once
                        // neither condition holds, nothing is posted and the animation ends.
                        if (elapsed <= 5000 || burstActive) {
                            tick++
                            animHandler.postDelayed(this, delay.toLong())
                        }
                    } else {
                        // The smaller step makes the sticker speed up more gently, for example
                        // 800, 788, 764.
                        delay -= ((tick) * 12)
                        delay = if (delay < 160) 160 else delay
                        if (elapsed <= 5000 || stickerBurstActive) {
                            tick++
                            animHandler.postDelayed(this, delay.toLong())
                        }
                    }
                }
            }
        }
    }

}
