package app.cast.view

import core.coroutine.Lifecycle

/**
 * The cast home tab's presenter, as its fragment drives it.
 */
interface MainCastContract : Lifecycle {
    /**
     * First load: cached rows show at once, then the server's rows replace them.
     */
    fun skipNext()

    fun refresh()

    /**
     * The tab is shown again.
     */
    fun dismiss()

    fun pause()
}
