package extensions

import android.content.Context
import android.view.View

/** True when this context lays out right to left (Arabic, for one). */
fun Context.isRtl(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/** The same for a context that may be missing; a missing one reads as left to right. */
val Context?.isRTL: Boolean
    get() = this?.isRtl() ?: false
