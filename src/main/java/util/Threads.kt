package util

import android.os.Handler
import android.os.Looper
import app.util.scheduleAction
import io.reactivex.disposables.Disposable

object ThreadUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Posts the action to the main thread, from whichever thread calls. */
    fun runOnMain(action: () -> Unit) {
        mainHandler.post(action)
    }
}

object DelayUtil {
    /** Runs the action on the main thread after [delayMs]; disposing the result cancels it. */
    fun runDelayed(delayMs: Long, action: () -> Unit): Disposable = scheduleAction(delayMs, action)
}
