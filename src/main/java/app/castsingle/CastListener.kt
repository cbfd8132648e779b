/*
 * Declares the callbacks an implementer receives for profile clicks, for toggling, long-clicking
 * and removing cast items, and for closing, refreshing and showing toasts.
 */
package app.castsingle

import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.ShortUserProfile

interface CastListener {
    fun onProfileClick(shortProfile: ShortUserProfile)
    /**
     * onOff tells whether the delete succeeded.
     */
    fun onCastToggle(onOff: Boolean, item: CastItem)
    fun onCastLongClick(cast: CastItem)
    fun onCastRemove(currentCast: CastItem)
    fun onClose()
    fun onRefresh()

    fun showToast(res: Int)
}
