package app.live.subscribe

import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.live.DjLiveInfo
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveEndReason
import core.coroutine.Lifecycle

/**
 * Extends Lifecycle. The read-only state below must be supplied by every implementation.
 */
interface LivePopupView : Lifecycle {
    val popupMode: LiveEndReason

    val serverStatus: ServerStatus

    val isDj: Boolean

    /**
     * This is the only writable property here, and it may hold null.
     */
    var popupTitle: String?

    fun showPopup(live: LiveItem, author: Author?, djLiveInfo: DjLiveInfo?, serviceBlock: ServerStatus?, isDj: Boolean?, livePopupMode: LiveEndReason)

    fun showJoinPopup()

    fun hideJoinPopup()

    fun dismissPopup()

    fun onClickOk()

    fun showPopupButton()
}
