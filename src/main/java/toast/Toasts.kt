/*
 * Shows short toasts for Context, Fragment and View callers. Every form ends in one of the two
 * Context.toast functions, which call Toast.makeText and show the result. A Fragment form goes
 * through its nullable context, and a View form uses the view's context. The other names are
 * aliases with the short duration; only showToast, showToastText and toastDuration let a caller
 * choose the duration.
 */
package toast

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.util.formatLiveTime
import co.elvovik.SpoonApplication

/*
 * Toast helpers. Every form shows a plain Toast; a fragment that is not attached shows nothing.
 */

fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Toast.makeText with a resource id throws Resources.NotFoundException when the id does not
    // exist.
    Toast.makeText(this, resId, duration).show()
}

fun Context.toast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // A null text is shown as an empty toast instead of being passed to makeText as null.
    Toast.makeText(this, text ?: "", duration).show()
}

fun Fragment.toast(@StringRes resId: Int) {
    context?.toast(resId)
}

fun Fragment.toast(text: CharSequence?) {
    context?.toast(text)
}

/**
 * A View always has a context, so unlike the Fragment forms these have no null check.
 */
fun View.toast(@StringRes resId: Int) {
    context.toast(resId)
}

fun View.toast(text: CharSequence?) {
    context.toast(text)
}

/**
 * From here on, each alias calls one of the two base functions with the default LENGTH_SHORT.
 */
fun Context.showToast(@StringRes resId: Int) = toast(resId)

fun Context.showToast(text: CharSequence?) = toast(text)

fun Fragment.showToast(@StringRes resId: Int) = toast(resId)

fun Fragment.showToast(text: CharSequence?) = toast(text)

/** For callers without a context: the toast shows through the application context. */
fun showToast(@StringRes resId: Int) = SpoonApplication.appContext.toast(resId)

/**
 * The duration goes unchecked to Toast, which expects LENGTH_SHORT or LENGTH_LONG.
 */
fun showToast(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) =
    context.toast(resId, duration)

fun showToast(context: Context, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) =
    context.toast(text, duration)

fun showToastText(context: Context, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) =
    context.toast(text, duration)

fun Fragment.showToastText(text: CharSequence?) = toast(text)

fun Fragment.showToastRes(@StringRes resId: Int) = toast(resId)

fun Context.toastText(text: CharSequence?) = toast(text)

fun Fragment.toastText(text: CharSequence?) = toast(text)

fun Fragment.toastRes(@StringRes resId: Int) = toast(resId)

fun Context.toastS(@StringRes resId: Int) = toast(resId)

fun toastMessage(context: Context, text: CharSequence?) = context.toast(text)

fun toastMessage(fragment: Fragment, @StringRes resId: Int) = fragment.toast(resId)

fun toastResource(context: Context, @StringRes resId: Int) = context.toast(resId)

/** Shows [timeMs] in the live clock format (h:mm:ss), for [duration] as Toast takes it. */
fun Fragment.toastDuration(timeMs: Long, duration: Int) {
    // The text is formatted before the attach check, but it is shown only while the fragment has a
    // context.
    context?.toast(formatLiveTime(timeMs), duration)
}
