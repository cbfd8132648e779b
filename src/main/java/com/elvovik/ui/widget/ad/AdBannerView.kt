package com.elvovik.ui.widget.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The banner slot of the live lists and the listener list. The ad networks are stand-ins in this
 * build (see stubs/), so a load only records the requested unit and the slot stays empty; pause,
 * resume and destroy follow the host's lifecycle, and nothing loads after destroy.
 */
class AdBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var adUnitId: String? = null
    private var paused = false
    private var destroyed = false

    /** [type] is the banner kind, [adUnitId] the unit; [isKorea] picks the Korean ad network. */
    fun load(type: Int, adUnitId: String, isKorea: Boolean) {
        if (destroyed) return
        this.adUnitId = adUnitId
    }

    fun initialize(type: Int, adUnitId: String, isKorea: Boolean) = load(type, adUnitId, isKorea)

    fun resume() {
        paused = false
    }

    fun pause() {
        paused = true
    }

    fun destroy() {
        destroyed = true
        adUnitId = null
        removeAllViews()
    }
}
