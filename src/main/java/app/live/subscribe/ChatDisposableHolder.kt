package app.live.subscribe

import io.reactivex.disposables.a_2

/**
 * Every invoke returns a new instance, and nothing is shared between calls.
 */
object ChatDisposableHolder : (() -> a_2) {
    override fun invoke(): a_2 = a_2()
}
