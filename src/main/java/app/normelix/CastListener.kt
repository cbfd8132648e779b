package app.normelix

import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.ShortUserProfile

interface CastListener {
    fun onProfileClick(shortProfile: ShortUserProfile)
    /**
     * item may be null whichever way the toggle goes.
     */
    fun onCastToggle(onOff: Boolean, item: CastItem?)
    fun onCastLongClick(cast: CastItem)
    fun onCastRemove(currentCast: CastItem)
    fun onClose()
    fun onRefresh()

    fun showToast(res: Int)
}
