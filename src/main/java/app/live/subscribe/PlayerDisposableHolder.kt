package app.live.subscribe

import io.reactivex.disposables.a_2

/**
 * Each call constructs and returns a separate instance, with no caching.
 */
object PlayerDisposableHolder : (() -> a_2) {
    override fun invoke(): a_2 = a_2()
}
