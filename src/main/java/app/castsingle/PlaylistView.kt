package app.castsingle

import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.ShortUserProfile

interface PlaylistView {
    val currentItem: CastItem?
    fun onCastListChanged(castList: CastListType?)
    /**
     * restart defaults to true, so a newly selected page is shown as playing.
     */
    fun playItem(position: Int, restart: Boolean = true)

    fun onCastChanged(item: CastItem?)
    /**
     * Only onCastListChanged takes a null list; here and in onCastListReloaded it is never null.
     */
    fun onCastListLoaded(cast: CastListType)
    fun moveToPosition(position: Int)

    fun refreshPager()
    fun onCastListReloaded(cast: CastListType)
    fun setCurrentCast(position: Int)

    fun onFollowed(userProfile: ShortUserProfile)
    fun onCastDeleted(isSuccess: Boolean, cast: CastItem)
    fun showFollowing()
    fun showFollowUser()

    fun showToast(res: Int)
}
