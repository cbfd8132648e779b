package coroutine

import core.coroutine.CoroutineScopeBase
import kotlinx.coroutines.CoroutineScope

/** A scope that an object takes on by delegation, to launch coroutines of its own. */
interface CoroutineLauncher : CoroutineScope

/** A supervisor scope on the main thread (see CoroutineScopeBase). */
class CoroutineLauncherImpl : CoroutineScopeBase(), CoroutineLauncher
