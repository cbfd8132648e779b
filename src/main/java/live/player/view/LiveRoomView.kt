/*
 * Contract for a live-room screen. Callers give it a list position and size, play-item listener
 * and callback objects, and content to display: cast items, play events, server status and live
 * items. It also takes stop, refresh and finish commands, and isPlaying reports the playback
 * state.
 */
package live.player.view

import co.elvovik.core.model.common.ServerStatus
import co.elvovik.domain.models.LiveItem
import co.elvovik.model.SpoonItem
import co.elvovik.player.CastType
import co.elvovik.player.PlayEvent
import co.elvovik.player.PlayItem

interface LiveRoomView  {
    fun setPosition(position: Int)
    fun setSize(width: Int, height: Int)
    fun refresh()
    fun setListener(listener: PlayItem.CastPlayItem)
    fun setCallback(callback: PlayItem.TalkReplyPlayItem)
    fun showItem(type: CastType, item: SpoonItem)
    fun stop()

    fun isPlaying(): Boolean

    fun setSource(item: PlayEvent)

    fun showStatus(status: ServerStatus)

    fun finish()

    fun showLiveItem(item: LiveItem)
}
