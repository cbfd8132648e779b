package app.castsingle

import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import core.coroutine.Lifecycle

interface CastPlayerView : Lifecycle {
    val castCount: Int
    val currentCastModel: CastListType?
    /**
     * index is passed on as the status of the posted UpdateCastEvent.
     */
    fun insertCast(cast: CastItem, index: Int)
    fun deleteCast(cast: CastItem)
    fun updateCastModel(model: CastListType, direction: Int)

    fun containsCast(cast: CastItem?): Boolean
    fun isCurrentItem(item: CastItem?): Boolean
    fun getCastAt(position: Int): CastItem?
    fun isCastAt(position: Int): Boolean

    /**
     * mediaItem defaults to null, so callers may pass only the index.
     */
    fun initPlay(index: Int, mediaItem: CastItem? = null)
    fun selectIndex(index: Int)

    /**
     * Pauses playback.
     */
    fun pause()

    /**
     * Pauses playback before the cast is reported, blocked, deleted or edited.
     */
    fun stop()

    fun unfollow(userId: Int)

    fun moveToIndex(index: Int)
    fun stopPlayback()
    fun resume()

    fun follow(cast: CastItem?, loginAction: () -> Unit)
}
