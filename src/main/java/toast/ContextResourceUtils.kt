/*
 * Groups Context helpers: toasts, the layout direction check and one-shot vibrations. The toast
 * methods pass on to the Context.toast extensions in the same package and always use the short
 * duration. Both vibration methods quietly do nothing when the context is null or has no Vibrator
 * service.
 */
package toast

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes

/**
 * Context helpers: toasts, the layout direction and short vibrations.
 */
object ContextResourceUtils {

    fun showToast(context: Context, @StringRes resId: Int) = context.toast(resId)

    fun showToast(context: Context, text: String?) = context.toast(text)

    /**
     * A null context, or a missing resources or configuration, leaves the left side null, so the
     * result is false.
     */
    fun isRtl(context: Context?): Boolean =
        context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** Vibrates for [millis] at the default strength. */
    @SuppressLint("MissingPermission")
    fun vibrate(context: Context?, millis: Long) {
        // The safe cast makes a missing or unexpected service return early instead of throwing.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // API 26 and later take a VibrationEffect, and older versions fall back to the deprecated
        // duration-only overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millis)
        }
    }

    /** A one-shot tick of [millis] at [amplitude] (1..255), as a page settles. */
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("MissingPermission")
    fun scheduleRefresh(context: Context?, millis: Long, amplitude: Int) {
        // Unlike vibrate, this passes the amplitude straight through.
        // VibrationEffect.createOneShot throws when the amplitude is outside 1..255
        // (DEFAULT_AMPLITUDE aside) or when millis is not positive.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude))
    }
}
