/*
 * Abstract Lifecycle base giving subclasses one lazily created CompositeDisposable.
 */
package app.bottomplay

import core.coroutine.Lifecycle
import io.reactivex.disposables.CompositeDisposable

abstract class BaseDisposablePresenter: Lifecycle {
    protected val disposables by lazy { CompositeDisposable() }
}
