package app.normelix

import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import core.coroutine.Lifecycle

interface CastPlayerView : Lifecycle {
    val castCount: Int
    val currentCastModel: CastListType
    /**
     * cast is nullable, so implementations must accept a null item at the given index.
     */
    fun insertCast(cast: CastItem?, index: Int)
    fun removeCast(cast: CastItem)
    fun updateCastModel(model: CastListType, direction: Int)

    fun containsCast(cast: CastItem): Boolean
    fun isCurrentItem(item: CastItem?): Boolean
    fun getCastAt(position: Int): CastItem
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
     * Starts or resumes playback.
     */
    fun play()

    fun seekTo(position: Int)

    fun moveToIndex(index: Int)
    fun stopPlayback()
    fun release()

    fun checkPermission(cast: CastItem, onError: () -> Unit)
}
