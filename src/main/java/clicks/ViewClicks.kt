package clicks

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * Keyed click guards shared across screens. A key (an id, or an owner object) is counted at most
 * once per interval.
 */
object ViewClicks {

    private val lastByKey = HashMap<Int, Long>()

    private val lastByOwner = WeakHashMap<Any, Long>()

    /** The key of the guard that [isFastClick] shares between its callers. */
    private const val ANY_CLICK = Int.MIN_VALUE

    @JvmStatic
    @JvmOverloads
    fun isThrottled(key: Int, intervalMs: Long = DEFAULT_CLICK_INTERVAL_MS): Boolean = synchronized(lastByKey) {
        val now = SystemClock.elapsedRealtime()
        val last = lastByKey[key]
        if (last != null && now - last < intervalMs) return true
        lastByKey[key] = now
        false
    }

    /** The opposite of [isThrottled]: true when the action for [key] may run now. */
    fun tryAcquire(key: Int, debounceTime: Long = DEFAULT_CLICK_INTERVAL_MS): Boolean = !isThrottled(key, debounceTime)

    fun isDuplicateClick(key: Int): Boolean = isThrottled(key)

    /** True for any guarded click that follows the last counted one within [intervalMs]. */
    fun isFastClick(intervalMs: Long): Boolean = isThrottled(ANY_CLICK, intervalMs)

    fun isRepeatedWithin(owner: Any, intervalMs: Long): Boolean = synchronized(lastByOwner) {
        val now = SystemClock.elapsedRealtime()
        val last = lastByOwner[owner]
        if (last != null && now - last < intervalMs) return true
        lastByOwner[owner] = now
        false
    }

    fun clicks(view: View, action: (View) -> Unit) = view.setOnSingleClickListener(onClickAction = action)

    fun setOnSingleClickListener(view: View, action: (View) -> Unit) = view.setOnSingleClickListener(onClickAction = action)
}
