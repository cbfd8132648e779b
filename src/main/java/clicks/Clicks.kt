package clicks

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/*
 * Click guards. A click counts only when the previous counted click on the same view (or with the
 * same key) lies at least the interval back; the clicks in between are dropped and do not restart
 * the interval.
 */

/** The interval that the forms without one use, in milliseconds. */
const val DEFAULT_CLICK_INTERVAL_MS = 1000L

/** Runs [onClickAction] for the first click of each [intervalMs] window. */
fun View.setOnSingleClickListener(intervalMs: Long = DEFAULT_CLICK_INTERVAL_MS, onClickAction: (View) -> Unit) {
    var lastClickAt = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt == 0L || now - lastClickAt >= intervalMs) {
            lastClickAt = now
            onClickAction(view)
        }
    }
}

fun View.clicks(intervalMs: Long = DEFAULT_CLICK_INTERVAL_MS, action: (View) -> Unit) =
    setOnSingleClickListener(intervalMs, action)

fun View.throttleClick(intervalMs: Long = DEFAULT_CLICK_INTERVAL_MS, action: (View) -> Unit) =
    setOnSingleClickListener(intervalMs, action)

@JvmName("throttleClickOn")
fun throttleClick(view: View, interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: (View) -> Unit) =
    view.setOnSingleClickListener(interval, action)

fun View.setOnIntervalClickListener(intervalMs: Long = DEFAULT_CLICK_INTERVAL_MS, action: (View) -> Unit) =
    setOnSingleClickListener(intervalMs, action)

fun View.setOnDebounceClickListener(action: (View) -> Unit) = setOnSingleClickListener(onClickAction = action)

fun View.clickWithDebounce(action: (View) -> Unit) = setOnSingleClickListener(onClickAction = action)

fun View.throttledClick(action: (View) -> Unit) = setOnSingleClickListener(onClickAction = action)

fun View.onClickThrottled(action: (View) -> Unit) = setOnSingleClickListener(onClickAction = action)

fun View.setThrottledClick(action: (View) -> Unit) = setOnSingleClickListener(onClickAction = action)

fun View.setOnThrottledClickListener(action: (View) -> Unit) = setOnSingleClickListener(onClickAction = action)

fun View.setThrottledClickListener(action: (View) -> Unit) = setOnSingleClickListener(onClickAction = action)

fun View.setDebouncedClick(action: (View) -> Unit) = setOnSingleClickListener(onClickAction = action)

fun View.setDebouncedClickListener(action: (View) -> Unit) = setOnSingleClickListener(onClickAction = action)

private val lastViewClicks = WeakHashMap<View, Long>()

/** True when this view was counted less than [intervalMs] ago; otherwise counts this click. */
fun View.isClickedWithin(intervalMs: Long): Boolean = synchronized(lastViewClicks) {
    val now = SystemClock.elapsedRealtime()
    val last = lastViewClicks[this]
    if (last != null && now - last < intervalMs) return true
    lastViewClicks[this] = now
    false
}

fun View.isWithinCooldown(intervalMs: Long): Boolean = isClickedWithin(intervalMs)

fun View.isFastClick(intervalMs: Long = DEFAULT_CLICK_INTERVAL_MS): Boolean = isClickedWithin(intervalMs)

/** Keyed guard: true when [key] was counted less than [intervalMs] ago; otherwise counts it. */
fun isThrottled(key: Int, intervalMs: Long = DEFAULT_CLICK_INTERVAL_MS): Boolean = ViewClicks.isThrottled(key, intervalMs)

fun isClickBlocked(key: Int): Boolean = ViewClicks.isThrottled(key)

fun isClickTooFast(key: Int, intervalMs: Long): Boolean = ViewClicks.isThrottled(key, intervalMs)

/** True when a click is let through: no click was counted in the last [intervalMs]. */
fun allowClick(intervalMs: Long): Boolean = !ViewClicks.isFastClick(intervalMs)
