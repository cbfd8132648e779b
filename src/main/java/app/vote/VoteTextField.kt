/*
 * Serializable state of one vote option field: its text, an availability flag, and bindable border
 * and IME option flags.
 */
package app.vote

import androidx.databinding.ObservableBoolean
import java.io.Serializable

data class VoteTextField(
    var isAvailable: Boolean = true,
    val editTextBorder: ObservableBoolean = ObservableBoolean(false),
    val imeOptionObservable: ObservableBoolean = ObservableBoolean(false),
    var fieldValue: String = ""
) : Serializable
