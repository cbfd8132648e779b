/*
 * Declares what a cast player screen offers on top of Lifecycle: holding playback, showing
 * progress, toolbar, empty and offline states, opening a cast with its source list, checking for
 * new stickers and prompting a sticker purchase.
 */
package app.castsingle

import android.app.Activity
import co.elvovik.cast.model.CastListType
import co.elvovik.core.model.server.ServerType
import co.elvovik.domain.models.CastItem
import co.elvovik.store.model.Sticker
import core.coroutine.Lifecycle

/**
 * Screen contract for the cast player. holdPlay defaults to true when called without an argument.
 */
interface CastPlayerView2 : Lifecycle {
    fun isStarted(): Boolean
    fun getCurrentItem(): CastItem

    fun holdPlay(hold: Boolean = true)

    fun refresh()

    fun showNoNetwork()

    fun showProgress()

    fun hideProgress()

    fun hideToolbar()

    fun showEmpty()

    fun updateProgress(progress: Int, duration: Int)

    fun startSettings(activity: Activity)

    fun hasNewStickers(countryCode: String, serverType: ServerType): Boolean

    /**
     * Both arguments are nullable, so implementations must handle a missing cast or a missing
     * source list.
     */
    fun openCast(cast: CastItem?, from: CastListType?)

    fun showPurchase(sticker: Sticker)
}
