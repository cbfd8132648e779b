/*
 * An edit text that passes the back key to an optional callback before the soft keyboard sees it.
 * With no callback set, every key goes straight to the default handling.
 */
package co.elvovik.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class BackTrackEditText constructor(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {
    var onBackPressed: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (null != onBackPressed) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back key-up is swallowed here, so the callback fires once per press, on
                // key-down. The key-down event still passes on to super.
                if (event.action != KeyEvent.ACTION_DOWN) {
                    return true
                }
                onBackPressed?.invoke()
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
