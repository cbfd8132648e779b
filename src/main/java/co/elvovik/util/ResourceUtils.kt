package co.elvovik.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.util.dpToPx
import app.util.getAppDrawable

/**
 * Resource lookups and small layout helpers for the screens.
 */
object ResourceUtils {

    fun getDrawable(@DrawableRes resId: Int): Drawable? = getAppDrawable(resId)

    fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    /** The color as "#RRGGBB", for HTML text. */
    fun getHtmlColor(context: Context, @ColorRes resId: Int): String =
        String.format("#%06X", 0xFFFFFF and getColor(context, resId))

    fun dpToPx(dp: Int): Int = dp.dpToPx()

    /** The text to show for a name that may be missing. */
    fun toDisplayText(text: String?): String = text.orEmpty()

    /** Sets the bottom margin of [view] to [px] pixels. */
    fun setMarginBottom(view: View, px: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = px
        view.layoutParams = params
    }
}
