/*
 * Adds a text listener that passes the whole text, as a String, to the callback after each change;
 * the before and during hooks do nothing.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addTextChangedCallback(
    textChanged : (String) -> Unit
) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(it: Editable?) {
            it?.let { textChanged(it.toString()) }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}
