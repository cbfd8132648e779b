package app.cast.view

import core.coroutine.Lifecycle

/**
 * Marker contract that declares nothing beyond what it inherits from Lifecycle.
 */
interface CastSavedContract : Lifecycle {

}
