/*
 * Lifecycle-bound player view contract for showing, hiding and playing, and for attaching a
 * SpoonPlayService.
 */
package live.player.view

import co.elvovik.player.SpoonPlayService
import core.coroutine.Lifecycle

interface PlayerView2 : Lifecycle {
    fun showPlayer()
    fun hidePlayer()
    fun play()

    fun attachPlayService(service: SpoonPlayService)
}
