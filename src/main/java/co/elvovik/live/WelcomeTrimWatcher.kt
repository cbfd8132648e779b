/*
 * Keeps config.playName equal to the field's text with leading and trailing characters up to ' '
 * removed. It recomputes the value from the full text on each change.
 */
package co.elvovik.live

import android.text.Editable
import android.text.TextWatcher

internal class WelcomeTrimWatcher(private val settings: LiveConfig) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val str = s.toString()
        // Strip leading and trailing characters up to ' '
        var st = 0
        var end = str.length - 1
        var b = false
        // Skips leading blanks, then sets b and drops trailing ones. For "\thi " this gives st = 1
        // and end = 2, so the stored value is "hi".
        while (st <= end) {
            val char = str[if (!b) st else end]
            val c = char <= ' '
            if (b.not()) {
                if (c) st++ else b = true
            } else {
                if (c.not()) break else end--
            }
        }
        // All-blank input ends with st one past end, so the stored value is "".
        val trimStr = str.subSequence(st, end + 1).toString()
        settings.playName = trimStr
    }

    override fun afterTextChanged(s: Editable) {}
}
