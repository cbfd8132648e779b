/*
 * Gives subclasses a coroutine scope that runs on the main dispatcher under one supervisor job,
 * which they cancel through cancelJobs.
 */
package core.coroutine

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

abstract class CoroutineScopeBase: CoroutineScope {
    /**
     * A failing child does not cancel its siblings. Once cancelled, this job stays cancelled, so
     * later launches in the scope end at once.
     */
    private val scope: CompletableJob = SupervisorJob()

    // Cancels every coroutine started in this scope.
    protected fun cancelJobs() {
        scope.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main
}
