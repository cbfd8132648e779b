package app.normelix

import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.ShortUserProfile

interface PlaylistView {
    val currentCast: CastItem?
    fun setCurrentCastModel(model: CastListType?)
    /**
     * smooth defaults to true, so callers must pass false to avoid the smooth move.
     */
    fun setPlaylistCurrCast(index: Int, smooth: Boolean = true)

    fun addCast(cast: CastItem)
    /**
     * model is nullable here and in setPlaylistModel and setCurrentCastModel, so implementations
     * must handle null.
     */
    fun addCastModel(model: CastListType?)
    fun removeAt(index: Int)

    fun clearPlaylist()
    fun setPlaylistModel(model: CastListType?)
    fun selectIndex(index: Int)

    fun onProfileClick(shortProfile: ShortUserProfile)
    fun onCastToggle(onOff: Boolean, item: CastItem?)
    fun onRefreshList()
    fun onDismiss()

    fun showToast(res: Int)
}
