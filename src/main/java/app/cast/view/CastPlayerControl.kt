/*
 * Lifecycle-bound control contract whose commands all take no arguments and return nothing.
 */
package app.cast.view

import core.coroutine.Lifecycle

interface CastPlayerControl : Lifecycle {
	fun dismiss()
	fun skipNext()
    fun pause()
    fun refresh()
}
