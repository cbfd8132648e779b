package app.live.subscribe

import io.reactivex.disposables.a_2

/**
 * Every call yields a new instance. Separate calls never share one.
 */
object DisposableHolder : (() -> a_2) {
    override fun invoke(): a_2 = a_2()
}
