/*
 * Creates a new, empty CompositeDisposable each time it is invoked.
 */
package app.live.subscribe

import io.reactivex.disposables.CompositeDisposable

object PlayerDisposableHolder : (() -> CompositeDisposable) {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
