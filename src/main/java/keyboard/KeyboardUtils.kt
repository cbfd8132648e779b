package keyboard

import android.app.Activity
import android.widget.EditText
import app.util.SupportUtils

/**
 * Soft keyboard for an input field, optionally after a delay (so it opens once the field is laid
 * out).
 */
object KeyboardUtils {

    fun showKeyboard(activity: Activity?, editText: EditText?, delay: Long = 0L) {
        if (editText == null) return
        if (delay <= 0L) {
            SupportUtils.showKeyboard(activity, editText)
        } else {
            editText.postDelayed({ SupportUtils.showKeyboard(activity, editText) }, delay)
        }
    }

    fun showKeyboardDelayed(activity: Activity?, editText: EditText?, delayMillis: Long) =
        showKeyboard(activity, editText, delayMillis)
}

fun Activity.showKeyboard(editText: EditText?, delay: Long = 0L) = KeyboardUtils.showKeyboard(this, editText, delay)

fun Activity.hideKeyboard(editText: EditText?) = SupportUtils.hideKeyboard(this, editText)
