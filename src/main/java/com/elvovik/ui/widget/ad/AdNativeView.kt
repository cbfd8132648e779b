package com.elvovik.ui.widget.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The native ad slot of the live and cast lists. The ad networks are stand-ins in this build (see
 * stubs/), so a load only records the requested unit and the slot stays empty; nothing loads after
 * destroy.
 */
class AdNativeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var unitId: String? = null
    private var destroyed = false

    /** [unitId] is the ad unit; [isKorean] picks the Korean ad network. */
    fun load(unitId: String, isKorean: Boolean) {
        if (destroyed) return
        this.unitId = unitId
    }

    fun destroy() {
        destroyed = true
        unitId = null
        removeAllViews()
    }
}
