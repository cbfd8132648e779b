package app.live.subscribe

import io.reactivex.disposables.a_2

/**
 * A new instance is created per call. Callers own what they receive.
 */
object LiveDisposableHolder : (() -> a_2) {
    override fun invoke(): a_2 = a_2()
}
