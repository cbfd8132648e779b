package launcher

import core.coroutine.CoroutineScopeBase

/** ScopedLauncher on the main thread with a SupervisorJob (CoroutineScopeBase). */
class DefaultScopedLauncher : CoroutineScopeBase(), ScopedLauncher
