package app.live.subscribe

import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.live.DjLiveInfo
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveEndReason
import core.coroutine.Lifecycle

/**
 * Extends Lifecycle. The state below must be supplied by every implementation.
 */
interface LivePopupView : Lifecycle {
    fun getPopupMode(): LiveEndReason

    fun getServerStatus(): ServerStatus?

    fun isDj(): Boolean

    /**
     * The title is read and written through this pair of functions.
     */
    fun getPopupTitle(): String
    fun setPopupTitle(message: String)

    fun showPopup(live: LiveItem?, author: Author?, djLiveInfo: DjLiveInfo?, serviceBlock: ServerStatus?, isDj: Boolean?, livePopupMode: LiveEndReason)

    fun showJoinPopup()

    fun hideJoinPopup()

    fun dismissPopup()

    fun onClickOk()

    fun onPopupButton()

}
