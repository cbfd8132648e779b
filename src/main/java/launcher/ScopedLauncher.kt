package launcher

import kotlinx.coroutines.CoroutineScope

/** A coroutine scope that its owner launches work in. */
interface ScopedLauncher : CoroutineScope
