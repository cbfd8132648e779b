/*
 * Lifecycle plus three login hooks that the walkthrough fragment calls.
 */
package walkthrough

import core.coroutine.Lifecycle

interface WalkthroughPresenter : Lifecycle {
    fun onTwitterLoginRequested()
    fun onLoginDone()
    fun onLoginFinished()
}
